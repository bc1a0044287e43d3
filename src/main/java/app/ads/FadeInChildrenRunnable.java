/*
 * Runnable that fades a host's container in over 110 ms and slides each child after the first up
 * into place in a staggered sequence.
 */
package app.ads;

import android.view.View;
import android.view.animation.DecelerateInterpolator;

import fdjwocnxiw.qygehfhui.pdocjjdhjwag.components.AnimatedListHost;

public class FadeInChildrenRunnable implements Runnable {
    
    public final AnimatedListHost holder;

    @Override
    public void run() {
        this.holder.container.animate().alpha(1.0F).setDuration(110L).start();
        DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator(1.4F);
        int count = this.holder.container.getChildCount();

        for(int i = 0; i < count; ++i) {
            //子项淡入动画
            if(i > 0) {
                final View child = this.holder.container.getChildAt(i);
                final float density = child.getResources().getDisplayMetrics().density;
                child.setTranslationY(density * 70.0F);
                child.setAlpha(0.0F);
                // Example: child 3 starts after 450 ms and finishes at 750 ms; at density 3 it
                // rises from 210 px below its place.
                child.animate().translationY(0.0F).alpha(1.0F).setInterpolator(decelerateInterpolator).setStartDelay((long)(i * 150)).setDuration(300L).start();
            }
        }

    }
    
    public FadeInChildrenRunnable(AnimatedListHost holder) {
        this.holder = holder;
    }
}
