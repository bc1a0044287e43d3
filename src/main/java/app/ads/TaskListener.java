/*
 * Listens for a task's completion. The constructor ignores its hook argument and the callback does
 * nothing with the result.
 */
package app.ads;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.core.ui.components.ConfigReadyHook;

public class TaskListener implements OnCompleteListener<Void>
{
	public TaskListener(ConfigReadyHook configReadyHook)
	{
	}

	@Override
	public void onComplete(Task<Void> task)
	{
	}
}
