package app.ads;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.billing.ActivityActionRunner;
import app.billing.ServerListLoader;
import app.config.AppConfig;
import app.vpn.ui.MainActivity;
import server.LocalServer;

/** B3: the server list GET and the IP-info POST against the stand-in config server. */
@RunWith(RobolectricTestRunner.class)
public class NetworkClientTest {
    /**
     * The prefs namespace the IP-info values are read from.
     */
    private static final String NS = "pwWLhwsmmMUlxnBMjXvtqltuGHvCQIqbXDf";

    @Test
    public void loadDataStoresTheDecodedServerList() throws Exception {
        // AppConfig.serverUrl is static. Later tests rely on it pointing at the running
        // LocalServer.
        AppConfig.serverUrl = LocalServer.start().url();
        boolean[] ran = new boolean[2];
        NetworkClient.loadData(null, null, () -> ran[0] = true, () -> ran[1] = true);
        assertTrue(ran[0] && !ran[1]);
        assertEquals("US New York", new JSONArray(AppConfig.serverListJson).getJSONObject(0).getString("server_name"));
    }

    @Test
    public void loadDataRunsErrAndKeepsTheHostWhenTheServerIsUnreachableOrAnswersAnError() throws Exception {
        // Nothing is expected to listen on loopback port 9, and the "missing" path answers an
        // error. Both must run only the error callback and leave the stored list untouched.
        String[] urls = {"http://127.0.0.1:9/", LocalServer.start().url() + "missing"};
        try {
            for (String url : urls) {
                AppConfig.serverUrl = url;
                AppConfig.serverListJson = "kept";
                boolean[] ran = new boolean[2];
                NetworkClient.loadData(null, null, () -> ran[0] = true, () -> ran[1] = true);
                assertTrue(url, !ran[0] && ran[1]);
                assertEquals(url, "kept", AppConfig.serverListJson);
            }
        } finally {
            // Restored in finally, so a failed assert cannot leave the dead host in place for
            // other tests.
            AppConfig.serverUrl = LocalServer.start().url();
        }
    }

    @Test
    public void anUnreachableServerOrABodyThatIsNotAServerListPublishesNoServer() throws Exception {
        // The second URL answers with an image body, which cannot decode as a server list.
        String[] urls = {"http://127.0.0.1:9/", LocalServer.start().url() + "flags/us.png"};
        try {
            for (String url : urls) {
                AppConfig.serverUrl = url;
                AppConfig.serverListJson = "";
                MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
                Object saved = main.serverData.getValue();  // the stored current server, set at start
                new ActivityActionRunner(main, new ServerListLoader(main)).run();
                shadowOf(getMainLooper()).idle();
                // assertSame checks that the stored server object is not replaced, not merely that
                // it is equal.
                assertSame(url, saved, main.serverData.getValue());
            }
        } finally {
            AppConfig.serverUrl = LocalServer.start().url();
        }
    }

    @Test
    public void postJsonStoresTheIpInfoAndCountsEachSuccess() throws Exception {
        String url = LocalServer.start().url() + "ipinfo";
        // Two posts: the success counter must read 1 and then 2.
        for (int i = 1; i <= 2; i++) {
            String[] body = new String[1];
            post(url, body);
            assertTrue(body[0].length() > 0);  // the raw (Base64) body goes to the callback
            long deadline = System.currentTimeMillis() + 5000;  // the prefs are written after onDone
            while (PrefsHelper.getLongFor(NS, "enSYukYAAJRhFXQsbEddvprwEOtLFeKFxj", 0) < i && System.currentTimeMillis() < deadline) Thread.sleep(20);
            assertEquals(i, PrefsHelper.getLongFor(NS, "enSYukYAAJRhFXQsbEddvprwEOtLFeKFxj", 0));
        }
        long deadline = System.currentTimeMillis() + 5000;  // the first-seen server time is the last write
        while (PrefsHelper.getLongFor(NS, "fYYOSITZlrySRAkvXyzmoPkLvTjRxxvngCZlyAbdLaMJlD", 0) == 0 && System.currentTimeMillis() < deadline) Thread.sleep(20);
        // Must be a real server time, not the 0 default.
        assertTrue(PrefsHelper.getLongFor(NS, "fYYOSITZlrySRAkvXyzmoPkLvTjRxxvngCZlyAbdLaMJlD", 0) > 1_600_000_000L);
        assertEquals("127.0.0.1", PrefsHelper.getStringFor(NS, "sYBIjbNtDhsStxbxyQsNWxDBiADIukd", ""));
        assertEquals("ZZ", PrefsHelper.getStringFor(NS, "ntAlMnltPjPudYkteAaCdttQfDyJyZoscINEcvhZsAHtV", ""));
        assertEquals("LoopbackLocal hostAS0 Loopback", ConfigStore.getSource());

        String[] failed = new String[1];
        // An error response goes to onFailed, not to onDone with an empty body.
        post(LocalServer.start().url() + "missing", failed);
        assertEquals("failed", failed[0]);
    }

    /**
     * The callback arrives on another thread. The latch blocks the test for up to 10 s, and the
     * one-element array carries the answer out of the anonymous class.
     */
    private static void post(String url, String[] answer) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        NetworkClient.getInstance().postJson(url, "{}", new NetworkClient.Callback() {
            @Override public void onDone(String s) { answer[0] = s; done.countDown(); }
            @Override public void onFailed() { answer[0] = "failed"; done.countDown(); }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }
}
