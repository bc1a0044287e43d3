package app.ads;

import android.util.Log;

import app.core.ui.components.TimerWorker;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class WorkerScheduler {
    public static WorkerScheduler instance;

    public void start() {
        Log.d("l_tag_main", "BEGsdUI2tRxdZn0bLi8QmefQ kIqAkigIVqClXwnEyItpYmJZXWPWhH main process!!!");

        f.b0.d.a constraintsBuilder = new f.b0.d.a();
        f.b0.d constraints = new f.b0.d(constraintsBuilder);
        f.b0.v.a builder = new f.b0.o_2.a(TimerWorker.class);
        builder.c.add("YbzvVmxXxBaufZ");
        f.b0.y.s.p_2 workSpec = builder.b;
        workSpec.j = constraints;
        // Initial delay of 15 minutes in milliseconds (900000). The check below rejects delays
        // whose sum with the current time would pass Long.MAX_VALUE.
        workSpec.g = TimeUnit.MINUTES.toMillis(15L);
        if (Long.MAX_VALUE - System.currentTimeMillis() <= builder.b.g) {
            throw new IllegalArgumentException("The given initial delay is too large and will cause an overflow!");
        }
        final f.b0.o_2 wrInstance = (f.b0.o_2) builder.a();

        f.b0.y.l_2 workManager = f.b0.y.l_2.b(BaseApplication.instance);
        Objects.requireNonNull(workManager);
        // Work with this tag is cancelled on the work executor before the new request is queued,
        // so only one timer stays scheduled.
        f.b0.y.t.b b = new f.b0.y.t.b(workManager, "YbzvVmxXxBaufZ");
        ((f.b0.y.t.t.b) workManager.d).a.execute(b);

        f.b0.y.l_2.b(BaseApplication.instance).a(wrInstance);

        Log.d("l_tag_release_check", "TimerWorker start ===>");
    }
}
