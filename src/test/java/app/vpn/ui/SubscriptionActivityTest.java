package app.vpn.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.IntentFilter;
import android.graphics.Color;
import android.widget.TextView;

import com.android.billingclient.api.SkuDetails;
import flynal.vpn.fast.secure.connection.R;
import h.b.a.a.z;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionActivityTest {
    /**
     * Text colour of a plan price that is not selected; the selected plan's price turns white.
     */
    static final int BLUE = Color.parseColor("#5259FF");

    @After
    public void tearDown() {
        // z.products is static, so products added by one test would otherwise carry over into the
        // next.
        z.products.clear();
    }

    /**
     * Index order matches selectedPlan: 0 one month, 1 six months, 2 yearly.
     */
    static int[] colours(SubscriptionActivity a) {
        return new int[] {a.oneMonthPrice.getCurrentTextColor(), a.sixMonthPrice.getCurrentTextColor(), a.yearlyPrice.getCurrentTextColor()};
    }

    @Test
    public void opensOnPlanOneAndTheSelectionFollowsTaps() {
        SubscriptionActivity a = Robolectric.buildActivity(SubscriptionActivity.class).setup().get();
        assertEquals(1, a.selectedPlan);
        assertEquals(Color.WHITE, colours(a)[1]);
        a.findViewById(R.id.one_month_layout).performClick();
        assertEquals(0, a.selectedPlan);
        assertEquals(Color.WHITE, colours(a)[0]);
        assertEquals(BLUE, colours(a)[1]);
        a.findViewById(R.id.yearly_layout).performClick();
        assertEquals(2, a.selectedPlan);
        assertEquals(BLUE, colours(a)[0]);
        assertEquals(Color.WHITE, colours(a)[2]);
    }

    @Test
    public void buyWithoutAStoreSaysUnavailable() {
        SubscriptionActivity a = Robolectric.buildActivity(SubscriptionActivity.class).setup().get();
        // Runs queued main-looper work before the billing client is queried.
        shadowOf(getMainLooper()).idle();
        assertTrue(!a.billingClient.a());
        a.findViewById(R.id.all_pur).performClick();
        assertEquals(a.getString(R.string.purchase_unavailable), ShadowToast.getTextOfLatestToast());
        assertTrue(a.skuDetailsById.isEmpty());
        assertEquals(a.getString(R.string.price_unknown), a.sixMonthPrice.getText().toString());
    }

    @Test
    public void productsOfAStoreShowTheirPrices() throws Exception {
        // Registers a service with the Play Store billing bind action, so the activity's billing
        // connection has something to bind to.
        ComponentName store = new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addServiceIfNotPresent(store);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addIntentFilterForService(store, new IntentFilter("com.android.vending.billing.InAppBillingService.BIND"));
        // Only two of the three products are offered, so the yearly price must stay at
        // price_unknown.
        z.products.add(new SkuDetails("{\"productId\":\"one_month\",\"price\":\"$4.99\"}"));
        z.products.add(new SkuDetails("{\"productId\":\"6_months_ads\",\"price\":\"$19.99\"}"));
        SubscriptionActivity a = Robolectric.buildActivity(SubscriptionActivity.class).setup().get();
        // Prices arrive asynchronously; the loop idles the main looper for up to 10 s until both
        // are in.
        long end = System.currentTimeMillis() + 10000;
        while (a.skuDetailsById.size() < 2 && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertEquals("$4.99", a.oneMonthPrice.getText().toString());
        assertEquals("$19.99", a.sixMonthPrice.getText().toString());
        assertEquals(a.getString(R.string.price_unknown), a.yearlyPrice.getText().toString());
        a.findViewById(R.id.all_pur).performClick();
        // With a store connected, buying shows no toast.
        assertNull(ShadowToast.getLatestToast());
    }
}
