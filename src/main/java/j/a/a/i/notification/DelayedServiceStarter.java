package j.a.a.i.notification;

import android.content.Context;

/**
 * Starts the keep-alive service in the foreground; posted with a delay.
 */
public class DelayedServiceStarter implements Runnable {
    public final Context context;

    public DelayedServiceStarter(final Context context) {
        this.context = context;
    }

    /**
     * Runs on the main looper after the delay chosen in startNotiService.
     */
    @Override
    public void run() {
        NotiServiceStarter.startForegroundCompat(context);
    }
}
