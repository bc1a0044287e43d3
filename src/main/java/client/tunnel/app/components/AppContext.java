package client.tunnel.app.components;

import android.app.Activity;
import android.content.Context;

import app.core.main.components.AppState;

/**
 * Process-wide application context, set by the Application at start.
 */
public class AppContext {
    public static Context context;

    /**
     * The current activity, or null when there is none.
     */
    public static Context getCurrentContext() {
        if (AppState.currentActivity == null) {
            return null;
        }
        // May also be null when the recorded activity has been collected.
        Activity activity = AppState.currentActivity.get();
        return activity;
    }
}
