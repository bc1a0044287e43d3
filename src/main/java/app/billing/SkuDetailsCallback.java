/*
 * Receives SKU query results from the billing client, stores them in the SubscriptionActivity's
 * skuDetailsById map keyed by SKU id, and then asks that activity to display prices.
 */
package app.billing;

import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import app.vpn.ui.SubscriptionActivity;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class SkuDetailsCallback implements SkuDetailsResponseListener {
   public final SubscriptionActivity detailsStore;

   // Caches every returned SKU by its id when the query succeeded, then shows the prices.
   public final void onSkuDetailsResponse(h.b.a.a.f_2 billingResult, List detailsList) {
      SubscriptionActivity activity = this.detailsStore;
      Objects.requireNonNull(activity);
      // When a is nonzero or the list is null, nothing is cached and showPrices is not called.
      if (billingResult.a == 0 && detailsList != null) {
         Iterator iterator = detailsList.iterator();

         while(iterator.hasNext()) {
            SkuDetails detailsOfSku = (SkuDetails)iterator.next();
            // A repeated SKU id replaces the earlier entry, so the last one in the list wins.
            activity.skuDetailsById.put(detailsOfSku.getSku(), detailsOfSku);
         }
         activity.showPrices();
      }

   }

   public SkuDetailsCallback(SubscriptionActivity activity) {
      super();
      this.detailsStore = activity;
   }
}
