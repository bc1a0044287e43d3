/*
 * Reveals the given text view and makes the dialog non-cancelable, so the back key and outside
 * touches no longer close it. The activity argument is taken but not stored.
 */
package app.billing;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import app.vpn.ui.HomeActivity;

public class ShowTextDialogClickListener implements View.OnClickListener {

    public final TextView textView;

    public final AlertDialog dialog;

    public ShowTextDialogClickListener(HomeActivity activity, TextView textView, AlertDialog dialog) {
        this.textView = textView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        textView.setVisibility(View.VISIBLE);
        dialog.setCancelable(false);
    }
}
