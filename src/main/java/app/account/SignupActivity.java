/*
 * Sets up the signup screen and wires its three actions: register, skip and go to login. Its
 * fields are public so the register listener, request and response listener in this package can
 * reach the form views and the entered values. The register and skip listeners share one
 * SessionStore.
 */
package app.account;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import flynal.vpn.fast.secure.connection.R;

import app.auth.verify.SessionStore;
import app.auth.verify.SkipClickListener;
import app.BaseActivity;
import app.config.AppConfig;

@SuppressWarnings("ALL")
public class SignupActivity extends BaseActivity {

    public EditText nameInput, emailInput, passwordInput;
    public Button registerButton;
    public TextView loginLink,skipButton;
    public ProgressDialog progressDialog;
    public String name, email, password;
    public String registerUrl = AppConfig.serverUrl + "app/app_registration.php";
    public String sendEmailUrl = AppConfig.serverUrl + "app/sendEmail.php";
    public String level = "0";
    public String emailPattern = "[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+";

    /**
     * Used by the register listeners to close the dialog and clear the touch block that a register
     * tap sets.
     */
    public static void dismissProgress(SignupActivity activity) {
        activity.progressDialog.dismiss();
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.khshrzbituknmqhjhudahurodruq);

        nameInput = findViewById(R.id.sname);
        emailInput = findViewById(R.id.semail);
        passwordInput = findViewById(R.id.spassword);
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Please wait");
        progressDialog.setMessage("Signup is in progress");
        progressDialog.setCancelable(false);
        registerButton = findViewById(R.id.sregisterbtn);
        loginLink = findViewById(R.id.sloginbtn);
        // The entered values start as empty strings until the first register tap overwrites them.
        password = email = name = "";
        skipButton = findViewById(R.id.skip_signup);


        SessionStore sessionStore=new SessionStore(SignupActivity.this);
        skipButton.setOnClickListener(new SkipClickListener(SignupActivity.this, sessionStore));
        registerButton.setOnClickListener(new RegisterClickListener(SignupActivity.this, sessionStore));
        loginLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the dialog and touch block before opening LoginActivity; finish() then
                // removes the signup screen from the back stack.
                dismissProgress(SignupActivity.this);
                startActivity(new Intent(SignupActivity.this, LoginActivity.class));
                finish();
            }
        });

    }
}
