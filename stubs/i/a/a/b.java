/*
 * Stand-in for OpenVPN for Android's VpnProfile (minified i.a.a.b; the engine is not served):
 * the profile the config parser fills, its check and the inline-data test.
 */
package i.a.a;

import android.content.Context;

import flynal.vpn.fast.secure.connection.R;

import java.util.UUID;

public class b {
    /** Marker of data held inline in the profile rather than in a file. */
    public static final String INLINE_TAG = "[[INLINE]]";

    /** Name. */
    public String b_3;
    /** Profile creator (package name). */
    public String Y;
    /** User name and password for auth-user-pass. */
    public String z;
    public String y;
    public UUID h0 = UUID.randomUUID();
    /** Version. */
    public int c0;

    public String serverName;
    public String serverPort = "1194";

    /** Checks the profile: R.string.profile_no_error when it is usable, else the problem's string. */
    public int a(Context context) {
        if (serverName == null || serverName.isEmpty()) return R.string.no_remote_defined;
        return R.string.profile_no_error;
    }

    /** Whether the data is held inline. */
    public static boolean i(String data) {
        return data != null && (data.startsWith(INLINE_TAG) || data.startsWith("[[NAME]]"));
    }

    @Override
    public String toString() {
        return b_3;
    }
}
