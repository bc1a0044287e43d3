/* Stand-in for Google Play Billing's SkuDetailsResponseListener. */
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(h.b.a.a.f_2 billingResult, List<SkuDetails> skuDetailsList);
}
