package app.serverlist;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ServerManager;
import app.config.AppConfig;
import app.vpn.ui.HomeActivity;
import app.vpn.ui.MainActivity;
import app.vpn.ui.SubscriptionActivity;
import flynal.vpn.fast.secure.connection.R;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import server.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class ServerPickerTest {
    @BeforeClass
    public static void startServer() throws Exception {
        // The server is started once for the class, before any activity loads the list.
        LocalServer.start();
    }

    /** Opens the picker and taps the row with the label in the given list. */
    static HomeActivity tap(Intent intent, int listId, String label) {
        // visible() lets the list lay out its rows. The rows appear only after the list loads,
        // hence the wait.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().visible().get();
        RecyclerView list = home.findViewById(listId);
        LocalServer.waitFor(() -> list.getChildCount() > 0);
        // Only rows laid out as children are searched. A label that is not among them ends in the
        // AssertionError below.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (label.equals(((TextView) row.findViewById(R.id.countryName)).getText().toString())) {
                row.performClick();
                shadowOf(getMainLooper()).idle();
                return home;
            }
        }
        throw new AssertionError(label + " not listed");
    }

    @Test
    public void pickedCountryBecomesTheCurrentServer() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        main.findViewById(R.id.ChooseServer).performClick();
        // The same intent is used below to deliver the picker's result back to main.
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), open.getComponent().getClassName());

        HomeActivity home = tap(open, R.id.country_list, "UK London");
        assertTrue(home.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(home).getResultCode());
        // The host does not pass results between activities, so the picker's result intent is
        // handed to main here.
        shadowOf(main).receiveResult(open, Activity.RESULT_OK, shadowOf(home).getResultIntent());
        shadowOf(getMainLooper()).idle();

        assertEquals("UK London", new ServerManager(main).getCurrentServer().label);
        assertEquals("UK London", ((TextView) main.findViewById(R.id.serverLabel)).getText().toString());
    }

    @Test
    public void lockedVipServerOffersThePlansAndUnlockedOneIsReturned() {
        // US Dallas is locked, so tapping it shows the plans dialog instead of finishing.
        HomeActivity home = tap(new Intent(), R.id.server_list, "US Dallas");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        View details = dialog.findViewById(R.id.vip_details);
        assertEquals(View.GONE, details.getVisibility());
        // The details stay hidden until "more" is tapped.
        dialog.findViewById(R.id.vip_more).performClick();
        assertEquals(View.VISIBLE, details.getVisibility());
        dialog.findViewById(R.id.vip_upgrade).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(SubscriptionActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // Listing the name unlocks the server. The list is static, so it is cleared in finally to
        // keep it out of later tests.
        AppConfig.serverNames.add("US Dallas");
        try {
            home = tap(new Intent(), R.id.server_list, "US Dallas");
            assertTrue(home.isFinishing());
            assertEquals("US Dallas", shadowOf(home).getResultIntent()
                    .<model.ServerInfo>getParcelableExtra("server").label);
        } finally {
            AppConfig.serverNames.clear();
        }
    }
}
