package server;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.function.BooleanSupplier;

import com.flurry.android.FlurryConfig;

/** Starts the stand-in config server once and points the Flurry setting (serverUrl key) at it. */
public final class LocalServer {
    /**
     * Created once per JVM and shared by every test that calls start().
     */
    public static ConfigServer server;
    private static final File SETTINGS = new File("target/flurry-test.properties").getAbsoluteFile();

    private LocalServer() {}

    /** Idles the main looper, where Volley delivers the server's replies, until done (10 s at most). */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            // Fails the test instead of hanging when the condition never holds.
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(getMainLooper()).idle();
            try { Thread.sleep(5); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }

    public static synchronized ConfigServer start() throws IOException {
        if (server == null) {
            server = new ConfigServer(0).start();
            SETTINGS.getParentFile().mkdirs();
            try (Writer out = new FileWriter(SETTINGS)) {
                out.write("RWiiBecyXdIMxQSjVrGZ=" + server.url() + "\n");
            }
            // Set only after the file is written, so any load through this path sees the server
            // URL.
            System.setProperty(FlurryConfig.PATH_PROPERTY, SETTINGS.getPath());
        }
        return server;
    }

    /** Points the Flurry setting at a file of just these lines, as another remote config would. */
    public static void useConfig(String... lines) throws IOException {
        File file = File.createTempFile("flurry", ".properties");
        // Each call leaves a new temp file; they are removed when the JVM exits.
        file.deleteOnExit();
        try (Writer out = new FileWriter(file)) {
            for (String line : lines) out.write(line + "\n");
        }
        System.setProperty(FlurryConfig.PATH_PROPERTY, file.getPath());
        // Changing the property alone changes nothing; values are reloaded and listeners told only
        // on a fetch.
        FlurryConfig.getInstance().fetchConfig();
    }

    /** Points the Flurry setting back at the stand-in server's. */
    public static void restoreConfig() {
        // Needs start() to have written SETTINGS; otherwise the load finds no file and every key
        // gives its default.
        System.setProperty(FlurryConfig.PATH_PROPERTY, SETTINGS.getPath());
        FlurryConfig.getInstance().fetchConfig();
    }
}
