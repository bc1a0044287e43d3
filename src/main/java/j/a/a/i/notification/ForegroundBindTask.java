package j.a.a.i.notification;

import service.KeepAliveService;

/**
 * Refreshes the service's notification unless the service has already started.
 */
public class ForegroundBindTask implements Runnable {
    public final KeepAliveService service;

    public ForegroundBindTask(final KeepAliveService service) {
        this.service = service;
    }

    /**
     * The random check is never true, so it never returns early. A refresh happens only while the
     * service's started flag is false.
     */
    @Override
    public void run() {
        if (Math.random() < 0.0) {
            return;
        }
        if (!service.started) {
            service.refreshNotification();
        }
    }
}
