package app.ads;

import android.content.Intent;

import client.vpn.core.components.AppContext;
import screens.FragmentHostActivity;

/**
 * Intents for the notification landing screen.
 */
public class LandingIntents {

    /**
     * Opens the landing screen for the given code; started from outside an activity, so it runs
     * in a new task.
     */
    public static Intent buildIntent(ResultCode resultCode) {
        // AppContext.context must be set first, as BaseApplication.onCreate does.
        Intent intent = new Intent(AppContext.context, FragmentHostActivity.class);
        // Same extra key as the scan screen intents in DeviceInfo.
        intent.putExtra("mexqtpHWRdhRCevKprY", resultCode);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
