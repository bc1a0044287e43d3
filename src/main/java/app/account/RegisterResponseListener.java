/*
 * Routes the registration server's reply. Fixed strings mean failure, an already registered email,
 * or an unverified account, which opens OtpVerifyActivity and closes the signup screen. Any other
 * reply is parsed as JSON, and its "verification_code" is saved with the user's details through
 * the SessionStore. The same code is then sent to the activation endpoint.
 */
package app.account;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;

import flynal.vpn.fast.secure.connection.R;

import app.auth.verify.ActivationErrorListener;
import app.auth.verify.ActivationRequest;
import app.auth.verify.ActivationResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterResponseListener implements Response.Listener {

    public final RegisterClickListener clickListener;
    public  RegisterResponseListener(RegisterClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onResponse(Object response) {
        // The cast holds because RegisterRequest is a StringRequest, which delivers its body as a
        // String.
        String res= (String) response;
        switch (res){
            case "failure":
                Toast.makeText(clickListener.activity, "Fail to signup + ", Toast.LENGTH_SHORT).show();
                SignupActivity.dismissProgress(clickListener.activity);
                break;
            // The server's "emailnotvalid" reply is shown to the user as an already registered
            // email.
            case "emailnotvalid":
                clickListener.activity.emailInput.setError("Email already registered");
                clickListener.activity.emailInput.requestFocus();
                Toast.makeText(clickListener.activity, "Sorry email already registered", Toast.LENGTH_SHORT).show();
                SignupActivity.dismissProgress(clickListener.activity);
                break;
            case "unverified":
                Toast.makeText(clickListener.activity, "Please verify your email", Toast.LENGTH_SHORT).show();
                Intent otpIntent = new Intent(clickListener.activity, OtpVerifyActivity.class);
                clickListener.activity.startActivity(otpIntent);
                // finish() only schedules teardown, so the following overridePendingTransition and
                // dismissProgress calls still run on this activity.
                clickListener.activity.finish();
                clickListener.activity.overridePendingTransition(R.anim.nosykwrjafyucmehzwenveraxhqv,
                        R.anim.xdmugsgnisrzszylxorbhtldgs);
                SignupActivity.dismissProgress(clickListener.activity);
                break;
            default:
                try {
                    // A reply that is not JSON, or that lacks "verification_code", throws
                    // JSONException and lands in the catch, which only releases the screen. For
                    // example "ok" ends there with no message shown.
                    JSONObject jsonObject = new JSONObject(res);
                    // The session is saved before the activation request is queued, with the same
                    // code that the request carries.
                    clickListener.sessionStore.saveSession(clickListener.activity.email,
                            clickListener.activity.name,
                            clickListener.activity.level,
                            clickListener.activity.password,
                            jsonObject.getString("verification_code"));

                    // On this path the listener does not call dismissProgress, so the dialog and
                    // touch block remain in place.
                    ActivationRequest verificationCodeRequest = new ActivationRequest(clickListener.activity,
                            Request.Method.POST, clickListener.activity.sendEmailUrl,
                            new ActivationResponseListener(clickListener.activity),
                            new ActivationErrorListener(clickListener.activity),jsonObject.getString("verification_code"));
                    RequestQueue requestQueue = Volley.newRequestQueue(clickListener.activity.getApplicationContext());
                    requestQueue.add(verificationCodeRequest);
                } catch (JSONException e) {
                    e.printStackTrace();
                    SignupActivity.dismissProgress(clickListener.activity);
                }
        }
    }
}
