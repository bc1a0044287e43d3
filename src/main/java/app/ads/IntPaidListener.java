package app.ads;

import android.util.Log;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

/**
 * Records an interstitial paid event on the manager and reports it with the last flag set to
 * false.
 */
public class IntPaidListener implements OnPaidEventListener
{
	public final AdmobOptimizeManager.IntAdHolder holder;

	public IntPaidListener(AdmobOptimizeManager.IntAdHolder holder)
	{
		this.holder = holder;
	}

	@Override
	public void onPaidEvent(AdValue adValue)
	{
		// Overwrites the manager's last value, so only the most recent event is kept.
		holder.manager.intValueMicros = adValue.getValueMicros();
		holder.manager.intPrecisionType = adValue.getPrecisionType();
		Log.d("l_tag_admob", "AdmobOptimizeManager Int onPaidEvent jlNUVNfOWLnLOPiFTizcxVLDwevtvNQIrxBx: " + holder.manager.intValueMicros + " dNJEFhyveVPspmnxyNIBTXPbEGKyYUaUGr: " + holder.manager.intPrecisionType);
		AnalyticsHelper.logMetric(1, holder.manager.intValueMicros, holder.manager.intPrecisionType, false);
	}
}
