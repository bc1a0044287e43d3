/*
 * Runnable that dismisses and clears the holder's loading dialog, then calls
 * AdManager.showRewardedAdBackup with false and the stored callback.
 */
package app.ads;

import app.BaseActivity;

/**
 * Dismisses the holder's loading dialog, if one is showing, then settles the ad flow.
 */
public final class DismissAndSettleRunnable implements Runnable {
    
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
        this.host.showRewardedAdBackup(this.dialogHolder, false, this.listener);
    }
    
    public DismissAndSettleRunnable(AdManager host, BaseActivity dialogHolder, AdManager.AdCallback listener) {
        this.host = host;
        this.dialogHolder = dialogHolder;
        this.listener = listener;
    }
}
