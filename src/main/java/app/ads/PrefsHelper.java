package app.ads;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keyed preferences: per namespace ("...For", "...Commit") and in the default store. In the main
 * process the values go straight to SharedPreferences; in any other process they go through
 * ProviderStore to the provider, which runs in the main process.
 */
public class PrefsHelper {

    /** One store per namespace, made on first use. */
    public static final Map<String, ProviderStore> stores = new HashMap<String, ProviderStore>();

    /**
     * Null until the first isMainProcess call; after that the answer is cached for the life of the
     * process.
     */
    private static Boolean mainProcess;

    /**
     * True when this process's name equals the package name. If the process list is null or has no
     * entry for this pid, the answer stays true, so reads and writes go straight to
     * SharedPreferences.
     */
    public static boolean isMainProcess() {
        if (mainProcess == null) {
            boolean main = true;
            ActivityManager manager = (ActivityManager) BaseApplication.instance.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
            if (processes != null) {
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    if (info.pid == Process.myPid()) {
                        main = BaseApplication.instance.getPackageName().equals(info.processName);
                    }
                }
            }
            mainProcess = main;
        }
        return mainProcess;
    }

    /**
     * The package name plus "_preferences" is the name Android gives the default shared
     * preferences file.
     */
    public static ProviderStore getDefaultStore() {
        return storeFor(BaseApplication.instance.getPackageName() + "_preferences");
    }

    /**
     * Taken under the map's lock, so two threads asking for a new namespace get the same store. A
     * namespace keeps one ProviderStore for the life of the process.
     */
    private static ProviderStore storeFor(String namespace) {
        synchronized (stores) {
            ProviderStore store = stores.get(namespace);
            if (store == null) {
                store = new ProviderStore(BaseApplication.instance, namespace);
                stores.put(namespace, store);
            }
            return store;
        }
    }

    public static String getStringFor(String namespace, String key, String defaultValue) {
        ProviderStore store = storeFor(namespace);
        // In the main process the file is read directly. Elsewhere the read goes through the
        // provider, and the default comes back when the key is absent.
        return isMainProcess() ? store.prefs.getString(key, defaultValue) : store.getString(key, defaultValue);
    }

    public static void putStringFor(String namespace, String key, String value) {
        ProviderStore store = storeFor(namespace);
        // In the main process apply() writes to disk in the background. Elsewhere the value goes
        // to the provider, which commits it.
        if (isMainProcess()) store.prefs.edit().putString(key, value).apply(); else store.putString(key, value);
    }

    /**
     * Unlike putStringFor, commit() blocks in the main process until the value is on disk.
     */
    public static void putStringCommit(String namespace, String key, String value) {
        ProviderStore store = storeFor(namespace);
        if (isMainProcess()) store.prefs.edit().putString(key, value).commit(); else store.putString(key, value);
    }

    public static long getLongFor(String namespace, String key, long defaultValue) {
        ProviderStore store = storeFor(namespace);
        return isMainProcess() ? store.prefs.getLong(key, defaultValue) : store.getLong(key, defaultValue);
    }

    public static void putLongFor(String namespace, String key, long value) {
        ProviderStore store = storeFor(namespace);
        if (isMainProcess()) store.prefs.edit().putLong(key, value).apply(); else store.putLong(key, value);
    }

    public static void putLongCommit(String namespace, String key, long value) {
        ProviderStore store = storeFor(namespace);
        if (isMainProcess()) store.prefs.edit().putLong(key, value).commit(); else store.putLong(key, value);
    }

    public static boolean getBooleanFor(String namespace, String key, boolean defaultValue) {
        ProviderStore store = storeFor(namespace);
        return isMainProcess() ? store.prefs.getBoolean(key, defaultValue) : store.getBoolean(key, defaultValue);
    }

    public static void putBooleanCommit(String namespace, String key, boolean value) {
        ProviderStore store = storeFor(namespace);
        if (isMainProcess()) store.prefs.edit().putBoolean(key, value).commit(); else store.putBoolean(key, value);
    }

    public static String getString(String key, String defaultValue) {
        return getStringFor(getDefaultStore().namespace, key, defaultValue);
    }

    public static void putString(String key, String value) {
        putStringFor(getDefaultStore().namespace, key, value);
    }

    public static long getLong(String key, long defaultValue) {
        return getLongFor(getDefaultStore().namespace, key, defaultValue);
    }

    public static void putLong(String key, long value) {
        putLongFor(getDefaultStore().namespace, key, value);
    }

    /**
     * Int and float values are only read from and written to the default store.
     */
    public static int getInt(String key, int defaultValue) {
        ProviderStore store = getDefaultStore();
        return isMainProcess() ? store.prefs.getInt(key, defaultValue) : store.getInt(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        ProviderStore store = getDefaultStore();
        if (isMainProcess()) store.prefs.edit().putInt(key, value).apply(); else store.putInt(key, value);
    }

    public static float getFloat(String key, float defaultValue) {
        ProviderStore store = getDefaultStore();
        return isMainProcess() ? store.prefs.getFloat(key, defaultValue) : store.getFloat(key, defaultValue);
    }
}
