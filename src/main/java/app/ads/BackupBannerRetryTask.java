package app.ads;

/**
 * Retries the backup banner path with the original view and size.
 */
public class BackupBannerRetryTask implements Runnable {
    public final BackupBannerAdListener bannerListener;
    public BackupBannerRetryTask(BackupBannerAdListener bannerListener) {
        this.bannerListener = bannerListener;
    }
    @Override
    public void run() {
        // The same view and size are used, so the retried request fills the original banner.
        bannerListener.adManager.loadBannerAdViewBackup(bannerListener.view, bannerListener.size);
    }
}
