package com.alvevex.lyrical.video.maker.statusmaker;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.net.Socket;
import java.util.concurrent.Callable;

/**
 * Shared by the tests and the start: runs stubs/server/run on 127.0.0.1:8080 and waits on the
 * paused main looper for work that other threads hand back to it.
 */
public final class AppTestSupport {
    /**
     * The server's process lives in the system properties, which every Robolectric sandbox's copy
     * of this class shares.
     */
    private static final String SERVER = "stubs.server.process";

    private AppTestSupport() {
    }

    /** Starts the server replacement once per JVM, unless one already answers. */
    public static synchronized void startServer() throws Exception {
        if (answers()) {
            return;
        }
        final Process server = new ProcessBuilder("bash", new File("stubs/server/run").getAbsolutePath())
                .redirectErrorStream(true).redirectOutput(new File("target/server.log")).start();
        System.getProperties().put(SERVER, server);
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        for (int i = 0; i < 600 && !answers(); i++) {
            Thread.sleep(100);
        }
    }

    /** Stops the server this JVM started and waits until the port is closed. */
    public static synchronized void stopServer() throws Exception {
        Process server = (Process) System.getProperties().remove(SERVER);
        if (server != null) {
            server.destroy();
            server.waitFor();
        }
        for (int i = 0; i < 100 && answers(); i++) {
            Thread.sleep(100);
        }
    }

    private static boolean answers() {
        try (Socket ignored = new Socket("127.0.0.1", 8080)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Idles the main looper until the condition gives a value other than null or false. */
    public static <T> T await(Callable<T> condition) throws Exception {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = condition.call();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("condition not met in 15 s");
    }
}
