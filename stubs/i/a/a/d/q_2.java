/*
 * Stand-in for OpenVPN for Android's ProfileManager (minified i.a.a.d.q_2; the engine is not
 * served): keeps the temporary profile the service starts with.
 */
package i.a.a.d;

import android.content.Context;

public class q_2 {
    private static i.a.a.b tmpprofile;

    /** setTemporaryProfile */
    public static void d(Context context, i.a.a.b profile) {
        tmpprofile = profile;
    }

    /** The profile with this UUID, or null. */
    public static i.a.a.b get(String uuid) {
        i.a.a.b profile = tmpprofile;
        return profile != null && profile.h0.toString().equals(uuid) ? profile : null;
    }
}
