package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class AppOpenAdCallback extends FullScreenContentCallback {
    public final AdManager manager;
    public final AdManager.AdCallback listener;

    public AppOpenAdCallback(AdManager manager, AdManager.AdCallback listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onAdClicked() {
        if (listener != null) {
            listener.onAdClicked2();
        }
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        if (listener != null) {
            listener.onAdClosed();
        }

        // Preloads the next ads, then clears the shown one; a refill that loaded while the ad was
        // on screen is ready and stays, so a later show can find a fresh ad.
        manager.loadAppOpenAdBackup();
        manager.loadAppOpenAd();
        if (!manager.appOpenReady) manager.appOpenAd = null;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Clears the ad that failed, so it is not shown again.
        manager.appOpenAd = null;
        if (listener != null) {
            listener.onAdFailed();
        }
    }

    @Override
    public void onAdImpression() {
        if (listener != null) {
            listener.onAdImpression2();
        }
        // Preloading starts at impression, not only at dismissal, so a replacement is loading
        // while this ad is on screen.
        manager.loadAppOpenAdBackup();
        manager.loadAppOpenAd();
    }

    @Override
    public void onAdShowedFullScreenContent() {
    }
}
