/*
 * Receives the ads SDK's initialization-complete signal. The constructor ignores its hook argument
 * and the callback body is empty, so completion triggers nothing here.
 */
package app.ads;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import app.core.ui.components.ConfigReadyHook;

public class AdInitListener implements OnInitializationCompleteListener
{
	public AdInitListener(ConfigReadyHook configReadyHook)
	{
	}

	@Override
	public void onInitializationComplete(InitializationStatus initializationStatus)
	{
	}
}
