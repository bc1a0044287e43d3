package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.wifi.WifiManager;
import android.view.View;

import fdjwocnxiw.qygehfhui.pdocjjdhjwag.components.ActivityTracker;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * Device helpers: day stamp, percentage gate, screen size, Wi-Fi name, and the scan screen's intent.
 */
public class DeviceInfo {

    /** Today as "yyyy-MM-dd" in local time, e.g. "2024-05-01"; holds no comma. */
    public static String getToday() {
        // Locale.US keeps ASCII digits whatever the device locale is.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    /** True with the given chance in percent: 0 never, 100 (or more) always. */
    public static boolean isWithinLimit(int percent) {
        // nextInt(100) gives 0 to 99, so 50 passes half the time and a negative percent never
        // passes.
        return new Random().nextInt(100) < percent;
    }

    /** Opens the scan screen for the code; it comes back to the activity with code.requestCode. */
    public static void openScanScreen(Activity activity, ResultCode code) {
        activity.startActivityForResult(new Intent(activity, ResultListHost.class).putExtra("mexqtpHWRdhRCevKprY", code), code.requestCode);
    }

    /** The scan screen's intent for the code, startable from the application context. */
    public static Intent createIntent(ResultCode code) {
        // NEW_TASK is needed to start an activity from a non-activity context.
        return new Intent(ActivityTracker.appContext, ResultListHost.class).putExtra("mexqtpHWRdhRCevKprY", code)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    public static int getScreenHeight() {
        // Uses system resources, so the value is not tied to any activity's configuration.
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static void setViewPadding(View view, int left, int top, int right, int bottom) {
        view.setPadding(left, top, right, bottom);
    }

    /** Name of the connected Wi-Fi network without its quotes; "<unknown ssid>" when there is none. */
    public static String getWifiSsid() {
        WifiManager wifiManager = (WifiManager) ActivityTracker.appContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Only the quotes are removed; the "<unknown ssid>" placeholder passes through unchanged.
        return wifiManager.getConnectionInfo().getSSID().replace("\"", "");
    }
}
