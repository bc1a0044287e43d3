/* Stand-in for Google Play Billing's internal logger (zzn verbose, zzo warning). */
package com.google.android.gms.internal.play_billing;

import android.util.Log;

public class zzb {
    public static void zzn(String tag, String message) {
        Log.v(tag, message);
    }

    public static void zzo(String tag, String message) {
        Log.w(tag, message);
    }
}
