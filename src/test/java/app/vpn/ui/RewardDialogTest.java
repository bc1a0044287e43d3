package app.vpn.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.ads.AdManager;
import app.ads.ConfigStore;
import app.billing.MainFragment;
import de.blinkt.openvpn.core.OpenVPNService;
import flynal.vpn.fast.secure.connection.R;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;
import server.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class RewardDialogTest {
    ActivityController<MainActivity> controller;
    MainActivity main;

    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.start();
    }

    @Before
    public void setUp() {
        ShadowVpnService.setPrepareResult(null);
    }

    @After
    public void tearDown() {
        // Each screen is destroyed, so its timers and receivers stop before the next test.
        controller.pause().stop().destroy();
    }

    void open(long secondsLeft) {
        // The remaining seconds are saved before the screen opens.
        ConfigStore.saveRemaining(secondsLeft);
        controller = Robolectric.buildActivity(MainActivity.class).setup().visible();
        main = controller.get();
        long end = System.currentTimeMillis() + 10000;
        // This also waits for MainFragment.serverProfile, which connect uses.
        while (MainFragment.serverProfile == null || main.serverData.getValue() == null || !main.serverData.getValue().enabled) {
            assertTrue("no server", System.currentTimeMillis() < end);
            shadowOf(getMainLooper()).idle();
        }
        shadowOf(getMainLooper()).idle();
    }

    /** Taps connect and runs the engine the app started, as Android would, until it is connected. */
    void connect() {
        main.findViewById(R.id.ConnectionBtn).performClick();
        Robolectric.buildService(OpenVPNService.class, engineStart()).create().startCommand(0, 1);
        // 2200 ms is past the 2100 ms the engine states take to reach CONNECTED.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2200));
        assertEquals("CONNECTED", OpenVPNService.lastState);
    }

    /** The engine's start among the services the app started (the keep-alive service is another). */
    Intent engineStart() {
        for (Intent i; (i = shadowOf(main.getApplication()).getNextStartedService()) != null; ) {
            if (OpenVPNService.class.getName().equals(i.getComponent().getClassName())) return i;
        }
        return null;
    }

    String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void connectWithNoTimeLeftOffersTheRewardInstead() {
        // Zero seconds left: tapping connect shows the reward dialog, and no engine is started.
        open(0);
        main.findViewById(R.id.ConnectionBtn).performClick();
        assertTrue(main.rewardDialog.isShown);
        assertNull(engineStart());
    }

    @Test
    public void rewardAddsTwoHoursAndRestartsTheCountdown() {
        open(60);
        connect();
        // About 8 s of the 60 are now used, so the timer is running.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(View.VISIBLE, main.findViewById(R.id.timerText).getVisibility());
        assertTrue(main.showRewardDialog());
        main.rewardDialog.actionButton.performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(main.rewardDialog.isShown);
        assertEquals(main.getString(R.string.poHkQwRbfoOvqoGffTxqExkdISwEIbz), ShadowToast.getTextOfLatestToast());
        // Two hours are added to the seconds still left, so the limit exceeds 7200.
        assertTrue(ConfigStore.getSessionLimit() > 7200);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The countdown restarts from just over two hours, shown as "02:00:".
        assertTrue(text(R.id.timerText), text(R.id.timerText).startsWith("02:00:"));
    }

    @Test
    public void sessionEndStopsTheVpnAndCloseGivesNoReward() {
        open(2);
        connect();
        // Polls up to 30 × 500 ms = 15 s of looper time for the session to end and the dialog to
        // appear.
        for (int i = 0; i < 30 && main.rewardDialog == null; i++) shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(((MainFragment) main.mainFragment).vpnState);
        assertEquals(main.getString(R.string.ihjbhAQOuGlxtBpoESlyveRFMFffyoy), text(R.id.statusText));
        assertTrue(main.rewardDialog.isShown);
        // The close button starts hidden, and 3 s pass before it is tapped.
        assertEquals(View.INVISIBLE, main.rewardDialog.closeButton.getVisibility());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        main.rewardDialog.closeButton.performClick();
        assertFalse(main.rewardDialog.isShown);
        assertNull(main.rewardDialog.getParent());
        // Closing gives no reward: the limit stays at 1 s or less.
        assertTrue(ConfigStore.getSessionLimit() <= 1);
    }
}
