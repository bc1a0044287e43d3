package app.ads;

/**
 * Runnable that advances its BaseScanActivity unless the controller is paused.
 */
public class ResumeTask implements Runnable {

	public final BaseScanActivity activity;
	
	public ResumeTask(BaseScanActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		// The paused check happens at run time, so pausing after the task is posted still stops
		// it.
		if (!activity.paused) {
			activity.proceedToNext();
			// Done here, so the next onResume does not run proceedToNext a second time.
			activity.pendingAction = false;
		}
	}
}
