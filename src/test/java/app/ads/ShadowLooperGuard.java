package app.ads;

import static org.robolectric.util.reflector.Reflector.reflector;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Test-only shadow (robolectric.properties, every test): LooperGuard re-enters Looper.loop(), and in
 * the default PAUSED looper mode idling the main looper would then never return. The real guard
 * runs only under @LooperMode(INSTRUMENTATION_TEST), where the main looper has its own thread.
 */
@Implements(LooperGuard.class)
public class ShadowLooperGuard {

    @RealObject
    private LooperGuard realGuard;

    @Implementation
    protected void run() {
        // The real guard runs only when the main looper has its own thread. In any other mode run
        // does nothing.
        if (ShadowLooper.looperMode() == LooperMode.Mode.INSTRUMENTATION_TEST) {
            reflector(GuardReflector.class, realGuard).run();
        }
    }

    @ForType(LooperGuard.class)
    interface GuardReflector {
        @Direct
        void run();
    }
}
