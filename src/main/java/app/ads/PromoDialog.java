package app.ads;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import app.vpn.ui.SubscriptionActivity;

import flynal.vpn.fast.secure.connection.R;

/**
 * Offers the subscription. Each show is recorded (time and count) in the keys MainActivity's
 * promo check reads, so it comes back at most once a day and only while the count allows.
 */
public class PromoDialog {
    public final Activity activity;

    public PromoDialog(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        // The time and count are stored before the dialog shows, so a show counts even if no
        // button is tapped.
        PrefsHelper.putLong("xjVzGfeMHSnjZbDTYzDAUKHkgtKWoIlsTZ", System.currentTimeMillis());
        // An unset count starts at 0, so the first show stores 1.
        PrefsHelper.putInt("jpFiKAaPxmuOlKWaXmdPpfszNR", PrefsHelper.getInt("jpFiKAaPxmuOlKWaXmdPpfszNR", 0) + 1);
        new AlertDialog.Builder(activity)
                .setTitle(R.string.promo_title)
                .setMessage(R.string.promo_message)
                .setPositiveButton(R.string.promo_go_vip, (dialog, which) ->
                        activity.startActivity(new Intent(activity, SubscriptionActivity.class)))
                .setNegativeButton(R.string.promo_later, null)
                .show();
    }
}
