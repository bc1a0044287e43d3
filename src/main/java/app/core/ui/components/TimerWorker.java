package app.core.ui.components;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.notification.NotificationUtils;

/**
 * Background timer scheduled by WorkerScheduler: shows the engagement notification when its
 * gates allow.
 */
public class TimerWorker extends Worker {

    public TimerWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        // Whether anything shows is decided inside the call. The work reports success either way,
        // so WorkManager never retries it.
        NotificationUtils.showNotification(false);
        return Result.success();
    }
}
