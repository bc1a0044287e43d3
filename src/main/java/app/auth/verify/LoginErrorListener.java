/*
 * Shows a failed login request as a short toast through the supplied context; the LoginActivity
 * argument is accepted but not stored.
 */
package app.auth.verify;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.account.LoginActivity;

public class LoginErrorListener implements Response.ErrorListener {
    public final Context context;

    public LoginErrorListener(LoginActivity loginActivity, Context context) {
        this.context = context;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // Unlike the other error listeners, this does not trim the error text.
        Toast.makeText(this.context, volleyError.toString(), Toast.LENGTH_SHORT).show();
    }
}
