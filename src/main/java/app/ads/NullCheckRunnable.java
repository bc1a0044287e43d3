/*
 * Runnable whose only effect is to throw NullPointerException when its holder is null.
 */
package app.ads;

import app.BaseActivity;

import java.util.Objects;

public class NullCheckRunnable implements Runnable {
    
    public final BaseActivity holder;

    @Override
    public void run() {
        Objects.requireNonNull(this.holder);
    }
    
    /**
     * Null is accepted here; the failure shows only when run is called.
     */
    public NullCheckRunnable(BaseActivity holder) {
        this.holder = holder;
    }
}
