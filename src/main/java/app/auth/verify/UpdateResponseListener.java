/*
 * Interprets the reply to the forgot-password update. "Updated" confirms the change and opens the
 * login screen, and "NotUpdated" asks the user to try again.
 */
package app.auth.verify;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;

import app.account.ForgotPasswordActivity;
import app.account.LoginActivity;

public class UpdateResponseListener implements Response.Listener {
    public final ForgotPasswordActivity activity;

    public UpdateResponseListener(ForgotPasswordActivity forgotPasswordActivity) {
        this.activity = forgotPasswordActivity;
    }

    @Override
    public void onResponse(Object obj) {
        String response = (String) obj;
        if (response.equals("Updated")) {
            Toast.makeText(this.activity, "Updated Successfully", Toast.LENGTH_SHORT).show();
            // finish() is not called here, so the forgot-password screen stays in the back stack
            // under login.
            this.activity.startActivity(new Intent(this.activity, LoginActivity.class));
        } else if (response.equals("NotUpdated")) {
            Toast.makeText(this.activity, "Something went wrong please try again", Toast.LENGTH_SHORT).show();
        }
    }
}
