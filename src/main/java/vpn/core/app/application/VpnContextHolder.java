package vpn.core.app.application;

import android.content.Context;

/**
 * App-wide context holder, set by the Application at start.
 */
public class VpnContextHolder {
    /**
     * Static and null until the Application sets it at start. Reads before that see null.
     */
    public static Context appContext;
}
