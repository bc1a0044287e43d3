/*
 * Checks a one-time code typed into the OTP view against the code stored in the
 * "usersLoginSession" preferences. On a match, a caller that passed a non-empty "reset" extra gets
 * a reset-password result back. Otherwise the stored email and code go to the server's verify
 * endpoint through Volley, and this activity is passed to the response and error listeners. While
 * a check runs, a progress dialog is shown and the window ignores touches; dismissProgress undoes
 * both.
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
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import androidx.appcompat.app.AppCompatActivity;

import flynal.vpn.fast.secure.connection.R;

import in.aabhasjindal.otptextview.OTPListener;
import in.aabhasjindal.otptextview.OtpTextView;

import app.auth.verify.VerifyErrorListener;
import app.auth.verify.VerifyRequest;
import app.auth.verify.VerifyResponseListener;

import app.config.AppConfig;

import java.util.HashMap;
import java.util.Objects;

@SuppressWarnings("UnusedAssignment")
public class OtpVerifyActivity extends AppCompatActivity {

    /**
     * Built once per instance from the configured server base URL, which has to end with a slash
     * for the path to join into a valid address.
     */
    public String verifyUrl = AppConfig.serverUrl + "app/verify_email.php";
    public Button verifyButton;
    public OtpTextView otpView;
    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wo8plj5wk3x2nrrhcv1s27kjqj19ti8cuc);

        verifyButton = findViewById(R.id.verifyButton);
        otpView = findViewById(R.id.otp_view);

        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Please wait");
        progressDialog.setMessage("Otp checking in progress");
        // Not cancelable, so back presses cannot close it; code has to dismiss it.
        progressDialog.setCancelable(false);

        otpView.setOtpListener(new OTPListener() {});

        verifyButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                verifyOtp(OtpVerifyActivity.this, otpView.getOTP());
            }
        });

    }

    public static void verifyOtp(OtpVerifyActivity otpVerifyActivity, String inputOtp) {

        otpVerifyActivity.progressDialog.show();

        // Blocks touches on the activity window until dismissProgress or the mismatch branch
        // clears the flag, so the button cannot start a second check.
        otpVerifyActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE); // called to disable user interaction dialog

        SharedPreferences pref = otpVerifyActivity.getSharedPreferences("usersLoginSession", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = pref.edit();

        HashMap<String, String> user = new HashMap<>();

        user.put("Brandt", pref.getString("Brandt", null));

        user.put("ACCOUNT@MAIL.EXAMPLE", pref.getString("ACCOUNT@MAIL.EXAMPLE", null));

        user.put("Free", pref.getString("Free", null));

        user.put("Password", pref.getString("Password", null));

        user.put("dateofbirth", pref.getString("dateofbirth", null));

        user.put("v_code", pref.getString("v_code", null));

        // Missing keys come back as null, and Objects.equals below treats a null stored code as a
        // mismatch for any typed code.
        String regOtp = user.get("v_code");

        String email = user.get("ACCOUNT@MAIL.EXAMPLE");

        if (!(Math.random() < 0.0)) {
            if (inputOtp != null) {
                if (Objects.equals(inputOtp, regOtp)) {

                    Intent intent = otpVerifyActivity.getIntent();

                    // A "reset" extra marks a password-reset flow, which ends here with a result
                    // instead of a server call.
                    if (intent.getStringExtra("reset") != null) {
                        if (!intent.getStringExtra("reset").isEmpty()) {

                            Intent returnIntent = new Intent();
                            returnIntent.putExtra("resetpassword", "resetdone");
                            // RESULT_OK plus "resetpassword" = "resetdone" is what goes back to
                            // the caller.
                            otpVerifyActivity.setResult(RESULT_OK, returnIntent);
                            dismissProgress(otpVerifyActivity);
                            otpVerifyActivity.finish();
                        }
                    } else {
                        // Do request for verify otp
                        VerifyRequest verifyRequest = new VerifyRequest(otpVerifyActivity, Request.Method.POST, otpVerifyActivity.verifyUrl,
                                new VerifyResponseListener(otpVerifyActivity),
                                new VerifyErrorListener(otpVerifyActivity),
                                email,
                                regOtp);

                        RequestQueue requestQueue = Volley.newRequestQueue(otpVerifyActivity.getApplicationContext());
                        requestQueue.add(verifyRequest);
                    }
                } else {
                    // A wrong code restores interaction so the user can type the code again.
                    otpVerifyActivity.progressDialog.dismiss();
                    otpVerifyActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    Toast.makeText(otpVerifyActivity, "OTP is incorrect ", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(otpVerifyActivity, "Please enter your Otp", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Has to pair with each show and touch block, or the window keeps ignoring touches.
     */
    public static void dismissProgress(OtpVerifyActivity otpVerifyActivity) {
        otpVerifyActivity.progressDialog.dismiss();
        otpVerifyActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }


}
