/*
 * Schedules a single TimerWorker run 15 minutes from now through WorkManager. Any earlier work
 * carrying the same tag is cancelled before the new request is enqueued.
 */
package app.ads;

import android.util.Log;

import androidx.work.Constraints;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import app.core.ui.components.TimerWorker;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class WorkerScheduler {
    public static WorkerScheduler instance;

    public void start() {
        Log.d("l_tag_main", "BEGsdUI2tRxdZn0bLi8QmefQ kIqAkigIVqClXwnEyItpYmJZXWPWhH main process!!!");

        // The constraints are empty, so the worker may run regardless of network, charging or
        // battery state.
        Constraints constraints = new Constraints.Builder().build();
        OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(TimerWorker.class);
        builder.addTag("YbzvVmxXxBaufZ");
        builder.setConstraints(constraints);
        // Initial delay of 15 minutes in milliseconds (900000). setInitialDelay rejects delays
        // whose sum with the current time would pass Long.MAX_VALUE.
        builder.setInitialDelay(TimeUnit.MINUTES.toMillis(15L), TimeUnit.MILLISECONDS);
        final OneTimeWorkRequest workRequest = builder.build();

        WorkManager workManager = WorkManager.getInstance(BaseApplication.instance);
        Objects.requireNonNull(workManager);
        // Cancelling by tag also cancels any other work that carries this tag, not only earlier
        // TimerWorker requests.
        workManager.cancelAllWorkByTag("YbzvVmxXxBaufZ");

        WorkManager.getInstance(BaseApplication.instance).enqueue(workRequest);

        Log.d("l_tag_release_check", "TimerWorker start ===>");
    }
}
