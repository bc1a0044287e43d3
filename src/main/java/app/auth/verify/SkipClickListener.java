/*
 * Lets the user skip signup. It commits an IsSkipped flag through the session's editor, hides the
 * progress dialog and makes the window accept touches again. It then opens the main screen and
 * calls finishAffinity(), which finishes this activity and the ones below it in the task.
 */
package app.auth.verify;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.WindowManager;

import app.account.SignupActivity;
import app.vpn.ui.MainActivity;

import flynal.vpn.fast.secure.connection.R;

import java.util.Objects;

public final class SkipClickListener implements View.OnClickListener {
    public final SignupActivity activity;
    public final SessionStore session;

    @Override
    public final void onClick(View view) {
        SignupActivity activity = this.activity;
        SessionStore session = this.session;
        // Throws NullPointerException when no activity was supplied, before any preference is
        // written.
        Objects.requireNonNull(activity);
        SharedPreferences.Editor editor = session.editor;
        editor.putBoolean("IsSkipped", true);
        editor.commit();
        activity.progressDialog.hide();
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finishAffinity();
        activity.overridePendingTransition(R.anim.activity_enter, R.anim.activity_exit);
    }

    public SkipClickListener(SignupActivity activity, SessionStore session) {
        this.activity = activity;
        this.session = session;
    }
}
