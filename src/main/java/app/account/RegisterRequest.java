/*
 * Builds the registration POST body from the signup activity's name, email, password and level
 * fields as they are when Volley asks for the body.
 */
package app.account;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class RegisterRequest extends StringRequest {
    public final RegisterClickListener clickListener;
    public RegisterRequest(RegisterClickListener clickListener, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {super(method, url, listener, errorListener);this.clickListener = clickListener;}
    @Override    public Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = new HashMap<>();
        params.put("name", clickListener.activity.name);
        params.put("email", clickListener.activity.email);
        params.put("password", clickListener.activity.password);
        // isActive is always sent as "0"; level comes from the activity, where it starts as "0".
        params.put("isActive", "0");
        params.put("level",clickListener.activity.level);
        return params;
    }
}
