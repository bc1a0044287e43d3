/*
 * Stand-in for the Flurry SDK's remote config (the real values come from a service that can't
 * be reached here). Values are read from a local properties file whose path is the system
 * property "flurry.config" (default: "flurry.properties" in the working directory); a key the
 * file lacks, or a file that is missing, gives the caller's default. A fetch reads the file
 * again and tells the registered listeners, as a fetch that found the file would.
 */
package com.flurry.android;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class FlurryConfig {
    public static final String PATH_PROPERTY = "flurry.config";
    private static final FlurryConfig INSTANCE = new FlurryConfig();

    private final List<FlurryConfigListener> listeners = new ArrayList<>();
    private Properties values = load();

    public static FlurryConfig getInstance() {
        return INSTANCE;
    }

    private static Properties load() {
        Properties properties = new Properties();
        try (InputStream in = new FileInputStream(System.getProperty(PATH_PROPERTY, "flurry.properties"))) {
            properties.load(in);
        } catch (IOException missing) {
            // no file: every key answers its default
        }
        return properties;
    }

    public synchronized void registerListener(FlurryConfigListener listener) {
        listeners.add(listener);
    }

    /**
     * A fetch here takes effect at once and calls listeners synchronously; the Flurry SDK fetches
     * asynchronously and applies values only after activateConfig.
     */
    public void fetchConfig() {
        Properties fetched = load();
        boolean changed = !fetched.equals(values);
        values = fetched;
        for (FlurryConfigListener listener : new ArrayList<>(listeners)) {
            if (changed) listener.onFetchSuccess(); else listener.onFetchNoChange();
        }
    }

    public boolean activateConfig() {
        for (FlurryConfigListener listener : new ArrayList<>(listeners)) listener.onActivateComplete(false);
        return true;
    }

    public String getString(String key, String defaultValue) {
        return values.getProperty(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        String value = values.getProperty(key);
        return value == null ? defaultValue : Boolean.parseBoolean(value.trim());
    }

    public int getInt(String key, int defaultValue) {
        try {
            return Integer.parseInt(values.getProperty(key, "").trim());
        } catch (NumberFormatException missing) {
            return defaultValue;
        }
    }

    public long getLong(String key, long defaultValue) {
        try {
            return Long.parseLong(values.getProperty(key, "").trim());
        } catch (NumberFormatException missing) {
            return defaultValue;
        }
    }
}
