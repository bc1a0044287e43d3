/*
 * Lifecycle callback set on the video of AdManager's nativeAdBackup; onVideoEnd only calls the
 * superclass.
 */
package app.ads;

import com.google.android.gms.ads.VideoController;

public class BackupNativeVideoCallback extends VideoController.VideoLifecycleCallbacks {

	public BackupNativeVideoCallback(AdManager adManager) {
	}
	
	@Override
	public void onVideoEnd() {
		super.onVideoEnd();
	}
}
