/*
 * Stand-in for OpenVPN for Android's ProfileManager (de.blinkt.openvpn.core.ProfileManager; the
 * engine is not served): keeps the temporary profile the service starts with.
 */
package de.blinkt.openvpn.core;

import android.content.Context;

import de.blinkt.openvpn.VpnProfile;

public class ProfileManager {
    private static VpnProfile tmpprofile;

    public static void setTemporaryProfile(Context context, VpnProfile profile) {
        tmpprofile = profile;
    }

    /** The profile with this UUID, or null. */
    public static VpnProfile get(String uuid) {
        VpnProfile profile = tmpprofile;
        return profile != null && profile.mUuid.toString().equals(uuid) ? profile : null;
    }
}
