/*
 * Stand-in for the Kochava SDK's class logger (the SDK is not served).
 * Writes to android.util.Log under the SDK tag.
 */
package com.kochava.tracker.events;

import android.util.Log;

public final class ClassLogger {
    /** The log sink. */
    public final Sink sink = new Sink();
    /** SDK name (log tag). */
    public final String sdkName = "KVA";
    /** Class name. */
    public final String className;

    public ClassLogger(String className) {
        this.className = className;
    }

    /** Debug message. */
    public void debug(String message) {
        sink.log(Log.DEBUG, sdkName, className, message);
    }

    public static final class Sink {
        public void log(int priority, String sdk, String className, String message) {
            Log.println(priority, sdk + "/" + className, message);
        }
    }
}
