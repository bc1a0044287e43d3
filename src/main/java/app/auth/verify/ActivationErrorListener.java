/*
 * Handles a failed activation request on the signup screen: the error's text, trimmed of
 * surrounding whitespace, is shown in a short toast, and then the signup progress indicator is
 * dismissed.
 */
package app.auth.verify;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.account.SignupActivity;

public class ActivationErrorListener implements Response.ErrorListener {
    public final SignupActivity activity;

    public ActivationErrorListener(SignupActivity signupActivity) {
        this.activity = signupActivity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        Toast.makeText(this.activity, volleyError.toString().trim(), Toast.LENGTH_SHORT).show();
        SignupActivity.dismissProgress(this.activity);
    }
}
