package app.ads;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.android.installreferrer.api.InstallReferrerClient;

import de.blinkt.openvpn.core.OpenVPNService;

import java.util.Arrays;

/**
 * Analytics facade. Each call goes to one sink: the analytics services it names are not part of
 * the build, so their events are written to the log under TAG (nothing is sent over the network).
 * The referrer rules switch on the Kochava and Facebook event sending of h.h.a.t.k.VpnHelper.
 */
public class AnalyticsHelper {
    public static final String TAG = "AnalyticsHelper";

    /** Ad paid event; adType 0 app open, 1 interstitial, 2 rewarded, 3 banner, 4 native. */
    public static void logPaidEvent(int adType, long valueMicros, int precisionType, boolean isBackup) {
        Log.i(TAG, "paid: type=" + adType + " micros=" + valueMicros + " precision=" + precisionType + " backup=" + isBackup);
    }

    /** Ad show; adType 0 interstitial, 1 rewarded, 2 banner, 3 native, 4 app open. */
    public static void logAdShow(int adType, String tag, String adUnitId, long valueMicros, int precisionType) {
        Log.i(TAG, "show: type=" + adType + " " + tag + " unit=" + adUnitId + " micros=" + valueMicros + " precision=" + precisionType);
    }

    /** Event name followed by key, value pairs. */
    public static void trackVarargsEvent(String... nameAndParams) {
        // An empty call or an empty name logs nothing. The values after the name are printed as
        // one list, e.g. ("open", "k", "v") logs "event: open [k, v]".
        if (nameAndParams.length == 0 || TextUtils.isEmpty(nameAndParams[0])) return;
        Log.i(TAG, "event: " + nameAndParams[0] + " " + Arrays.toString(Arrays.copyOfRange(nameAndParams, 1, nameAndParams.length)));
    }

    public static void logFirebaseEvent(String eventName) {
        if (TextUtils.isEmpty(eventName)) return;
        Log.i(TAG, "firebase: " + eventName);
    }

    /** An error report: where it happened and its message. */
    public static void logError(String where, String message) {
        Log.w(TAG, "error: " + where + ": " + message);
    }

    /** Notification status: 0 shown, 1 its action tapped. */
    public static void logStatusCode(int code) {
        Log.i(TAG, "notification status: " + code);
    }

    public static void logConnection() {
        Log.i(TAG, "vpn connected");
    }

    public static void logConnectionStatus() {
        Log.i(TAG, "vpn status: " + OpenVPNService.lastState);
    }

    /**
     * Kochava event sending is forced for an attributed install: forced, or the label (else the
     * stored referrer label) names a source other than organic, unset or none.
     */
    public static void evaluateRemoteRules(boolean forced, String label) {
        String source = referrerLabel(label);
        // The comparison is case-sensitive, so "organic" counts as attributed. Any non-empty
        // source other than the four listed values forces sending.
        ReferrerFlags.isFlurryForced = forced || !(TextUtils.isEmpty(source) || source.equals("Organic")
                || source.equals("Notset") || source.equals("Empty") || source.equals("NoMatch"));
    }

    /** Facebook event sending is forced when forced, or the install came from Facebook ("FB"). */
    public static void evaluateFacebookRules(boolean forced, String label) {
        ReferrerFlags.isFacebookForced = forced || "FB".equals(referrerLabel(label));
    }

    /**
     * A null or empty label falls back on the stored referrer label, whose default is "".
     */
    private static String referrerLabel(String label) {
        return TextUtils.isEmpty(label)
                ? PrefsHelper.getStringFor("pwWLhwsmmMUlxnBMjXvtqltuGHvCQIqbXDf", "yQhidEocHdqtkUSiAHTNYrrHbXzpfyebwSnxUkCeWygXZeifUe", "")
                : label;
    }

    /** Reads the install referrer again unless it was read or a read is pending. */
    public static void retryInstallReferrer() {
        // referrerPending is set before connecting, so a second call while the connection is open
        // returns at once.
        if (GlobalFlags.isReferrerChecked || ReferrerFlags.referrerPending) return;
        ReferrerFlags.referrerPending = true;
        InstallReferrerHelper helper = new InstallReferrerHelper();
        // The helper is kept in the static field as well as handed to the state listener.
        InstallReferrerHelper.instance = helper;
        helper.client = InstallReferrerClient.newBuilder(BaseApplication.appContext).build();
        helper.client.startConnection(new ReferrerStateListener(helper));
    }

    /** Attribution of the install (network source and referrer label); applyRules applies the rules to it. */
    public static void sendAttribution(String source, boolean applyRules) {
        // Passing "" always reads the stored label.
        String label = referrerLabel("");
        Log.i(TAG, "attribution: label=" + label + " source=" + source);
        if (applyRules) {
            // forced is false, so only the label decides. Both flags are reassigned, which
            // replaces a value set by an earlier forced call.
            evaluateRemoteRules(false, label);
            evaluateFacebookRules(false, label);
        }
    }

    /** The Facebook app id from the manifest meta-data, "" when none is set. */
    public static String getFacebookAppId() {
        // A missing package or missing meta-data gives "" rather than null.
        try {
            ApplicationInfo info = BaseApplication.appContext.getPackageManager()
                    .getApplicationInfo(BaseApplication.appContext.getPackageName(), PackageManager.GET_META_DATA);
            String id = info.metaData == null ? null : info.metaData.getString("com.facebook.sdk.ApplicationId");
            return id == null ? "" : id;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** False for a null array. */
    public static boolean containsInt(int value, int[] values) {
        if (values == null) return false;
        for (int v : values) {
            if (v == value) return true;
        }
        return false;
    }
}
