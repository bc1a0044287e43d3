package app.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.work.Data;
import androidx.work.WorkerParameters;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Calendar;
import java.util.Collections;
import java.util.UUID;

import app.ads.LandingIntents;
import app.ads.DeviceInfo;
import app.ads.PrefsHelper;
import app.ads.ResultCode;
import app.ads.ResultListHost;
import app.core.ui.components.TimerWorker;
import flynal.vpn.fast.secure.connection.R;
import j.a.a.i.notification.NotiServiceStarter;
import screens.FragmentHostActivity;
import service.KeepAliveService;
import server.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    private static final String COUNTS = "GxVpurofzCwcYVSONiSaZWtuioTcA";
    private static final String DAILY = "PelJifVBkdFeaYrVRhLMPliylQfLAFLAMDFe";

    private Application app;
    private NotificationManager nm;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // The window runs from one hour before the current hour to one hour after; at 14 it is
        // "13:00-15:00". The start is clamped at 0, and the end is not wrapped.
        LocalServer.useConfig("ULyaQrVbncfmBXUkCATvZPr=" + Math.max(hour - 1, 0) + ":00-" + (hour + 1) + ":00");
        // nothing shown today; the app went to the background two hours ago
        for (String key : new String[]{DAILY, "GvvLGPoInZERsIiWrXzPOOSAQRpIODSrJoQmVXZmK", "EqLBvtMTznikwgvMBsisjsqSMUxnqwxucHrjGkqyFGY"}) {
            // Empty counts mean nothing has been shown today.
            PrefsHelper.putStringFor(COUNTS, key, "");
        }
        // 2 * 3600_000 = 7,200,000 ms, two hours before now.
        PrefsHelper.putLongFor("oaAURCTAKPmWLjTSbQDgwcjOrYgMDCVp", "qJlCqSKiUNqIUAmfursbNydbfUwlvRSUtLatItKlHggp",
                System.currentTimeMillis() - 2 * 3600_000L);
    }

    @After
    public void tearDown() {
        // setUp and some tests replace the config, so it is restored after every test.
        LocalServer.restoreConfig();
    }

    private void runTimerWorker() {
        // Runnable::run as the executor runs work inline. doWork is called directly, without
        // WorkManager.
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.<String>emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, 0, Runnable::run, null, null, null, null);
        new TimerWorker(app, params).doWork();
    }

    @Test
    public void workerPostsEngagementNotificationAndCountsIt() {
        runTimerWorker();

        Notification notification = shadowOf(nm).getNotification(1002);
        assertNotNull(notification);
        assertEquals("VtTIftQrgoFrr", notification.getChannelId());
        assertNotNull(notification.contentView);
        // The count is stored as "<today>,<count>", so the first post gives ",1".
        assertEquals(DeviceInfo.getToday() + ",1", PrefsHelper.getStringFor(COUNTS, DAILY, ""));
        // the content intent opens the landing screen with CODE_10
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(FragmentHostActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(ResultCode.CODE_10, opened.getSerializableExtra("mexqtpHWRdhRCevKprY"));
    }

    @Test
    public void workerPostsNothingOutsideActiveHours() throws Exception {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // The window starts two hours ahead and wraps at 24; at 22 it is "0:00-1:00", so the
        // current hour is never inside it.
        LocalServer.useConfig("ULyaQrVbncfmBXUkCATvZPr=" + (hour + 2) % 24 + ":00-" + (hour + 3) % 24 + ":00");
        runTimerWorker();
        assertNull(shadowOf(nm).getNotification(1002));
    }

    @Test
    public void workerPostsNothingPastDailyCap() {
        // A count of 6 for today is past the cap: nothing is posted and the count stays at 6.
        PrefsHelper.putStringFor(COUNTS, DAILY, DeviceInfo.getToday() + ",6");
        runTimerWorker();
        assertNull(shadowOf(nm).getNotification(1002));
        assertEquals(DeviceInfo.getToday() + ",6", PrefsHelper.getStringFor(COUNTS, DAILY, ""));
    }

    @Test
    public void cancelActionCancelsTheNotification() {
        runTimerWorker();
        assertNotNull(shadowOf(nm).getNotification(1002));

        // The intent carries the same result-code extra as the content intent, plus the
        // notification id to cancel.
        Intent cancel = new Intent(app, NotificationReceiver.class).setAction("dMUZJCjVjLeRiuFqHZWGLEfpTjZD")
                .putExtra("mexqtpHWRdhRCevKprY", ResultCode.CODE_10).putExtra("ENC_INTENT_K_NOTIFICATION_ID", 1002);
        app.sendBroadcast(cancel);
        // The broadcast is delivered only when the main looper idles.
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(shadowOf(nm).getNotification(1002));
    }

    @Test
    public void landingScreenShowsTextAndOpensScanScreen() {
        FragmentHostActivity activity = Robolectric.buildActivity(FragmentHostActivity.class,
                LandingIntents.buildIntent(ResultCode.CODE_10)).setup().get();

        TextView desc = activity.findViewById(R.id.notifunc_typedesc_tv);
        assertEquals(app.getString(R.string.mBpdTWxjfERlgNLUVHUSLaTRUkVdMLt), desc.getText().toString());

        activity.findViewById(R.id.notifunc_action_btn).performClick();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ResultListHost.class.getName(), started.getComponent().getClassName());
        assertEquals(ResultCode.CODE_10, started.getSerializableExtra("mexqtpHWRdhRCevKprY"));
        // Only the one activity is started.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void keepAliveStartedInTheForegroundOnlyWhileAnActivityIsStarted() throws Exception {
        shadowOf(app).clearStartedServices(); // the host records the app start's bind (the bind path) as a start
        LocalServer.useConfig("QBtQRQzpxVOaVshSnRHRMdPGO=false"); // interstitials off: the start path, not the bind path
        // startNotiService is debounced by 1 s from lastStartTime, so it is reset before each
        // call.
        NotiServiceStarter.lastStartTime = 0L;
        NotiServiceStarter.startNotiService(app);
        // Three seconds of looper time covers any delayed start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // With no activity started, the keep-alive service is not started.
        assertFalse(keepAliveStarted());

        // Now an activity is started, so the second call starts the service.
        Robolectric.buildActivity(FragmentHostActivity.class, LandingIntents.buildIntent(ResultCode.CODE_10)).setup();
        NotiServiceStarter.lastStartTime = 0L;
        NotiServiceStarter.startNotiService(app);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(keepAliveStarted());
    }

    private boolean keepAliveStarted() {
        return shadowOf(app).getAllStartedServices().stream()
                .anyMatch(i -> KeepAliveService.class.getName().equals(i.getComponent().getClassName()));
    }

    @Test
    public void bindingKeepAliveServiceShowsPermanentNotification() {
        // The stored country name fills the notification title.
        PrefsHelper.putStringFor("pwWLhwsmmMUlxnBMjXvtqltuGHvCQIqbXDf", "MuwpdDAPrnNIACdxRasNROeB", "Germany");
        // the host's part: create the service and hand its binder to bindService
        KeepAliveService service = Robolectric.buildService(KeepAliveService.class).create().get();
        Intent intent = new Intent(app, KeepAliveService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, KeepAliveService.class), service.onBind(intent));

        NotiServiceStarter.lastStartTime = 0L; // the Application's own start call is within the 1 s debounce
        NotiServiceStarter.startNotiService(app);
        shadowOf(Looper.getMainLooper()).idle();

        // Binding leads the service to start itself in the foreground.
        assertTrue(service.started);
        Notification notification = shadowOf(service).getLastForegroundNotification();
        // The foreground notification id is 10051, and its title is built from the stored country.
        assertEquals(10051, shadowOf(service).getLastForegroundNotificationId());
        assertEquals(app.getString(R.string.ksPkXZLdlQLdEGzoNwYHyFWhEt, "Germany"),
                notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertNotNull(shadowOf(nm).getNotification(10051));
    }
}
