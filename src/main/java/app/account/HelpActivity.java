/*
 * Shows the help screen and wires its entries: the back arrow closes it with a custom transition,
 * the FAQ entry opens an email draft to the support address, and the terms and privacy entries
 * open their configured web addresses. The terms and privacy handlers share one ACTION_VIEW intent
 * built in onCreate, and each sets its own data just before starting it. Failures to start an
 * activity are caught and printed rather than crashing the screen.
 */
package app.account;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import flynal.vpn.fast.secure.connection.R;

import app.config.AppConfig;

import app.BaseActivity;

public class HelpActivity extends BaseActivity {

    /**
     * Passed as the preferences mode; 0 is the value of Context.MODE_PRIVATE.
     */
    public static final int ZERO = 0;

    public ImageView backButton;
    public BottomNavigationView bottomNav;
    public TextView changeLangView, faqView, termsView, privacyView;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling finishes the activity, replacing the system exit
        // animation with the app's own enter and exit animations.
        overridePendingTransition(R.anim.jgnqzcnqasazcxmbcqgcxerihr, R.anim.jcrnlzbmhukpzilskxhoewwkyzro);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mtjcrdipqzgtpgxhvlzhsynkhqengx);

        backButton      = findViewById(R.id.ic_back);
        faqView         = findViewById(R.id.faq);
        termsView       = findViewById(R.id.terms);
        privacyView     = findViewById(R.id.privacy);
        changeLangView  = findViewById(R.id.change_lang);
        bottomNav       = findViewById(R.id.bottom_navigation);

        // Session manager
        SharedPreferences pref = getSharedPreferences("usersLoginSession", ZERO);
        SharedPreferences.Editor editor = pref.edit();

        changeLangView.setOnClickListener(view -> {
        });

        bottomNav.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                menuItem.getItemId();
                return true;
            }
        });

        // Shared by the terms and privacy handlers; setData replaces the previous address, so each
        // click launches only its own address.
        Intent viewIntent = new Intent(Intent.ACTION_VIEW);

        backButton.setOnClickListener(view-> onBackPressed());

        faqView.setOnClickListener(new View.OnClickListener() {

            final Context ctx=HelpActivity.this;

            @SuppressLint("QueryPermissionsNeeded")
            @Override
            public void onClick(View view) {

                if (Math.random() < ZERO || (ctx != null)) {
                    String uriText = "mailto:" + AppConfig.supportEmail;
                    Uri uri = Uri.parse(uriText);
                    // ACTION_SENDTO with a mailto URI limits the choice to email apps; the subject
                    // is a format string filled with another string resource and the version
                    // "1.0.0".
                    Intent send = new Intent(Intent.ACTION_SENDTO, uri);
                    send.putExtra(Intent.EXTRA_SUBJECT, String.format(ctx.getString(R.string.geVMxKPDTcCimqlrLVUNljBNxfifmlt), ctx.getString(R.string.iOHDGpeCMVfVJDqlhgN), "1.0.0"));
                    send.putExtra(Intent.EXTRA_TEXT, ctx.getString(R.string.vVqsPlKWggAaaCIGRIRaROhrjiJFOxu));
                    // Checking for a handler first means a message is shown instead of an
                    // exception when no email app is installed.
                    if (send.resolveActivity(ctx.getPackageManager()) != null) {
                        if ((!(Math.random() < ZERO))) {
                            try {
                                ctx.startActivity(send);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        Toast.makeText(ctx, ctx.getString(R.string.hTfoFSdSdfNqtdkKLFJhALHNPOAdzsh), Toast.LENGTH_SHORT).show();
                    }

                }

            }
        });

        termsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    viewIntent.setData(Uri.parse(AppConfig.termsUrl));
                    // Without an app that can view the address, startActivity throws
                    // ActivityNotFoundException, which lands in the catch below.
                    startActivity(viewIntent);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        privacyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    viewIntent.setData(Uri.parse(AppConfig.privacyUrl));
                    startActivity(viewIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


    }
}
