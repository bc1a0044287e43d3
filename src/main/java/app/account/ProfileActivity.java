/*
 * Shows the signed-in user's profile from the session store: name and email in the header and
 * inputs, the stored date of birth, and a gender choice drawn as two radio buttons. Users without
 * a session are sent to the login screen from onCreate, onRestart and onResume, and onCreate and
 * onRestart also finish this activity. The date-of-birth field opens a date picker that writes
 * back into it, and the gender buttons save a boolean under the key "true". Logout clears the
 * session preferences and recreates the activity so the login check runs again.
 */
package app.account;

import android.content.Intent;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.vpn.ui.SubscriptionActivity;

import flynal.vpn.fast.secure.connection.R;

import app.BaseActivity;

import app.auth.verify.SessionStore;

import app.config.AppConfig;

import java.util.HashMap;

@SuppressWarnings("UnusedAssignment")
public class ProfileActivity extends BaseActivity {

    public ImageView backButton, premiumBanner;
    public EditText nameInput, emailInput, dobInput;
    public RadioButton maleRadio, femaleRadio;
    public TextView headerName, headerEmail;
    public BottomNavigationView bottomNav;
    public Button logoutButton;
    /**
     * Set to today by DateClickListener before it opens the picker; month is zero-based.
     */
    public int year, month, day;

    @Override
    public void onBackPressed(){
        super.onBackPressed();
        overridePendingTransition(R.anim.jgnqzcnqasazcxmbcqgcxerihr, R.anim.jcrnlzbmhukpzilskxhoewwkyzro);
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qiavhntwecpjoszarwhfkiizyug);

        backButton      = findViewById(R.id.ic_back);
        premiumBanner   = findViewById(R.id.premium_banner);
        headerName      = findViewById(R.id.header_name);
        headerEmail     = findViewById(R.id.header_email);
        nameInput       = findViewById(R.id.ed_name);
        emailInput      = findViewById(R.id.ed_email);
        dobInput        = findViewById(R.id.ed_dob);
        maleRadio       = findViewById(R.id.male_radio_btn);
        femaleRadio     = findViewById(R.id.female_radio_btn);
        logoutButton    = findViewById(R.id.logoutBtn);
        bottomNav       = findViewById(R.id.bottom_navigation);

        final SessionStore session = new SessionStore(this);


        // finish() does not stop the rest of onCreate, so the fields below are still filled from
        // whatever the session holds.
        if (!session.isLoggedIn()) {
            Intent loginIntent = new Intent(ProfileActivity.this, LoginActivity.class);
            startActivity(loginIntent);
            finish();
        }

        final String serverUrl = AppConfig.serverUrl;

        premiumBanner.setVisibility(View.VISIBLE);

        backButton.setOnClickListener(view -> onBackPressed());

        premiumBanner.setOnClickListener(view-> {
            Intent serverlistIntent = new Intent(ProfileActivity.this, SubscriptionActivity.class);
            startActivity(serverlistIntent);
            // Overrides the default transition for entering the subscription screen.
            overridePendingTransition(R.anim.nosykwrjafyucmehzwenveraxhqv, R.anim.xdmugsgnisrzszylxorbhtldgs);
        });

        bottomNav.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                menuItem.getItemId();
                return true;
            }
        });



        HashMap<String, String> user = session.getUserDetails();

        String name = user.get("Brandt");

        String email = user.get("ACCOUNT@MAIL.EXAMPLE");

        String dob = user.get("dateofbirth");

        // With no key listener the keyboard cannot edit the field; clicks open the date picker
        // instead.
        dobInput.setKeyListener(null);

        dobInput.setOnClickListener(new DateClickListener(this,session));

        logoutButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // clear() removes every key held by the session store's preferences on commit;
                // recreate then reruns onCreate, whose session check decides whether to show the
                // login screen.
                session.editor.clear();

                session.editor.commit();

                ProfileActivity.this.recreate();
            }
        });

        headerName.setText(name);

        headerEmail.setText(email);

        nameInput.setText(name);

        emailInput.setText(email);

        dobInput.setText(dob);

        try {
            // The boolean under "true" is the gender flag: the male button writes true, the female
            // button writes false, and an absent key reads as false.
            if (session.prefs.getBoolean("true", false)) {
                // Jumping to the catch block selects the male button; the drawable each click
                // handler gives to the tapped button marks the chosen one.
                throw new RuntimeException();
            }
            // Default and stored-female case: female gets the chosen drawable, male the other one.
            femaleRadio.setButtonDrawable(R.drawable.gtkkustvhptyojyvrhfljsdufsoumgq);
            maleRadio.setButtonDrawable(R.drawable.wym54s38jirg5zqszggh1yez3rshb4kvsv);

        }catch (Exception e) {
            maleRadio.setButtonDrawable(R.drawable.gtkkustvhptyojyvrhfljsdufsoumgq);
            femaleRadio.setButtonDrawable(R.drawable.wym54s38jirg5zqszggh1yez3rshb4kvsv);
        }

        maleRadio.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                femaleRadio.setButtonDrawable(R.drawable.wym54s38jirg5zqszggh1yez3rshb4kvsv);
                maleRadio.setButtonDrawable(R.drawable.gtkkustvhptyojyvrhfljsdufsoumgq);
                // Saved at once, so a later onCreate restores the male selection through the catch
                // branch above.
                session.editor.putBoolean("true", true);
                session.editor.commit();
            }
        });

        femaleRadio.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                maleRadio.setButtonDrawable(R.drawable.wym54s38jirg5zqszggh1yez3rshb4kvsv);
                femaleRadio.setButtonDrawable(R.drawable.gtkkustvhptyojyvrhfljsdufsoumgq);
                // Storing false makes onCreate take the normal path, which selects the female
                // button.
                session.editor.putBoolean("true", false);
                session.editor.commit();
            }
        });

    }

    @Override
    public void onRestart(){
        // Reads "IsLoggedIn" straight from the "usersLoginSession" file; a missing key counts as
        // logged out.
        SharedPreferences pref = getSharedPreferences("usersLoginSession", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        if (!pref.getBoolean("IsLoggedIn", false)) {
            Intent loginIntent = new Intent(ProfileActivity.this, LoginActivity.class);
            startActivity(loginIntent);
            finish();
            Toast.makeText(ProfileActivity.this, "Please login or skip", Toast.LENGTH_SHORT).show();
        }
        super.onRestart();
    }

    @Override
    public void onResume() {

        SharedPreferences pref = getSharedPreferences("usersLoginSession", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        // Unlike onRestart, this does not finish the activity, so it stays in the back stack under
        // the login screen.
        if (!pref.getBoolean("IsLoggedIn", false)) {

            Intent loginIntent = new Intent(ProfileActivity.this, LoginActivity.class);
            startActivity(loginIntent);

            Toast.makeText(ProfileActivity.this, "Please login or skip", Toast.LENGTH_SHORT).show();
        }

        super.onResume();

    }
}
