/*
 * Handles the login reply. The literal body "failed" shows a retry toast; any other body is parsed
 * as a JSON object describing the user. Its is_verified field decides whether the main screen or
 * OTP verification opens, and the user's fields are then written to the usersLoginSession
 * preferences under the same keys SessionStore reads. JSON errors are only printed, and nothing is
 * committed when one occurs.
 */
package app.auth.verify;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.android.volley.Response;

import app.account.LoginActivity;
import app.account.OtpVerifyActivity;
import app.vpn.ui.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginResponseListener implements Response.Listener {
    public final Context context;

    public LoginResponseListener(LoginActivity loginActivity, Context context) {
        this.context = context;
    }

    @Override
    public void onResponse(Object obj) {
        String response = (String) obj;
        if (response.equals("failed")) {
            Toast.makeText(this.context, "Something going wrong, please try again", Toast.LENGTH_SHORT).show();
            return;
        }
        SharedPreferences.Editor editor = this.context.getSharedPreferences("usersLoginSession", Context.MODE_PRIVATE).edit();
        try {
            JSONObject object = new JSONObject(response);
            String isVerified = object.getString("is_verified");
            // Only the exact string "1" counts as verified; "0", "true" or any other value opens
            // OTP verification instead.
            if (isVerified.equals("1")) {
                Toast.makeText(this.context, "Login Successfully", Toast.LENGTH_SHORT).show();
                this.context.startActivity(new Intent(this.context, MainActivity.class));
            } else {
                Toast.makeText(this.context, "Please verify your email", Toast.LENGTH_SHORT).show();
                this.context.startActivity(new Intent(this.context, OtpVerifyActivity.class));
            }
            // The session is stored whether or not the account is verified
            String email = object.getString("email");
            // If any of these keys is missing, getString throws JSONException after the next
            // screen has already been started, so no session is saved.
            String name = object.getString("name");
            String level = object.getString("level");
            String password = object.getString("password");
            String v_code = object.getString("verification_code");
            editor.putBoolean("IsLoggedIn", true);
            editor.putString("ACCOUNT@MAIL.EXAMPLE", email);
            editor.putString("Brandt", name);
            editor.putString("Free", level);
            editor.remove("Password");
            editor.putString("v_code", v_code);
            // commit() writes synchronously, so later reads through SessionStore see the new
            // session as soon as this returns.
            editor.commit();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
