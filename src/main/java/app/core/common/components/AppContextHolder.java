package app.core.common.components;

import android.content.Context;

/**
 * App-wide context holder, set by the Application at start.
 */
public class AppContextHolder {
    /**
     * Null until the Application sets it; read it only after start.
     */
    public static Context appContext;
}
