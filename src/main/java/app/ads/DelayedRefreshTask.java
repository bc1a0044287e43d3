package app.ads;

/**
 * Runnable that tells its ScanFragment to fade out its views when it runs.
 */
public class DelayedRefreshTask implements Runnable {
	public final ScanFragment task;

	public DelayedRefreshTask(ScanFragment task) {
		this.task = task;
	}
	
	@Override
	public void run() {
		int state = ScanFragment.DEFAULT_STATE;
		task.fadeOutViews();
	}
}
