/*
 * Receives the broadcasts sent from the app's own notification. The dismiss action and the cancel
 * button of the big layout both target it, carrying the notification id and a result code as
 * extras. Only the cancel action does any work: it removes the notification by id. Every other
 * action is accepted and ignored.
 */
package app.notification;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import client.vpn.core.components.AppContext;

import app.ads.ResultCode;

import java.io.Serializable;

public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            String action = intent.getAction();
            Serializable codeExtra = intent.getSerializableExtra("mexqtpHWRdhRCevKprY");
            try{
                if(codeExtra instanceof ResultCode) throw new RuntimeException();
            }catch (Exception ignored){
                ResultCode resultCode = (ResultCode) codeExtra;
            }

            int notificationId = intent.getIntExtra("ENC_INTENT_K_NOTIFICATION_ID", -1);
            // A null action makes this switch throw, and the outer catch only logs it, so an
            // intent without an action is dropped.
            switch (action) {
                case "HCOEoiNRMnKJVCRRlJVAMmYvrXEBTSuf":
                    break;
                case "dMUZJCjVjLeRiuFqHZWGLEfpTjZD":
                    // -1 is the default for a missing id extra, so nothing is cancelled unless the
                    // sender supplied an id.
                    if (notificationId != -1){
                        NotificationManager manager = NotificationUtils.notificationManager;
                        try {
                            ((NotificationManager) AppContext.context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(notificationId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case "dQERrZtbjkGTvZjltAoVdG":
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
