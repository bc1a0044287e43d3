package fdjwocnxiw.qygehfhui.pdocjjdhjwag.components;

import android.view.ViewGroup;

/**
 * The list whose rows FadeInChildrenRunnable reveals.
 */
public class AnimatedListHost {
    /**
     * Held by reference and never reassigned. The rows inside it can still change.
     */
    public final ViewGroup container;

    /**
     * No null check is made; the argument is stored as given.
     */
    public AnimatedListHost(ViewGroup container) {
        this.container = container;
    }
}
