package app.billing;

import com.android.billingclient.api.SkuDetails;

import app.vpn.ui.SubscriptionActivity;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * The activity passed in owns the skuDetailsById map that responses fill.
 */
public final class SkuDetailsCallback {
   public final SubscriptionActivity detailsStore;

   // Caches every returned SKU by its id when the query succeeded.
   public final void onSkuDetailsResponse(h.b.a.a.f_2 billingResult, List detailsList) {
      SubscriptionActivity activity = this.detailsStore;
      Objects.requireNonNull(activity);
      // A response code of 0 means success; on any other code or a null list the cache is left
      // unchanged.
      if (billingResult.a == 0 && detailsList != null) {
         Iterator iterator = detailsList.iterator();

         while(iterator.hasNext()) {
            SkuDetails detailsOfSku = (SkuDetails)iterator.next();
            // Entries are keyed by SKU id, so a repeated id replaces the earlier details.
            activity.skuDetailsById.put(detailsOfSku.a(), detailsOfSku);
         }
      }

   }

   public SkuDetailsCallback(SubscriptionActivity activity) {
      super();
      this.detailsStore = activity;
   }
}
