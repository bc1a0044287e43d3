package app;

import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.LoadingDialog;
import app.ads.ResultCode;

/**
 * Common base of the app's screens: a main-looper handler, the loading dialog, whether the
 * screen is attached to its window, and the code it was opened with.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Messages posted here run on the main thread, whatever thread posts them.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public LoadingDialog loadingDialog;
    public boolean attached;
    public ResultCode resultCode = ResultCode.NONE;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Set after super here and cleared before super on detach, so it is true only while the
        // window is attached. LoadingDialog.show checks it.
        attached = true;
    }

    @Override
    public void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }

    public void showLoading(String message) {
        // Any dialog still shown is dismissed first, so the screen tracks only one loading dialog;
        // the new one is not cancelable.
        if (loadingDialog != null) loadingDialog.dismiss();
        loadingDialog = new LoadingDialog(this, false, message);
        loadingDialog.show();
    }
}
