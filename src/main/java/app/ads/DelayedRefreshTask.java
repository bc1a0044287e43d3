package app.ads;

/**
 * Runnable that tells its RefreshController to fade out its views when it runs.
 */
public class DelayedRefreshTask implements Runnable {
	public final RefreshController task;

	public DelayedRefreshTask(RefreshController task) {
		this.task = task;
	}
	
	@Override
	public void run() {
		int state = RefreshController.DEFAULT_STATE;
		task.fadeOutViews();
	}
}
