/*
 * Stand-in for Google Play Billing's SKU-details query (minified h.b.a.a.z). The store's products
 * are in `products`: empty, since there is no store here, unless a test adds some.
 */
package h.b.a.a;

import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

public class z implements Callable<Void> {
    public static final List<SkuDetails> products = new CopyOnWriteArrayList<>();

    public final c client;
    public final String type;
    public final List<u> skus;
    public final SkuDetailsResponseListener listener;

    public z(c client, String type, ArrayList<u> skus, SkuDetailsResponseListener listener) {
        this.client = client;
        this.type = type;
        this.skus = skus;
        this.listener = listener;
    }

    @Override
    public Void call() {
        List<SkuDetails> found = new ArrayList<>();
        for (u item : skus) {
            for (SkuDetails details : products) {
                // The SKU type is not compared here, unlike the store, which answers only SKUs of
                // the asked type.
                if (details.getSku().equals(item.a)) found.add(details);
            }
        }
        client.c.post(() -> listener.onSkuDetailsResponse(t.h, found));
        return null;
    }
}
