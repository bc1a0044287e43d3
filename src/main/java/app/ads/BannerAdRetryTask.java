/*
 * Retries a failed primary banner by calling loadBannerAdView again with the listener's view and
 * size, through all of its guards.
 */
package app.ads;

public class BannerAdRetryTask implements Runnable {
    public final BannerAdListener bannerListener;
    public BannerAdRetryTask(BannerAdListener bannerListener) {
        this.bannerListener = bannerListener;
    }
    @Override
    public void run() {
        bannerListener.adManager.loadBannerAdView(bannerListener.view, bannerListener.size);
    }
}
