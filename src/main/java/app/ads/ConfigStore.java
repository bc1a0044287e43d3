package app.ads;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stored session and attribution values. The session time left (seconds) is kept across starts:
 * a first install gets FIRST_SESSION_SECONDS, the countdown saves what is left, and only a reward
 * adds to it. The opt-out flag is set while the tunnel is connected; the secondary ad slots load
 * only then. Campaign and source come from the IP-info answer.
 */
public class ConfigStore {
    public static final long FIRST_SESSION_SECONDS = 3600;

    /**
     * Needs BaseApplication.instance, so calls made before Application.onCreate throw a
     * NullPointerException.
     */
    private static SharedPreferences prefs() {
        return BaseApplication.instance.getSharedPreferences("ConfigStore", Context.MODE_PRIVATE);
    }

    public static long getSessionLimit() {
        // With nothing stored, this returns FIRST_SESSION_SECONDS, i.e. 3600 seconds or one hour.
        return prefs().getLong("session_remaining", FIRST_SESSION_SECONDS);
    }

    public static void saveRemaining(long seconds) {
        prefs().edit().putLong("session_remaining", seconds).apply();
    }

    public static void setOptOut(boolean optOut) {
        prefs().edit().putBoolean("opt_out", optOut).apply();
    }

    /**
     * Reads the same "opt_out" key that setOptOut writes.
     */
    public static boolean isSecondaryAdsEnabled() {
        return prefs().getBoolean("opt_out", false);
    }

    public static void setCampaign(String campaign) {
        prefs().edit().putString("campaign", campaign).apply();
    }

    public static void addSource(String source) {
        // Overwrites the stored value, so only the latest source is kept.
        prefs().edit().putString("source", source).apply();
    }

    public static String getSource() {
        return prefs().getString("source", "");
    }
}
