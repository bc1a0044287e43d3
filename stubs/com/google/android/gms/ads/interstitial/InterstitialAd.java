/* Stand-in for the Google Mobile Ads SDK (not served): no network; a load succeeds and calls back on the main looper. */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

/** show() reports shown, impression, the paid event and then the user's dismissal on the main looper. */
public class InterstitialAd extends FullScreenAd {
    /**
     * Never fails here, unlike the SDK; ad unit ignored.
     */
    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(new InterstitialAd()));
    }

    public void show(Activity activity) {
        present(null);
    }
}
