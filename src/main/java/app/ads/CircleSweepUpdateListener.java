/*
 * Drives the circular ring of the done animation. On each animator frame, the animated value is
 * copied into the circle view's sweepAngle and the view is invalidated so it redraws.
 */
package app.ads;

import android.animation.ValueAnimator;

import fdjwocnxiw.qygehfhui.pdocjjdhjwag.components.AlphaTarget;

import java.util.Objects;

public class CircleSweepUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final AlphaTarget doneAnimView;

    public CircleSweepUpdateListener(AlphaTarget doneAnimView) {
        this.doneAnimView = doneAnimView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        CircleProgressView progressView = doneAnimView.views.circleView;
        Objects.requireNonNull(progressView);
        Object valueObj = animation.getAnimatedValue();
        if (valueObj != null) {
            try {
                throw new RuntimeException();
            } catch (Exception e) {
                // The animator must produce Float values, for example from ValueAnimator.ofFloat.
                // A value of any other type fails this cast.
                progressView.sweepAngle = (Float) valueObj;
                progressView.invalidate();
            }
        }
    }
}
