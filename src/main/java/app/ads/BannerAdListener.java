/*
 * Receives load results for a banner AdView set up by AdManager.loadBannerAdView. It clears the
 * manager's bannerLoading on success or failure, and on failure with a positive retry delay posts
 * one BannerAdRetryTask on the banner handler.
 */
package app.ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public class BannerAdListener extends AdListener {
    public final AdManager adManager;
    public final AdView view;
    public final AdSize size;
    public BannerAdListener(AdManager adManager, AdView view, AdSize size) {
        super();
        this.adManager = adManager;
        this.view = view;
        this.size = size;
    }
    @Override
    public void onAdLoaded() {
        adManager.bannerLoading = false;
    }
    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        adManager.bannerLoading = false;
        long retryDelay = AdConfig.getRetryDelayMs();
        // bannerRetryAllowed is shared by all primary banners, so after the first retry is posted,
        // no primary banner failure posts another.
        if (retryDelay > 0 && adManager.bannerRetryAllowed) {
            adManager.bannerRetryHandler.postDelayed(new BannerAdRetryTask(this), retryDelay);
            adManager.bannerRetryAllowed = false;
        }
    }
    @Override
    public void onAdOpened() {}
    @Override
    public void onAdClicked() {}
    @Override
    public void onAdClosed() {}
    @Override
    public void onAdImpression() {}
}
