/*
 * Chains a second step onto the done animation. When the first animator ends normally, a 400 ms
 * animator sweeps the check view's progress from 0 to 1 on an accelerating curve. When that
 * animator ends, the onEnd runnable is posted to the main handler.
 */
package app.ads;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateInterpolator;

import fdjwocnxiw.qygehfhui.pdocjjdhjwag.components.AlphaTarget;

import java.util.Objects;

public class DoneAnimationListener implements Animator.AnimatorListener {
    public final AlphaTarget doneAnimView;
    public final Runnable onEnd;
    /**
     * Set only by onAnimationCancel and never reset here, so a cancelled listener never starts the
     * checkmark step again.
     */
    public boolean cancelled;

    public DoneAnimationListener(AlphaTarget doneAnimView, Runnable onEnd) {
        this.doneAnimView = doneAnimView;
        this.onEnd = onEnd;
    }

    @Override
    public void onAnimationStart(Animator animation){
    }

    @Override
    public void onAnimationEnd(Animator animation){
        if (cancelled) return;
        // An AccelerateInterpolator with factor 1.3 maps time t to t^2.6. At half the duration
        // (200 ms), progress is only about 0.5^2.6 ≈ 0.16, so most of the check is drawn near the
        // end.
        ValueAnimator checkAnimator = ValueAnimator.ofFloat(new float[]{0f, 1f}).setDuration(400L);
        checkAnimator.setInterpolator(new AccelerateInterpolator(1.3f));
        checkAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                CheckmarkView checkmarkView = doneAnimView.views.checkView;
                Objects.requireNonNull(checkmarkView);
                Object valueObj = animation.getAnimatedValue();
                if (valueObj != null) {
                    checkmarkView.progress = ((Float) valueObj);
                    checkmarkView.invalidate();
                }
            }
        });
        checkAnimator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Runnable r = onEnd;
                if (r != null) {
                    // Posting rather than calling runs onEnd after the animator's end callbacks
                    // have returned. A null onEnd is skipped.
                    AppExecutors.mainHandler.post(r);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        checkAnimator.start();
    }

    /**
     * The checkmark step is not started on cancel; Android also calls onAnimationEnd after a
     * cancel, which the flag makes return.
     */
    @Override
    public void onAnimationCancel(Animator animation) {
        cancelled = true;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
