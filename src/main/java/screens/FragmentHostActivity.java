package screens;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import j.a.a.i.notifyfrag.NotificationFragment;

/**
 * Hosts NotificationFragment; the intent's extras (the ResultCode) become its arguments.
 */
public class FragmentHostActivity extends AppCompatActivity {
    public static final int NO_FLAGS = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only on first creation. After recreation the fragment manager restores the fragment
        // itself, so adding it again would stack a second copy.
        if (savedInstanceState == null) {
            NotificationFragment fragment = new NotificationFragment();
            // getExtras() is null when the intent has no extras, and the fragment then gets no
            // arguments.
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
        }
    }
}
