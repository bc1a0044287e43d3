/*
 * Decides whether a promotional notification may be shown and then shows it. shouldNotify combines
 * an active-hours window, two minimum intervals since earlier shows, a minimum time since the last
 * recorded activity, and a per-day count cap, all read from FlurryConfig with defaults and from
 * stored preferences. On SDK levels above P, showNotification builds a custom RemoteViews
 * notification whose layout is chosen through NotificationSupportTable. It wires dismiss and
 * cancel broadcasts to NotificationReceiver, posts the notification, wakes the screen if it is
 * off, and records the timestamps and counters that later shouldNotify calls read. On older levels
 * it starts FragmentHostActivity directly instead. AppContext.context must be set before this
 * class is first used, because the static initializer reads it.
 */
package app.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.PowerManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.flurry.android.FlurryConfig;

import client.vpn.core.components.AppContext;
import screens.FragmentHostActivity;

import flynal.vpn.fast.secure.connection.R;

import app.ads.LandingIntents;
import app.ads.AdFrequencyManager;
import app.ads.AnalyticsHelper;
import app.ads.DeviceInfo;
import app.ads.PrefsHelper;
import app.ads.ResultCode;

import java.util.Calendar;
import java.util.Locale;

public class NotificationUtils {

    /**
     * Stays null if the system service lookup returns null. It is used when the channel is
     * created.
     */
    public static NotificationManager notificationManager;

    static {
        // This runs once, at class initialization. A null AppContext.context here throws, and the
        // class then fails to initialize.
        Object object = AppContext.context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (object != null) {
            notificationManager = (NotificationManager) object;
        }
    }

    /**
     * Returns true only if every gate passes; any failed gate returns false. The active-hours
     * check is skipped when ignoreActiveHours is true.
     */
    public static boolean shouldNotify(boolean ignoreActiveHours){
        if (AppContext.adsDisabled) {return false;}
        try {
            // The throw sends an out-of-hours result to the catch, which returns false. A
            // malformed window string that makes isWithinActiveHours throw ends up there too.
            if(!ignoreActiveHours && !isWithinActiveHours()) {throw new RuntimeException();}
        }catch (Exception ignored){
            return false;
        }
        // The stored value is subtracted from the current time, so it acts as an epoch-millisecond
        // time. The config value is in minutes: the default 60 becomes 3,600,000 ms, so a show 50
        // minutes ago still blocks.
        boolean enoughForNoti = (System.currentTimeMillis() - AdFrequencyManager.getShownCount("GvvLGPoInZERsIiWrXzPOOSAQRpIODSrJoQmVXZmK")) >
                FlurryConfig.getInstance().getLong("GJxvsBMEyulfiiCGKjwtcnLij", 60) * 60 * 1000L;
        if(enoughForNoti){
            // Second interval gate, computed the same way as the first but with its own key and
            // config minutes.
            boolean enoughForShow = (System.currentTimeMillis() - AdFrequencyManager.getShownCount("EqLBvtMTznikwgvMBsisjsqSMUxnqwxucHrjGkqyFGY")) >
                    FlurryConfig.getInstance().getLong("EbaUnSCgwBlsrpgWfkpYvFpNa", 60) * 60 * 1000L;
            if(enoughForShow){
                // A stored value of 0 means no activity time was ever recorded, and the condition
                // below then blocks the notification entirely.
                long lastNotiActiveTime = PrefsHelper.getLongFor("oaAURCTAKPmWLjTSbQDgwcjOrYgMDCVp", "qJlCqSKiUNqIUAmfursbNydbfUwlvRSUtLatItKlHggp", 0);
                // This config value is in seconds: the default 1800 means at least 30 minutes must
                // have passed since the last recorded activity.
                if(lastNotiActiveTime != 0 &&
                        (System.currentTimeMillis() - lastNotiActiveTime) > FlurryConfig.getInstance().getLong("HbvfTJMdRsgrEQnMvTnwmKDFF", 1800) * 1000L){
                    // Expected form is "<day id>,<count>". The count applies only when the day id
                    // equals today's value from DeviceInfo.getToday().
                    String lastNotiActionIdAndCountStr =
                            PrefsHelper.getStringFor("GxVpurofzCwcYVSONiSaZWtuioTcA", "PelJifVBkdFeaYrVRhLMPliylQfLAFLAMDFe", "");
                    String currentActionId = DeviceInfo.getToday();
                    int currentCount = 0;
                    // An empty string, a string without a comma, or a different day leaves
                    // currentCount at 0, which restarts the daily cap.
                    if(!TextUtils.isEmpty(lastNotiActionIdAndCountStr) && lastNotiActionIdAndCountStr.contains(",")){
                        String[] parts = lastNotiActionIdAndCountStr.split(",");
                        String lastNotiActionId = parts[0];
                        if(!TextUtils.isEmpty(lastNotiActionId) && lastNotiActionId.equals(currentActionId)){
                            String item = parts[1];
                            try{
                                // The throw sends a non-empty item to the catch, where it is
                                // parsed. An empty item keeps 0. A non-numeric item becomes -1,
                                // which is always under the cap.
                                if(!TextUtils.isEmpty(item)) throw new RuntimeException();
                            }catch (Exception e){
                                try{
                                    currentCount = Integer.parseInt(item);
                                }catch (Exception exception){
                                    exception.printStackTrace();
                                    currentCount = -1;
                                }
                            }
                        }
                    }
                    // Default cap 6: "today,5" gives 5 < 6 and allows the notification, while
                    // "today,6" blocks it.
                    int maxLimitCount = FlurryConfig.getInstance().getInt("WTiwhAewRCUCYxKrOlAKpoNHcOtk", 6);
                    if(currentCount < maxLimitCount)
                        return true;
                }
            }
        }
        return false;
    }

    /**
     * On Android S and above the throw skips the reassignment and FLAG_IMMUTABLE is returned.
     * Below S the result is FLAG_UPDATE_CURRENT alone.
     */
    public static int getPendingIntentFlags(){
        int flags = PendingIntent.FLAG_IMMUTABLE;
        try{
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) throw new RuntimeException();
            flags = PendingIntent.FLAG_UPDATE_CURRENT;
        }catch (Exception ignored){}
        return flags;
    }

    /**
     * The window is read as "H:MM-H:MM", default "9:00-22:00". A string without "-" or ":", or
     * with non-numeric parts, throws to the caller.
     */
    public static boolean isWithinActiveHours() {
        String window = FlurryConfig.getInstance().getString("ULyaQrVbncfmBXUkCATvZPr", "9:00-22:00");
        String[] bounds = window.split("-");
        String beginStr = bounds[0];
        int begin_h = Integer.parseInt(beginStr.split(":")[0]);
        int begin_min = Integer.parseInt(beginStr.split(":")[1]);
        int end_h = Integer.parseInt(bounds[1].split(":")[0]);
        int end_min = Integer.parseInt(bounds[1].split(":")[1]);
        Calendar now = Calendar.getInstance();
        int curHour = now.get(Calendar.HOUR_OF_DAY);    // 24-hr format
        int curMinute = now.get(Calendar.MINUTE);

        // Both minute bounds are exclusive. With the default, 9:00 gives 0 > 0, which is false;
        // 9:01 is true; 21:59 is true; 22:00 gives 0 < 0, which is false. A window that crosses
        // midnight, such as "22:00-6:00", never matches, because no hour is both ≥ 22 and ≤ 6.
        if(curHour >= begin_h && curHour <= end_h){
            if(curHour == begin_h){
                return curMinute > begin_min;
            }else if(curHour == end_h){
                return curMinute < end_min;
            }
            else{
                return true;
            }
        }
        return false;
    }

    public static void showNotification(boolean ignoreActiveHours) {
        // goes on when shouldNotify returns true or throws
        try{
            // When shouldNotify returns false, the throw is skipped and the method returns.
            if(shouldNotify(ignoreActiveHours)) throw new RuntimeException();
            return;
        }catch (Exception ignored){}
        // A fixed id, so each new post replaces the previous one instead of stacking.
        int notificationId = 1002;
        Notification notification;
        // This code travels in every intent below and supplies the request code of the content
        // intent.
        ResultCode resultCode = ResultCode.CODE_10;
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt > Build.VERSION_CODES.P) {
            // Always true inside this branch, since O is lower than P. Creating a channel that
            // already exists with this id does not add a second channel.
            if (sdkInt >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel("VtTIftQrgoFrr", "ShieldLink", NotificationManager.IMPORTANCE_HIGH);
                channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                channel.enableVibration(true);
                channel.setShowBadge(true);
                notificationManager.createNotificationChannel(channel);
            }
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(AppContext.context, "VtTIftQrgoFrr");
            notificationBuilder.setSmallIcon(R.drawable.mbtkkksuqmnhtpveqnqlgobxqyzmfxzilxqb);
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
            notificationBuilder.setWhen(System.currentTimeMillis());
            notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
            notificationBuilder.setAutoCancel(true);
            // DEFAULT_ALL includes DEFAULT_LIGHTS, so this also sets FLAG_SHOW_LIGHTS.
            notificationBuilder.setDefaults(NotificationCompat.DEFAULT_ALL);

            RemoteViews contentView = null;
            // Locale.ROOT keeps lowercasing independent of the device language, so keys match the
            // table's lowercase entries.
            String manufacturer = Build.MANUFACTURER.toLowerCase(Locale.ROOT);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // Example: a Google device on SDK 29 gives "google-29", which maps to true.
                String key = manufacturer + "-" + sdkInt;
                Boolean value = NotificationSupportTable.notificationSupportMap.get(key);
                boolean shouldBigNotification = false;
                if(value != null){
                    shouldBigNotification = value;
                }else {
                    // The maker-wide "+" fallback applies only above R, that is SDK 31 and up.
                    // Lower levels without an exact key keep false.
                    if(sdkInt > Build.VERSION_CODES.R){
                        Boolean bigger = NotificationSupportTable.notificationSupportMap.get(manufacturer + "+");
                        if(bigger != null){
                            try{
                                // The throw is always caught, so the fallback value is always
                                // taken once it exists.
                                throw new RuntimeException();
                            }catch (Exception ignored){
                                shouldBigNotification = bigger;
                            }
                        }
                    }
                }
                // Math.random() never returns a negative number, so this block always runs.
                if(!(Math.random() < 0)) {
                    if(shouldBigNotification) {
                        RemoteViews remoteView = new RemoteViews(AppContext.context.getPackageName(), R.layout.ge9mk7fxtexpo8d3o45es60vbfvf);
                        String title = h.h.a.t.k.VpnHelper.getStringResource(R.string.egFBcNDniGoKwRGkqXxvnKcVIdgi);
                        String desc = h.h.a.t.k.VpnHelper.getStringResource(R.string.mBpdTWxjfERlgNLUVHUSLaTRUkVdMLt);

                        remoteView.setImageViewResource(R.id.notibig_tagicon_iv, R.drawable.lbbcpighzmqjrsblwxdwxdivyxdcdktbmrttu);
                        remoteView.setTextViewText(R.id.notibig_tagdesc_tv, desc);
                        remoteView.setTextViewText(R.id.notibig_actionbtn_tv, title);

                        // Tapping the big layout's cancel view sends this broadcast.
                        // NotificationReceiver's cancel branch then removes notification 1002.
                        Intent cancelIntent = new Intent(AppContext.context, NotificationReceiver.class);
                        cancelIntent.setAction("dMUZJCjVjLeRiuFqHZWGLEfpTjZD");
                        cancelIntent.putExtra("mexqtpHWRdhRCevKprY", resultCode);
                        cancelIntent.putExtra("ENC_INTENT_K_NOTIFICATION_ID", notificationId);
                        // This uses request code 748, the same as the delete intent. The two
                        // intents differ in action, so Android keeps them as separate
                        // PendingIntents.
                        remoteView.setOnClickPendingIntent(R.id.notibig_cancel_tv, PendingIntent.getBroadcast(AppContext.context, 748, cancelIntent, getPendingIntentFlags()));
                        contentView = remoteView;
                    }else{
                        RemoteViews remoteView = new RemoteViews(AppContext.context.getPackageName(), R.layout.qcunfcabsimhiqkjwgznoamyrrom);
                        // Trace: "[5] X" gives start 0. Removing "[" leaves "5] X", so end is 1.
                        // Removing "]" leaves "5 X", and the span colours and bolds just "5".
                        String title = "[5] "+h.h.a.t.k.VpnHelper.getStringResource(R.string.mBpdTWxjfERlgNLUVHUSLaTRUkVdMLt);
                        int spanColor = ContextCompat.getColor(AppContext.context, R.color.encol_resultpage_item_content_active);
                        int start = title.indexOf("[");
                        title = title.replace("[", "");
                        int end = title.indexOf("]");
                        title= title.replace("]","");
                        SpannableString spannableString = new SpannableString(title);
                        spannableString.setSpan(new ForegroundColorSpan(spanColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        String content = ""+h.h.a.t.k.VpnHelper.getStringResource(R.string.uMBZzYCHrEBwOOKBLCqCLvcKNwrbLIc);
                        String buttonText = h.h.a.t.k.VpnHelper.getStringResource(R.string.fBUhkDLCeBYOCAPMNnTCLETmOMaKUcV);

                        remoteView.setTextViewText(R.id.notinormal_title_tv, spannableString);
                        remoteView.setTextViewText(R.id.notinormal_desc_tv, content);
                        remoteView.setTextViewText(R.id.notinormal_action_btntv, buttonText);
                        // The bottom line of the compact layout is deliberately left blank.
                        remoteView.setTextViewText(R.id.notinormal_bottom_tv, "");
                        contentView = remoteView;
                    }
                }
            }
            // The same view is used collapsed, expanded and as heads-up, so all three states look
            // alike.
            notificationBuilder.setCustomContentView(contentView);
            notificationBuilder.setCustomBigContentView(contentView);
            notificationBuilder.setCustomHeadsUpContentView(contentView);

            // Fires when the user swipes the notification away. The receiver accepts this action
            // without doing anything.
            Intent deleteIntent = new Intent(AppContext.context, NotificationReceiver.class);
            deleteIntent.setAction("HCOEoiNRMnKJVCRRlJVAMmYvrXEBTSuf");
            deleteIntent.putExtra("mexqtpHWRdhRCevKprY", resultCode);
            deleteIntent.putExtra("ENC_INTENT_K_NOTIFICATION_ID", notificationId);
            PendingIntent deletePendingIntent = PendingIntent.getBroadcast(AppContext.context, 748, deleteIntent, getPendingIntentFlags());
            notificationBuilder.setDeleteIntent(deletePendingIntent);

            PendingIntent contentIntent;
            contentIntent = createContentIntent(resultCode);
            notificationBuilder.setContentIntent(contentIntent);
            // False lets each new post sound and vibrate again, instead of alerting only the first
            // time.
            notificationBuilder.setOnlyAlertOnce(false);
            notification = notificationBuilder.build();

            try {
                NotificationManager manager = (NotificationManager) AppContext.context.getSystemService(Context.NOTIFICATION_SERVICE);
                // Cancelling first removes any earlier instance, so notify posts the notification
                // fresh instead of updating it in place.
                manager.cancel(notificationId);
                manager.notify(notificationId, notification);
                Log.d("l_tag_noti", "NotificationUtils notify ===> notificationId: " + notificationId);
                PowerManager powerManager = (PowerManager) AppContext.context.getSystemService(Context.POWER_SERVICE);
                //wake up the Phone
                if (powerManager.isInteractive() == false){
                    // ACQUIRE_CAUSES_WAKEUP turns the screen on at the moment of acquiring, so
                    // releasing right away still leaves the screen lit. The timeout only limits
                    // the lock if the release were not reached.
                    PowerManager.WakeLock wakeLock = powerManager.newWakeLock(
                            PowerManager.SCREEN_BRIGHT_WAKE_LOCK |
                                    PowerManager.ACQUIRE_CAUSES_WAKEUP,
                            "bright"
                    );
                    wakeLock.acquire(10*60*1000L);             //10 minutes timeout
                    wakeLock.release();
                }

                // These two keys are the ones shouldNotify reads for its interval gates, so
                // recording them here starts both waits again. Any exception earlier in this try
                // skips this bookkeeping.
                AdFrequencyManager.recordShownTimestamp("EqLBvtMTznikwgvMBsisjsqSMUxnqwxucHrjGkqyFGY");
                AdFrequencyManager.recordShownTimestamp("GvvLGPoInZERsIiWrXzPOOSAQRpIODSrJoQmVXZmK");
                AdFrequencyManager.incrementShownCount("PelJifVBkdFeaYrVRhLMPliylQfLAFLAMDFe");
                AdFrequencyManager.incrementShownCount("IcPtUXZNBkxVuMFdXEzkkXZwRaSzlHHRBh");
                AnalyticsHelper.logStatusCode(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // On P and lower, nothing is posted: the activity is opened directly, with the same
            // result code extra.
            Context context = AppContext.context;
            int flags = FragmentHostActivity.NO_FLAGS;
            Intent intent = new Intent(context, FragmentHostActivity.class);
            intent.putExtra("mexqtpHWRdhRCevKprY", resultCode);
            // NEW_TASK is required because the activity is started from an application context,
            // not from an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            try {
                // If sending fails, the method returns before any counters are recorded, so the
                // next shouldNotify call sees no new show.
                PendingIntent.getActivity(context, 748, intent, getPendingIntentFlags()).send();
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            // Always true for the same reason as the earlier Math.random() check. The bookkeeping
            // matches the notification path.
            if(!(Math.random() < 0)) {
                AdFrequencyManager.recordShownTimestamp("EqLBvtMTznikwgvMBsisjsqSMUxnqwxucHrjGkqyFGY");
                AdFrequencyManager.recordShownTimestamp("GvvLGPoInZERsIiWrXzPOOSAQRpIODSrJoQmVXZmK");
                AdFrequencyManager.incrementShownCount("PelJifVBkdFeaYrVRhLMPliylQfLAFLAMDFe");
                AdFrequencyManager.incrementShownCount("IcPtUXZNBkxVuMFdXEzkkXZwRaSzlHHRBh");
            }
            AnalyticsHelper.logStatusCode(0);
        }
    }

    /**
     * The request code comes from the result code, so different codes give PendingIntents that do
     * not overwrite each other.
     */
    public static PendingIntent createContentIntent(ResultCode resultCode) {
        Intent resultIntent = LandingIntents.buildIntent(resultCode);
        return PendingIntent.getActivity(AppContext.context, resultCode.requestCode, resultIntent, getPendingIntentFlags());
    }
}
