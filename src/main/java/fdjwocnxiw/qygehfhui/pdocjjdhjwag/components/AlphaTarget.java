package fdjwocnxiw.qygehfhui.pdocjjdhjwag.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.ads.CheckmarkView;
import app.ads.CircleProgressView;

/**
 * The "done" mark: a ring (CircleProgressView) with a checkmark (CheckmarkView) at half size in
 * its middle. Both views only have a Context constructor, so they are made here in code.
 */
public class AlphaTarget extends FrameLayout {
    /**
     * Holder for the two child views. The fields are public and not final, and the constructor
     * below fills both before returning.
     */
    public static class Views {
        public CircleProgressView circleView;
        public CheckmarkView checkView;
    }

    public final Views views = new Views();

    /**
     * Constructor used for XML inflation. Both children are built from the same context, so they
     * share its theme and resources.
     */
    public AlphaTarget(Context context, AttributeSet attrs) {
        super(context, attrs);
        views.circleView = new CircleProgressView(context);
        views.checkView = new CheckmarkView(context);
        // Scaling works around the pivot, which is the centre by default. The check is drawn at
        // half size in the middle, but its layout box still fills the parent.
        views.checkView.setScaleX(0.5f);
        views.checkView.setScaleY(0.5f);
        // Order matters: a child added later draws on top, so the checkmark sits over the ring.
        addView(views.circleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(views.checkView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
