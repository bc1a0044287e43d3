package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.robolectric.RuntimeEnvironment;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import app.core.main.components.AppState;

/** B1: what BaseApplication starts. */
@RunWith(RobolectricTestRunner.class)
public class StartApplicationTest {

    @Test
    public void activitiesMoveTheAppBetweenForegroundAndBackground() {
        List<String> events = new ArrayList<>();
        // One listener is used for both events, so the single unsubscribe in finally removes it.
        EventBus.EventListener listener = (name, data) -> events.add(name);
        EventBus.Dispatcher.shared.subscribe("tzDqgvLwIimhdPAXzqvwmvtStdWhb", listener);
        EventBus.Dispatcher.shared.subscribe("eToIuzjAtUozXBxbfsvFnewB", listener);
        try {
            ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
            ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
            assertTrue(AppState.inForeground);
            // currentActivity follows the last activity started.
            assertEquals(second.get(), AppState.currentActivity.get());
            first.pause().stop();
            assertEquals(List.of("tzDqgvLwIimhdPAXzqvwmvtStdWhb"), events);  // one start 0 -> 1, no stop 1 -> 0 yet

            // Taken before the last stop, so both stored stop times must be at or after it.
            long before = System.currentTimeMillis();
            second.pause().stop();
            assertEquals(List.of("tzDqgvLwIimhdPAXzqvwmvtStdWhb", "eToIuzjAtUozXBxbfsvFnewB"), events);
            assertTrue(!AppState.inForeground);
            long lastActive = PrefsHelper.getLongFor("oaAURCTAKPmWLjTSbQDgwcjOrYgMDCVp", "qJlCqSKiUNqIUAmfursbNydbfUwlvRSUtLatItKlHggp", 0);
            assertTrue(lastActive >= before && ReferrerFlags.lastStopTime >= before);
        } finally {
            EventBus.Dispatcher.shared.unsubscribe(listener);
        }
    }

    @Test
    public void timerWorkIsEnqueuedWithItsTagAndDelay() throws Exception {
        WorkManager workManager = WorkManager.getInstance(RuntimeEnvironment.getApplication());
        // The work is enqueued at application start, and exactly one request carries the tag.
        List<WorkInfo> work = workManager.getWorkInfosByTag("YbzvVmxXxBaufZ").get();
        assertEquals(1, work.size());
        assertEquals(WorkInfo.State.ENQUEUED, work.get(0).getState());
        String id = work.get(0).getId().toString();
        long delay = CompletableFuture.supplyAsync(  // Room refuses the main thread
                () -> WorkManagerImpl.getInstance().getWorkDatabase().workSpecDao().getWorkSpec(id).initialDelay).get();
        // 15 minutes is 900000 ms.
        assertEquals(15 * 60 * 1000L, delay);
    }
}
