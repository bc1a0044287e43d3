/*
 * Records the revenue reported for a shown backup app-open ad. The value in micros and its
 * precision type are stored on the AdManager, logged, and passed to AnalyticsHelper.logPaidEvent
 * with the backup flag set to true.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

public class BackupAppOpenPaidListener implements OnPaidEventListener {
    public final AdManager holder;

    public BackupAppOpenPaidListener(AdManager holder) {
        this.holder = holder;
    }

    @Override
    public void onPaidEvent(AdValue adValue) {
        // Each paid event overwrites both fields, so they always hold the latest reported value.
        holder.appOpenShowValueBackup = adValue.getValueMicros();
        holder.appOpenPrecisionBackup = adValue.getPrecisionType();
        Log.d("l_tag_admob", "AdmobOptimizeManager AppOpen onPaidEvent oSMVTNNkuuL3CcANJhdAnufVHefaarC: " + holder.appOpenShowValueBackup
                + " rLUmITZGnDsdqzPFBnPlbDhECDVBpIxhxwcMx: " + holder.appOpenPrecisionBackup);
        AnalyticsHelper.logPaidEvent(0, holder.appOpenShowValueBackup, holder.appOpenPrecisionBackup, true);
    }
}
