/*
 * Stand-in for Google Play Billing's BillingClient (minified h.b.a.a.b; the library's internals
 * are inlined by the app, and there is no Play Store service here).
 */
package h.b.a.a;

import android.app.Activity;

import com.android.billingclient.api.SkuDetails;

public abstract class b {
    /** isReady(): connected to the store's billing service. */
    public abstract boolean a();

    public abstract void startConnection(d listener);

    public abstract f_2 launchBillingFlow(Activity activity, SkuDetails skuDetails);
}
