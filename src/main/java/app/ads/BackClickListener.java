package app.ads;

import android.app.Activity;
import android.view.View;

/**
 * Action-row button: ends the scan screen with RESULT_OK, so the main screen gets its request code.
 */
public class BackClickListener implements View.OnClickListener {
    public final ResultListAdapter adapter;

    public BackClickListener(ResultListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The adapter's context must be the scan activity, or the cast throws. The result is set
        // before finish so it reaches the caller.
        Activity activity = (Activity) adapter.context;
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
