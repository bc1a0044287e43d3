package app.ads;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import kotlin.text.Charsets;
import okhttp3.Call;
import okhttp3.ConnectionSpec;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import app.auth.verify.SessionStore;
import app.config.AppConfig;

/**
 * Process-wide HTTP helper: one shared instance whose underlying client is rebuilt whenever a
 * URL's scheme differs from the one last used.
 */
public class NetworkClient
{
	/**
	 * Volatile so the double-checked locking in getInstance publishes a fully constructed object
	 * to other threads.
	 */
	public static volatile NetworkClient instance;
	public OkHttpClient client;
	/**
	 * Starts true, so the constructor builds the plain client; updateClient flips it on the first
	 * https URL.
	 */
	public boolean usePlainClient = true;

	public NetworkClient()
	{
		client = usePlainClient ? buildPlainClient() : buildTlsClient();
	}


	/**
	 * Fetches the server config synchronously, stores the result as the host, then runs onLoaded;
	 * any exception along the way runs onError instead. Call it off the main thread, since
	 * fetchBody blocks.
	 */
	public static void loadData(Activity activity, SessionStore session, Runnable onLoaded, Runnable onError)
	{
		try
		{
			String url = AppConfig.serverUrl;
			// fetchBody throws on a non-2xx status or an I/O failure, so onError runs and the server
			// list is left as it was.
			String configBody = NetworkClient.getInstance().fetchBody(url);
			configBody = PromoUtils.decodeConfig(configBody);
			AppConfig.serverListJson = configBody;
			AppConfig.serverListJsonSuffix = "";
			// fullServerListJson is assigned from serverListJson alone; the suffix is cleared, so
			// nothing is appended to it.
			AppConfig.fullServerListJson = AppConfig.serverListJson;

			Log.v("l_tag_error", "load data 100");



			if (session != null && session.isLoggedIn() == true)
			{
				Log.v("l_tag_error", "load data 101");
			}

			// An exception thrown by onLoaded is caught below, so onError can run after onLoaded has
			// already partly run.
			onLoaded.run();



			Log.v("l_tag_error", "load data 108");

		}
		catch (Exception e)
		{
			Log.v("l_tag_error", "load data error: " + e);



			AnalyticsHelper.logError("getDataSync", e.getMessage());
			e.printStackTrace();
			try
			{
				// Thrown and caught right away, so onError always runs once on the failure path.
				throw new RuntimeException();
			}
			catch (Exception ex)
			{
				onError.run();
			}

		}
	}

	/**
	 * Double-checked lazy singleton; the second null test under the lock stops two threads from
	 * each building a client.
	 */
	public static NetworkClient getInstance() {
		if (instance == null) {
			synchronized (NetworkClient.class) {
				if (instance == null) {
					instance = new NetworkClient();
				}
			}
		}
		return instance;
	}

	/**
	 * Sends json as a JSON POST asynchronously. The callback gets onDone with the raw body for any
	 * 2xx status, and onFailed for other statuses or a transport error.
	 */
	public void postJson(String url, String json, final Callback callback)
	{
		updateClient(url);

		// JSON body; the charset of the media type wins over UTF-8 when it declares one
		MediaType mediaType = MediaType.parse("application/json;charset=utf-8");
		Charset charset = Charsets.UTF_8;
		if (mediaType != null)
		{
			Charset declared = mediaType.charset(null);
			if (declared == null)
			{
				// A media type without a charset gets "; charset=utf-8" appended, so the header
				// matches the UTF-8 bytes encoded below.
				mediaType = MediaType.parse(mediaType + "; charset=utf-8");
			}
			else
			{
				charset = declared;
			}
		}
		byte[] bytes = json.getBytes(charset);
		int length = bytes.length;
		// create checks offset 0 and length against the byte array before it is wrapped as the
		// request body.
		RequestBody requestBody = RequestBody.create(bytes, mediaType, 0, length);

		Request.Builder requestBuilder = new Request.Builder();
		requestBuilder.url(url);
		requestBuilder.method("POST", requestBody);
		Request requestNew = requestBuilder.build();
		Call postCall = client.newCall(requestNew);

		okhttp3.Callback responseCallback = new okhttp3.Callback()
		{
			@Override
			public void onFailure(Call call, IOException e2) {
				e2.getMessage();
				callback.onFailed();
			}

			@Override
			public void onResponse(Call call, Response rsp) throws IOException
			{
				int status = rsp.code();

				if (200 <= status && status <= 299)
				{
					ResponseBody body = rsp.body();

					// A 2xx response with no body is reported as an empty string, not as a
					// failure.
					String bodyStr = body == null ? "" : body.string();


					// onDone receives the body before decryption; the parsing below only updates
					// stored preferences.
					callback.onDone(bodyStr);

					PrefsHelper.putBooleanCommit("pwWLhwsmmMUlxnBMjXvtqltuGHvCQIqbXDf", "ySAVLjkSIMQTygkgULMmZLMLlMnpEcOzBv", true);

					long counter = PrefsHelper.getLongFor("pwWLhwsmmMUlxnBMjXvtqltuGHvCQIqbXDf", "enSYukYAAJRhFXQsbEddvprwEOtLFeKFxj", 0L);
					counter += 1;
					PrefsHelper.putLongCommit("pwWLhwsmmMUlxnBMjXvtqltuGHvCQIqbXDf", "enSYukYAAJRhFXQsbEddvprwEOtLFeKFxj", counter);
					PrefsHelper.putLongCommit("pwWLhwsmmMUlxnBMjXvtqltuGHvCQIqbXDf", "gkpUgtvvASfVdLUKsYGBdAIBTdQfXLlvW", System.currentTimeMillis());

					bodyStr = PromoUtils.decodeConfig(bodyStr);
					if ( !TextUtils.isEmpty(bodyStr))
					{
						try
						{
							JSONObject root = new JSONObject(bodyStr);
							JSONObject data = root.getJSONObject("data");
							String source = "";
							if (data.has("ip"))
							{
								String ip = data.getString("ip");
								if (!"null".equals(ip) && !TextUtils.isEmpty(ip))
								{
									PrefsHelper.putStringCommit("pwWLhwsmmMUlxnBMjXvtqltuGHvCQIqbXDf", "sYBIjbNtDhsStxbxyQsNWxDBiADIukd", ip);
									ConfigStore.setCampaign(ip);
								}
							}
							if (data.has("isp"))
							{
								String isp = data.getString("isp");
								if (!"null".equals(isp) && !TextUtils.isEmpty(isp))
								{
									PrefsHelper.putStringCommit("pwWLhwsmmMUlxnBMjXvtqltuGHvCQIqbXDf", "xCxTpkMcNKCARZmllqqqPhrtLhOcgpawVWgsZqUE", isp);
								}
								// isp is appended to the source string even when it is "null" or
								// empty; only the stored preference is skipped.
								source += isp;
							}
							// Math.random() is never below 0, so this guard reduces to
							// data.has("org").
							if (!(Math.random() < 0) && data.has("org"))
							{
								String org = data.getString("org");
								if (!"null".equals(org) && !TextUtils.isEmpty(org))
								{
									PrefsHelper.putStringCommit("pwWLhwsmmMUlxnBMjXvtqltuGHvCQIqbXDf", "bIOumQpnSNJcqvIMfBYKQgAzHehQvDEvOCqjwdFmIy", org);
								}
								source += org;
							}
							if (data.has("as"))
							{
								String asn = data.getString("as");
								if (!"null".equals(asn) && !TextUtils.isEmpty(asn))
								{
									PrefsHelper.putStringCommit("pwWLhwsmmMUlxnBMjXvtqltuGHvCQIqbXDf", "ivhuxHlOkWtdxRUCesnLFEjFmcnWNUBYVcYyl", asn);
								}
								source += asn;
							}
							// source joins isp, org and as with no separator, in that order, for
							// example "A" + "B" + "C" gives "ABC".
							ConfigStore.addSource(source);

							// the country code is stored from the catch branch, only when present
							try
							{
								if (data.has("country_code"))
								{
									// The throw routes control into the catch block, so the
									// country code is read only when the key exists.
									throw new RuntimeException();
								}
							}
							catch (Exception e2)
							{
								String countryCode = data.getString("country_code");
								if (!"null".equals(countryCode) && !TextUtils.isEmpty(countryCode))
								{
									PrefsHelper.putStringCommit("pwWLhwsmmMUlxnBMjXvtqltuGHvCQIqbXDf", "ntAlMnltPjPudYkteAaCdttQfDyJyZoscINEcvhZsAHtV", countryCode);
								}
							}

							try
							{
								if (data.has("time"))
								{
									final String time = data.getString("time");
									// The Math.random() test is always true; the real conditions
									// are a non-empty time other than "null".
									if (!(Math.random() < 0) && !"null".equals(time) && !TextUtils.isEmpty(time))
									{
										long timeLong = Long.parseLong(time);
										PrefsHelper.getLongFor("pwWLhwsmmMUlxnBMjXvtqltuGHvCQIqbXDf", "fYYOSITZlrySRAkvXyzmoPkLvTjRxxvngCZlyAbdLaMJlD", 0L);
										// The first server time seen is stored once and never
										// overwritten afterwards.
										if (PrefsHelper.getLongFor("pwWLhwsmmMUlxnBMjXvtqltuGHvCQIqbXDf", "fYYOSITZlrySRAkvXyzmoPkLvTjRxxvngCZlyAbdLaMJlD", 0L) == 0)
										{
											PrefsHelper.putLongCommit("pwWLhwsmmMUlxnBMjXvtqltuGHvCQIqbXDf", "fYYOSITZlrySRAkvXyzmoPkLvTjRxxvngCZlyAbdLaMJlD", timeLong);
										}

										// The server time is taken as Unix seconds. For example, a
										// server time of 1000 with a device time of 1030 s gives
										// |1000 - 1030| = 30.
										long deltaTime = timeLong - (System.currentTimeMillis() / 1000L);

										deltaTime = Math.abs(deltaTime);

										// Keeps only the largest clock skew seen so far.
										if (deltaTime > PrefsHelper.getLongFor("pwWLhwsmmMUlxnBMjXvtqltuGHvCQIqbXDf", "kdsTihuKPHoQetxDbUpbVeGVZZPzBcvGbBEM", 0L))
										{
											PrefsHelper.putLongCommit("pwWLhwsmmMUlxnBMjXvtqltuGHvCQIqbXDf", "kdsTihuKPHoQetxDbUpbVeGVZZPzBcvGbBEM", deltaTime);
										}
									}
								}
							}
							catch (Exception e2)
							{
								e2.printStackTrace();
							}
						}
						catch (Exception e6)
						{
							e6.printStackTrace();
						}
					}
				}
				else
				{
					rsp.close();
					callback.onFailed();
				}
			}
		};

		// enqueue the call on the client's dispatcher
		postCall.enqueue(responseCallback);
	}

	public interface Callback{
		void onDone(String body);
		void onFailed();
	}

	/**
	 * Blocking GET. It returns the body for a 2xx status and throws an IOException for any other
	 * status or a transport failure.
	 */
	public String fetchBody(String url) throws IOException {
		updateClient(url);
		Request.Builder requestBuilder = new Request.Builder();
		requestBuilder.url(url);
		Request requestNew = requestBuilder.build();
		Call call = client.newCall(requestNew);
		String content = "";
		try {
			Response rsp = call.execute();
			int status = rsp.code();
			if (200 <= status && status <= 299) {
				ResponseBody body = rsp.body();
				content = body == null ? "" : body.string();
			} else {
				rsp.close();
				throw new IOException("HTTP " + status);
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		return content;
	}

	/**
	 * Rebuilds the client only when the scheme changes, so repeated calls with the same scheme
	 * keep the existing client.
	 */
	public final void updateClient(String url) {
		if (url.startsWith("https")) {
			if (usePlainClient) {
				usePlainClient = false;
				client = buildTlsClient();
			}
		} else {
			// switch back to the plain client for non-https urls
			try {
				if (!usePlainClient) {
					// The throw sends control to the catch block, which switches back to the plain
					// client only when the TLS client is active.
					throw new RuntimeException();
				}
			} catch (Exception e) {
				usePlainClient = true;
				client = buildPlainClient();
			}
		}
	}

	/**
	 * Both clients use 20-second timeouts; the TLS one additionally restricts the connection specs
	 * to the two listed.
	 */
	public final OkHttpClient buildTlsClient() {
		OkHttpClient.Builder builder = new OkHttpClient.Builder();
		builder.connectTimeout(20000L, TimeUnit.MILLISECONDS);
		builder.readTimeout(20000L, TimeUnit.MILLISECONDS);
		List<ConnectionSpec> connectionSpecs = Arrays.asList(ConnectionSpec.MODERN_TLS, ConnectionSpec.COMPATIBLE_TLS);
		builder.connectionSpecs(connectionSpecs);
		return builder.build();
	}

	public final OkHttpClient buildPlainClient() {
		OkHttpClient.Builder builder = new OkHttpClient.Builder();
		builder.connectTimeout(20000L, TimeUnit.MILLISECONDS);
		builder.readTimeout(20000L, TimeUnit.MILLISECONDS);
		return builder.build();
	}
}
