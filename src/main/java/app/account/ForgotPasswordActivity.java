/*
 * Drives a two-step password reset screen. The first layout takes an email and posts it to the
 * forget-password endpoint. A short reply is saved under "v_code" in the "usersLoginSession"
 * preferences, and OtpVerifyActivity is then started for a result with request code 10. When a
 * result comes back with a non-empty "resetpassword" extra, onActivityResult swaps to the second
 * layout. There the new password and its confirmation are checked and sent to the reset endpoint
 * through UpdateRequest and its listeners. While the OTP request runs, the dialog shows and the
 * window ignores touches; dismissProgress undoes both on every reply path.
 */
package app.account;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import androidx.appcompat.app.AppCompatActivity;

import flynal.vpn.fast.secure.connection.R;

import app.auth.verify.UpdateErrorListener;
import app.auth.verify.UpdateRequest;
import app.auth.verify.UpdateResponseListener;
import app.config.AppConfig;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("ALL")
public class ForgotPasswordActivity extends AppCompatActivity {

    /**
     * Hold the trimmed text read at each button click; the email field is also read later by
     * getParams when the request body is built.
     */
    public String email, password, confirmPassword;
    public EditText emailInput, passwordInput, confirmPasswordInput;
    public Button sendOtpButton, updatePasswordButton;
    public ProgressDialog progressDialog;
    public LinearLayout firstLayout, secondLayout;

    /**
     * The path is appended directly to AppConfig.serverUrl, so serverUrl needs a trailing slash
     * for the two parts to join into a valid path.
     */
    public String forgetPasswordUrl = AppConfig.serverUrl + "app/forgetpass.php";
    public String resetPasswordUrl = AppConfig.serverUrl + "app/resetpass.php";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Neither requestCode nor resultCode is checked, so any returning activity that sets a
        // non-empty "resetpassword" extra opens the second step. A null Intent leaves the screen
        // unchanged.
        String resetpassword = data != null ? data.getStringExtra("resetpassword") : null;

        if (resetpassword != null && !resetpassword.isEmpty()) {
            firstLayout.setVisibility(View.GONE);
            secondLayout.setVisibility(View.VISIBLE);
            // The update button is enabled at the same time as the second layout, which onCreate
            // keeps hidden, is shown.
            updatePasswordButton.setEnabled(true);
            Toast.makeText(this, "totally ok", Toast.LENGTH_SHORT).show();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Static so the Volley callbacks can undo the two side effects of a send. It closes the dialog
     * and clears FLAG_NOT_TOUCHABLE; a path that shows the dialog without reaching this leaves the
     * window ignoring all touches.
     */
    public static void dismissProgress(ForgotPasswordActivity activity) {
        activity.progressDialog.dismiss();
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nxirlm1qqbpah6j1r724gss0i1ku7jdyen);

        emailInput = findViewById(R.id.resetemail);
        passwordInput = findViewById(R.id.r_update_password);
        confirmPasswordInput = findViewById(R.id.r_update_c_password);
        sendOtpButton = findViewById(R.id.resetpasswordbtn);
        updatePasswordButton = findViewById(R.id.rUpdatebtn);
        firstLayout = findViewById(R.id.firstUI);
        secondLayout = findViewById(R.id.SecondUI);
        TextView resetForgetEmailText = findViewById(R.id.resetforgetemailtext);
        email = password = confirmPassword = "";


        // The screen opens on the email step; the password step stays hidden until
        // onActivityResult switches the layouts.
        firstLayout.setVisibility(View.VISIBLE);
        secondLayout.setVisibility(View.GONE);
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Please wait");
        progressDialog.setMessage("Sending otp verification code");
        // Non-cancelable, so the user cannot close it while the window is blocked; in this file it
        // is closed through dismissProgress.
        progressDialog.setCancelable(false);

        sendOtpButton.setOnClickListener(view -> {
            // An empty email is rejected below. A non-empty one must match AppConfig.emailPattern
            // before any request is made; otherwise the field shows an error and takes focus.
            email = emailInput.getText().toString().trim();
            if (!email.equals("")) {
                try {
                    // a valid email continues in the catch block
                    if (email.matches(AppConfig.emailPattern)) {
                        throw new RuntimeException();
                    } else {
                        emailInput.setError("Please put valid email");
                        emailInput.requestFocus();
                    }
                } catch (Exception e) {
                    // The dialog is shown and touches are blocked before the request is queued, so
                    // the screen behind takes no taps while the request is pending.
                    progressDialog.show();
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

                    // Replies are plain strings checked in order: "emailnotfound", then
                    // "somethingwrong", then any non-empty reply shorter than six characters,
                    // which is taken as the code. For example "48213" (five characters) is stored
                    // and opens the OTP screen, while "123456" or an empty reply falls to the
                    // failure toast.
                    StringRequest request = new StringRequest(Request.Method.POST, forgetPasswordUrl,
                            response -> {
                                // never true, the response is always handled
                                if (Math.random() < 0) {
                                } else {
                                    if (response.equals("emailnotfound")) {
                                        firstLayout.setVisibility(View.VISIBLE);
                                        secondLayout.setVisibility(View.GONE);
                                        Toast.makeText(ForgotPasswordActivity.this, "Email not found",
                                                Toast.LENGTH_SHORT).show();
                                        emailInput.setError("Email not found");
                                        emailInput.requestFocus();
                                        dismissProgress(ForgotPasswordActivity.this);
                                    } else if (response.equals("somethingwrong")) {
                                        Toast.makeText(ForgotPasswordActivity.this,
                                                "Something went wrong please try again...",
                                                Toast.LENGTH_SHORT).show();
                                        dismissProgress(ForgotPasswordActivity.this);
                                    } else if (response.length() < 6 && !response.isEmpty()) {
                                        // commit() writes synchronously, so the code is stored
                                        // before the OTP screen is started.
                                        SharedPreferences prefs = getSharedPreferences("usersLoginSession",
                                                Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = prefs.edit();
                                        editor.putString("v_code", response);
                                        editor.commit();
                                        Intent otpIntent = new Intent(ForgotPasswordActivity.this,
                                                OtpVerifyActivity.class);
                                        otpIntent.putExtra("reset", "reset");
                                        // Started for a result so that the returned
                                        // "resetpassword" extra can open the second step in
                                        // onActivityResult.
                                        startActivityForResult(otpIntent, 10);
                                        dismissProgress(ForgotPasswordActivity.this);
                                    } else {
                                        dismissProgress(ForgotPasswordActivity.this);
                                        Toast.makeText(ForgotPasswordActivity.this,
                                                "Get failed to fetch otp",
                                                Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }, error -> {
                        // Network and HTTP failures show Volley's error text and release the
                        // screen.
                        Toast.makeText(ForgotPasswordActivity.this, error.toString().trim(),
                                Toast.LENGTH_SHORT).show();
                        dismissProgress(ForgotPasswordActivity.this);
                    }) {
                        @Override
                        public Map<String, String> getParams() throws AuthFailureError {
                            Map<String, String> params = new HashMap<>();
                            params.put("email", email);
                            return params;
                        }
                    };
                    RequestQueue requestQueue = Volley.newRequestQueue(ForgotPasswordActivity.this);
                    requestQueue.add(request);
                }
            } else {
                emailInput.setError("Please write your email");
                emailInput.requestFocus();
            }
        });

        updatePasswordButton.setOnClickListener(view -> {
            // Both fields are trimmed before comparing, so "abc " and "abc" count as the same
            // password.
            password = passwordInput.getText().toString().trim();
            confirmPassword = confirmPasswordInput.getText().toString().trim();

            try {
                // a non-empty password continues in the catch block
                if (password.equals("")) {
                    passwordInput.setError("Please put password");
                    passwordInput.requestFocus();
                } else {
                    throw new RuntimeException();
                }
            } catch (Exception e) {
                // Checks run in order: empty password, then empty confirmation, then mismatch.
                // Only the first failure gets an error and focus.
                if (confirmPassword.equals("")) {
                    confirmPasswordInput.setError("Please put password");
                    confirmPasswordInput.requestFocus();
                } else {
                    if (password.equals(confirmPassword)) {
                        // UpdateRequest and both listeners receive this activity along with the
                        // reset URL and POST method.
                        UpdateRequest updateRequest = new UpdateRequest(ForgotPasswordActivity.this,
                                Request.Method.POST, resetPasswordUrl,
                                new UpdateResponseListener(ForgotPasswordActivity.this),
                                new UpdateErrorListener(ForgotPasswordActivity.this));
                        RequestQueue requestQueue = Volley.newRequestQueue(ForgotPasswordActivity.this);
                        requestQueue.add(updateRequest);
                    } else {
                        confirmPasswordInput.setError("Password does not match");
                        confirmPasswordInput.requestFocus();
                    }
                }
            }
        });

    }
}
