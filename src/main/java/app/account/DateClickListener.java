/*
 * Opens a date picker preset to today, first storing today's year, month and day on the profile
 * activity. The chosen date is handled by a DateSetListener, which reads the activity and session
 * back through this listener's fields.
 */
package app.account;

import android.app.DatePickerDialog;
import android.view.View;

import app.auth.verify.SessionStore;

import java.util.Calendar;

public class DateClickListener implements View.OnClickListener {

    public final ProfileActivity activity;

    public final SessionStore sessionStore;

    public DateClickListener(ProfileActivity profileActivity, SessionStore sessionStore) {
        this.activity = profileActivity;
        this.sessionStore = sessionStore;
    }

    @Override
    public void onClick(View view) {
        Calendar calendar = Calendar.getInstance();
        this.activity.year = calendar.get(Calendar.YEAR);
        // Month is zero-based here, which is also what DatePickerDialog expects.
        this.activity.month = calendar.get(Calendar.MONTH);
        this.activity.day = calendar.get(Calendar.DAY_OF_MONTH);

        new DatePickerDialog(this.activity, new DateSetListener(this), this.activity.year, this.activity.month, this.activity.day).show();
    }

}
