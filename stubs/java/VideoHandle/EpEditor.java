// Stands in for the FFmpeg wrapper's EpEditor (VideoHandle): hands the command on to the system's ffmpeg.
package VideoHandle;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class EpEditor {
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");

    private EpEditor() {
    }

    /**
     * Runs ffmpeg with cmd's space-separated arguments on a worker thread; the listener is called
     * on that thread. duration is in microseconds (as Jni.VideoUitls.getDuration gives it); 0 or
     * less means no progress reports.
     */
    public static void execCmd(final String cmd, final long duration, final OnEditorListener listener) {
        new Thread(() -> run(cmd, duration, listener), "EpEditor").start();
    }

    private static void run(String cmd, long duration, OnEditorListener listener) {
        List<String> args = new ArrayList<>();
        args.add("ffmpeg");
        args.add("-nostdin");
        args.add("-y");
        for (String arg : cmd.split(" ")) {
            if (!arg.isEmpty()) {
                args.add(arg);
            }
        }
        int exitCode;
        try {
            Process process = new ProcessBuilder(args).redirectErrorStream(true).start();
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
            // ffmpeg ends its status lines with '\r', so lines are split on both kinds of break.
            StringBuilder line = new StringBuilder();
            int c;
            while ((c = reader.read()) != -1) {
                if (c == '\r' || c == '\n') {
                    report(line, duration, listener);
                    line.setLength(0);
                } else {
                    line.append((char) c);
                }
            }
            exitCode = process.waitFor();
        } catch (IOException e) {
            exitCode = -1;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            exitCode = -1;
        }
        if (exitCode == 0) {
            listener.onSuccess();
        } else {
            listener.onFailure();
        }
    }

    private static void report(CharSequence line, long duration, OnEditorListener listener) {
        Matcher m = TIME.matcher(line);
        if (duration > 0 && m.find()) {
            double seconds = Integer.parseInt(m.group(1)) * 3600 + Integer.parseInt(m.group(2)) * 60
                    + Double.parseDouble(m.group(3));
            listener.onProgress((float) Math.min(1.0, seconds * 1000000 / duration));
        }
    }
}
