/*
 * Reacts to a remote config fetch. New values are activated and then the ready hook fires; an
 * unchanged fetch or a finished activation fires it too, while a fetch error does nothing.
 */
package app.ads;

import com.flurry.android.FlurryConfig;
import com.flurry.android.FlurryConfigListener;

import app.core.ui.components.ConfigReadyHook;

public class ConfigListener implements FlurryConfigListener
{
	public final FlurryConfig config;

	public ConfigListener(FlurryConfig config)
	{
		this.config = config;
	}

	@Override
	public void onFetchSuccess()
	{
		// Activating first makes the fetched values readable before the hook runs.
		config.activateConfig();
		ConfigReadyHook.onConfigReady();
	}

	@Override
	public void onFetchNoChange()
	{
		ConfigReadyHook.onConfigReady();
	}

	@Override
	public void onFetchError(boolean isRetrying)
	{
	}

	@Override
	public void onActivateComplete(boolean isCache)
	{
		ConfigReadyHook.onConfigReady();
	}
}
