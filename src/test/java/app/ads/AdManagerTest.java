package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.BaseActivity;
import app.vpn.ui.MainActivity;
import flynal.vpn.fast.secure.connection.R;
import server.LocalServer;

/**
 * Each test runs against the config LocalServer.useConfig sets up in setUp, and tearDown restores
 * it, so an override a test passes to useConfig does not leak into the next test.
 */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private BaseActivity activity;
    private AdManager ads;

    /** Records the callbacks in the order they arrive. */
    static class Calls implements AdManager.AdCallback {
        final List<String> seen = new ArrayList<>();
        public void onRewarded() { seen.add("rewarded"); }
        public void onAdShown() { seen.add("shown"); }
        public void onAdClosed() { seen.add("closed"); }
        public void onAdFailed() { seen.add("failed"); }
        public void onSkipped() { seen.add("skipped"); }
        public void onAdClicked2() { seen.add("clicked"); }
        public void onAdImpression2() { seen.add("impression"); }
    }

    @Before
    public void setUp() throws Exception {
        // The config is switched before AdManager and the activity are created, so that anything
        // they read at start comes from it.
        LocalServer.useConfig();
        ads = AdManager.getInstance();
        activity = Robolectric.buildActivity(BaseActivity.class).setup().visible().get();
        idle();
    }

    @After
    public void tearDown() {
        LocalServer.restoreConfig();
    }

    /**
     * Runs everything already queued on the paused main looper. Load and show callbacks are posted
     * there, so every assert about ad state follows an idle.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void readyInterstitialShowsThenRefillsAndSpacesTheNextShow() {
        ads.loadAds();
        idle();
        assertTrue(ads.interstitialReady);

        Calls calls = new Calls();
        assertTrue(ads.showInterstitial(activity, calls));
        idle();
        // One show gives exactly these three callbacks, in this order.
        assertEquals(Arrays.asList("shown", "impression", "closed"), calls.seen);
        assertEquals(AdValue.STAND_IN_VALUE_MICROS, ads.interstitialShowValue);
        // Closing the ad refills the slot at once, so the next show needs no separate load.
        assertTrue(ads.interstitialAd != null && ads.interstitialReady);

        // inside the 2 s spacing window the refilled ad waits
        Calls again = new Calls();
        assertFalse(ads.showInterstitial(activity, again));
        assertEquals(Arrays.asList("skipped"), again.seen);
        // This moves the last show 3 s into the past, which is beyond the 2 s spacing, so the ad
        // that was held back now shows.
        ads.interstitialShowTime -= 3000;
        assertTrue(ads.showInterstitial(activity, again));
    }

    @Test
    public void refillLoadedWhileTheInterstitialIsOnScreenIsKeptAfterItCloses() {
        ads.loadAds();
        idle();
        // The impression starts a refill. Dismissing the shown ad must not clear it, or the slot
        // would be empty here.
        ads.interstitialReady = false; // as showInterstitial leaves the shown ad
        AdFullScreenCallback onScreen = new AdFullScreenCallback(ads, null);
        onScreen.onAdImpression();
        idle(); // the refill arrives while the user still sees the ad
        onScreen.onAdDismissedFullScreenContent();
        assertTrue(ads.interstitialAd != null && ads.interstitialReady);
    }

    @Test
    public void showWithNoReadySlotReportsASkip() {
        // With every slot cleared, each show call returns false and reports onSkipped exactly
        // once.
        ads.appOpenReady = false;
        ads.appOpenReadyBackup = false;
        ads.interstitialReadyBackup = false;
        Calls calls = new Calls();
        assertFalse(ads.showAppOpenAd(activity, calls));
        assertFalse(ads.showSecondaryInterstitial(activity, calls));
        assertEquals(Arrays.asList("skipped", "skipped"), calls.seen);
    }

    @Test
    public void backupSlotIsShownFirstWhenSecondaryAdsAreOn() {
        ConfigStore.setOptOut(true); // secondary slots load while connected
        ads.loadAds();
        idle();
        assertTrue(ads.isSecondaryInterstitialReady() && ads.interstitialReady);

        // The backup slot is used first, and the primary slot stays ready.
        assertTrue(ads.showInterstitial(activity, new Calls()));
        assertFalse(ads.interstitialReadyBackup);
        assertTrue(ads.interstitialReady);
    }

    @Test
    public void rewardedShowThatWaitsShowsLoadingThenRetriesOnce() {
        Calls calls = new Calls();
        // With wait set and nothing loaded, the call returns false and opens the loading dialog,
        // and no callback fires yet.
        assertFalse(ads.showRewardedAd(activity, true, calls));
        assertTrue(activity.loadingDialog.isShowing());
        assertTrue(calls.seen.isEmpty());

        // After 5 s the single retry shows the ad, and the dialog is dismissed and set to null.
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        idle();
        assertNull(activity.loadingDialog);
        assertEquals(Arrays.asList("shown", "impression", "rewarded", "closed"), calls.seen);
    }

    @Test
    public void masterSwitchOffLoadsNothing() throws Exception {
        // With this key false, loadAds fills no slot, and a show reports a skip.
        LocalServer.useConfig("TARlfzwutBGCATPBIhlchiDjEip=false");
        ads.loadAds();
        idle();
        assertNull(ads.interstitialAd);
        assertNull(ads.rewardedAd);
        assertNull(ads.appOpenAd);
        assertNull(ads.nativeAd);
        Calls calls = new Calls();
        assertFalse(ads.showInterstitial(activity, calls));
        assertEquals(Arrays.asList("skipped"), calls.seen);
    }

    @Test
    public void countersStartAgainOnANewDay() {
        // Counters are stored as "date,count". The old entry "2000-01-01,7" reads as 0, and two
        // increments rewrite it as today's date with ",2".
        String ns = "GxVpurofzCwcYVSONiSaZWtuioTcA";
        PrefsHelper.putStringFor(ns, "adsTestKey", "2000-01-01,7");
        assertEquals(0, AdFrequencyManager.getShownCount("adsTestKey"));
        AdFrequencyManager.incrementShownCount("adsTestKey");
        AdFrequencyManager.incrementShownCount("adsTestKey");
        assertEquals(2, AdFrequencyManager.getShownCount("adsTestKey"));
        assertEquals(DeviceInfo.getToday() + ",2", PrefsHelper.getStringFor(ns, "adsTestKey", ""));
    }

    @Test
    public void firstAdShowsFireTheMilestoneEventsInOrder() {
        // The shown counter starts at 0, so each of the three first shows fires its own event in
        // order and leaves the counter at 3.
        PrefsHelper.putInt("RrazwSEerbLcnIXPEchxdkEPPZmEy", 0);
        ads.loadAds();
        idle();
        ShadowLog.clear();

        assertTrue(ads.showInterstitial(activity, null));
        assertTrue(ads.showRewardedAd(activity, false, null));
        assertTrue(ads.showAppOpenAd(activity, null));

        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(AnalyticsHelper.TAG)) {
            // Only lines with the "firebase: " prefix are kept, and substring(10) strips those 10
            // characters.
            if (item.msg.startsWith("firebase: ")) events.add(item.msg.substring(10));
        }
        assertEquals(Arrays.asList("XRzgNENlGhhZvyQywwNQDwqN", "QBBJmcWrSlRSYDIVUnNQsEAxOUW",
                "OnshkvCZLBawblmACgIaLqkxWLH"), events);
        assertEquals(3, PrefsHelper.getInt("RrazwSEerbLcnIXPEchxdkEPPZmEy", 0));
    }

    @Test
    public void mainScreenBannerLoads() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        idle();
        FrameLayout placeholder = main.findViewById(R.id.fl_banner_ad_placeholder_v);
        AdView banner = (AdView) placeholder.getChildAt(0);
        assertEquals("BHZYyxBZvbFdZAplKSjzrjq", banner.getTag());
        assertFalse(AdManager.getInstance().bannerLoading);
        assertEquals(AdValue.STAND_IN_VALUE_MICROS, AdManager.getInstance().bannerRevenue);
    }

    @Test
    public void connectedSessionShowsTheInterstitialThePolicyAllows() throws Exception {
        // pendingConnect is cleared and the counter reset first, so the asserts below can only
        // pass through the CONNECTED broadcast.
        LocalServer.useConfig("dQHeRZjLbPIYknNwtqDzrvYh=true");
        MainActivity.pendingConnect = false;
        PrefsHelper.putInt("RrazwSEerbLcnIXPEchxdkEPPZmEy", 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        idle();
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("connectionState").putExtra("state", "CONNECTED"));
        // The 2 s wait lets the delayed interstitial show after the connection run.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        idle();
        assertTrue(MainActivity.pendingConnect);
        assertTrue(AdManager.getInstance().interstitialShowTime != 0);
        assertEquals(1, PrefsHelper.getInt("RrazwSEerbLcnIXPEchxdkEPPZmEy", 0));
    }
}
