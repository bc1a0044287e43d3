package app.ads;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** B1's crash shield, run for real: the main looper has its own thread in this mode. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
public class StartLooperGuardTest {

    @Test
    public void mainThreadKeepsServingInsideTheGuard() {
        boolean[] ran = {false};
        // The guard keeps the main looper busy. This post must still run inside it.
        new Handler(getMainLooper()).post(() -> ran[0] = true);  // queued behind the app's LooperGuard
        shadowOf(getMainLooper()).idle();
        assertTrue(ran[0]);
    }

    @Test
    public void swallowsAListedExceptionAndRethrowsAnother() throws Exception {
        boolean[] resumed = {false};
        Throwable[] escaped = new Throwable[1];
        // A separate thread with its own looper, so that the rethrow ends only this loop. All
        // three posts are queued before run, so the guard takes them in order.
        Thread thread = new Thread(() -> {
            Looper.prepare();
            Handler handler = new Handler(Looper.myLooper());
            handler.post(() -> { throw new IllegalStateException("Fragment HomeFragment{1} not attached to a context."); });
            handler.post(() -> resumed[0] = true);
            handler.post(() -> { throw new IllegalStateException("boom"); });
            try {
                new LooperGuard().run();
            } catch (Throwable t) {
                escaped[0] = t;
            } finally {
                // Quit in finally releases the looper whether run returned or threw.
                Looper.myLooper().quit();
            }
        });
        thread.start();
        // The join waits at most 10 s, so a guard that never ends fails the asserts instead of
        // hanging the test.
        thread.join(10_000);
        // The second post ran, so the first exception was swallowed and the loop went on.
        assertTrue(resumed[0]);
        assertEquals("boom", escaped[0].getMessage());
        StackTraceElement[] trace = escaped[0].getStackTrace();
        // The last stack frame belongs to the guard, not to the frames below it.
        assertEquals(LooperGuard.class.getName(), trace[trace.length - 1].getClassName());  // trimmed at the guard
    }
}
