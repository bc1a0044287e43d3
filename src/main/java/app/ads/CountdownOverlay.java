package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import flynal.vpn.fast.secure.connection.R;

/**
 * The reward offer laid over the activity's content: an action button (watch an ad for more
 * session time) and a close button that appears once a short countdown has run out.
 */
public class CountdownOverlay extends FrameLayout {
    public static final int CLOSE_DELAY_SECONDS = 3;

    public View actionButton;
    public View closeButton;
    public boolean isShown;
    public TextView countdownText;
    public CountDownTimer timer;

    public CountdownOverlay(Activity activity) {
        super(activity);
        inflate(activity, R.layout.countdown_overlay, this);
        actionButton = findViewById(R.id.actionButton);
        closeButton = findViewById(R.id.closeButton);
        countdownText = findViewById(R.id.countdownText);
    }

    public static Activity findActivity(Context context) {
        // Unwraps context wrappers until it reaches an Activity; returns null when the chain ends
        // without one.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Counts down, then shows the close button. */
    public void start() {
        // INVISIBLE keeps the button's space in the layout while the countdown runs.
        closeButton.setVisibility(INVISIBLE);
        // The product is computed as a long: 3 * 1000L gives 3000 ms, ticking once a second.
        timer = new CountDownTimer(CLOSE_DELAY_SECONDS * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up, so 2400 ms left shows "3" and 1 ms left shows "1".
                countdownText.setText(String.valueOf((millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                countdownText.setVisibility(GONE);
                closeButton.setVisibility(VISIBLE);
            }
        }.start();
    }

    public void dismiss() {
        // Works before start too, since a null timer is skipped. A detached overlay is not removed
        // again.
        if (timer != null) timer.cancel();
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        isShown = false;
    }
}
