package app.ads;

import android.util.Log;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

/**
 * Records the value of a paid event for a rewarded ad on the slot's manager, then reports it.
 */
public class AdmobPaidListener implements OnPaidEventListener {
    
    public final AdManager.RewardedSlot slot;

    public AdmobPaidListener(AdManager.RewardedSlot slot) {
        this.slot = slot;
    }
    
    @Override
    public void onPaidEvent(AdValue adValue) {
        // Micros of the ad currency, so 1500 micros equals 0.0015 units.
        slot.manager.rewardedShowValue = adValue.getValueMicros();
        slot.manager.rewardedPrecision = adValue.getPrecisionType();

            Log.d("l_tag_admob", "AdmobOptimizeManager Rew onPaidEvent uyGtJXSRrqYHYdivegnbMPpLrwZnYGEJa: " + slot.manager.rewardedShowValue + " nVuLzPmzkZKicRHZIzWhMsSoSAkAyqqeOpeRY: " + slot.manager.rewardedPrecision) ;

        // Reads the fields stored just above, so those assignments must come first.
        AnalyticsHelper.logMetric(2, slot.manager.rewardedShowValue,slot.manager.rewardedPrecision, false);

    }
}
