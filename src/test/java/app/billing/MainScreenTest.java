package app.billing;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.airbnb.lottie.LottieAnimationView;

import app.account.ProfileActivity;
import app.ads.AdManager;
import app.ads.ConfigStore;
import app.ads.PrefsHelper;
import app.vpn.ui.HomeActivity;
import app.vpn.ui.MainActivity;
import de.blinkt.openvpn.core.OpenVPNService;
import flynal.vpn.fast.secure.connection.R;
import java.time.Duration;
import model.ServerInfo;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;
import server.LocalServer;
import vpnengine.core.VpnEngine;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Set by open() in each test.
     */
    MainActivity main;

    @Before
    public void setUp() {
        // Statics survive from test to test within a sandbox, so they are reset here. The 3600
        // seconds of remaining time keep connect off the no-time path.
        MainFragment.serverProfile = null;
        OpenVPNService.lastState = "";
        VpnEngine.vpnManagement = null;
        MainActivity.pendingConnect = false;
        ConfigStore.saveRemaining(3600);
    }

    /** The engine's start among the services started so far (the keep-alive service starts too). */
    Intent engineStart() {
        // getNextStartedService consumes the queue, so a later call sees only services started
        // since. It returns null once the queue is empty.
        for (Intent i; (i = shadowOf(main.getApplication()).getNextStartedService()) != null; ) {
            if (i.getComponent().getClassName().equals(OpenVPNService.class.getName())) return i;
        }
        return null;
    }

    /** Opens the main screen and waits for the server the list from the stand-in server gives. */
    void open() {
        // The server arrives off the main thread, so the looper is idled in a loop. The loop is
        // capped at 10 s of wall-clock time and waits for an enabled server.
        main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        long end = System.currentTimeMillis() + 10000;
        while (main.serverData.getValue() == null || !main.serverData.getValue().enabled) {
            assertTrue("no server", System.currentTimeMillis() < end);
            shadowOf(getMainLooper()).idle();
        }
        // One more idle so the views show the server that just arrived.
        shadowOf(getMainLooper()).idle();
    }

    String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    int image() {
        // This is the drawable resource id the button was set from, compared with R.drawable ids.
        return shadowOf(((ImageView) main.findViewById(R.id.ConnectionBtn)).getDrawable()).getCreatedFromResId();
    }

    void tapConnect() {
        main.findViewById(R.id.ConnectionBtn).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void showsLoggedInUserAndAServerFromTheListWithItsAddress() {
        // commit() writes synchronously, so the screen sees the login when it opens.
        RuntimeEnvironment.getApplication().getSharedPreferences("usersLoginSession", Context.MODE_PRIVATE)
                .edit().putBoolean("IsLoggedIn", true).putString("Brandt", "Alice").commit();
        open();
        assertEquals("Alice", text(R.id.userNameText));
        ServerInfo server = main.serverData.getValue();
        assertEquals(server.label, text(R.id.serverLabel));
        assertTrue(server.label, server.ovpnConfig.contains("remote 127.0."));
        assertEquals(main.getString(R.string.ihjbhAQOuGlxtBpoESlyveRFMFffyoy), text(R.id.statusText));
        // The stored address must be the config's remote host, followed by a space before the
        // port.
        String ip = PrefsHelper.getStringFor("pwWLhwsmmMUlxnBMjXvtqltuGHvCQIqbXDf", "ZdxjktDyWGsstDBfEOoWMfDelWj", null);
        assertTrue(ip, server.ovpnConfig.contains("remote " + ip + " "));
        assertEquals(R.drawable.wdrznicjdldygagltpdgjenvj, image());

        main.findViewById(R.id.userNameText).performClick();
        assertEquals(ProfileActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void connectGoesThroughTheEngineStatesAndTheDialogDisconnects() {
        // A null prepare result means no consent screen, so tapping connect starts the engine
        // directly.
        ShadowVpnService.setPrepareResult(null);
        open();
        tapConnect();
        assertEquals(main.getString(R.string.qXchLaTGMZOInuoLDTMNSezlutBb), text(R.id.statusText));
        assertEquals(R.drawable.o1stzkrg1ekaivoeuf0kog4aape3a1, image());
        LottieAnimationView connecting = main.findViewById(R.id.connectingAnimation);
        assertEquals(View.VISIBLE, connecting.getVisibility());
        // The composition loads on another thread. Waiting for it keeps a later idle from finding
        // it half-loaded.
        LocalServer.waitFor(() -> connecting.getComposition() != null); // the placeholder animation loads

        // The host runs no started service by itself, so the engine is built from the intent the
        // app sent. It uses flags 0 and start id 1.
        Robolectric.buildService(OpenVPNService.class, engineStart()).create().startCommand(0, 1);
        // The status changes after 300 ms, then 600 ms, and shows connected by 300 + 300 + 1500 =
        // 2100 ms.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(main.getString(R.string.vZNbSYTBJqhTdqXeQhpUyGKYkTnWwlU), text(R.id.statusText));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(main.getString(R.string.gCzsuEzpJDuWIKluPwhnLtAOXbXAeXu), text(R.id.statusText));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(main.getString(R.string.sUEenZqbOzQpakZeUYgqSdhTAYhmwa), text(R.id.statusText));
        assertEquals(R.drawable.wlrvhofewcchkrsrffzekouwkslf, image());
        assertEquals("0 B ", text(R.id.byteInText));
        assertEquals(View.VISIBLE, main.findViewById(R.id.timerText).getVisibility());

        tapConnect();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.lSxChgxIUAaxVLxyxqIaPBZTCzQpGfc), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The negative button keeps the connection: the state stays CONNECTED.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("CONNECTED", OpenVPNService.lastState);
        assertEquals(R.drawable.wlrvhofewcchkrsrffzekouwkslf, image());

        tapConnect();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(main.getString(R.string.ihjbhAQOuGlxtBpoESlyveRFMFffyoy), text(R.id.statusText));
        assertEquals(R.drawable.wdrznicjdldygagltpdgjenvj, image());
        assertEquals(View.GONE, main.findViewById(R.id.timerText).getVisibility());
        assertFalse(((MainFragment) main.mainFragment).vpnState);
    }

    @Test
    public void aRemovedMainScreenTakesNoMoreConnectionBroadcasts() {
        open();
        MainFragment fragment = (MainFragment) main.mainFragment;
        String shown = fragment.binding.byteInText.getText().toString();
        // commitNow removes the fragment synchronously, so the broadcast below reaches a fragment
        // that has already left the screen.
        main.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        // sendBroadcastSync delivers on this thread, so the next assert sees any update it made.
        LocalBroadcastManager.getInstance(main).sendBroadcastSync(new Intent("connectionState").putExtra("byteIn", "5 KB"));
        assertEquals(shown, fragment.binding.byteInText.getText().toString());
    }

    @Test
    public void vpnConsentIsAskedAndOnlyAGrantStartsTheEngine() {
        open();
        tapConnect();
        // Without a null prepare result, connect first asks for VPN consent through an activity
        // for result.
        IntentForResult consent = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(consent.intent, Activity.RESULT_CANCELED, null);
        assertEquals("Permission Deny !! ", ShadowToast.getTextOfLatestToast());
        assertNull(engineStart());

        tapConnect();
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertNotNull(engineStart());
    }

    @Test
    public void noNetworkOnlyTellsTheUser() {
        open();
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network reads as no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        tapConnect();
        assertEquals(main.getString(R.string.kIzolixZWVKNsPetfcFdxgjOVPMiInK), ShadowToast.getTextOfLatestToast());
        // Nothing further happens: no consent is asked.
        assertNull(shadowOf(main).getNextStartedActivityForResult());
    }

    @Test
    public void serverWithoutRemoteSendsTheUserToThePicker() {
        ShadowVpnService.setPrepareResult(null);
        open();
        // This config has no remote line.
        MainFragment.serverProfile = new ServerInfo("Broken", "", "client\nauth-user-pass\n", "u", "p");
        tapConnect();
        assertEquals("Please select the server first", ShadowToast.getTextOfLatestToast());
        IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(HomeActivity.class.getName(), picker.intent.getComponent().getClassName());
        // The picker is opened for a result with request code 101.
        assertEquals(101, picker.requestCode);
        assertFalse(((MainFragment) main.mainFragment).vpnState);
    }
}
