package app.ads;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.account.HelpActivity;
import app.vpn.ui.MainActivity;
import flynal.vpn.fast.secure.connection.R;

/**
 * Each scan screen is opened with its ResultCode and stepped through on the paused main looper's
 * clock.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanScreenTest {
    @Before
    public void setUp() {
        // pendingConnect is static, so a value left by another test would change how MainActivity
        // starts.
        MainActivity.pendingConnect = false;
    }

    @After
    public void tearDown() {
        server.LocalServer.restoreConfig();
    }

    /**
     * Advances the paused looper's clock by ms and runs every task that falls due in that span.
     */
    static void idleFor(long ms) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static ActivityController<ResultListHost> open(Intent intent) {
        return Robolectric.buildActivity(ResultListHost.class, intent).setup().visible();
    }

    /** The last row, scrolled into view. */
    static View lastRow(RecyclerView list) {
        // RecyclerView lays out only the rows in view. Scrolling and idling first makes the last
        // child the last row.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(getMainLooper()).idle();
        return list.getChildAt(list.getChildCount() - 1);
    }

    /**
     * Collects visible TextViews depth-first. Only each view's own visibility is checked, so text
     * inside a GONE parent is still collected.
     */
    static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    @Test
    public void bottomBarItemsOpenTheScanScreenWithTheirCodesAndSettingsOpensHelp() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        shadowOf(getMainLooper()).idle();
        BottomNavigationView bar = main.findViewById(R.id.bottomNavigation);
        // Items and codes pair by index, with request codes 102 to 105. Settings follows with 106.
        int[] items = {R.id.bottom_speedtest, R.id.bottom_location, R.id.bottom_security, R.id.bottom_network_optimize};
        ResultCode[] codes = {ResultCode.CODE_6, ResultCode.CODE_7, ResultCode.CODE_8, ResultCode.CODE_9};
        for (int i = 0; i < items.length; i++) {
            bar.setSelectedItemId(items[i]);
            // This takes the started intent off the queue, so each pass sees only its own intent.
            IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
            assertEquals(ResultListHost.class.getName(), started.intent.getComponent().getClassName());
            assertEquals(codes[i], started.intent.getSerializableExtra("mexqtpHWRdhRCevKprY"));
            assertEquals(102 + i, started.requestCode);
        }
        bar.setSelectedItemId(R.id.bottom_settings);
        IntentForResult help = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(HelpActivity.class.getName(), help.intent.getComponent().getClassName());
        assertEquals(106, help.requestCode);
    }

    @Test
    public void speedTestScansThenShowsTheListWithStoredValuesAnAdAndActionRows() {
        PrefsHelper.putStringFor("pwWLhwsmmMUlxnBMjXvtqltuGHvCQIqbXDf", "ofjfdwJLmOLsgFrWJtWmLZpAJg", "512.0KB");
        PrefsHelper.putStringFor("pwWLhwsmmMUlxnBMjXvtqltuGHvCQIqbXDf", "hyErFJwvJvkYZQchcOtJoCJuOo", "128.5KB");
        PrefsHelper.putStringFor("pwWLhwsmmMUlxnBMjXvtqltuGHvCQIqbXDf", "QlJQOQGnhbkQBCwwiZzuCS", "DE");
        // The native ad is loaded before the screen opens, so the list holds the "Sponsored" row.
        AdManager.getInstance().loadNativeAd();
        shadowOf(getMainLooper()).idle();

        ResultListHost scan = open(DeviceInfo.createIntent(ResultCode.CODE_6)).get();
        // At 3 s the scan is still running: its image shows and the list is hidden.
        idleFor(3000);
        assertEquals(View.VISIBLE, scan.findViewById(R.id.cleli_appclean_scan_iv).getVisibility());
        assertEquals(View.GONE, scan.resultList.getVisibility());
        LottieAnimationView scanning = scan.findViewById(R.id.cleli_appclean_scan_ltv);
        server.LocalServer.waitFor(() -> scanning.getComposition() != null); // the placeholder animation loads

        idleFor(4000); // scan ends at 4 s, then fade, sweep, check and the launcher's 300 ms
        assertEquals(View.VISIBLE, scan.resultList.getVisibility());
        assertEquals(View.GONE, scan.doneAnimView.getVisibility());
        List<String> shown = texts(scan.resultList, new ArrayList<>());
        assertTrue(shown.toString(), shown.contains("512.0KB") && shown.contains("128.5KB") && shown.contains("DE"));
        assertTrue(shown.toString(), shown.contains("Sponsored"));
        // The stored values, the ad and the action rows come to 6 in all.
        assertEquals(6, scan.resultList.getAdapter().getItemCount());
        shown = texts(lastRow(scan.resultList), new ArrayList<>());
        assertTrue(shown.toString(), shown.contains("wIXJLuqsnMCBymfGrOVStFyevKIHdWh") && shown.contains("Done"));
    }

    @Test
    public void actionRowReturnsToTheMainScreenWhichRunsItsRewardRule() {
        // With 0 left, the main screen shows its reward dialog on the returned result.
        ConfigStore.saveRemaining(0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        shadowOf(getMainLooper()).idle();
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.bottom_location);
        IntentForResult started = shadowOf(main).getNextStartedActivityForResult();

        ResultListHost scan = open(started.intent).get();
        // 7000 ms covers the scan and the list that follows it.
        idleFor(7000);
        lastRow(scan.resultList).findViewById(R.id.cleli_rstpage_itemfunc_btntv).performClick();
        assertTrue(scan.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());

        assertFalse(main.rewardDialog != null && main.rewardDialog.isShown);
        // Robolectric does not route results between activities, so the scan's result is handed to
        // main by hand.
        shadowOf(main).receiveResult(started.intent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        assertTrue(main.rewardDialog.isShown);
    }

    @Test
    public void shownAppOpenAdHoldsTheListUntilTheFallbackAndItIsBuiltOnce() throws Exception {
        // With this key on and an app-open ad loaded, the scan ends with pendingAction set, and
        // the list is held back.
        server.LocalServer.useConfig("MPysQCVQWEsCBpspCGMqE=true");
        AdManager.getInstance().loadAppOpenAd();
        shadowOf(getMainLooper()).idle();

        ActivityController<ResultListHost> controller = open(DeviceInfo.createIntent(ResultCode.CODE_9));
        ResultListHost scan = controller.get();
        idleFor(7000);
        assertTrue(scan.pendingAction);
        assertEquals(View.GONE, scan.resultList.getVisibility());

        idleFor(5000); // the fallback ResumeTask
        RecyclerView.Adapter<?> adapter = scan.resultList.getAdapter();
        assertEquals(View.VISIBLE, scan.resultList.getVisibility());
        // A pause and resume must reuse the adapter that the fallback built, not build a second
        // one.
        controller.pause().resume();
        assertSame(adapter, scan.resultList.getAdapter());
        assertTrue(texts(scan.resultList, new ArrayList<>()).contains(scan.getString(R.string.scan_done_desc)));
    }

    @Test
    public void securityScanShowsTheWifiDetailsHeader() {
        ResultListHost scan = open(DeviceInfo.createIntent(ResultCode.CODE_8)).get();
        idleFor(7000);
        List<String> shown = texts(scan.resultList, new ArrayList<>());
        assertTrue(shown.toString(), shown.contains("qBiQdIPTNvRmzzfcZHGRewL") && shown.contains("WPA") && shown.contains("100%"));
    }

    @Test
    public void percentageGateIsNeverAtZeroAndAlwaysAtHundred() {
        // Repeated so that a result that varies between calls would show up. Both ends must hold
        // every time.
        for (int i = 0; i < 50; i++) {
            assertFalse(DeviceInfo.isWithinLimit(0));
            assertTrue(DeviceInfo.isWithinLimit(100));
        }
    }
}
