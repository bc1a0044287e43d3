/* Stand-in for the Google Mobile Ads SDK (not served): no network; a load succeeds and calls back on the main looper. */
package com.google.android.gms.ads;

public class VideoController {
    private VideoLifecycleCallbacks callbacks;

    /**
     * Kept callbacks are never called.
     */
    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {}
    }
}
