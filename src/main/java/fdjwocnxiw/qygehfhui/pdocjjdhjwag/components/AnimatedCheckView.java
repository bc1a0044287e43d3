package fdjwocnxiw.qygehfhui.pdocjjdhjwag.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The done mark of the result-list header; animationTarget is the view its animation is posted on.
 */
public class AnimatedCheckView extends AlphaTarget {
    /**
     * Field initializers run after the super constructor, so animationTarget is still null while
     * AlphaTarget's constructor runs. It is this view afterwards unless reassigned.
     */
    public View animationTarget = this;

    public AnimatedCheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
