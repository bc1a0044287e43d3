/*
 * Stand-in for OpenVPN for Android's VpnProfile (de.blinkt.openvpn.VpnProfile; the engine is not
 * served): the profile the config parser fills, its check and the inline-data test.
 */
package de.blinkt.openvpn;

import android.content.Context;

import flynal.vpn.fast.secure.connection.R;

import java.util.UUID;

public class VpnProfile {
    /** Marker of data held inline in the profile rather than in a file. */
    public static final String INLINE_TAG = "[[INLINE]]";

    /** Name. */
    public String mName;
    /** Profile creator (package name). */
    public String mProfileCreator;
    /** User name and password for auth-user-pass. */
    public String mUsername;
    public String mPassword;
    public UUID mUuid = UUID.randomUUID();
    /** Version. */
    public int mVersion;

    public String serverName;
    public String serverPort = "1194";

    /** Checks the profile: R.string.profile_no_error when it is usable, else the problem's string. */
    public int checkProfile(Context context) {
        // Only a missing server fails; OpenVPN for Android checks far more.
        if (serverName == null || serverName.isEmpty()) return R.string.no_remote_defined;
        return R.string.profile_no_error;
    }

    /** Whether the data is held inline. */
    public static boolean isEmbedded(String data) {
        return data != null && (data.startsWith(INLINE_TAG) || data.startsWith("[[NAME]]"));
    }

    @Override
    public String toString() {
        return mName;
    }
}
