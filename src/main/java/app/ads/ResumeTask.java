package app.ads;

/**
 * Runnable that advances its ResumeController unless the controller is paused.
 */
public class ResumeTask implements Runnable {

	public final ResumeController task;
	
	public ResumeTask(ResumeController task) {
		this.task = task;
	}
	
	@Override
	public void run() {
		// The paused check happens at run time, so pausing after the task is posted still stops
		// it.
		if (!task.paused) {
			task.proceedToNext();
		}
	}
}
