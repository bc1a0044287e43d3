/*
 * Receives load results for a banner AdView set up by AdManager.loadBannerAdViewBackup and updates
 * the manager's backup banner loading flag. Success or failure clears it, and a failure with a
 * positive retry delay posts one BackupBannerRetryTask, built with this listener, on the backup
 * banner handler.
 */
package app.ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public class BackupBannerAdListener extends AdListener {
    public final AdManager adManager;
    public final AdView view;
    public final AdSize size;
    public BackupBannerAdListener(AdManager adManager, AdView view, AdSize size) {
        super();
        this.adManager = adManager;
        this.view = view;
        this.size = size;
    }
    @Override
    public void onAdLoaded() {
        adManager.bannerLoadingBackup = false;
    }
    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        adManager.bannerLoadingBackup = false;
        long retryDelay = AdConfig.getRetryDelayMs();
        // Clearing the shared flag after posting means later failures of any backup banner post
        // nothing more.
        if (retryDelay > 0 && adManager.bannerRetryAllowedBackup) {
            adManager.bannerRetryHandlerBackup.postDelayed(new BackupBannerRetryTask(this), retryDelay);
            adManager.bannerRetryAllowedBackup = false;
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
