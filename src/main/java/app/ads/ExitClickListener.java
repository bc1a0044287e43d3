package app.ads;

/** Action-row button: ends the scan screen with RESULT_OK, as BackClickListener does. */
public class ExitClickListener extends BackClickListener {
    public ExitClickListener(ResultListAdapter adapter) {
        super(adapter);
    }
}
