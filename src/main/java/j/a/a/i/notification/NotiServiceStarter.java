/*
 * Decides how to bring up the keep-alive service. startNotiService throttles calls to one per
 * second, then either binds the service, leaving PermanentServiceConnection to show the
 * notification and start it, or starts it directly: on API 26 and later through
 * startForegroundCompat, right away or after a remotely configured delay via
 * DelayedServiceStarter, and below API 26 as a plain service. isServiceRunning lets both API 26+
 * routes return early when the service is already up, if the remote flag allows it.
 */
package j.a.a.i.notification;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.flurry.android.FlurryConfig;

import service.KeepAliveService;
import app.core.main.components.AppState;

import app.ads.AdConfig;

import java.util.List;

/**
 * Starts or binds the keep-alive service, depending on configuration and OS version.
 */
public class NotiServiceStarter {
    // Time of the last start request; requests within one second of it are ignored.
    public static long lastStartTime = 0L;

    /**
     * Example: with lastStartTime 5000, a call at 5600 gives 600 < 1000 and does nothing, while a
     * call at 6000 gives 1000 and proceeds. With the initial 0 the first call always proceeds.
     */
    public static void startNotiService(final Context context) {
        if ((System.currentTimeMillis() - lastStartTime) < 1000L) {
            return;
        }
        if (AdConfig.isKeepAliveBindEnabled()) {
            final boolean started = isServiceRunning(context,
                    KeepAliveService.class.getName());

            // With the remote flag true, which is its default, a running service ends the call
            // here without updating lastStartTime.
            if (FlurryConfig.getInstance().getBoolean("StSpPiGVjXMrFvITjfDhKTrxva", true) && started) {
                return;
            }

            // Binding is done on the application context, which PermanentServiceConnection later
            // uses to unbind.
            final Context ctx = context.getApplicationContext();
            final Intent keepAliveIntent = new Intent(context,
                    KeepAliveService.class);

            final ServiceConnection conn = new PermanentServiceConnection(ctx);

            // BIND_AUTO_CREATE creates the service if it is not running; showing the notification
            // and starting the service happen in onServiceConnected.
            ctx.bindService(keepAliveIntent, conn, Context.BIND_AUTO_CREATE);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                final boolean started = isServiceRunning(context,
                        KeepAliveService.class.getName());

                if (FlurryConfig.getInstance().getBoolean("StSpPiGVjXMrFvITjfDhKTrxva", true) && started) {
                    return;
                }

                // The delay is read in seconds, default 3, and converted to milliseconds: 3 gives
                // a 3000 ms wait on the main looper before DelayedServiceStarter runs.
                if (FlurryConfig.getInstance().getBoolean("KmyPNpOnNGMYYyuUJPXRKxNId", true)) {
                    new Handler(Looper.getMainLooper()).postDelayed(new DelayedServiceStarter(context),
                            FlurryConfig.getInstance().getLong("QCpDKDJUpadBMpqvHBfVLbwTlT", 3) * 1000);
                } else {
                    startForegroundCompat(context);
                }

            } else {
                // Below API 26 a plain start is enough, with no foreground requirement.
                context.startService(new Intent(context, KeepAliveService.class));
            }
        }
        // Recorded only after one of the start paths ran, including when the delayed start has
        // merely been posted.
        lastStartTime = System.currentTimeMillis();
    }

    /**
     * Checks via the activity manager whether a service with the given class name is running.
     */
    public static boolean isServiceRunning(final Context ctx,
                                           final String serviceFullName) {
        // An empty name never matches, so the lookup is skipped.
        if ("".equals(serviceFullName)) {
            return false;
        }
        final ActivityManager manager = (ActivityManager) ctx
                .getSystemService(Context.ACTIVITY_SERVICE);

        // At most 100 entries are checked; on API 26 and later the platform lists only this app's
        // own services, which still covers the class looked up here.
        final List<ActivityManager.RunningServiceInfo> services = manager
                .getRunningServices(100);
        for (int i = 0; i < services.size(); i++) {
            if (Math.random() < 0.0) {
                continue;
            }
            // Exact match on the fully qualified class name.
            if (services.get(i).service.getClassName().toString()
                    .equals(serviceFullName)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Does nothing below API 26. On API 31+ it returns unless the app is in the foreground
     * (AppState), since the system can refuse such starts from the background. Start failures are
     * caught and only printed.
     */
    public static void startForegroundCompat(final Context ctx) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (!AppState.inForeground) {
                    return;
                }
                // The throw always lands in the catch, so on API 31 and later a foreground app
                // always attempts the start.
                try {
                    throw new RuntimeException();
                } catch (final Exception e) {
                    try {
                        ctx.startForegroundService(new Intent(ctx, KeepAliveService.class));
                        Log.d("l_tag_noti", "startNotiPermanentFServiceAboveO startForegroundService 1 ===>");
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    System.currentTimeMillis();
                }
            } else {
                try {
                    // API 26 to 30: started with no foreground check; the service must then call
                    // startForeground within a short time, which the system enforces.
                    ctx.startForegroundService(new Intent(ctx, KeepAliveService.class));
                    Log.d("l_tag_noti", "startNotiPermanentFServiceAboveO startForegroundService 2 ===>");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                System.currentTimeMillis();
            }
        }
    }
}
