package app.ads;

/**
 * Retries the backup banner path with the original view and size.
 */
public class NavAdRetryTask implements Runnable {
    public final NavAdListener navListener;
    public NavAdRetryTask(NavAdListener navListener) {
        this.navListener = navListener;
    }
    @Override
    public void run() {
        navListener.adManager.loadNavBannerAdView(navListener.view, navListener.size);
    }
}
