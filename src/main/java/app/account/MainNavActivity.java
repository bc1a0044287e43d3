/*
 * Shows a navigation screen with a back arrow and a bottom navigation bar. The back arrow runs the
 * same back handling as the system back button, which closes the screen with the app's custom
 * transition.
 */
package app.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import flynal.vpn.fast.secure.connection.R;

import app.BaseActivity;

public class MainNavActivity extends BaseActivity {

    public ImageView backButton;
    public BottomNavigationView bottomNav;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.jgnqzcnqasazcxmbcqgcxerihr, R.anim.jcrnlzbmhukpzilskxhoewwkyzro);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.djvqspodlodilfpwnfbcskgzvgqexjuo);

        backButton = findViewById(R.id.ic_back);
        // Routing through onBackPressed keeps the custom exit transition for both the arrow and
        // the system back key.
        backButton.setOnClickListener(view -> onBackPressed());

        bottomNav = findViewById(R.id.bottom_navigation);

        // session manager
        SharedPreferences pref = getSharedPreferences("usersLoginSession", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        bottomNav.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                menuItem.getItemId();
                return true;
            }
        });




    }
}
