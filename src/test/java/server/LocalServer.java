package server;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.function.BooleanSupplier;

/** Starts the stand-in config server once and points the Flurry setting (serverUrl key) at it. */
public final class LocalServer {
    public static ConfigServer server;

    private LocalServer() {}

    /** Idles the main looper, where Volley delivers the server's replies, until done (10 s at most). */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(getMainLooper()).idle();
            try { Thread.sleep(5); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }

    public static synchronized ConfigServer start() throws IOException {
        if (server == null) {
            server = new ConfigServer(0).start();
            File settings = new File("target/flurry-test.properties").getAbsoluteFile();
            settings.getParentFile().mkdirs();
            try (Writer out = new FileWriter(settings)) {
                out.write("RWiiBecyXdIMxQSjVrGZ=" + server.url() + "\n");
            }
            System.setProperty("flurry.config", settings.getPath());
        }
        return server;
    }
}
