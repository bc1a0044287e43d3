package app.ads;

/**
 * Runnable that tells its ScanFragment to fade out its views when it runs.
 */
public class FadeOutViewsTask implements Runnable {
	public final ScanFragment fragment;

	public FadeOutViewsTask(ScanFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void run() {
		int state = ScanFragment.DEFAULT_STATE;
		// Holds the fragment strongly until the task runs, and calls it on whatever thread runs
		// the task.
		fragment.fadeOutViews();
	}
}
