/* Stand-in for the Google Mobile Ads SDK (not served): the common part of its full-screen ads. */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/** show() reports shown, impression, the paid event, the reward (if any) and then the dismissal on the main looper. */
public abstract class FullScreenAd {
    private FullScreenContentCallback callback;
    private OnPaidEventListener paidListener;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.paidListener = listener;
    }

    /**
     * Dismissal follows within the same task; in the SDK it waits for the user to close the ad.
     */
    protected void present(Runnable reward) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
                callback.onAdImpression();
            }
            if (paidListener != null) paidListener.onPaidEvent(new AdValue(AdValue.PRECISION_TYPE_ESTIMATED, AdValue.STAND_IN_VALUE_MICROS));
            if (reward != null) reward.run();
            if (callback != null) callback.onAdDismissedFullScreenContent();
        });
    }
}
