/*
 * Writes the picked date into the profile's date-of-birth field as day/month/year, then saves that
 * same text under "dateofbirth" through the session store's editor.
 */
package app.account;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import app.auth.verify.SessionStore;

public class DateSetListener implements DatePickerDialog.OnDateSetListener {

    public final DateClickListener dateClickListener;

    public DateSetListener(DateClickListener dateClickListener) {
        this.dateClickListener = dateClickListener;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {

        // The picker's month is zero-based, so month index 2 with day 5 shows as "5/3/" followed
        // by the year.
        this.dateClickListener.activity.dobInput.setText(day + "/" + (month + 1) + "/" + year);

        SessionStore sessionStore = this.dateClickListener.sessionStore;
        String dob = this.dateClickListener.activity.dobInput.getText().toString();
        sessionStore.editor.putString("dateofbirth", dob);
        sessionStore.editor.commit();
    }

}
