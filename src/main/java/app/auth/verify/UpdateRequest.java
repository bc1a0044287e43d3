package app.auth.verify;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import app.account.ForgotPasswordActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Request whose form body is the forgot-password activity's email and password.
 */
public class UpdateRequest extends StringRequest {
    public final ForgotPasswordActivity activity;

    public UpdateRequest(ForgotPasswordActivity forgotPasswordActivity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = forgotPasswordActivity;
    }

    /**
     * Volley calls this when it builds the body, so the fields are read at that moment, not at
     * construction.
     */
    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("email", this.activity.email);
        hashMap.put("password", this.activity.password);
        return hashMap;
    }
}
