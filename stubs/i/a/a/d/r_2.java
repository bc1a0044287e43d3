/*
 * Stand-in for OpenVPN for Android's VpnStatus log calls (minified i.a.a.d.r_2; the engine is
 * not served): logInfo, logException, logError to android.util.Log.
 */
package i.a.a.d;

import android.util.Log;

public class r_2 {
    public static void l(String message) {
        Log.i("OpenVPN", message);
    }

    public static void j(Throwable e) {
        Log.e("OpenVPN", String.valueOf(e.getMessage()), e);
    }

    public static void h(String message) {
        Log.e("OpenVPN", message);
    }
}
