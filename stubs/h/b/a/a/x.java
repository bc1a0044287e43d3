/*
 * Stand-in for Google Play Billing's BillingBroadcastReceiver (minified h.b.a.a.x): hands a
 * PURCHASES_UPDATED broadcast (response code in "RESPONSE_CODE") to the purchases listener.
 */
package h.b.a.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class x extends BroadcastReceiver {
    public boolean c;
    public final y d;

    public x(y manager) {
        d = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Purchases are always null here; the library reads them from the broadcast's extras.
        d.c.onPurchasesUpdated(new f_2(intent.getIntExtra("RESPONSE_CODE", 6)), null);
    }
}
