package app.ads;

/** Action-row button: ends the scan screen with RESULT_OK, as BackClickListener does. */
public class CancelClickListener extends BackClickListener {
    public CancelClickListener(ResultListAdapter adapter) {
        super(adapter);
    }
}
