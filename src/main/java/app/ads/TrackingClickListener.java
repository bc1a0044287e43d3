package app.ads;

import android.view.View;

/** Closes the overlay, then runs the given listener, as ForwardingClickListener does. */
public class TrackingClickListener extends ForwardingClickListener {
    public TrackingClickListener(CountdownOverlay overlay, View.OnClickListener listener) {
        super(overlay, listener);
    }
}
