/*
 * Base for scan screens that tracks lifecycle flags for deferred navigation. Subclasses supply the
 * layout and proceedToNext, and callers set pendingAction while an ad covers the screen. onResume
 * then runs proceedToNext once, clears the flag and removes any fallback task queued on
 * fallbackHandler. paused is set by both onPause and onStop and is cleared only in onResume.
 */
package app.ads;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.BaseActivity;

import fdjwocnxiw.qygehfhui.pdocjjdhjwag.components.AlphaTarget;

import flynal.vpn.fast.secure.connection.R;

public abstract class BaseScanActivity extends BaseActivity {
    public final Handler fallbackHandler = new Handler(Looper.getMainLooper());
    public boolean destroyed;
    public boolean paused;
    public boolean pendingAction;
    public View rootView;
    public AlphaTarget doneAnimView;

    public abstract void proceedToNext();

    public abstract int getLayoutId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getLayoutId());

        pendingAction = false;
        destroyed = false;

        rootView = findViewById(R.id.cleli_cm_root_v);
        doneAnimView = findViewById(R.id.current_anim_done_cnv);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
        // Removing every queued callback keeps a pending fallback from running against a destroyed
        // activity.
        fallbackHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        fallbackHandler.removeCallbacksAndMessages(null);

        if (pendingAction) {
            proceedToNext();
            pendingAction = false;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        paused = true;
    }
}
