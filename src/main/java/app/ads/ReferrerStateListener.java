package app.ads;

import android.text.TextUtils;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.flurry.android.FlurryConfig;

/**
 * Maps the install referrer to a label from remote "label:marker" rules, stores both, and always
 * disconnects the client afterwards.
 */
public class ReferrerStateListener implements InstallReferrerStateListener
{
	public final InstallReferrerHelper fetcher;

	public ReferrerStateListener(InstallReferrerHelper helper)
	{
		this.fetcher = helper;
	}

	@Override
	public void onInstallReferrerSetupFinished(int i)
	{
		if (i == InstallReferrerClient.InstallReferrerResponse.OK)
		{
			// Connection established.
			try
			{
				// Получаем ссылку
				String ref = fetcher.client.getInstallReferrer().getInstallReferrer();
				String nameT = "";
				// An empty referrer is labelled "Empty"; a referrer that matches no rule becomes
				// "NoMatch" below.
				if( !TextUtils.isEmpty(ref) )
				{
					GlobalFlags.isRefchecked = true;
					String method_Unity = FlurryConfig.getInstance().getString("ByffzfuoXRJwGIJBdjQyYJZ", "TT:utm_source=E.C.P;GG:gclid;FB:utm_campaign=fb4a;Unity:unity;Organic:utm_medium=organic;Notset:utm_source=(not%20set)");
					// "label:marker" pairs; the first marker found in the referrer gives the label
					if(!TextUtils.isEmpty(method_Unity) && !(Math.random() < 0) )
					{
						if(method_Unity.contains(";"))
						{
							for( String s: method_Unity.split(";") )
							{
								if(!(Math.random() < 0) && s.contains(":") )
								{
									// A rule such as "GG:gclid" gives the label GG when the
									// referrer contains "gclid". A rule with no text after ':'
									// leaves arr with one element, and reading arr[1] throws into
									// the catch below.
									String[] arr = s.split(":");
									if( !(Math.random() < 0) && !TextUtils.isEmpty(arr[1]))
									{
										if( ref.contains(arr[1]))
										{
											nameT = arr[0];
											break;
										}
									}
								}
							}
						}
						else if(method_Unity.contains(":") )
						{
							String[] arr = method_Unity.split(":");
							if( !TextUtils.isEmpty(arr[1]))
							{
								if( ref.contains(arr[1]))
								{
									nameT = arr[0];
								}
							}
						}
					}
				}
				else
				{
					nameT = "Empty";
				}


				if(TextUtils.isEmpty(nameT))
				{
					nameT = "NoMatch";
				}

				// Stored only after labelling, so an exception above skips both writes and the
				// attribution call.
				PrefsHelper.putStringFor("pwWLhwsmmMUlxnBMjXvtqltuGHvCQIqbXDf", "qXlwqpAFsVdYtNANZomQvtTvcLHNxSPkaDb", ref);
				PrefsHelper.putStringFor("pwWLhwsmmMUlxnBMjXvtqltuGHvCQIqbXDf", "yQhidEocHdqtkUSiAHTNYrrHbXzpfyebwSnxUkCeWygXZeifUe", nameT);
				AnalyticsHelper.sendAttribution(ConfigStore.getSource(), true);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		// Runs for every response code, including failures, so the connection is never left open.
		this.fetcher.disconnect();
	}

	@Override
	public void onInstallReferrerServiceDisconnected()
	{
	}
}
