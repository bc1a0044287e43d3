/* Stand-in for Google Play Billing's BillingServiceConnection (minified h.b.a.a.s). */
package h.b.a.a;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public class s_2 implements ServiceConnection {
    public final c client;
    public final d listener;

    public s_2(c client, d listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // Reports OK at once here; the library first queries the bound service for billing
        // support.
        client.a = 2;
        listener.onBillingSetupFinished(t.h);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        client.a = 0;
        listener.onBillingServiceDisconnected();
    }
}
