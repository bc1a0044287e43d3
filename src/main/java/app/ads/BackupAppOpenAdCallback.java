/*
 * Forwards the backup app-open ad's full-screen events to an optional listener and keeps the
 * AdManager's backup ad slot in step with them. An impression or a dismissal reloads both the main
 * and the backup app-open ads. A failed show clears appOpenAdBackup. A dismissal clears it only
 * when appOpenReadyBackup is false, so a refilled backup ad stays available for the next show.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class BackupAppOpenAdCallback extends FullScreenContentCallback {
    public final AdManager manager;
    public final AdManager.AdCallback listener;

    public BackupAppOpenAdCallback(AdManager manager, AdManager.AdCallback listener) {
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

        // Preloads both app-open ads after the backup app-open ad closes, then clears the shown
        // backup ad unless a refill already replaced it.
        manager.loadAppOpenAdBackup();
        manager.loadAppOpenAd();

        if (!manager.appOpenReadyBackup) manager.appOpenAdBackup = null;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        if (listener != null) {
            listener.onAdFailed();
        }

        manager.appOpenAdBackup = null;
    }

    @Override
    public void onAdImpression() {
        if (listener != null) {
            listener.onAdImpression2();
        }
        manager.loadAppOpenAdBackup();
        manager.loadAppOpenAd();
    }

    @Override
    public void onAdShowedFullScreenContent() {
    }
}
