/*
 * Builds and posts one ongoing notification from a single shared instance. showNotification
 * fetches the system notification manager, builds the notification on first use, then posts it
 * under the id from AdConfig; getNotification returns the same object, building it if needed. On
 * API 26 and later buildNotification first creates a low-importance, silent, non-vibrating channel
 * through the stored manager, so showNotification has to have run before getNotification builds
 * anything.
 */
package j.a.a.i.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import app.ads.AdConfig;
import app.ads.PrefsHelper;
import app.ads.ResultCode;
import app.notification.NotificationUtils;

import client.tunnel.app.components.AppContext;

import flynal.vpn.fast.secure.connection.R;

public class NotiPermanentManager {
    /**
     * Created lazily by getInstance; volatile so an instance written inside the lock is seen by
     * other threads.
     */
    public static volatile NotiPermanentManager instance;

    public NotificationManager notificationManager;

    public Notification notification;

    /**
     * When instance is null the throw lands in the catch, which takes the class lock and rechecks,
     * so two racing callers create only one object; when it is already set, no throw fires and the
     * stored instance is returned directly.
     */
    public static NotiPermanentManager getInstance() {
        try {
            if (instance == null) {
                throw new RuntimeException();
            }
        } catch (Exception e) {
            synchronized (NotiPermanentManager.class) {
                try {
                    if (instance == null) {
                        throw new RuntimeException();
                    }
                } catch (Exception ex) {
                    instance = new NotiPermanentManager();
                }
            }
        }
        return instance;
    }

    public Notification getNotification() {
        if (notification == null) {
            buildNotification();
        }
        return notification;
    }

    /**
     * Rebuilds from scratch on each call and overwrites the field; creating a channel again with
     * the same id does not add a second channel.
     */
    public final void buildNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "NLrnimqKuaWHxbZ";
            NotificationChannel channel = new NotificationChannel(channelId, "SampleTunnel", NotificationManager.IMPORTANCE_LOW);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            channel.enableVibration(false);
            channel.setSound(null, null);
            notificationManager.createNotificationChannel(channel);
        }

        // Uses the same channel id as the channel created above; below API 26 NotificationCompat
        // ignores the id.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(AppContext.context, "NLrnimqKuaWHxbZ");

        // The string fetched here, with "US" passed alongside it, becomes the format argument of
        // the headline string resource.
        Object formatArg = PrefsHelper.getStringFor("pwWLhwsmmMUlxnBMjXvtqltuGHvCQIqbXDf",
                "MuwpdDAPrnNIACdxRasNROeB", "US");

        String headline;
        // Prefers the resources of the current context and falls back to the application context
        // when none is set.
        if (AppContext.getCurrentContext() != null) {
            headline = AppContext.getCurrentContext().getResources().getString(R.string.ksPkXZLdlQLdEGzoNwYHyFWhEt, formatArg);
        } else {
            headline = AppContext.context.getResources().getString(R.string.ksPkXZLdlQLdEGzoNwYHyFWhEt, formatArg);
        }
        builder.setContentTitle(headline);

        String message = h.h.a.t.k.VpnHelper.getStringResource(R.string.unnLatrkbHkTAiQupeMYFptQNLtLl);

        builder.setContentText(message);

        // Ongoing, so the user cannot swipe the notification away.
        builder.setOngoing(true);
        builder.setSmallIcon(R.drawable.nvqheexuiievvufuhctfjxztta);
        builder.setWhen(System.currentTimeMillis());
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeResource(AppContext.context.getResources(), R.drawable.vscjpwdiwemsnbunfszhgfjqfbastezr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The throw always lands in the catch, so the large icon is set exactly when decoding
        // produced a bitmap; a failed decode leaves the notification without one.
        if (bitmap != null) {
            try {
                throw new RuntimeException();
            } catch (Exception e) {
                builder.setLargeIcon(bitmap);
            }
        }
        // Tapping the notification fires the intent built for CODE_10.
        builder.setContentIntent(NotificationUtils.createContentIntent(ResultCode.CODE_10));

        try {
            builder.setPriority(NotificationCompat.PRIORITY_MAX);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Stores the built notification in the field returned by getNotification.
        notification = builder.build();
    }

    /**
     * Can be called repeatedly: the manager and notification are created only on the first call,
     * and later calls post the same object again under the same id, which replaces the one already
     * shown.
     */
    public void showNotification() {
        if (notificationManager == null) {
            notificationManager = ((NotificationManager) AppContext.context.getSystemService("notification"));
        }

        try {
            // Throws only when nothing is built yet, so the catch builds once; the manager field
            // is set just above, which buildNotification needs on API 26 and later.
            if (notification == null) {
                throw new RuntimeException();
            }
        } catch (Exception e) {
            buildNotification();
        }

        int notificationId = AdConfig.getNotificationId();
        // Posting uses a freshly fetched manager rather than the field; notify failures are
        // printed and swallowed so callers carry on.
        NotificationManager manager = (NotificationManager) AppContext.context.getSystemService("notification");
        try {
            manager.notify(notificationId, notification);
            Log.d("l_tag_noti", "NotiPermanentManager notify ===> notificationId: " + notificationId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
