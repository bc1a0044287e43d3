/*
 * Records the revenue reported for a backup interstitial on the shared AdManager. It then logs the
 * value and forwards it to analytics with the last flag true, which sets it apart from the primary
 * interstitial's event.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

/**
 * Same as the interstitial listener, but writes the backup interstitial fields and passes true as
 * the last flag.
 */
public class BackupInterstitialPaidListener implements OnPaidEventListener
{
	public final AdManager holder;

	public BackupInterstitialPaidListener(AdManager holder)
	{
		this.holder = holder;
	}

	@Override
	public void onPaidEvent(AdValue adValue)
	{
		// The value is in micros of the ad currency, so 1500000 means 1.5 units. Both fields are
		// stored before logging so the log line and the analytics call read the same values.
		holder.interstitialShowValueBackup = adValue.getValueMicros();
		holder.interstitialShowPrecisionBackup = adValue.getPrecisionType();
		Log.d("l_tag_admob", "AdmobOptimizeManager Int onPaidEvent lNqokOlDgYCOpbTfeUCzeJdTEZmhAnsyRMdHp: " + holder.interstitialShowValueBackup + " xtjBXfDExyFtlxVIgTadMhoyDOPyYcomytdb: " + holder.interstitialShowPrecisionBackup);

		AnalyticsHelper.logPaidEvent(1, holder.interstitialShowValueBackup, holder.interstitialShowPrecisionBackup, true);
	}
}
