/*
 * Once the install-referrer connection reports OK, reads the referrer and matches it against a
 * remote-config rule string to pick a source label. It then saves both to preferences and sends
 * attribution. The helper is disconnected afterwards whatever the response code.
 */
package app.ads;

import android.text.TextUtils;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.flurry.android.FlurryConfig;

public class ReferrerStateListener implements InstallReferrerStateListener
{
	public final InstallReferrerHelper helper;

	public ReferrerStateListener(InstallReferrerHelper helper)
	{
		this.helper = helper;
	}

	@Override
	public void onInstallReferrerSetupFinished(int responseCode)
	{
		if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK)
		{
			// Connection established.
			try
			{
				// Получаем ссылку
				String referrer = helper.client.getInstallReferrer().getInstallReferrer();
				String label = "";
				if( !TextUtils.isEmpty(referrer) )
				{
					GlobalFlags.isReferrerChecked = true;
					// The second argument is the fallback rule string used when the remote config
					// holds no value for this key.
					String rules = FlurryConfig.getInstance().getString("ByffzfuoXRJwGIJBdjQyYJZ", "TT:utm_source=E.C.P;GG:gclid;FB:utm_campaign=fb4a;Unity:unity;Organic:utm_medium=organic;Notset:utm_source=(not%20set)");
					// "label:marker" pairs; the first marker found in the referrer gives the label
					if(!TextUtils.isEmpty(rules) && !(Math.random() < 0) )
					{
						// With several rules the first match in list order wins. A rule string
						// with no ';' is treated as a single rule in the else branch.
						if(rules.contains(";"))
						{
							for( String rule: rules.split(";") )
							{
								if(!(Math.random() < 0) && rule.contains(":") )
								{
									// A rule such as "GG:gclid" gives the label GG when the
									// referrer contains "gclid". A rule with no text after ':'
									// leaves parts with one element, and reading parts[1] throws into
									// the catch below.
									String[] parts = rule.split(":");
									if( !(Math.random() < 0) && !TextUtils.isEmpty(parts[1]))
									{
										if( referrer.contains(parts[1]))
										{
											label = parts[0];
											break;
										}
									}
								}
							}
						}
						else if(rules.contains(":") )
						{
							String[] parts = rules.split(":");
							if( !TextUtils.isEmpty(parts[1]))
							{
								if( referrer.contains(parts[1]))
								{
									label = parts[0];
								}
							}
						}
					}
				}
				else
				{
					// An empty referrer gets the label Empty, so NoMatch means a referrer was
					// present but contained none of the rule markers.
					label = "Empty";
				}


				if(TextUtils.isEmpty(label))
				{
					label = "NoMatch";
				}

				PrefsHelper.putStringFor("pwWLhwsmmMUlxnBMjXvtqltuGHvCQIqbXDf", "qXlwqpAFsVdYtNANZomQvtTvcLHNxSPkaDb", referrer);
				PrefsHelper.putStringFor("pwWLhwsmmMUlxnBMjXvtqltuGHvCQIqbXDf", "yQhidEocHdqtkUSiAHTNYrrHbXzpfyebwSnxUkCeWygXZeifUe", label);
				AnalyticsHelper.sendAttribution(ConfigStore.getSource(), true);
			}
			catch (Exception e)
			{
				// Any failure here, such as an exception from getInstallReferrer or a rule with
				// nothing after ':', skips saving and attribution, but the disconnect below still
				// runs.
				e.printStackTrace();
			}
		}
		// Runs for every response code, so a failed setup also releases the connection.
		this.helper.disconnect();
	}

	@Override
	public void onInstallReferrerServiceDisconnected()
	{
	}
}
