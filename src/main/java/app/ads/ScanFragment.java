/*
 * Shows a scan screen with a Lottie animation, an icon chosen by scanType and a text view, then
 * fades all three out and runs onFinish. onCreateView starts the animation, queues the fade for 4
 * s later and posts AnchorLayoutTask to size the padding. onStop sets stopped, pauses the
 * animation and cancels pending work. onResume, if the view exists and the fragment had stopped,
 * resumes the animation and restarts the fade at once. ready stays true until the text fade
 * completes, so onFinish is reached only through an uninterrupted fade.
 */
package app.ads;

import android.animation.Animator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;

import flynal.vpn.fast.secure.connection.R;

public class ScanFragment extends HandlerFragment {
    public static final int DEFAULT_STATE = 0;
    public ResultCode scanType;
    public Runnable onFinish;

    public Handler fadeOutHandler = new Handler(Looper.getMainLooper());
    /**
     * True from onStop until the next onResume. fadeOutViews and the text fade's end callback both
     * return early while it is set.
     */
    public boolean stopped;
    public boolean ready;

    public LottieAnimationView animationView;
    public ImageView iconView;
    public View scanText;

    /**
     * The no-argument constructor leaves scanType and onFinish null. The fade then finishes
     * without any callback.
     */
    public ScanFragment() {
    }

    public ScanFragment(ResultCode scanType, Runnable onFinish) {
        this.scanType = scanType;
        this.onFinish = onFinish;
    }

    public final void onScanComplete(){}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View root = inflater.inflate(R.layout.fhcyrnphkszqrykojzcbdmcglqnddlofmzt, container, false);
        ready = true;
        animationView = root.findViewById(R.id.cleli_appclean_scan_ltv);
        animationView.playAnimation();

        iconView = root.findViewById(R.id.cleli_appclean_scan_iv);
        // Any other scanType, including null, falls through to the last icon.
        if (scanType == ResultCode.CLEAN) {
            iconView.setImageResource(R.drawable.xfxsfwguyhwpnyzwwfxrjlwdnhnqjxuwlquze);
        } else if (scanType == ResultCode.BOOST) {
            iconView.setImageResource(R.drawable.simchfmvsssbeljugntirffdkdxqahawfaobl);
        } else if (scanType == ResultCode.COOL) {
            iconView.setImageResource(R.drawable.l7pgyh1bc8ahw1fj55eymxiiq9qvhjehacmdh);
        } else if (scanType == ResultCode.BATTERY) {
            iconView.setImageResource(R.drawable.voiwckrqcngybdgmnordvenexieowizgowclv);
        } else {
            iconView.setImageResource(R.drawable.esymdnflgpmheejdyrinovlejsdnbvmot);
        }

        scanText = root.findViewById(R.id.cleli_appclean_scan_tv);

        // The fade-out task runs 4 s after creation; onStop removes it from fadeOutHandler.
        fadeOutHandler.postDelayed(new FadeOutViewsTask(this), 4000);

        View anchorView = root.findViewById(R.id.cleli_ltv_anchor_margin_bottom_v);
        anchorView.post(new AnchorLayoutTask(this, anchorView, root));
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (Math.random() < 0f) {
        } else {
            // Only a fragment stopped after its view was created resumes here. The fade restarts
            // immediately instead of waiting another 4 s, while ready being false after a
            // completed fade prevents a second onFinish.
            if (ready && stopped) {
                stopped = false;
                LottieAnimationView lav = animationView;
                if (lav != null) {
                    lav.resumeAnimation();
                }
                fadeOutViews();
            }
        }

        // Clears the flag on every resume, including when the view was never created.
        stopped = false;
    }

    public final void fadeOutViews() {
        if (stopped) {
            return;
        }
        // All three fades last 300 ms. Only the text fade has a listener, so its end alone decides
        // when onFinish runs.
        animationView.animate().alpha(0f).setDuration(300).start();
        iconView.animate().alpha(0f).setDuration(300).start();
        scanText.animate().alpha(0f).setDuration(300).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // A fade cancelled by onStop also ends here; it runs again from onResume.
                if (stopped) return;
                ready = false;
                if (onFinish != null) {
                    onFinish.run();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        }).start();
    }

    @Override
    public void onStop() {
        super.onStop();
        stopped = true;
        // Drops the pending fade-out task; animations are cancelled below, and a cancelled text
        // fade never calls onFinish.
        fadeOutHandler.removeCallbacksAndMessages(null);

        LottieAnimationView lav = animationView;
        if (lav != null) {
            lav.pauseAnimation();
        }

        if (iconView != null && iconView.animate() != null) {
            iconView.animate().cancel();
        }
        if (scanText != null) {
            if (Math.random() < 0f) {
            } else {
                if (scanText.animate() != null) {
                    scanText.animate().cancel();
                }
            }
        }
    }
}
