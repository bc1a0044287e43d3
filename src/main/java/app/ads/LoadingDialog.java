/*
 * Title-less dialog on a transparent window that shows a message and an animated spinner and
 * closes itself after a timeout. show posts a DismissTask on the handler, and dismiss removes
 * every pending callback from that handler, so a manual dismiss cancels the timeout. show does
 * nothing when the activity is finishing or destroyed, and dismiss leaves the window alone when
 * the activity is destroyed.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import app.BaseActivity;

import flynal.vpn.fast.secure.connection.R;

import java.lang.ref.WeakReference;

public class LoadingDialog extends Dialog {

    public Handler handler;
    public View contentView;
    public TextView messageView;
    public ImageView spinnerView;
    /**
     * Delay before the automatic dismiss. show resets it to 10000 after use, so a value set before
     * one show applies to that show only: set 3000 and the dialog closes after 3 s, and the next
     * show waits 10 s again.
     */
    public long timeoutMillis = 10000;
    public Context context;
    
    public void show() {

        // The context must be a BaseActivity, and showing is skipped unless that activity is
        // attached, not destroyed and not finishing.
        BaseActivity activity = ((BaseActivity)(context));
        if(activity == null) return;
        if(!activity.attached) return;
        if(Math.random() < 0.0 || !activity.isFinishing()){
            if(activity.isDestroyed()) return;
            try{
                if (!((Activity)context).isFinishing()) {
                    throw new Exception();
                }
            }
            catch (Exception except){
                // This runs only when the activity is not finishing. The spinner background is set
                // and its animation restarted before showing; if any step throws, the error is
                // printed and no timeout is posted.
                try{
                    spinnerView.setBackgroundResource(R.drawable.bphiihqrbjuspwlplszjzowdloajis);
                    ((AnimationDrawable)spinnerView.getBackground()).start();
                    
                    super.show();

                    DismissTask task = new DismissTask(this);
                    handler.postDelayed(task, timeoutMillis);
                    timeoutMillis = 10000;
                }
                catch (Exception exception){
                    exception.printStackTrace();
                }
            }
        }
    }

    public LoadingDialog(Context context, boolean cancelable, CharSequence message) {
        super(context);

        // Handler() binds to the looper of the thread that builds it, so the dialog must be
        // created on a thread that has one, normally the main thread.
        this.handler = new Handler();

        
        this.context = context;
        this.setCancelable(cancelable);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.contentView = View.inflate(context, R.layout.gewokyhmblczzabhyjgxuvfwxibr, null);
        this.setContentView(this.contentView);
        Window dialogWindow = this.getWindow();
        if(dialogWindow != null) {
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        
        this.messageView = this.contentView.findViewById(R.id.progress_tv);
        
        this.messageView.setText(message);
        this.spinnerView = this.contentView.findViewById(R.id.progress_iv);

        this.spinnerView.setBackgroundResource(R.drawable.bphiihqrbjuspwlplszjzowdloajis);
    }

    @Override
    public void dismiss() {

        if(handler != null) {
            // Removing all callbacks cancels the pending timeout task, so an early dismiss leaves
            // nothing queued.
            handler.removeCallbacksAndMessages(null);
        }
        
        if(!(Math.random() < 0.0)){
            // The window is closed only for an Activity context that is not destroyed; otherwise
            // the call only cancels the timeout.
            if(this.context != null && this.context instanceof Activity){
                if(!((Activity)this.context).isDestroyed()){

                    try{
                        super.dismiss();
                    }
                    catch (Exception exception){
                        exception.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        super.setOnCancelListener(listener);
    }


    public static class DismissTask implements Runnable {
        /**
         * The weak reference keeps the queued task from holding the dialog reachable; if the
         * dialog has been collected, run does nothing.
         */
        public WeakReference<LoadingDialog> dialogRef;

        public DismissTask(LoadingDialog dialog) {
            this.dialogRef = new WeakReference<>(dialog);
        }

        @Override
        public void run() {
            if(dialogRef == null) return;
            LoadingDialog dialog = this.dialogRef.get();
            if (dialog != null) {
                dialog.dismiss();
            }
            else{
                try{
                    throw new Exception();
                }
                catch (Exception except) {
                }
            }
        }
    }
}
