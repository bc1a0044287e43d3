/*
 * Stand-in for the Kochava SDK's class logger (minified h.g.a.f.a.c; the SDK is not served).
 * Writes to android.util.Log under the SDK tag.
 */
package h.g.a.f.a;

import android.util.Log;

public final class c {
    /** The log sink. */
    public final Sink a = new Sink();
    /** SDK name (log tag). */
    public final String b = "KVA";
    /** Class name. */
    public final String c;

    public c(String className) {
        this.c = className;
    }

    /** Debug message. */
    public void d(String message) {
        a.b(Log.DEBUG, b, c, message);
    }

    public static final class Sink {
        public void b(int priority, String sdk, String className, String message) {
            Log.println(priority, sdk + "/" + className, message);
        }
    }
}
