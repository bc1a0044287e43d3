/* Stand-in for Google Play Billing's SKU-details query timeout (minified h.b.a.a.k). */
package h.b.a.a;

import com.android.billingclient.api.SkuDetailsResponseListener;

public class k_2 implements Runnable {
    public final SkuDetailsResponseListener listener;

    public k_2(SkuDetailsResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onSkuDetailsResponse(t.a, null);
    }
}
