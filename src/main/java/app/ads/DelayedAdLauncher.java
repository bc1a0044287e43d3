/*
 * Decides, after a short delay, whether a scan screen shows an app-open ad before moving on. A
 * remote Flurry switch gates the ad, and it defaults to whether the build is a debug version. When
 * the switch is off or the ad does not show, proceedToNext runs at once. When the ad shows,
 * pendingAction lets onResume continue, and a ResumeTask is queued on fallbackHandler as a
 * fallback.
 */
package app.ads;

import androidx.core.content.ContextCompat;

import com.flurry.android.FlurryConfig;

import flynal.vpn.fast.secure.connection.R;

import java.util.Objects;

public class DelayedAdLauncher implements Runnable {
    public final BaseScanActivity activity;

    public DelayedAdLauncher(BaseScanActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        // Fires 300 ms later on the main handler, unless the activity was destroyed meanwhile; it
        // recolors the root and status bar before deciding whether to show the app-open ad.
        AppExecutors.mainHandler.postDelayed(() -> {
            if (activity.destroyed) return;
            if (activity.rootView != null) {
                activity.rootView.setBackgroundColor(ContextCompat.getColor(activity, R.color.cNnypgVcXHPvZVpLmHlmjhcQsnPTQol));
            }
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.cNnypgVcXHPvZVpLmHlmjhcQsnPTQol));

            BaseScanActivity baseScanActivity = activity;
            Objects.requireNonNull(baseScanActivity);
            FlurryConfig config = FlurryConfig.getInstance();
            boolean debugVersion = h.h.a.t.k.VpnHelper.isDebugVersion();
            boolean switchEnabled = config.getBoolean("MPysQCVQWEsCBpspCGMqE", debugVersion);
            if (switchEnabled) {
                AdManager adManager = AdManager.getInstance();
                boolean showSuccess = adManager.showAppOpenAd(baseScanActivity, null);
                // pendingAction mirrors the show result, so only a shown ad defers navigation to
                // onResume.
                baseScanActivity.pendingAction = showSuccess;
                if (!showSuccess) {
                    baseScanActivity.proceedToNext();
                } else if (!baseScanActivity.destroyed) {
                    baseScanActivity.fallbackHandler.removeCallbacksAndMessages(null);
                    // The fallback delay is a remote integer in seconds with a default of 5,
                    // giving 5000 ms. onResume removes the task from the handler.
                    baseScanActivity.fallbackHandler.postDelayed(new ResumeTask(baseScanActivity), FlurryConfig.getInstance().getInt("VmJDMJPoUJXyXtalKaoPh", 5) * 1000L);
                }
            } else {
                baseScanActivity.proceedToNext();
            }
        }, 300);
    }
}
