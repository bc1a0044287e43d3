package client.vpn.core.components;

import android.content.Context;

/**
 * Process-wide application context, set by the Application at start.
 */
public class AppContext {
    /**
     * Static, so each process holds its own value; null until set.
     */
    public static Context context;

    // While true, no engagement notification is shown.
    public static boolean adsDisabled;
}
