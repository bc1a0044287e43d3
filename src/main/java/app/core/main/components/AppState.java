package app.core.main.components;

import android.app.Activity;

import java.lang.ref.WeakReference;

import app.BaseActivity;

/**
 * App-wide activity state kept by app.ads.ActivityTracker: the current activity, the current
 * BaseActivity, whether the app is in the foreground, and how many activities are started.
 */
public class AppState {
    /**
     * Weak references, so a destroyed activity can be collected; get() may then return null.
     */
    public static WeakReference<Activity> currentActivity;
    public static WeakReference<BaseActivity> currentBaseActivity;
    public static boolean inForeground;

    /**
     * An instance field, unlike the statics above, so each AppState keeps its own count.
     */
    public int startedCount;

    /**
     * Called when the first activity starts (the app comes to the front). The foreground event has
     * already gone to the EventBus subscribers; nothing else is kept here.
     */
    public void onFirstStart() {
    }
}
