/*
 * Builds a string request for OTP verification whose form body carries the email and code given at
 * construction. Unlike the activation request, neither value is read from an activity, and the
 * OtpVerifyActivity argument is not stored.
 */
package app.auth.verify;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import app.account.OtpVerifyActivity;

import java.util.HashMap;
import java.util.Map;

public class VerifyRequest extends StringRequest {
    public final String email;
    public final String code;

    public VerifyRequest(OtpVerifyActivity otpVerifyActivity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String email, String code) {
        super(method, url, listener, errorListener);
        this.email = email;
        this.code = code;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        // These values were fixed when the request was built, so changing the screen's fields
        // later does not affect a request already queued.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("email", this.email);
        hashMap.put("code", this.code);
        return hashMap;
    }
}
