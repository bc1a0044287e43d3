/*
 * Handles the OTP verification reply. The exact body "success" opens the main screen and finishes
 * verification, and "failure" shows an error toast; both branches dismiss the progress indicator.
 */
package app.auth.verify;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;

import app.account.OtpVerifyActivity;
import app.vpn.ui.MainActivity;

import flynal.vpn.fast.secure.connection.R;

public class VerifyResponseListener implements Response.Listener {
    public final OtpVerifyActivity activity;

    public VerifyResponseListener(OtpVerifyActivity otpVerifyActivity) {
        this.activity = otpVerifyActivity;
    }

    @Override
    public void onResponse(Object obj) {
        String response = (String) obj;
        if (response.equals("success")) {
            Toast.makeText(this.activity, "Successfully Verified", Toast.LENGTH_SHORT).show();
            this.activity.startActivity(new Intent(this.activity, MainActivity.class));
            this.activity.finish();
            this.activity.overridePendingTransition(R.anim.activity_enter, R.anim.activity_exit);
            // Runs after finish(), which does not clear the activity reference that the dismiss
            // helper receives.
            OtpVerifyActivity.dismissProgress(this.activity);
        } else if (response.equals("failure")) {
            Toast.makeText(this.activity, "Something went wrong", Toast.LENGTH_SHORT).show();
            OtpVerifyActivity.dismissProgress(this.activity);
        }
    }
}
