/*
 * Stand-in for the Kochava tracker's diagnostic helper (the SDK is not served): logs a host API
 * call.
 */
package com.kochava.tracker.events;

import android.util.Log;

public final class Diagnostics {
    public static void logHostCall(ClassLogger logger, String message) {
        logger.sink.log(Log.INFO, logger.sdkName, logger.className, message);
    }
}
