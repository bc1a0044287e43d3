package app.account;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import flynal.vpn.fast.secure.connection.R;

import app.BaseActivity;
import app.auth.verify.LoginErrorListener;
import app.auth.verify.LoginResponseListener;
import app.auth.verify.SessionStore;
import app.config.AppConfig;
import app.vpn.ui.MainActivity;

import java.util.HashMap;
import java.util.Map;

/** The launcher: a logged-in or skipped session goes straight to the main screen, else log in. */
public class LoginActivity extends BaseActivity {

    public EditText emailInput, passwordInput;
    public Button loginButton;
    public TextView signupLink, forgotLink;
    public String email, password;
    public String loginUrl = AppConfig.serverUrl + "app/login.php";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SessionStore sessionStore = new SessionStore(this);
        // A skipped login counts like a logged-in session. finish takes the login screen off the
        // back stack, and return keeps the layout from being set.
        if (sessionStore.isLoggedIn() || sessionStore.prefs.getBoolean("IsSkipped", false)) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_login);

        emailInput = findViewById(R.id.lemail);
        passwordInput = findViewById(R.id.lpassword);
        loginButton = findViewById(R.id.lloginbtn);
        signupLink = findViewById(R.id.lsignupbtn);
        forgotLink = findViewById(R.id.lforgotbtn);

        loginButton.setOnClickListener(view -> {
            // Both inputs are trimmed, so input of only spaces counts as empty.
            email = emailInput.getText().toString().trim();
            password = passwordInput.getText().toString().trim();
            // Checks run in order: empty email, empty password, then email format. Only the first
            // failure is marked and focused.
            if (email.equals("")) {
                emailInput.setError("Please write your email");
                emailInput.requestFocus();
            } else if (password.equals("")) {
                passwordInput.setError("please put the password");
                passwordInput.requestFocus();
            } else if (!email.matches(AppConfig.emailPattern)) {
                emailInput.setError("Invalid Email Address");
                emailInput.requestFocus();
            } else {
                StringRequest request = new StringRequest(Request.Method.POST, loginUrl,
                        new LoginResponseListener(this, this), new LoginErrorListener(this, this)) {
                    @Override
                    public Map<String, String> getParams() throws AuthFailureError {
                        Map<String, String> params = new HashMap<>();
                        params.put("email", email);
                        params.put("password", password);
                        return params;
                    }
                };
                // A new request queue is created on every click.
                Volley.newRequestQueue(this).add(request);
            }
        });
        signupLink.setOnClickListener(view -> {
            // Finishing here means back from the signup screen does not return to login.
            startActivity(new Intent(this, SignupActivity.class));
            finish();
        });
        // Login is not finished here, so back from the forgot screen returns to it.
        forgotLink.setOnClickListener(view -> startActivity(new Intent(this, ForgotPasswordActivity.class)));
    }
}
