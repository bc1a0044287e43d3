/* Stand-in for Google Play Billing's PurchasesUpdatedListener (minified h.b.a.a.i). */
package h.b.a.a;

import java.util.List;

public interface i_2 {
    void onPurchasesUpdated(f_2 billingResult, List purchases);
}
