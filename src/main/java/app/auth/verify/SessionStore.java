/*
 * Wraps the private usersLoginSession preferences: reads go directly through prefs, and writes go
 * through one editor created in the constructor. Other classes also write through the public
 * editor field, so their changes and those from saveSession stay pending in the same editor until
 * a commit.
 */
package app.auth.verify;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public class SessionStore {
    public Context context;
    public SharedPreferences.Editor editor;
    public SharedPreferences prefs;

    public SessionStore(Context context) {
        this.context = context;
        SharedPreferences sharedPreferences = context.getSharedPreferences("usersLoginSession", Context.MODE_PRIVATE);
        this.prefs = sharedPreferences;
        this.editor = sharedPreferences.edit();
    }

    /**
     * Returns false when the IsLoggedIn flag has never been written.
     */
    public boolean isLoggedIn() {
        if (this.prefs.getBoolean("IsLoggedIn", false)) {
            return true;
        }
        return false;
    }

    public void saveSession(String email, String name, String level, String password, String v_code) {
        // All changes are committed together at the end, so other code reading the preferences
        // sees none of them until commit() returns.
        this.editor.putBoolean("IsLoggedIn", true);
        this.editor.putString("ACCOUNT@MAIL.EXAMPLE", email);
        this.editor.putString("Brandt", name);
        this.editor.putString("Free", level);
        this.editor.remove("Password");
        this.editor.putString("v_code", v_code);
        this.editor.commit();
    }

    public HashMap<String, String> getUserDetails() {
        HashMap<String, String> userDetails = new HashMap<>();
        // Each value is null when its key is absent from the preferences, so callers must handle
        // null for every entry in the map.
        userDetails.put("Brandt", this.prefs.getString("Brandt", null));
        userDetails.put("ACCOUNT@MAIL.EXAMPLE", this.prefs.getString("ACCOUNT@MAIL.EXAMPLE", null));
        userDetails.put("Free", this.prefs.getString("Free", null));
        userDetails.put("Password", this.prefs.getString("Password", null));
        userDetails.put("dateofbirth", this.prefs.getString("dateofbirth", null));
        userDetails.put("v_code", this.prefs.getString("v_code", null));
        return userDetails;
    }
}
