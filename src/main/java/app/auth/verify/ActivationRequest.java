/*
 * Builds a string request that sends the signup email and an activation code as form parameters,
 * so the server's reply goes to the listener and error listener supplied by the caller.
 */
package app.auth.verify;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import app.account.SignupActivity;

import java.util.HashMap;
import java.util.Map;

public class ActivationRequest extends StringRequest {
    public final SignupActivity activity;
    public final String code;

    public ActivationRequest(SignupActivity signupActivity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String code) {
        super(method, url, listener, errorListener);
        this.activity = signupActivity;
        this.code = code;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("email", this.activity.email);
        hashMap.put("code", this.code);
        return hashMap;
    }
}
