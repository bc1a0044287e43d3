/*
 * Handles an AdMob paid event for a rewarded ad: it stores the reported value and precision on the
 * AdManager, logs them, and passes them to AnalyticsHelper.logPaidEvent.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

public class RewardedPaidListener implements OnPaidEventListener {
    
    public final AdManager slot;

    public RewardedPaidListener(AdManager slot) {
        this.slot = slot;
    }
    
    @Override
    public void onPaidEvent(AdValue adValue) {
        // The value is in micros, so an impression worth 0.0025 in the ad's currency arrives as
        // 2500.
        slot.rewardedShowValue = adValue.getValueMicros();
        slot.rewardedPrecision = adValue.getPrecisionType();

            Log.d("l_tag_admob", "AdmobOptimizeManager Rew onPaidEvent uyGtJXSRrqYHYdivegnbMPpLrwZnYGEJa: " + slot.rewardedShowValue + " nVuLzPmzkZKicRHZIzWhMsSoSAkAyqqeOpeRY: " + slot.rewardedPrecision) ;

        AnalyticsHelper.logPaidEvent(2, slot.rewardedShowValue,slot.rewardedPrecision, false);

    }
}
