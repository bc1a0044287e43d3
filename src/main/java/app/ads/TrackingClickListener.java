package app.ads;

import android.view.View;

/** Closes the overlay, then runs the given listener. */
public class TrackingClickListener implements View.OnClickListener {
    public final CountdownOverlay overlay;
    public final View.OnClickListener listener;

    public TrackingClickListener(CountdownOverlay overlay, View.OnClickListener listener) {
        this.overlay = overlay;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        overlay.dismiss();
        listener.onClick(v);
    }
}
