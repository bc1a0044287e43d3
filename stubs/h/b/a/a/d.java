/* Stand-in for Google Play Billing's BillingClientStateListener (minified h.b.a.a.d). */
package h.b.a.a;

public interface d {
    void onBillingSetupFinished(f_2 billingResult);

    void onBillingServiceDisconnected();
}
