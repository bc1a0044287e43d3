/*
 * Reports a failed update request from the forgot-password screen as a short toast of the trimmed
 * error text; unlike the other error listeners, it dismisses no progress indicator.
 */
package app.auth.verify;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.account.ForgotPasswordActivity;

public class UpdateErrorListener implements Response.ErrorListener {
    public final ForgotPasswordActivity activity;

    public UpdateErrorListener(ForgotPasswordActivity forgotPasswordActivity) {
        this.activity = forgotPasswordActivity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        Toast.makeText(this.activity, volleyError.toString().trim(), Toast.LENGTH_SHORT).show();
    }
}
