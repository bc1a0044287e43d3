/*
 * Reacts to the activation reply. Only the exact body "success" moves the user from signup to OTP
 * verification and finishes signup; any other body keeps signup open with a generic toast. The
 * progress indicator is dismissed in both branches.
 */
package app.auth.verify;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;

import app.account.OtpVerifyActivity;
import app.account.SignupActivity;

import flynal.vpn.fast.secure.connection.R;

public class ActivationResponseListener implements Response.Listener {
    public final SignupActivity activity;

    public ActivationResponseListener(SignupActivity signupActivity) {
        this.activity = signupActivity;
    }

    @Override
    public void onResponse(Object obj) {
        // The cast throws ClassCastException if the body is not a String, and the match is
        // case-sensitive, so "Success" takes the toast branch.
        if (((String) obj).equals("success")) {
            this.activity.startActivity(new Intent(this.activity, OtpVerifyActivity.class));
            SignupActivity.dismissProgress(this.activity);
            this.activity.finish();
            // Placed right after finish() so the custom enter and exit animations replace the
            // default transition.
            this.activity.overridePendingTransition(R.anim.activity_enter, R.anim.activity_exit);
            return;
        }
        Toast.makeText(this.activity, "Something going wrong", Toast.LENGTH_SHORT).show();
        SignupActivity.dismissProgress(this.activity);
    }
}
