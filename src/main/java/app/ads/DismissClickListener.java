package app.ads;

/** Action-row button: ends the scan screen with RESULT_OK, as BackClickListener does. */
public class DismissClickListener extends BackClickListener {
    public DismissClickListener(ResultListAdapter adapter) {
        super(adapter);
    }
}
