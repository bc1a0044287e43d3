/*
 * Handles a failed registration request by showing Volley's error text and releasing the signup
 * screen's dialog and touch block.
 */
package app.account;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class RegisterErrorListener implements Response.ErrorListener {
    public final RegisterClickListener clickListener;

    public RegisterErrorListener(RegisterClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(clickListener.activity, error.toString().trim(), Toast.LENGTH_SHORT).show();
        SignupActivity.dismissProgress(clickListener.activity);
    }
}
