package app.ads;

import android.animation.ValueAnimator;

import fdjwocnxiw.qygehfhui.pdocjjdhjwag.components.AlphaTarget;

/**
 * Sweeps the circle of a done view from 0 to 360 degrees, then draws the checkmark
 * (DoneAnimationListener), then posts onEnd when there is one.
 */
public class CheckAnimationTask implements Runnable {
    public final AlphaTarget doneAnimView;
    public final Runnable onEnd;

    /**
     * With no onEnd, nothing runs after the checkmark.
     */
    public CheckAnimationTask(AlphaTarget doneAnimView) {
        this(doneAnimView, null);
    }

    public CheckAnimationTask(AlphaTarget doneAnimView, Runnable onEnd) {
        this.doneAnimView = doneAnimView;
        this.onEnd = onEnd;
    }

    @Override
    public void run() {
        // A full 360-degree sweep in 600 ms, about 0.6 degrees per millisecond.
        ValueAnimator sweep = ValueAnimator.ofFloat(0f, 360f).setDuration(600L);
        sweep.addUpdateListener(new CircleSweepUpdateListener(doneAnimView));
        sweep.addListener(new DoneAnimationListener(doneAnimView, onEnd));
        sweep.start();
    }
}
