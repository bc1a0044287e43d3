package fdjwocnxiw.qygehfhui.pdocjjdhjwag.components;

import android.app.Activity;
import android.content.Context;

import app.core.main.components.AppState;

/**
 * App-wide context holder, set by the Application at start.
 */
public class ActivityTracker {
    public static Context appContext;
    public static Context application;

    /** The activity last created or resumed, or null. */
    public static Activity getTopActivity() {
        // Null both when nothing is recorded and when the weak reference has been cleared.
        return AppState.currentActivity == null ? null : AppState.currentActivity.get();
    }
}
