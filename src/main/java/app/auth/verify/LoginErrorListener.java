package app.auth.verify;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.account.LoginActivity;

public class LoginErrorListener implements Response.ErrorListener {
    public final Context context;

    public LoginErrorListener(LoginActivity loginActivity, Context context2) {
        this.context = context2;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        Toast.makeText(this.context, volleyError.toString(), 0).show();
    }
}
