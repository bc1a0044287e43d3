package service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.lang.ref.WeakReference;

import app.ads.AdConfig;
import j.a.a.i.notification.ForegroundBindTask;
import j.a.a.i.notification.NotiPermanentManager;
import j.a.a.i.notification.ServiceBinder;

/**
 * Keep-alive service shown in the foreground with the permanent notification.
 */
public class KeepAliveService extends Service {
    // True once the service runs in the foreground.
    public boolean started;

    @Override
    public IBinder onBind(Intent intent) {
        ServiceBinder binder = new ServiceBinder();
        // A weak reference, so a binder still held by a client does not keep a destroyed service
        // alive.
        binder.serviceRef = new WeakReference<>(this);
        return binder;
    }

    /**
     * A started service must reach the foreground soon; ForegroundBindTask does it unless the
     * bind path already has.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Posted to the main looper, so the foreground call runs on the main thread after
        // onStartCommand has returned.
        new Handler(Looper.getMainLooper()).post(new ForegroundBindTask(this));
        // Sticky: after the system kills the service it recreates it and calls onStartCommand
        // again, possibly with a null intent.
        return START_STICKY;
    }

    public void refreshNotification() {
        NotiPermanentManager.getInstance().showNotification();
        startForegroundSafely(NotiPermanentManager.getInstance().getNotification());
    }

    /**
     * Uses the id NotiPermanentManager posts with, so the posted notification becomes the
     * foreground one.
     */
    public void startForegroundSafely(Notification notification) {
        try {
            startForeground(AdConfig.getNotificationId(), notification);
            // Set only when startForeground did not throw.
            started = true;
        } catch (Exception e) {
            // The failure is only printed. The service stays in the background and started keeps
            // its previous value.
            e.printStackTrace();
        }
    }
}
