/*
 * Stores the revenue value and precision reported for the primary interstitial on the shared
 * AdManager, logs them, and sends them to analytics with the last flag false.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

public class InterstitialPaidListener implements OnPaidEventListener
{
	public final AdManager holder;

	public InterstitialPaidListener(AdManager holder)
	{
		this.holder = holder;
	}

	@Override
	public void onPaidEvent(AdValue adValue)
	{
		holder.interstitialShowValue = adValue.getValueMicros();
		holder.interstitialShowPrecision = adValue.getPrecisionType();
		Log.d("l_tag_admob", "AdmobOptimizeManager Int onPaidEvent jlNUVNfOWLnLOPiFTizcxVLDwevtvNQIrxBx: " + holder.interstitialShowValue + " dNJEFhyveVPspmnxyNIBTXPbEGKyYUaUGr: " + holder.interstitialShowPrecision);
		// Both interstitial paid listeners pass the leading 1; only the final flag tells primary
		// from backup.
		AnalyticsHelper.logPaidEvent(1, holder.interstitialShowValue, holder.interstitialShowPrecision, false);
	}
}
