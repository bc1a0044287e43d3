/*
 * Lifecycle callback set on the video of AdManager's nativeAd; onVideoEnd only calls the
 * superclass.
 */
package app.ads;

import com.google.android.gms.ads.VideoController;

public class NativeVideoCallback extends VideoController.VideoLifecycleCallbacks {
	
	public NativeVideoCallback(AdManager adManager) {
	}

	@Override
	public void onVideoEnd() {
		super.onVideoEnd();
	}
}
