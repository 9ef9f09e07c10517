// Stands in for the FFmpeg wrapper's VideoUitls (Jni): asks the system's ffprobe.
package Jni;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public final class VideoUitls {
    private VideoUitls() {
    }

    /** Duration of the media file in microseconds (the unit EpEditor.execCmd takes); 0 on failure. */
    public static long getDuration(String path) {
        try {
            Process process = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration",
                    "-of", "default=noprint_wrappers=1:nokey=1", path).redirectErrorStream(true).start();
            String line;
            try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                line = reader.readLine();
            }
            if (process.waitFor() != 0 || line == null) {
                return 0;
            }
            return (long) (Double.parseDouble(line.trim()) * 1000000);
        } catch (IOException | NumberFormatException e) {
            return 0;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return 0;
        }
    }
}
