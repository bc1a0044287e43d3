package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class AdFullScreenCallback extends FullScreenContentCallback
{
	public final AdManager adManager;
	public final AdManager.AdCallback listener;

	public AdFullScreenCallback(AdManager manager, AdManager.AdCallback callback) {
		super();
		this.adManager = manager;
		this.listener = callback;
	}

	@Override
	public void onAdDismissedFullScreenContent() {
		AdManager.AdCallback cb = this.listener;
		if (cb != null) {
			cb.onAdClosed();
		}

		// The reference is cleared only while it still holds the shown ad: a refill that loaded
		// while the ad was on screen is ready and stays for the next show.
		this.adManager.preloadInterstitialAds();
		if (!adManager.interstitialReady) adManager.interstitialAd = null;
	}

	@Override
	public void onAdFailedToShowFullScreenContent(AdError adError) {
		// The reference is cleared first, so the same ad is never shown again after a failure.
		adManager.interstitialAd = null;

		AdManager.AdCallback cb = this.listener;

		if (cb != null) {
			cb.onAdFailed();
		}

	}

	@Override
	public void onAdClicked() {
		AdManager.AdCallback cb = this.listener;

		if (cb != null) {
			cb.onAdClicked2();

		}

	}

	@Override
	public void onAdShowedFullScreenContent() {
	}

	@Override
	public void onAdImpression() {
		// The impression time is recorded before the callback runs, so the callback already sees
		// the new value.
		adManager.interstitialShowTime = System.currentTimeMillis();
		AdManager.AdCallback cb = this.listener;

		if (cb != null) {
			cb.onAdImpression2();

		}

		this.adManager.preloadInterstitialAds();


	}
}
