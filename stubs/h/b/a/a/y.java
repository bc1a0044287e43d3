/* Stand-in for Google Play Billing's BillingBroadcastManager (minified h.b.a.a.y). */
package h.b.a.a;

import android.content.Context;

public class y {
    public final Context a;
    public final x b;
    public final i_2 c;

    public y(Context context, i_2 listener) {
        a = context;
        c = listener;
        b = new x(this);
    }
}
