/*
 * Stand-in for OpenVPN for Android's VpnStatus log calls (de.blinkt.openvpn.core.VpnStatus; the
 * engine is not served): logInfo, logException, logError to android.util.Log.
 */
package de.blinkt.openvpn.core;

import android.util.Log;

public class VpnStatus {
    public static void logInfo(String message) {
        Log.i("OpenVPN", message);
    }

    public static void logException(Throwable e) {
        Log.e("OpenVPN", String.valueOf(e.getMessage()), e);
    }

    public static void logError(String message) {
        Log.e("OpenVPN", message);
    }
}
