/*
 * Acts as a one-shot binding callback created by NotiServiceStarter: when the keep-alive service
 * binds, it pulls the service out of the returned ServiceBinder, posts the permanent notification,
 * issues a start request, moves the service into the foreground with that same notification and
 * then drops the binding. The order matters, because showNotification sets up the manager that
 * getNotification needs to build on API 26 and later.
 */
package j.a.a.i.notification;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.content.ContextCompat;

import service.KeepAliveService;

import java.lang.ref.WeakReference;

/**
 * Once the service is bound, posts the permanent notification, starts the
 * service in the foreground and unbinds again.
 */
public class PermanentServiceConnection implements ServiceConnection {
    /**
     * Context the binding was made on; unbinding has to use the same one.
     */
    public final Context context;

    public PermanentServiceConnection(final Context context) {
        this.context = context;
    }

    @Override
    public void onServiceConnected(final ComponentName name,
                                   final IBinder service) {

        // Only this app's ServiceBinder carries the service; any other binder skips straight to
        // unbinding.
        if (service instanceof ServiceBinder) {
            final WeakReference<KeepAliveService> serviceRef = ((ServiceBinder) service).serviceRef;
            final KeepAliveService keepAliveService;
            // The reference is weak, so a missing or cleared one yields null and nothing is shown
            // or started.
            if (serviceRef == null) {
                keepAliveService = null;
            } else {
                keepAliveService = serviceRef.get();
            }

            if (keepAliveService != null) {
                // Shows the permanent notification, then starts the service.

                NotiPermanentManager.getInstance().showNotification();
                final Intent startIntent = new Intent(keepAliveService,
                        KeepAliveService.class);

                // On API 26 and later a foreground-service start, matched by the
                // startForegroundSafely call below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    ContextCompat.startForegroundService(keepAliveService, startIntent);
                } else {
                    keepAliveService.startService(startIntent);
                }

                // Put yourself in foreground.
                final Notification notification = NotiPermanentManager.getInstance().getNotification();

                keepAliveService.startForegroundSafely(notification);

                Log.d("l_tag_noti", "startForegroundByBind startForegroundService ===>");
            }
        }
        // Runs on every connection, so the binding lasts only for this callback; the start request
        // above keeps the service running after it is unbound.
        context.unbindService(this);
    }

    /**
     * Nothing to clean up, since the connection already unbinds itself.
     */
    @Override
    public void onServiceDisconnected(final ComponentName name) {
    }
}
