package app.ads;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import app.core.ui.components.ActivityTracker;

/**
 * Listener that ignores the initialization status; the constructor argument is not stored.
 */
public class AdInitListener implements OnInitializationCompleteListener
{
	public AdInitListener(ActivityTracker activityTracker)
	{
	}

	@Override
	public void onInitializationComplete(InitializationStatus initializationStatus)
	{
	}
}
