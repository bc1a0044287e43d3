package server;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

/** Starts the stand-in config server once and points the Flurry setting (serverUrl key) at it. */
public final class LocalServer {
    public static ConfigServer server;

    private LocalServer() {}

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
