/*
 * Validates the signup form when the register button is tapped and, if it passes, sends the
 * registration request. It copies the trimmed name, email and password into the activity's public
 * fields, which RegisterRequest reads for the POST body. It hands itself to the request and both
 * listeners so they can reach the activity and the shared SessionStore.
 */
package app.account;

import android.view.View;
import android.view.WindowManager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import app.auth.verify.SessionStore;

public class RegisterClickListener implements View.OnClickListener {

    /**
     * Both come from SignupActivity; the response listener uses sessionStore to save the session
     * once a JSON reply is parsed.
     */
    public final SignupActivity activity;
    public final SessionStore sessionStore;

    public RegisterClickListener(SignupActivity activity, SessionStore sessionStore) {
        this.activity = activity;
        this.sessionStore = sessionStore;
    }

    @Override
    public void onClick(View view) {
        activity.name = activity.nameInput.getText().toString().trim();
        activity.email = activity.emailInput.getText().toString().trim();
        activity.password = activity.passwordInput.getText().toString().trim();
        // Checks run in order: name, email, password, then the email pattern. Only the first
        // failure is marked with an error and focus, and no request is sent.
        if (!activity.name.equals("")) {
            if (!activity.email.equals("")) {
                if (!activity.password.equals("")) {
                    if (activity.email.matches(activity.emailPattern)) {
                        // The dialog and touch block set here are released by dismissProgress in
                        // the error listener and in the non-success branches of the response
                        // listener.
                        activity.progressDialog.show();
                        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        RegisterRequest stringRequest = new RegisterRequest(
                                this, Request.Method.POST, activity.registerUrl,
                                new RegisterResponseListener(this),
                                new RegisterErrorListener(this));
                        // The queue is built on the application context rather than on the
                        // activity itself.
                        RequestQueue requestQueue = Volley.newRequestQueue(activity.getApplicationContext());
                        requestQueue.add(stringRequest);

                    } else {
                        activity.emailInput.setError("Invalid Email Address");
                        activity.emailInput.requestFocus();
                    }
                } else {
                    activity.passwordInput.setError("please put the password");
                    activity.passwordInput.requestFocus();
                }
            } else {
                activity.emailInput.setError("Please write your email");
                activity.emailInput.requestFocus();
            }
        } else {
            activity.nameInput.setError("Please write the name");
            activity.nameInput.requestFocus();
        }
    }
}
