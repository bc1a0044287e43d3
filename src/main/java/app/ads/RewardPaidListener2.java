package app.ads;

import android.util.Log;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

/**
 * Same as the interstitial listener, but writes the reward fields and passes true as the last
 * flag.
 */
public class RewardPaidListener2 implements OnPaidEventListener
{
	public final AdmobOptimizeManager.RewardAdHolder holder;

	public RewardPaidListener2(AdmobOptimizeManager.RewardAdHolder holder)
	{
		this.holder = holder;
	}

	@Override
	public void onPaidEvent(AdValue adValue)
	{
		holder.manager.rewardValueMicros = adValue.getValueMicros();
		holder.manager.rewardPrecisionType = adValue.getPrecisionType();
		Log.d("l_tag_admob", "AdmobOptimizeManager Int onPaidEvent lNqokOlDgYCOpbTfeUCzeJdTEZmhAnsyRMdHp: " + holder.manager.rewardValueMicros + " xtjBXfDExyFtlxVIgTadMhoyDOPyYcomytdb: " + holder.manager.rewardPrecisionType);

		AnalyticsHelper.logMetric(1, holder.manager.rewardValueMicros, holder.manager.rewardPrecisionType, true);
	}
}
