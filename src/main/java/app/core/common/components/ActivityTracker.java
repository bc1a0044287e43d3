package app.core.common.components;

import android.content.Context;

/**
 * App-wide context holder, set by the Application at start.
 */
public class ActivityTracker {
    public static Context appContext;
}
