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
	public p.b0 client;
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
	 * Fetches the server config synchronously, stores the result as the host, then runs after; any
	 * exception along the way runs err instead. Call it off the main thread, since fetchBody
	 * blocks.
	 */
	public static void loadData(Activity ac, SessionStore s, Runnable after, Runnable err)
	{
		try
		{
			String url = AppConfig.serverUrl;
			// fetchBody returns an empty string on a non-2xx status or an I/O failure, so the host
			// can end up as whatever decryptConfig makes of an empty string.
			String getDumpStr = NetworkClient.getInstance().fetchBody(url);
			getDumpStr = PromoUtils.decryptConfig(getDumpStr);
			AppConfig.hostPrefix = getDumpStr;
			AppConfig.hostSuffix = "";
			// host is assigned from hostPrefix alone; hostSuffix is cleared, so nothing is
			// appended to it.
			AppConfig.host = AppConfig.hostPrefix;

			Log.v("l_tag_error", "load data 100");



			if (s != null && s.isLoggedIn() == true)
			{
				Log.v("l_tag_error", "load data 101");
			}

			// An exception thrown by after is caught below, so err can run after after has already
			// partly run.
			after.run();



			Log.v("l_tag_error", "load data 108");

		}
		catch (Exception e)
		{
			Log.v("l_tag_error", "load data error: " + e);



			AnalyticsHelper.logPair("getDataSync", e.getMessage());
			e.printStackTrace();
			try
			{
				// Thrown and caught right away, so err always runs once on the failure path.
				throw new RuntimeException();
			}
			catch (Exception ex)
			{
				err.run();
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
	 * Sends s as a JSON POST asynchronously. Callback e gets onDone with the raw body for any 2xx
	 * status, and onFailed for other statuses or a transport error.
	 */
	public void postJson(String url, String s, final Callback e)
	{
		updateClient(url);

		// JSON body; the charset of the media type wins over UTF-8 when it declares one
		p.a0 mediaType = p.a0.a.b("application/json;charset=utf-8");
		Charset charset = n.u.b.a;
		if (mediaType != null)
		{
			Charset declared = mediaType.a(null);
			if (declared == null)
			{
				// A media type without a charset gets "; charset=utf-8" appended, so the header
				// matches the UTF-8 bytes encoded below.
				mediaType = p.a0.a.b(mediaType + "; charset=utf-8");
			}
			else
			{
				charset = declared;
			}
		}
		byte[] bytes = s.getBytes(charset);
		int length = bytes.length;
		// Bounds check on offset 0 and length over the byte array before it is wrapped as the
		// request body.
		p.l0.c.c(bytes.length, 0, length);
		p.e0 pf = new p.e0(bytes, mediaType, length, 0);

		p.d0.a requestBuilder = new p.d0.a();
		requestBuilder.e(url);
		requestBuilder.c("POST", pf);
		p.d0 requestNew = requestBuilder.a();
		p.l0.g.e_2 f = new p.l0.g.e_2(client, requestNew, false);

		p.g_2 cs = new p.g_2()
		{
			@Override
			public void a(p.f_2 call, IOException e2) {
				e2.getMessage();
				e.onFailed();
			}

			@Override
			public void b(p.f_2 call, p.g0 rsp) throws IOException
			{
				int status = rsp.e;

				if (200 <= status && status <= 299)
				{
					p.i0 body = rsp.h_3;

					// A 2xx response with no body is reported as an empty string, not as a
					// failure.
					String bodyStr = body == null ? "" : body.z();


					// onDone receives the body before decryption; the parsing below only updates
					// stored preferences.
					e.onDone(bodyStr);

					PrefsHelper.putBooleanCommit("pwWLhwsmmMUlxnBMjXvtqltuGHvCQIqbXDf", "ySAVLjkSIMQTygkgULMmZLMLlMnpEcOzBv", true);

					// Read with getIntFor but written back with putLongCommit; both calls name the
					// same key.
					int counter = PrefsHelper.getIntFor("pwWLhwsmmMUlxnBMjXvtqltuGHvCQIqbXDf", "enSYukYAAJRhFXQsbEddvprwEOtLFeKFxj", 0);
					counter += 1;
					PrefsHelper.putLongCommit("pwWLhwsmmMUlxnBMjXvtqltuGHvCQIqbXDf", "enSYukYAAJRhFXQsbEddvprwEOtLFeKFxj", counter);
					PrefsHelper.putLongCommit("pwWLhwsmmMUlxnBMjXvtqltuGHvCQIqbXDf", "gkpUgtvvASfVdLUKsYGBdAIBTdQfXLlvW", System.currentTimeMillis());

					bodyStr = PromoUtils.decryptConfig(bodyStr);
					if ( !TextUtils.isEmpty(bodyStr))
					{
						try
						{
							JSONObject root = new JSONObject(bodyStr);
							JSONObject jo = root.getJSONObject("data");
							String str = "";
							if (jo.has("ip"))
							{
								String ip = jo.getString("ip");
								if (!"null".equals(ip) && !TextUtils.isEmpty(ip))
								{
									PrefsHelper.putStringCommit("pwWLhwsmmMUlxnBMjXvtqltuGHvCQIqbXDf", "sYBIjbNtDhsStxbxyQsNWxDBiADIukd", ip);
									ConfigStore.setCampaign(ip);
								}
							}
							if (jo.has("isp"))
							{
								String ip = jo.getString("isp");
								if (!"null".equals(ip) && !TextUtils.isEmpty(ip))
								{
									PrefsHelper.putStringCommit("pwWLhwsmmMUlxnBMjXvtqltuGHvCQIqbXDf", "xCxTpkMcNKCARZmllqqqPhrtLhOcgpawVWgsZqUE", ip);
								}
								// isp is appended to the source string even when it is "null" or
								// empty; only the stored preference is skipped.
								str += ip;
							}
							// Math.random() is never below 0, so this guard reduces to
							// jo.has("org").
							if (!(Math.random() < 0) && jo.has("org"))
							{
								String ip = jo.getString("org");
								if (!"null".equals(ip) && !TextUtils.isEmpty(ip))
								{
									PrefsHelper.putStringCommit("pwWLhwsmmMUlxnBMjXvtqltuGHvCQIqbXDf", "bIOumQpnSNJcqvIMfBYKQgAzHehQvDEvOCqjwdFmIy", ip);
								}
								str += ip;
							}
							if (jo.has("as"))
							{
								String ip = jo.getString("as");
								if (!"null".equals(ip) && !TextUtils.isEmpty(ip))
								{
									PrefsHelper.putStringCommit("pwWLhwsmmMUlxnBMjXvtqltuGHvCQIqbXDf", "ivhuxHlOkWtdxRUCesnLFEjFmcnWNUBYVcYyl", ip);
								}
								str += ip;
							}
							// str joins isp, org and as with no separator, in that order, for
							// example "A" + "B" + "C" gives "ABC".
							ConfigStore.addSource(str);

							// the country code is stored from the catch branch, only when present
							try
							{
								if (jo.has("country_code"))
								{
									// The throw routes control into the catch block, so the
									// country code is read only when the key exists.
									throw new RuntimeException();
								}
							}
							catch (Exception e2)
							{
								String ip = jo.getString("country_code");
								if (!"null".equals(ip) && !TextUtils.isEmpty(ip))
								{
									PrefsHelper.putStringCommit("pwWLhwsmmMUlxnBMjXvtqltuGHvCQIqbXDf", "ntAlMnltPjPudYkteAaCdttQfDyJyZoscINEcvhZsAHtV", ip);
								}
							}

							try
							{
								if (jo.has("time"))
								{
									final String time = jo.getString("time");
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
					e.onFailed();
				}
			}
		};

		// enqueue the call on the client's dispatcher
		if (!f.e.compareAndSet(false, true))
		{
			throw new IllegalStateException("Already Executed");
		}
		f.f = p.l0.k.h_2.a_4.g("response.body().close()");
		f.b.callStart(f);
		p.r_2 dispatcher = f.s.a_4;
		p.l0.g.e_2.a asyncCall = f.new a(cs);
		synchronized (dispatcher)
		{
			dispatcher.b.add(asyncCall);
			if (!f.u)
			{
				// share the per-host counter with a queued or running call to the same host
				String host = asyncCall.a();
				p.l0.g.e_2.a existing = null;
				for (p.l0.g.e_2.a other : dispatcher.c_3)
				{
					if (n.p.b.g_2.a(other.a(), host))
					{
						existing = other;
						break;
					}
				}
				if (existing == null)
				{
					for (p.l0.g.e_2.a other : dispatcher.b)
					{
						if (n.p.b.g_2.a(other.a(), host))
						{
							existing = other;
							break;
						}
					}
				}
				if (existing != null)
				{
					asyncCall.a_4 = existing.a_4;
				}
			}
		}
		// Promotes ready calls from the waiting queue to running within the dispatcher limits.
		dispatcher.c();
	}

	public interface Callback{
		void onDone(String s);
		void onFailed();
	}

	/**
	 * Blocking GET. It returns the body for a 2xx status and an empty string otherwise, including
	 * on exceptions, which are swallowed.
	 */
	public String fetchBody(String url) {
		updateClient(url);
		p.d0.a requestBuilder = new p.d0.a();
		requestBuilder.e(url);
		p.d0 requestNew = requestBuilder.a();
		p.l0.g.e_2 call = new p.l0.g.e_2(client, requestNew, false);
		String content = "";
		try {
			p.g0 rsp = call.f();
			int status = rsp.e;
			if (200 <= status && status <= 299) {
				p.i0 body = rsp.h_3;
				content = body == null ? "" : body.z();
			}
		} catch (Exception e) {
			e.printStackTrace();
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
	public final p.b0 buildTlsClient() {
		p.b0.a builder = new p.b0.a();
		builder.r = p.l0.c.b("timeout", 20000L, TimeUnit.MILLISECONDS);
		builder.s = p.l0.c.b("timeout", 20000L, TimeUnit.MILLISECONDS);
		List<p.n_2> connectionSpecs = Arrays.asList(p.n_2.g, p.n_2.h_3);
		builder.n_3 = p.l0.c.x(connectionSpecs);
		return new p.b0(builder);
	}

	public final p.b0 buildPlainClient() {
		p.b0.a builder = new p.b0.a();
		builder.r = p.l0.c.b("timeout", 20000L, TimeUnit.MILLISECONDS);
		builder.s = p.l0.c.b("timeout", 20000L, TimeUnit.MILLISECONDS);
		return new p.b0(builder);
	}
}
