/*
 * Shows a failed OTP verification request as a short toast of the trimmed error text, then
 * dismisses the verification screen's progress indicator.
 */
package app.auth.verify;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.account.OtpVerifyActivity;

public class VerifyErrorListener implements Response.ErrorListener {
    public final OtpVerifyActivity activity;

    public VerifyErrorListener(OtpVerifyActivity otpVerifyActivity) {
        this.activity = otpVerifyActivity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        Toast.makeText(this.activity, volleyError.toString().trim(), Toast.LENGTH_SHORT).show();
        OtpVerifyActivity.dismissProgress(this.activity);
    }
}
