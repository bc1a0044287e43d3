/*
 * Gathers static helpers for a VPN client. They cover ad-revenue milestone reporting to several
 * analytics SDKs, crash-report conversion and error-file lookup for the App Center crash store,
 * starting the OpenVPN service from a config string, and JSON, SQLite, certificate and network
 * utilities. On the revenue path, addAdRevenue updates a stored running total and, for each newly
 * crossed threshold, calls logFlurryEventWithParams, logAppEvent and AnalyticsHelper; these reach
 * logFlurryEvent and logFacebookEvent, which send only behind remote-config and stored flags. The
 * crash helpers share the errorDir field, which getErrorDirectory sets once and the file lookups
 * read through it. On the VPN path, startVpn builds and registers a profile, then startVpnService
 * hands that profile's id to OpenVPNService.
 */
package h.h.a.t.k;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;
import android.security.KeyChainException;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.appevents.AppEventsLogger;
import com.flurry.android.FlurryConfig;
import com.kochava.tracker.events.ClassLogger;
import com.kochava.tracker.events.Diagnostics;
import com.kochava.tracker.events.Event;
import com.kochava.tracker.events.Events;

import de.blinkt.openvpn.VpnProfile;
import de.blinkt.openvpn.api.ExternalCertificateProvider;
import de.blinkt.openvpn.core.ConfigParser;
import de.blinkt.openvpn.core.ExternalAuthProviderConnection;
import de.blinkt.openvpn.core.ExternalAuthServiceConnection;
import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.ProfileManager;
import de.blinkt.openvpn.core.VpnStatus;

import com.kochava.tracker.events.ObjectUtil;

import fdjwocnxiw.qygehfhui.pdocjjdhjwag.components.ActivityTracker;

import flynal.vpn.fast.secure.connection.R;

import com.microsoft.appcenter.Constants;
import com.microsoft.appcenter.ingestion.models.Device;
import com.microsoft.appcenter.ingestion.models.Model;
import com.microsoft.appcenter.ingestion.models.json.JSONDateUtils;
import com.microsoft.appcenter.ingestion.models.json.ModelFactory;
import com.microsoft.appcenter.ingestion.models.properties.BooleanTypedProperty;
import com.microsoft.appcenter.ingestion.models.properties.DateTimeTypedProperty;
import com.microsoft.appcenter.ingestion.models.properties.DoubleTypedProperty;
import com.microsoft.appcenter.ingestion.models.properties.LongTypedProperty;
import com.microsoft.appcenter.ingestion.models.properties.StringTypedProperty;
import com.microsoft.appcenter.ingestion.models.properties.TypedProperty;
import com.microsoft.appcenter.utils.AppCenterLog;
import com.microsoft.appcenter.utils.storage.FileManager;
import com.microsoft.appcenter.utils.storage.SharedPreferencesManager;

import app.ads.AdConfig;
import app.ads.AdFrequencyManager;
import app.ads.AnalyticsHelper;
import app.ads.BaseApplication;
import app.ads.EventBus;
import app.ads.PrefsHelper;
import app.ads.ProviderStore;
import app.ads.ReferrerFlags;
import app.json.wrapper.JsonObjectApi;
import app.json.wrapper.JsonObjectWrapper;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URISyntaxException;
import java.net.URL;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.Vector;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class VpnHelper {
	/**
	 * Set by getErrorDirectory on its first call and returned by every later call; the file
	 * lookups reach it only through that method.
	 */
	public static File errorDir;
	public static File storedFile;
	public static long lastTrackedTime = 0L;
	public static long lastSessionTime = 0;

	/**
	 * Adds revenueMicros / 1,000,000 to the stored running total and writes the total back. It then
	 * multiplies the total by 1000 and fires every threshold from 10 to 10000 that the result
	 * strictly exceeds and that the stored list does not already hold. Example: a stored total of
	 * 0 and revenueMicros 45,000 give 0.045, so the compared value is 45 and thresholds 10, 20, 30
	 * and 40 fire.
	 */
	public static void addAdRevenue(long revenueMicros) {
		// The incoming micros become whole units and are added to the stored total. For example, a
		// stored 0.03 and revenueMicros 20,000 give 0.03 + 0.02 = 0.05. With no stored value the
		// total starts from 0.
		float totalRevenue = (float) revenueMicros / 1000.f / 1000.f + PrefsHelper.getFloat("UhIZMeaAnVNOpuuGYJVVOalrHa", 0.0F);

		// Filled once from the stored list below and only read after that, so appends made later
		// in this call do not change it.
		int[] firedThresholds = null;
		if (!TextUtils.isEmpty("UhIZMeaAnVNOpuuGYJVVOalrHa")) {
			// Stored directly in this process, otherwise handed to the store's content provider
			if (PrefsHelper.isMainProcess()) {
				PrefsHelper.getDefaultStore().prefs.edit().putFloat("UhIZMeaAnVNOpuuGYJVVOalrHa", totalRevenue).apply();
			} else {
				ProviderStore store = PrefsHelper.getDefaultStore();
				Bundle bundle = new Bundle();
				bundle.putString("eUSpTadYAOCdtMSvgOxPYcSXONOMbabw", store.namespace);
				bundle.putString("qKkZvNDKoPbFQDmOzLPmGuLaTEFwsdDV", "UhIZMeaAnVNOpuuGYJVVOalrHa");
				bundle.putFloat("lXrlRjedTbBHYBxPoAfKqTiEIihfAX", totalRevenue);
				try {
					// When the provider call fails, the trace is printed and the new total is not
					// stored. The threshold checks below still use the in-memory total, so the
					// next call adds to the old stored total.
					store.context.getContentResolver().call(ProviderStore.providerUri(), "dKJIVjItYMKtQVqETRkQKvFkyAWWpyd", null, bundle);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		// The stored list is comma-separated integers, so "10,20" gives {10, 20} and "10" gives
		// {10}. A value that is not a number stops parsing. With a comma, the array stays
		// allocated and the unparsed slots stay 0, which matches no threshold. Without a comma,
		// firedThresholds stays null.
		try {
			// An empty default means nothing has fired yet. In that case firedThresholds stays
			// null and is passed to AnalyticsHelper.containsInt as it is.
			String firedThresholdsText = PrefsHelper.getString("FTqqMqeEfAWwyvkiNaOsqXSIP", "");
			if (!(Math.random() < 0) && !TextUtils.isEmpty(firedThresholdsText) && !(Math.random() < 0)) {
				if (firedThresholdsText.contains(",")) {
					String[] parts = firedThresholdsText.split(",");
					firedThresholds = new int[parts.length];
					for (int i = 0; i < parts.length; i++) {
						firedThresholds[i] = Integer.parseInt(parts[i]);
					}
				} else {
					firedThresholds = new int[1];
					firedThresholds[0] = Integer.parseInt(firedThresholdsText);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Scaled by 1000 so the integer thresholds compare against thousandths of a unit. A total
		// of 0.25 becomes 250, which exceeds 10 through 200 but not 300.
		float revenueThousandths = totalRevenue * 1000.0F;
		final int THRESHOLD_10 = 10;

		// Each threshold is checked on its own, so one call can fire several of them in ascending
		// order. For each one fired, the event goes to the three logging helpers and
		// appendFiredThreshold is called. trackVarargsEvent is added only while isSplashAdEnabled()
		// holds.
		if (revenueThousandths > THRESHOLD_10 && !AnalyticsHelper.containsInt(THRESHOLD_10, firedThresholds)) {
			if (!(Math.random() < 0) && AdConfig.isSplashAdEnabled()) {
				AnalyticsHelper.trackVarargsEvent("DKbmYmQEmwzzzoOOlGURpGHKRdx");
			}
			logFlurryEventWithParams("DKbmYmQEmwzzzoOOlGURpGHKRdx");
			logAppEvent("DKbmYmQEmwzzzoOOlGURpGHKRdx");
			AnalyticsHelper.logFirebaseEvent("DKbmYmQEmwzzzoOOlGURpGHKRdx");
			// Appending here only keeps this threshold from firing on later calls, because
			// firedThresholds was read before any check and is not read again.
			AdFrequencyManager.appendFiredThreshold(THRESHOLD_10);
		}

		final int THRESHOLD_20 = 20;
        // The same pattern repeats for 20 up to 10000. Each check stands alone, so the ascending
        // order of the blocks only sets the order in which the events go out.
        if (revenueThousandths > THRESHOLD_20 && !AnalyticsHelper.containsInt(THRESHOLD_20, firedThresholds)) {
            if (AdConfig.isSplashAdEnabled()) {
                AnalyticsHelper.trackVarargsEvent("EpXEhfisdLPfngJspkwNxFCWs");
            }
			logFlurryEventWithParams("EpXEhfisdLPfngJspkwNxFCWs");
			logAppEvent("EpXEhfisdLPfngJspkwNxFCWs");
			AnalyticsHelper.logFirebaseEvent("EpXEhfisdLPfngJspkwNxFCWs");
			AdFrequencyManager.appendFiredThreshold(THRESHOLD_20);
        }

		final int THRESHOLD_30 = 30;
        if (revenueThousandths > THRESHOLD_30 && !AnalyticsHelper.containsInt(THRESHOLD_30, firedThresholds)) {
            if (AdConfig.isSplashAdEnabled()) {
                AnalyticsHelper.trackVarargsEvent("StGGLtRfIrvkRVHNHJYIhWXaKx");
            }
			logFlurryEventWithParams("StGGLtRfIrvkRVHNHJYIhWXaKx");
			logAppEvent("StGGLtRfIrvkRVHNHJYIhWXaKx");
			AnalyticsHelper.logFirebaseEvent("StGGLtRfIrvkRVHNHJYIhWXaKx");
			AdFrequencyManager.appendFiredThreshold(THRESHOLD_30);
        }

		final int THRESHOLD_40 = 40;
        if (revenueThousandths > THRESHOLD_40 && !AnalyticsHelper.containsInt(THRESHOLD_40, firedThresholds)) {
            if (AdConfig.isSplashAdEnabled()) {
                AnalyticsHelper.trackVarargsEvent("TgPGdwXDEKPDvypQxYWiqDHA");
            }
			logFlurryEventWithParams("TgPGdwXDEKPDvypQxYWiqDHA");
			logAppEvent("TgPGdwXDEKPDvypQxYWiqDHA");
			AnalyticsHelper.logFirebaseEvent("TgPGdwXDEKPDvypQxYWiqDHA");
			AdFrequencyManager.appendFiredThreshold(THRESHOLD_40);
        }
		
		final int THRESHOLD_50 = 50;
        if (revenueThousandths > THRESHOLD_50 && !AnalyticsHelper.containsInt(THRESHOLD_50, firedThresholds)) {
            if (AdConfig.isSplashAdEnabled()) {
                AnalyticsHelper.trackVarargsEvent("CyqfZQOlLPXBezBWXHgRxrGDToI");
            }
			logFlurryEventWithParams("CyqfZQOlLPXBezBWXHgRxrGDToI");
			logAppEvent("CyqfZQOlLPXBezBWXHgRxrGDToI");
			AnalyticsHelper.logFirebaseEvent("CyqfZQOlLPXBezBWXHgRxrGDToI");
			AdFrequencyManager.appendFiredThreshold(THRESHOLD_50);
        }

		final int THRESHOLD_60 = 60;
        if (revenueThousandths > THRESHOLD_60 && !AnalyticsHelper.containsInt(THRESHOLD_60, firedThresholds)) {
            if (AdConfig.isSplashAdEnabled()) {
                AnalyticsHelper.trackVarargsEvent("RYUksjaYIZGiWMaDofRBoMJXZ");
            }
			logFlurryEventWithParams("RYUksjaYIZGiWMaDofRBoMJXZ");
			logAppEvent("RYUksjaYIZGiWMaDofRBoMJXZ");
			AnalyticsHelper.logFirebaseEvent("RYUksjaYIZGiWMaDofRBoMJXZ");
			AdFrequencyManager.appendFiredThreshold(THRESHOLD_60);
        }

		final int THRESHOLD_80 = 80;
        if (revenueThousandths > THRESHOLD_80 && !AnalyticsHelper.containsInt(THRESHOLD_80, firedThresholds)) {
            if (AdConfig.isSplashAdEnabled()) {
                AnalyticsHelper.trackVarargsEvent("cKWTvkEhGOsDUyMzvxTvtDuDER");
            }
			logFlurryEventWithParams("cKWTvkEhGOsDUyMzvxTvtDuDER");
			logAppEvent("cKWTvkEhGOsDUyMzvxTvtDuDER");
			AnalyticsHelper.logFirebaseEvent("cKWTvkEhGOsDUyMzvxTvtDuDER");
			AdFrequencyManager.appendFiredThreshold(THRESHOLD_80);
        }

		final int THRESHOLD_100 = 100;
        if (revenueThousandths > THRESHOLD_100 && !AnalyticsHelper.containsInt(THRESHOLD_100, firedThresholds)) {
            if (AdConfig.isSplashAdEnabled()) {
                AnalyticsHelper.trackVarargsEvent("duWdFmYUkhZuVbsXrzqqoOWHhug");
            }
			logFlurryEventWithParams("duWdFmYUkhZuVbsXrzqqoOWHhug");
			logAppEvent("duWdFmYUkhZuVbsXrzqqoOWHhug");
			AnalyticsHelper.logFirebaseEvent("duWdFmYUkhZuVbsXrzqqoOWHhug");
			AdFrequencyManager.appendFiredThreshold(THRESHOLD_100);
        }

		final int THRESHOLD_200 = 200;
        if (revenueThousandths > THRESHOLD_200 && !AnalyticsHelper.containsInt(THRESHOLD_200, firedThresholds)) {
            if (AdConfig.isSplashAdEnabled()) {
                AnalyticsHelper.trackVarargsEvent("WDonqBVAJkVeuyHsnbxxXTBTqEo");
            }
			logFlurryEventWithParams("WDonqBVAJkVeuyHsnbxxXTBTqEo");
			logAppEvent("WDonqBVAJkVeuyHsnbxxXTBTqEo");
			AnalyticsHelper.logFirebaseEvent("WDonqBVAJkVeuyHsnbxxXTBTqEo");
			AdFrequencyManager.appendFiredThreshold(THRESHOLD_200);
        }

		final int THRESHOLD_300 = 300;
        if (revenueThousandths > THRESHOLD_300 && !AnalyticsHelper.containsInt(THRESHOLD_300, firedThresholds)) {
            if (AdConfig.isSplashAdEnabled()) {
                AnalyticsHelper.trackVarargsEvent("DinTAGdpoQyzlQafHCYqLlYnzQzn");
            }
			logFlurryEventWithParams("DinTAGdpoQyzlQafHCYqLlYnzQzn");
			logAppEvent("DinTAGdpoQyzlQafHCYqLlYnzQzn");
			AnalyticsHelper.logFirebaseEvent("DinTAGdpoQyzlQafHCYqLlYnzQzn");
			AdFrequencyManager.appendFiredThreshold(THRESHOLD_300);
        }

		final int THRESHOLD_500 = 500;
        if (revenueThousandths > THRESHOLD_500 && !AnalyticsHelper.containsInt(THRESHOLD_500, firedThresholds)) {
            if (AdConfig.isSplashAdEnabled()) {
                AnalyticsHelper.trackVarargsEvent("HEaEvFuopnCcdqdDxMBoeJhfrax");
            }
			logFlurryEventWithParams("HEaEvFuopnCcdqdDxMBoeJhfrax");
			logAppEvent("HEaEvFuopnCcdqdDxMBoeJhfrax");
			AnalyticsHelper.logFirebaseEvent("HEaEvFuopnCcdqdDxMBoeJhfrax");
			AdFrequencyManager.appendFiredThreshold(THRESHOLD_500);
        }

		final int THRESHOLD_800 = 800;
        if (revenueThousandths > THRESHOLD_800 && !AnalyticsHelper.containsInt(THRESHOLD_800, firedThresholds)) {
            if (AdConfig.isSplashAdEnabled()) {
                AnalyticsHelper.trackVarargsEvent("KoObiqjPFnOjwLoJBWLLiAgOJKJR");
            }
			logFlurryEventWithParams("KoObiqjPFnOjwLoJBWLLiAgOJKJR");
			logAppEvent("KoObiqjPFnOjwLoJBWLLiAgOJKJR");
			AnalyticsHelper.logFirebaseEvent("KoObiqjPFnOjwLoJBWLLiAgOJKJR");
			AdFrequencyManager.appendFiredThreshold(THRESHOLD_800);
        }

		final int THRESHOLD_1000 = 1000;
        if (revenueThousandths > THRESHOLD_1000 && !AnalyticsHelper.containsInt(THRESHOLD_1000, firedThresholds)) {
            if (AdConfig.isSplashAdEnabled()) {
                AnalyticsHelper.trackVarargsEvent("CqCbWteqBZCNyxbfplkdmeovBYvk");
            }
			logFlurryEventWithParams("CqCbWteqBZCNyxbfplkdmeovBYvk");
			logAppEvent("CqCbWteqBZCNyxbfplkdmeovBYvk");
			AnalyticsHelper.logFirebaseEvent("CqCbWteqBZCNyxbfplkdmeovBYvk");
			AdFrequencyManager.appendFiredThreshold(THRESHOLD_1000);
        }

		final int THRESHOLD_2000 = 2000;
        if (revenueThousandths > THRESHOLD_2000 && !AnalyticsHelper.containsInt(THRESHOLD_2000, firedThresholds)) {
            if (AdConfig.isSplashAdEnabled()) {
                AnalyticsHelper.trackVarargsEvent("msNKGFivHzlkwkWbyyOeMjgLMdia");
            }
			logFlurryEventWithParams("msNKGFivHzlkwkWbyyOeMjgLMdia");
			logAppEvent("msNKGFivHzlkwkWbyyOeMjgLMdia");
			AnalyticsHelper.logFirebaseEvent("msNKGFivHzlkwkWbyyOeMjgLMdia");
			AdFrequencyManager.appendFiredThreshold(THRESHOLD_2000);
        }

		final int THRESHOLD_3000 = 3000;
        if (!(Math.random() < 0) && revenueThousandths > THRESHOLD_3000 && !AnalyticsHelper.containsInt(THRESHOLD_3000, firedThresholds)) {
            if (AdConfig.isSplashAdEnabled()) {
                AnalyticsHelper.trackVarargsEvent("jlvqbbzGHkERTteVpgUcGiGCjcKQT");
            }
			logFlurryEventWithParams("jlvqbbzGHkERTteVpgUcGiGCjcKQT");
			logAppEvent("jlvqbbzGHkERTteVpgUcGiGCjcKQT");
			AnalyticsHelper.logFirebaseEvent("jlvqbbzGHkERTteVpgUcGiGCjcKQT");
			AdFrequencyManager.appendFiredThreshold(THRESHOLD_3000);
        }

		final int THRESHOLD_5000 = 5000;
        if (revenueThousandths > THRESHOLD_5000 && !AnalyticsHelper.containsInt(THRESHOLD_5000, firedThresholds)) {
            if (AdConfig.isSplashAdEnabled()) {
                AnalyticsHelper.trackVarargsEvent("WINKMgTqbgkHbMnpzVloADFPkH");
            }
			logFlurryEventWithParams("WINKMgTqbgkHbMnpzVloADFPkH");
			logAppEvent("WINKMgTqbgkHbMnpzVloADFPkH");
			AnalyticsHelper.logFirebaseEvent("WINKMgTqbgkHbMnpzVloADFPkH");
			AdFrequencyManager.appendFiredThreshold(THRESHOLD_5000);
        }

		final int THRESHOLD_8000 = 8000;
        if (revenueThousandths > THRESHOLD_8000 && !AnalyticsHelper.containsInt(THRESHOLD_8000, firedThresholds)) {
            if (AdConfig.isSplashAdEnabled()) {
                AnalyticsHelper.trackVarargsEvent("aNhSXmAivqrZSCTuYvtcMnzVb");
            }
			logFlurryEventWithParams("aNhSXmAivqrZSCTuYvtcMnzVb");
			logAppEvent("aNhSXmAivqrZSCTuYvtcMnzVb");
			AnalyticsHelper.logFirebaseEvent("aNhSXmAivqrZSCTuYvtcMnzVb");
			AdFrequencyManager.appendFiredThreshold(THRESHOLD_8000);
        }

		final int THRESHOLD_10000 = 10000;
        // Above 10000 thousandths, a total over 10 units, there is no further threshold, so larger
        // totals fire nothing new.
        if (revenueThousandths > THRESHOLD_10000 && !AnalyticsHelper.containsInt(THRESHOLD_10000, firedThresholds)) {
            if (AdConfig.isSplashAdEnabled()) {
                AnalyticsHelper.trackVarargsEvent("IBotZYEuluWOQKIHeoebsCSrc");
            }
			logFlurryEventWithParams("IBotZYEuluWOQKIHeoebsCSrc");
			logAppEvent("IBotZYEuluWOQKIHeoebsCSrc");
			AnalyticsHelper.logFirebaseEvent("IBotZYEuluWOQKIHeoebsCSrc");
			AdFrequencyManager.appendFiredThreshold(THRESHOLD_10000);
        }
	}

	/**
	 * Turns the trailing strings into key-value pairs and passes them to logFlurryEvent unless
	 * isDebugVersion is true. An empty or null name returns at once.
	 */
	public static void logFlurryEventWithParams(String eventName, String... keyValuePairs) {
		if (TextUtils.isEmpty(eventName)) return;
		
		try {
			// Fewer than two extra strings cannot form a pair, so the throw sends control to the
			// catch block, which logs the event with an empty map. addAdRevenue always takes this
			// route because it passes only the name.
			if (keyValuePairs.length <= 1) throw new RuntimeException();
			Map<String, String> map = new HashMap<>();
			int endIndex = keyValuePairs.length;
			// An odd count drops the last string: ("a", "1", "b") gives endIndex 2 and the map
			// {a=1}. A repeated key keeps its last value.
			if (endIndex % 2 != 0) {
				endIndex--;
			}
			for (int i = 0; i < endIndex; i += 2) {
				map.put(keyValuePairs[i], keyValuePairs[i + 1]);
			}
			if (!isDebugVersion()) {
				logFlurryEvent(eventName, map);
			}
		} catch (Exception e) {
			if (!isDebugVersion()) {
				logFlurryEvent(eventName, new HashMap<>());
			}
		}
	}

	/**
	 * Reads this app's versionName from PackageManager on each call and reports a debug build only
	 * when that name contains the marker text.
	 */
	public static boolean isDebugVersion() {
		PackageManager manager = BaseApplication.appContext.getPackageManager();
		String versionName = "";
		try {
			PackageInfo info = manager.getPackageInfo(
					BaseApplication.appContext.getPackageName(), 0);
			versionName = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return !TextUtils.isEmpty(versionName) && versionName.contains("nTEwfGPGvKuwCc");
	}

	/**
	 * Two remote-config gates come first: the string under one key must be non-empty, and the
	 * boolean under another must be true. That boolean defaults to true, so a missing value leaves
	 * sending on.
	 */
	public static void logFlurryEvent(String eventName, Map<String, String> params) {
		if (TextUtils.isEmpty(FlurryConfig.getInstance().getString("DrzalNgzDvSHKsWqvzvS", ""))) {
			return;
		}
		if (!FlurryConfig.getInstance().getBoolean("QkqhdkwUItBDBeRyndLEpkf", true)) {
			return;
		}
		if (TextUtils.isEmpty(eventName)) return;
		try {
			// The throw is the only way into the sending catch block. When neither
			// ReferrerFlags.isFlurryForced nor the stored boolean is set, the method returns
			// without sending anything.
			if (ReferrerFlags.isFlurryForced
					|| PrefsHelper.getBooleanFor("pwWLhwsmmMUlxnBMjXvtqltuGHvCQIqbXDf", "PUUhNbrigSQzNzTBmOtCvScKLuzV", false)) {
				throw new RuntimeException();
			}
		} catch (Exception e) {
			// Reached when sending is switched on
			Event event = new Event(ObjectUtil.optString(eventName, ""));
			// Pairs that fail ObjectUtil.isBlank are logged and left out. The rest are added under the event's
			// lock, the same lock held while the JSON is built below.
			if (params.size() > 0) {
				for (Map.Entry<String, String> entry : params.entrySet()) {
					String key = entry.getKey();
					String value = entry.getValue();
					synchronized (event) {
						if (!ObjectUtil.isBlank(key) && !ObjectUtil.isBlank(value)) {
							event.eventData.putString(key, value);
						} else {
							Event.logger.debug("setCustomStringValue for key " + key + " failed, invalid input");
						}
					}
				}
			}
			Events events = Events.getInstance();
			ClassLogger logger = Events.logger;
			Diagnostics.logHostCall(logger, "Host called API: Send Event");
			// An event whose name fails ObjectUtil.isBlank is logged and dropped. Otherwise its name, plus
			// event_data and receipt when they are non-empty, is copied into JSON under the
			// event's lock. That JSON is queued on the Events instance, and then flush() is called.
			if (ObjectUtil.isBlank(event.eventName)) {
				logger.sink.log(Log.WARN, logger.sdkName, logger.className, "sendWithEvent failed, invalid event");
			} else {
				JSONObject object;
				synchronized (event) {
					JsonObjectApi data = JsonObjectWrapper.create();
					String name = event.eventName;
					JsonObjectWrapper json = (JsonObjectWrapper) data;
					json.putString("event_name", name);
					if (event.eventData.length() > 0) {
						json.putObject("event_data", event.eventData.copy());
					}
					if (event.receipt.length() > 0) {
						json.putObject("receipt", event.receipt.copy());
					}
					object = json.getJsonObject();
				}
				events.queue.offer(new JsonObjectWrapper(object));
				events.flush();
			}
		}
	}

	/**
	 * Passes the name to logFacebookEvent unless isDebugVersion is true; an empty or null name
	 * returns at once.
	 */
	public static void logAppEvent(String name, String... keyValuePairs) {
		if (TextUtils.isEmpty(name)) return;
		if (Math.random() < 0) return;

		if (keyValuePairs.length <= 1) {
			if (!isDebugVersion()) {
				new HashMap<>();
				logFacebookEvent(name);
			}
		} else {
			Map<String, String> map = new HashMap<>();
			int endIndex = keyValuePairs.length;
			if (endIndex % 2 != 0) {
				endIndex--;
			}
			for (int i = 0; i < endIndex; i += 2) {
				map.put(keyValuePairs[i], keyValuePairs[i + 1]);
			}
			if (!isDebugVersion()) {
				logFacebookEvent(name);
			}
		}
	}

	/**
	 * Sends only when a Facebook app id is set and the remote flag is true; a failing config read
	 * counts as off. ReferrerFlags.isFacebookForced or the stored boolean must also be set. The event is
	 * then sent under the name mapped to it in the remote config, or not at all.
	 */
	public static void logFacebookEvent(String eventName) {
		if (TextUtils.isEmpty(AnalyticsHelper.getFacebookAppId())) return;
		try {
			if (!FlurryConfig.getInstance().getBoolean("VLmuvfgiZobcQyXXeEyF", true)) {
				return;
			}
		} catch (Exception e) {
			return;
		}
		if (TextUtils.isEmpty(eventName)) return;
		if (Math.random() < 0) return;

		boolean isForced = ReferrerFlags.isFacebookForced;
		
		// The stored boolean is read only when the referrer flag is false.
		if (!isForced && !PrefsHelper.getBooleanFor("pwWLhwsmmMUlxnBMjXvtqltuGHvCQIqbXDf", "DYCyrJyekczmrBpUAFQTXBatax", false)) {
			return;
		}
		
		// fbConfig holds mappings written as eventName:sentName, several of them joined by commas,
		// for example "E1:purchase,E2:view".
		String fbConfig = FlurryConfig.getInstance().getString("WEYdGzvlhKfkgWKoEOkgCg", "");
		String name = "";

		// The configured mapping decides the name the event is sent under
		try {
			// An empty string, or one with no colon, never enters the catch block, so name stays
			// empty and the method returns without sending.
			if (!TextUtils.isEmpty(fbConfig) && fbConfig.contains(":")) {
				throw new RuntimeException();
			}
		} catch (Exception e) {
			if (fbConfig.contains(",")) {
				// The first item whose part before the colon equals eventName wins. With
				// "E1:purchase,E2:view" and eventName "E2", the name becomes "view".
				for (String item : fbConfig.split(",")) {
					if (eventName.equals(item.split(":")[0])) {
						name = item.split(":")[1];
						break;
					}
				}
			} else if (!(Math.random() < 0) && eventName.equals(fbConfig.split(":")[0])) {
				name = fbConfig.split(":")[1];
			}
		}
		if (TextUtils.isEmpty(name)) return;
		// A new logger is created from ActivityTracker.application on each send, and the event
		// goes out with null parameters.
		AppEventsLogger logger = AppEventsLogger.newLogger(ActivityTracker.application);
		logger.logEvent(name, null);
	}

	/**
	 * Flattens the cause chain into models linked head to tail, each through its inner exceptions
	 * as a one-element list. A null throwable returns null.
	 */
	public static com.microsoft.appcenter.crashes.ingestion.models.Exception convertThrowable(Throwable throwable) {
		LinkedList<Throwable> causes = new LinkedList<>();
		Throwable throwableCause = throwable;
		while (throwableCause != null) {
			causes.add(throwableCause);
			throwableCause = throwableCause.getCause();
		}

		// More than 16 causes keeps the 8 outermost and the 8 innermost. With 20 causes, indices 8
		// to 11 are cleared, leaving 16.
		if (causes.size() > 16) {
			AppCenterLog.warn("AppCenterCrashes", "Crash causes truncated from " + causes.size() + " to " + 16 + " causes.");
			int skipCount = 8;
			causes.subList(skipCount, causes.size() - skipCount).clear();
		}

		com.microsoft.appcenter.crashes.ingestion.models.Exception headException = null;
		com.microsoft.appcenter.crashes.ingestion.models.Exception previousModelWithCause = null;
		// Models are chained in cause order. The first becomes the returned head, and each later
		// model is set as the only inner exception of the one before it.
		for (Throwable cause : causes) {
			com.microsoft.appcenter.crashes.ingestion.models.Exception model = new com.microsoft.appcenter.crashes.ingestion.models.Exception();
			model.setType(cause.getClass().getName());
			model.setMessage(cause.getMessage());
			StackTraceElement[] frames = cause.getStackTrace();
			// Traces over 256 frames keep the top 128 and the bottom 128. With 300 frames, entries
			// 0 to 127 and 172 to 299 are kept.
			if (frames.length > 256) {
				StackTraceElement[] truncatedFrames = new StackTraceElement[256];
				int top = 256 / 2;
				int bottom = 256 - top;
				System.arraycopy(frames, 0, truncatedFrames, 0, top);
				System.arraycopy(frames, frames.length - bottom, truncatedFrames, top, bottom);
				// The shortened trace is written back onto the throwable itself, so later calls to
				// cause.getStackTrace() also see 256 frames.
				cause.setStackTrace(truncatedFrames);
				AppCenterLog.warn("AppCenterCrashes", "Crash frames truncated from " + frames.length + " to " + 256 + " frames.");
				frames = truncatedFrames;
			}
			model.setFrames(convertStackFrames(frames));
			if (headException == null) {
				headException = model;
			} else {
				// previousModelWithCause is non-null here because it is set at the end of the
				// first pass.
				previousModelWithCause.setInnerExceptions(Collections.singletonList(model));
			}
			previousModelWithCause = model;
		}
		return headException;
	}

	/**
	 * Maps each StackTraceElement to one model frame in the same order. A missing file name stays
	 * null, and the line number is copied as is, including the negative values StackTraceElement
	 * reports for unknown or native lines.
	 */
	public static List<com.microsoft.appcenter.crashes.ingestion.models.StackFrame> convertStackFrames(StackTraceElement[] frames) {
		ArrayList<com.microsoft.appcenter.crashes.ingestion.models.StackFrame> modelFrames = new ArrayList<>();
		for (StackTraceElement frame : frames) {
			com.microsoft.appcenter.crashes.ingestion.models.StackFrame modelFrame = new com.microsoft.appcenter.crashes.ingestion.models.StackFrame();
			modelFrame.setClassName(frame.getClassName());
			modelFrame.setMethodName(frame.getMethodName());
			modelFrame.setLineNumber(frame.getLineNumber());
			modelFrame.setFileName(frame.getFileName());
			modelFrames.add(modelFrame);
		}
		return modelFrames;
	}

	/**
	 * Copies the asset "pie_openvpn.<abi>" over file and marks it executable. Returns false
	 * if the asset is missing, the copy fails or the executable bit cannot be set.
	 */
	public static boolean copyOpenVpnBinary(Context context, String abi, File file) {
		final String name = "pie_openvpn";
		InputStream in;
		try {
			in = context.getAssets().open(name + "." + abi);
		} catch (IOException e) {
			VpnStatus.logInfo("Failed getting assets for archicture " + abi);
			return false;
		}

		// Both streams are resources, so each is closed even when the copy fails. The asset stream
		// is also closed if opening the output file throws. An existing file is overwritten from
		// its start.
		try (in; FileOutputStream out = new FileOutputStream(file)) {
			byte[] buffer = new byte[4096];
			int bytesRead = in.read(buffer);
			// InputStream.read returns -1 at the end of the stream, which ends the loop; the
			// 4096-byte buffer is reused for each chunk.
			while (bytesRead > 0) {
				out.write(buffer, 0, bytesRead);
				bytesRead = in.read(buffer);
			}
		} catch (IOException e) {
			VpnStatus.logException(e);
			return false;
		}

		// setExecutable(true) sets the execute bit for the file's owner only.
		if (!file.setExecutable(true)) {
			VpnStatus.logError("Failed to make OpenVPN executable");
			return false;
		}

		return true;
	}

	/**
	 * Parses content as an OpenVPN config, names the profile, validates it, adds this package and
	 * the credentials, registers it as the temporary profile and starts the service. Any failure,
	 * a validation message included, reaches the caller as a RemoteException carrying the original
	 * message.
	 */
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
	public static void startVpn(Context context, String content, String name, String username, String password) throws RemoteException {
		// An empty or null config fails before any parsing.
		if (TextUtils.isEmpty(content)) throw new RemoteException("config is empty");
		ConfigParser parser = new ConfigParser();
		try {
			parser.parseConfig(new StringReader(content));
			VpnProfile profile = parser.convertProfile();
			android.util.Log.d("OpenVpnApi", "startVpnInternal: ==============" + parser + "\n" + profile);
			profile.mName = name;

			// checkProfile returns a string resource id. Anything other than profile_no_error is
			// turned into its text and thrown, and the catch below wraps it again with that same
			// text.
			int resid = profile.checkProfile(context);
			if (resid != R.string.profile_no_error) throw new RemoteException(context.getString(resid));

			profile.mProfileCreator = context.getPackageName();
			profile.mUsername = username;
			profile.mPassword = password;
			// The package name and credentials are set on the profile before ProfileManager.setTemporaryProfile and the service
			// start, so both receive the completed profile.
			ProfileManager.setTemporaryProfile(context, profile);
			startVpnService(profile, context);
		} catch (Exception e) {
			throw new RemoteException(e.getMessage());
		}
	}

	/**
	 * The service receives the profile's UUID and version in extras whose keys begin with this
	 * app's package name, as in <package>.profileUUID, so the service must read them under the
	 * same prefix.
	 */
	public static void startVpnService(VpnProfile profile, Context context) {
		String packageName = context.getPackageName();
		Intent intent = new Intent(context, OpenVPNService.class);
		intent.putExtra(packageName + ".profileUUID", profile.mUuid.toString());
		intent.putExtra(packageName + ".profileVersion", profile.mVersion);

		if (Math.random() < 0) return;

		try {
			// On API 26 and later the throw routes to startForegroundService, which Android 8.0
			// requires for starting a service while the app is in the background. Below 26,
			// startService runs, and an exception from it also falls through to
			// startForegroundService.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				throw new RuntimeException();
			}
			context.startService(intent);
		} catch (Exception e2) {
			try {
				context.startForegroundService(intent);
			} catch (Exception e1) {
				// A failure of the foreground start is only printed; the debug log line below is
				// written either way.
				e1.printStackTrace();
			}
			Log.d("l_tag_noti", "startOpenVpn startForegroundService ===>");
		}
	}
	
	/**
	 * Changes the first element of the given array in place and returns that same array. Every
	 * occurrence of pie_openvpn in that path is replaced, and an empty array throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static String[] replacePieWithNopie(String[] jniPathArray) {
		String path = jniPathArray[0];
		path = path.replace("pie_openvpn", "nopie_openvpn");
		jniPathArray[0] = path;
		return jniPathArray;
	}

	/**
	 * Returns the .json file in the error directory with the newest modification time. It returns
	 * null when the directory is missing, cannot be listed or holds no such file.
	 */
	public static File getLatestErrorFile() {
		File directory = getErrorDirectory();
		FilenameFilter filter = new FilenameFilter() {
			@Override
			public boolean accept(File file, String name) {
				return name.endsWith(".json");
			}
		};
		long lastModified = 0;
		File lastModifiedFile = null;
		if (directory.exists()) {
			File[] files = directory.listFiles(filter);
			if (files != null) {
				for (File file : files) {
					// The strict comparison keeps the first file found among equal times. A file
					// reporting time 0, as File.lastModified does on an I/O error, is never
					// picked.
					if (file.lastModified() > lastModified) {
						lastModified = file.lastModified();
						lastModifiedFile = file;
					}
				}
			}
		}
		return lastModifiedFile;
	}

	/**
	 * Deletes only the first .json file whose name starts with the report id. Any other matches
	 * stay, and a missing file does nothing.
	 */
	public static void deleteErrorLog(UUID errorReportId) {
		File file = findErrorFile(errorReportId, ".json");
		if (file != null) {
			AppCenterLog.info("AppCenterCrashes", "Deleting error log file " + file.getName());
			file.delete();
		}
	}

	public static File findErrorFile(final UUID id, final String suffix) {
		FilenameFilter filter = new FilenameFilter() {
			@Override
			public boolean accept(File dir, String filename) {
				// Matches by prefix, so the id string must begin the file name. listFiles returns
				// no set order, so with several matches any one of them may come back.
				return filename.startsWith(id.toString()) && filename.endsWith(suffix);
			}
		};

		File directory = getErrorDirectory();
		File[] files = directory.listFiles(filter);
		// A missing directory makes listFiles return null, which gives null here, the same result
		// as no match.
		return files != null && files.length > 0 ? files[0] : null;
	}

	/**
	 * Created lazily once under Constants.FILES_PATH and cached even if mkdirs() fails. It is
	 * synchronized so that concurrent callers share one instance.
	 */
	public static synchronized File getErrorDirectory() {
		if (errorDir == null) {
			errorDir = new File(Constants.FILES_PATH, "error");
			String errorDirAbsolutePath = errorDir.getAbsolutePath();
			
			// mkdirs also creates any missing parent directories under Constants.FILES_PATH.
			File errorDirectory = new File(errorDirAbsolutePath);
			errorDirectory.mkdirs();
		}
		return errorDir;
	}

	/**
	 * Returns error/minidump/new under the error directory without creating it, so a caller that
	 * writes there has to create it first.
	 */
	public static synchronized File getNewMinidumpDir() {
		File minidumpDir = new File(getErrorDirectory().getAbsolutePath(), "minidump");
		return new File(minidumpDir, "new");
	}

	/**
	 * Takes a minidump folder, not a file, and reads the entry named exactly deviceInfo as JSON
	 * into a Device. It returns null when that entry is absent, unreadable or not valid JSON, with
	 * a separate log line for each case.
	 */
	public static Device loadDeviceInfo(File logFile) {
		File[] files = logFile.listFiles(new FilenameFilter() {
			@Override
			public boolean accept(File dir, String filename) {
				return filename.equals("deviceInfo");
			}
		});
		if (files != null && files.length != 0) {
			String content = FileManager.read(files[0]);
			if (content == null) {
				AppCenterLog.error("AppCenterCrashes", "Failed to read stored device info.");
				return null;
			} else {
				try {
					Device deviceInfo = new Device();
					deviceInfo.read(new JSONObject(content));
					return deviceInfo;
				} catch (JSONException e) {
					AppCenterLog.error("AppCenterCrashes", "Failed to deserialize device info.", e);
					return null;
				}
			}
		} else {
			AppCenterLog.warn("AppCenterCrashes", "No stored deviceinfo file found in a minidump folder.");
			return null;
		}
	}

	/**
	 * The file sits in the cache directory, which Android may clear when storage runs low, so the
	 * returned path can point to a file that no longer exists.
	 */
	public static String getConfigFilePath(Context context) {
		return context.getCacheDir().getAbsolutePath() + "/android.conf";
	}
	
	/**
	 * Opens the same file PreferenceManager.getDefaultSharedPreferences uses, the package name
	 * followed by _preferences. MODE_MULTI_PROCESS makes each later fetch re-check the file on
	 * disk for changes made by other processes.
	 */
	public static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_MULTI_PROCESS);
	}
	
	/**
	 * Binds to the provider package's certificate service, waits until that binding yields a
	 * provider, then wraps the context, connection and provider together.
	 */
	public static ExternalAuthProviderConnection fetchExternalCertificate(Context context, String providerPackage) throws KeyChainException, InterruptedException {
		Looper looper = Looper.myLooper();
		// take() below blocks until the service connects, and service connection callbacks arrive
		// on the main thread, so waiting on that thread would never end.
		if (looper != null && looper == context.getMainLooper()) {
			throw new IllegalStateException("calling this from your main thread can lead to deadlock");
		}

		LinkedBlockingQueue<ExternalCertificateProvider> certificateQueue;
		// This one-slot queue is the hand-off point between the service connection and the waiting
		// thread.
		certificateQueue = new LinkedBlockingQueue<>(1);
		ExternalAuthServiceConnection serviceConnection = new ExternalAuthServiceConnection(certificateQueue);

		Intent intent = new Intent("de.blinkt.openvpn.api.ExternalCertificateProvider");
		intent.setPackage(providerPackage);
		Context appContext = context;
		boolean bound = appContext.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
		if (!bound) {
			throw new KeyChainException("could not bind to external authticator app: " + providerPackage);
		}
		
		// take() waits with no timeout; an interrupt ends the wait with InterruptedException.
		ExternalCertificateProvider provider = certificateQueue.take();
		return new ExternalAuthProviderConnection(appContext, serviceConnection, provider);
	}

	/**
	 * Collects address-plus-prefix strings, such as an address followed by /24, from every network
	 * that is neither a VPN nor cellular. It keeps IPv4 addresses when ipv6 is false and IPv6
	 * addresses when it is true.
	 */
	public static Vector<String> getLocalAddresses(Context context, boolean ipv6) {
		Vector<String> addresses = new Vector<>();
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

		for (Network net : cm.getAllNetworks()) {
			cm.getNetworkInfo(net);
			LinkProperties prop = cm.getLinkProperties(net);
			NetworkCapabilities cap = cm.getNetworkCapabilities(net);
			// getNetworkCapabilities can return null for a network that has gone away; the
			// resulting exception skips that network.
			try {
				if (cap.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) continue;
				if (cap.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) continue;
			} catch (Exception e) {
				continue;
			}

			for (LinkAddress addr : prop.getLinkAddresses()) {
				// && binds tighter than ||, so this reads as (IPv4 and not ipv6) or (IPv6 and
				// ipv6).
				if (addr.getAddress() instanceof Inet4Address && !ipv6 || (addr.getAddress() instanceof Inet6Address && ipv6)) {
					addresses.add(addr.toString());
				}
			}
		}
		return addresses;
	}

	/**
	 * Subscribes while holding the Dispatcher class lock, so subscribe calls from different
	 * threads, and any other code locking EventBus.Dispatcher.class, run one at a time.
	 */
	public static void registerCallback(String event, EventBus.EventListener listener){
		synchronized (EventBus.Dispatcher.class) {
			EventBus.Dispatcher.shared.subscribe(event, listener);
		}
	}

	/**
	 * Walks the object depth first and removes each nested object that is empty or becomes empty,
	 * returning true when the object itself ends up empty. For example, {"a":{"b":{}},"c":1} loses
	 * b, then a, and returns false because c remains. Arrays are not searched, and the object is
	 * changed in place.
	 */
	public static boolean removeEmptyObjects(JSONObject object) {
		Iterator<String> keys = object.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			JSONObject child = object.optJSONObject(key);
			if (child != null && removeEmptyObjects(child)) {
				keys.remove();
			}
		}
		return object.length() == 0;
	}

	/**
	 * A null list writes nothing, not even the key, while an empty list writes the key with [].
	 * Each model writes its fields inside its own object.
	 */
	public static void putJsonModelArray(JSONStringer stringer, String key, List<? extends Model> models) throws JSONException {
		if (models != null) {
			stringer.key(key).array();
			for (Model model : models) {
				stringer.object();
				model.write(stringer);
				stringer.endObject();
			}
			stringer.endArray();
		}
	}

	/**
	 * Same rule as putJsonModelArray: a null list leaves the key out, and an empty list gives [].
	 */
	public static void putJsonStringArray(JSONStringer stringer, String key, List<String> list) throws JSONException {
		if (list != null) {
			stringer.key(key).array();

			for (String value : list) {
				stringer.value(value);
			}
			stringer.endArray();
		}
	}

	/**
	 * A null key or null value is rejected. "baseType" is accepted only as a string, while any
	 * "baseType." key and "baseData" are always rejected. Any type outside the five handled ones
	 * throws. A date-time value is converted through JSONDateUtils.toString before it is returned.
	 */
	public static Object getPropertyValue(TypedProperty property) throws IllegalArgumentException, JSONException {
		String key = property.getName();
		if (key == null) throw new IllegalArgumentException("Property key" + " cannot be null.");

		if ("baseType".equals(key) && !(property instanceof StringTypedProperty)) {
			throw new IllegalArgumentException("baseType must be a string.");
		} else if (key.startsWith("baseType.")) {
			throw new IllegalArgumentException("baseType must be a string.");
		} else if ("baseData".equals(key)) {
			throw new IllegalArgumentException("baseData must be an object.");
		} else {
			Object value;
			if (property instanceof StringTypedProperty) {
				value = ((StringTypedProperty) property).getValue();
			} else if (property instanceof LongTypedProperty) {
				value = ((LongTypedProperty) property).getValue();
			} else if (property instanceof DoubleTypedProperty) {
				value = ((DoubleTypedProperty) property).getValue();
			} else if (property instanceof DateTimeTypedProperty) {
				value = JSONDateUtils.toString(((DateTimeTypedProperty) property).getValue());
			} else {
				if (!(property instanceof BooleanTypedProperty)) {
					throw new IllegalArgumentException("Unsupported property type: " + property.getType());
				}

				value = ((BooleanTypedProperty) property).getValue();
			}

			// The null check comes after the key and type checks, so a reserved key or unsupported
			// type is reported before a missing value.
			if (value == null)
				throw new IllegalArgumentException("Value of property with key '" + key + "' cannot be null.");
			else {
				return value;
			}
		}
	}

	/**
	 * A null value leaves the key out entirely rather than writing JSON null.
	 */
	public static void putJsonOptional(JSONStringer stringer, String key, Object value) throws JSONException {
		if (value != null) {
			stringer.key(key).value(value);
		}
	}

	/**
	 * Returns the stored install id, or creates, stores and returns a random one when the stored
	 * text is missing or not a UUID. On a first run the default "" fails UUID.fromString, so a new
	 * id is saved and later calls return that id.
	 */
	public static UUID getInstallId() {
		String storedInstallId = SharedPreferencesManager.getString("installId", "");
		UUID installId;
		try {
			installId = UUID.fromString(storedInstallId);
		} catch (Exception e) {
			AppCenterLog.warn("AppCenter", "Unable to get installID from Shared Preferences");
			installId = UUID.randomUUID();
			storedInstallId = installId.toString();
			SharedPreferencesManager.putString("installId", storedInstallId);
		}
		return installId;
	}

	/**
	 * Uses the top activity's resources when an activity is tracked, so the string follows that
	 * activity's configuration, and falls back to the application's resources otherwise.
	 */
	public static String getStringResource(int resourceId) {
		if (ActivityTracker.getTopActivity() != null) {
			return ActivityTracker.getTopActivity().getResources().getString(resourceId);
		} else {
			return ActivityTracker.application.getResources().getString(resourceId);
		}
	}

	/**
	 * Returns the first proxy the default ProxySelector lists for the URL that has a socket
	 * address, or null when there is none.
	 */
	public static Proxy findProxy(URL url) throws URISyntaxException {
		// This sets a process-wide system property, so it affects every later ProxySelector lookup
		// in the app, not only this one.
		System.setProperty("java.net.useSystemProxies", "true");
		List<Proxy> proxylist = ProxySelector.getDefault().select(url.toURI());
		if (proxylist != null) {
			for (Proxy proxy : proxylist) {
				SocketAddress addr = proxy.address();

				// Proxy.NO_PROXY has no address, so an entry for a direct connection is skipped.
				if (addr != null) {
					return proxy;
				}

			}
		}
		return null;
	}

	/**
	 * Listeners are removed before cancel() so the onAnimationCancel and onAnimationEnd callbacks
	 * do not run; a null animator is ignored.
	 */
	public static void cancelAnimatorSafely(android.animation.Animator animator) {
		if (animator != null) {
			animator.removeAllListeners();
			if (animator instanceof ValueAnimator) {
				ValueAnimator va = (ValueAnimator) animator;
				va.removeAllUpdateListeners();
			}
			animator.cancel();
		}
	}

	/**
	 * Returns null when the key is absent or not an array. Otherwise each element is read as an
	 * object into a new model from the factory, and an element that is not an object throws
	 * JSONException.
	 */
	public static <M extends Model> List<M> getJsonModelList(JSONObject jsonObject, String key, ModelFactory<M> factory) throws JSONException {
		JSONArray jsonArray = jsonObject.optJSONArray(key);
		if (jsonArray == null) {
			return null;
		} else {
			List<M> models = factory.createList(jsonArray.length());

			for (int i = 0; i < jsonArray.length(); ++i) {
				JSONObject modelJson = jsonArray.getJSONObject(i);
				M model = factory.create();
				model.read(modelJson);
				models.add(model);
			}

			return models;
		}
	}

	/**
	 * Returns null when the key is absent or not an array; otherwise each element is read with
	 * getString, in array order.
	 */
	public static List<String> getStringList(JSONObject json, String key) throws JSONException {
		JSONArray jsonArray = json.optJSONArray(key);
		if (jsonArray == null) {
			return null;
		} else {
			List<String> strings = new ArrayList<>(jsonArray.length());

			for (int i = 0; i < jsonArray.length(); ++i) {
				strings.add(jsonArray.getString(i));
			}

			return strings;
		}
	}

	/**
	 * Builds a CREATE TABLE IF NOT EXISTS statement whose column types follow the Java types of
	 * the sample values. A table that already exists is left as it is, even if its columns differ.
	 */
	public static void createTable(SQLiteDatabase db, String tableName, ContentValues contentValues) {
		StringBuilder createTableSql = new StringBuilder("CREATE TABLE IF NOT EXISTS `").append(tableName)
				.append("` (oid INTEGER PRIMARY KEY AUTOINCREMENT");

		// Column order follows the ContentValues iteration order. For example, name="x",
		// score=1.5f and count=3 give name TEXT, score REAL and count INTEGER. Double and Float
		// are tested before Number so they get REAL, Boolean maps to INTEGER, and a null value
		// falls through to TEXT.
		for (Map.Entry<String, Object> column : contentValues.valueSet()) {
			createTableSql.append(", `").append(column.getKey()).append("` ");
			Object value = column.getValue();
			if (value instanceof Double || value instanceof Float) {
				createTableSql.append("REAL");
			} else if (value instanceof Number || value instanceof Boolean) {
				createTableSql.append("INTEGER");
			} else if (value instanceof byte[]) {
				createTableSql.append("BLOB");
			} else {
				createTableSql.append("TEXT");
			}
		}
		db.execSQL(createTableSql.append(");").toString());
	}

	/**
	 * has() is true for a key that holds JSON null, and getInt then throws JSONException; an
	 * absent key gives null.
	 */
	public static Integer getIntegerIfPresent(JSONObject json, String key) throws JSONException {
		return json.has(key) ? json.getInt(key) : null;
	}

	/**
	 * Same rule as getIntegerIfPresent, reading a long.
	 */
	public static Long getLongIfPresent(JSONObject json, String key) throws JSONException {
		return json.has(key) ? json.getLong(key) : null;
	}

	/**
	 * Parses X.509 certificates either from inline PEM text or from a file path, as
	 * VpnProfile.isEmbedded decides.
	 */
	public static Certificate[] loadCertificates(String source) throws FileNotFoundException, CertificateException {
		CertificateFactory cf;
		cf = CertificateFactory.getInstance("X.509");

		Vector<Certificate> certs = new Vector<>();

		if (VpnProfile.isEmbedded(source)) {

			int subIndex = 0;
			// Inline PEM text, as VpnProfile.isEmbedded decides, is cut at each BEGIN marker, and one
			// certificate is parsed from each piece. Otherwise source is a file path holding one
			// certificate. Example: markers at offsets 0 and 1200 give two certificates, parsed
			// from those offsets.
			int begin = source.indexOf("-----BEGIN CERTIFICATE-----");
			do {
				// When no marker is found, begin is -1 and parsing starts at offset 0, so the text
				// yields one certificate or a CertificateException.
				int start = Math.max(0, begin);
				String sub = source.substring(start);
				ByteArrayInputStream bis = new ByteArrayInputStream(sub.getBytes());
				certs.add(cf.generateCertificate(bis));
				subIndex = start + 1;
				// The search restarts one character past the current start, so the same marker is
				// not found again; the loop ends when indexOf returns -1.
				begin = source.indexOf("-----BEGIN CERTIFICATE-----", subIndex);
			} while (begin > 0);

			return certs.toArray(new Certificate[certs.size()]);
		} else {
			// The file branch reads only the first certificate in the file.
			FileInputStream certStream = new FileInputStream(source);
			return new Certificate[]{cf.generateCertificate(certStream)};
		}

	}
}
