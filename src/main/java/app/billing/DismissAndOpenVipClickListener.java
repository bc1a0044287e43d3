/*
 * Closes the dialog and then starts SubscriptionActivity from the home activity. The home activity
 * is not finished, so it stays in the back stack.
 */
package app.billing;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import app.vpn.ui.SubscriptionActivity;
import app.vpn.ui.HomeActivity;

public class DismissAndOpenVipClickListener implements View.OnClickListener {

    public final HomeActivity activity;
    public final AlertDialog dialog;

    public DismissAndOpenVipClickListener(HomeActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Intent vipIntent = new Intent(activity, SubscriptionActivity.class);
        activity.startActivity(vipIntent);
    }
}
