/*
 * Stand-in for the Kochava tracker's diagnostic helper (minified h.g.b.n.b.a; the SDK is not
 * served): logs a host API call.
 */
package h.g.b.n.b;

import android.util.Log;

public final class a {
    public static void c(h.g.a.f.a.c logger, String message) {
        logger.a.b(Log.INFO, logger.b, logger.c, message);
    }
}
