/*
 * Sets the top padding of the fragment's animation view from the anchor view's height. The task is
 * posted on the anchor, so that height is read after layout. It calls onScanComplete when the
 * height exceeds a threshold dimension.
 */
package app.ads;

import android.view.View;

import flynal.vpn.fast.secure.connection.R;

public class AnchorLayoutTask implements Runnable {
    public final ScanFragment fragment;
    public final View anchorView;
    public final View rootView;

    public AnchorLayoutTask(ScanFragment fragment, View anchorView, View rootView) {
        this.fragment = fragment;
        this.anchorView = anchorView;
        this.rootView = rootView;
    }

    @Override
    public void run(){
        final int topPadding = fragment.getResources().getDimensionPixelSize(R.dimen.dIgZEztePrzSBxSzWMDRoTqWjTASmXQ);
        int anchorHeight = anchorView.getHeight();
        final int thresholdHeight = fragment.getResources().getDimensionPixelSize(R.dimen.vxOIBPNzyBDXKhBnqjZBsViwHwGL);

        int finalTopPadding = topPadding;
        final int paddedHeight = anchorHeight + topPadding;

        // The padding is half of anchor height plus padding, less 6% of the screen height. For
        // example, anchor 400, padding 40 and screen 2000 give 220 - 120 = 100. A negative result
        // keeps the original padding.
        int centered = paddedHeight / 2 - (int) (0.06f * DeviceInfo.getScreenHeight());
        if (centered >= 0) {
            finalTopPadding = centered;
        }

        DeviceInfo.setViewPadding(fragment.animationView, 0, finalTopPadding, 0, 0);
        if (anchorHeight > thresholdHeight) {
            int header = (paddedHeight - thresholdHeight) / 2;
            fragment.onScanComplete();
        }
    }
}
