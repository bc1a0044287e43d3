/*
 * Runnable that dismisses and clears the holder's loading dialog, then calls
 * AdManager.showRewardedAd with false and the stored callback.
 */
package app.ads;

import app.BaseActivity;

/**
 * Dismisses the holder's loading dialog, if one is showing, then commits the ad flow.
 */
public final class DismissAndCommitRunnable implements Runnable {
    
    public final AdManager host;
    
    public final BaseActivity dialogHolder;
    
    public final AdManager.AdCallback listener;

    @Override
    public final void run() {
        LoadingDialog loadingDialog = this.dialogHolder.loadingDialog;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Clearing the field makes a later runnable sharing this holder skip the dismiss
            // instead of repeating it.
            this.dialogHolder.loadingDialog = null;
        }
        this.host.showRewardedAd(this.dialogHolder, false, this.listener);
    }
    
    public DismissAndCommitRunnable(AdManager host, BaseActivity dialogHolder, AdManager.AdCallback listener) {
        this.host = host;
        this.dialogHolder = dialogHolder;
        this.listener = listener;
    }
}
