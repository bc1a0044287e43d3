/*
 * Shows three subscription plans with their store prices and starts the purchase of the one
 * picked. onCreate builds the billing client and calls startBillingConnection, which binds to the
 * Play Store billing service. The setup result, whether immediate or delivered later through
 * onBillingSetupFinished, goes to queryProducts, which requests details for the ids in skuList.
 * skuDetailsById, selectedPlan and the three price views all follow skuList order: 0 one month, 1
 * six months, 2 one year. planClickListener changes selectedPlan and the highlighting, and
 * unlockAll buys the plan it names.
 */
package app.vpn.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.internal.play_billing.zzb;

import androidx.lifecycle.MutableLiveData;

import flynal.vpn.fast.secure.connection.R;

import h.b.a.a.d;
import h.b.a.a.f_2;
import h.b.a.a.i_2;
import h.b.a.a.k_2;
import h.b.a.a.s_2;
import h.b.a.a.t;
import h.b.a.a.u;
import h.b.a.a.x;
import h.b.a.a.y;
import h.b.a.a.z;

import app.BaseActivity;

import app.billing.SkuDetailsCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class SubscriptionActivity extends BaseActivity implements i_2, d {

    /**
     * Created in onCreate; the billing code casts it to h.b.a.a.c to read its connection state in
     * field a.
     */
    public h.b.a.a.b billingClient;

    @BindView(R.id.one_month_price)
    public TextView oneMonthPrice;

    @BindView(R.id.six_month_price)
    public TextView sixMonthPrice;

    @BindView(R.id.yearly_price)
    public TextView yearlyPrice;

    @BindView(R.id.one_month_layout)
    public RelativeLayout oneMonth;

    @BindView(R.id.six_month_layout)
    public RelativeLayout sixMonth;

    @BindView(R.id.yearly_layout)
    public RelativeLayout oneYear;

    /**
     * Index into skuList; it starts at 1, so unlockAll buys the six-month plan if no tile has been
     * tapped.
     */
    public int selectedPlan = 1;
    /**
     * Product details keyed by id; showPrices and unlockAll look up entries by skuList ids, and a
     * missing entry leaves that plan without a price or purchase.
     */
    public final Map<String, SkuDetails> skuDetailsById = new HashMap<>();
    /**
     * The order matters: indexes 0, 1 and 2 match the one-month, six-month and yearly views and
     * the values of selectedPlan.
     */
    public final List<String> skuList = new ArrayList<>(Arrays.asList(
            "one_month",
            "6_months_ads",
            "1_year_ads"
    ));

    public SubscriptionActivity() {
        new MutableLiveData<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.puzgswptdvlpuelqfcsxmdxblhtju);
        ButterKnife.bind(this);
        // The activity is passed as both listeners, and startBillingConnection later hands it to
        // the service connection as well.
        this.billingClient = new h.b.a.a.c(true, this, this);
        startBillingConnection();

        oneMonth.setOnClickListener(planClickListener);
        sixMonth.setOnClickListener(planClickListener);
        oneYear.setOnClickListener(planClickListener);
    }

    // Binds to the Play Store billing service; on an immediate result the products are queried right away.
    public final void startBillingConnection() {
        // Everything below runs only while the client is not ready, so a client that is already
        // ready gets no new product query here.
        if (!this.billingClient.a()) {
            h.b.a.a.c billingClient = (h.b.a.a.c) this.billingClient;

            if (billingClient.a()) {
                zzb.zzn("BillingClient", "Service connection is valid. No need to re-initialize.");
                queryProducts(t.h);

            } else if (billingClient.a == 1) {
                zzb.zzo("BillingClient", "Client is already in the process of connecting to billing service.");
                // State 1 marks a connection under way and state 3 a closed client; in each case
                // the matching result goes to queryProducts, which queries only on code 0.
                queryProducts(t.c);


            } else if (billingClient.a == 3) {
                zzb.zzo("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
                queryProducts(t.i);

            } else {
                // Marks the client as connecting (1) before binding; every failure path below sets
                // it back to 0.
                billingClient.a = 1;
                y receiverHolder = billingClient.d;
                Objects.requireNonNull(receiverHolder);
                IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                filter.addAction("com.android.vending.billing.ALTERNATIVE_BILLING");
                x receiverRegistry = receiverHolder.b;
                Context appContext = receiverHolder.a;
                // The receiver for purchase updates and alternative billing is registered once per
                // registry, and flag c records that it has been.
                if (!receiverRegistry.c) {
                    appContext.registerReceiver(receiverRegistry.d.b, filter);
                    receiverRegistry.c = true;
                }
                zzb.zzn("BillingClient", "Starting in-app billing setup.");
                // The service connection holds this activity as its listener.
                billingClient.g = new s_2(billingClient, this);
                Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                intent.setPackage("com.android.vending");

                // Only the first resolved service is used, and it must belong to
                // com.android.vending and have a class name; anything else falls through to the
                // unavailable path.
                List<ResolveInfo> intentServices = billingClient.e.getPackageManager().queryIntentServices(intent, 0);
                if (intentServices != null && !intentServices.isEmpty()) {
                    ServiceInfo serviceInfo = intentServices.get(0).serviceInfo;

                    if (serviceInfo != null) {
                        String packageName = serviceInfo.packageName;
                        String className = serviceInfo.name;
                        if ("com.android.vending".equals(packageName) && className != null) {
                            ComponentName componentName = new ComponentName(packageName, className);
                            Intent serviceIntent = new Intent(intent);
                            serviceIntent.setComponent(componentName);
                            // The client's library version, field b, travels with the bind
                            // request.
                            serviceIntent.putExtra("playBillingLibraryVersion", billingClient.b);

                            // Flag 1 is Context.BIND_AUTO_CREATE. A successful bind returns at
                            // once, because the setup result arrives later through the connection
                            // rather than from this method.
                            if (billingClient.e.bindService(serviceIntent, billingClient.g, 1)) {
                                zzb.zzn("BillingClient", "Service was bonded successfully.");
                                return;
                            }

                            zzb.zzo("BillingClient", "Connection to Billing service is blocked.");
                        } else {
                            zzb.zzo("BillingClient", "The device doesn't have valid Play Store.");
                        }
                    }
                }
                // Reached when no service resolves, the service isn't the Play Store one, or
                // binding fails; the state returns to 0 and queryProducts receives t.b.
                billingClient.a = 0;
                zzb.zzn("BillingClient", "Billing service unavailable on device.");
                queryProducts(t.b);
            }
        }
    }

    /**
     * Requests subscription details for every id in skuList once it receives a setup result with
     * code 0, and ignores any other code. Results and failures all go to a new SkuDetailsCallback:
     * a client that isn't ready gives t.i. A request the client can't schedule gives t.i when the
     * state is 0 or 3, and t.g otherwise.
     */
    public void queryProducts(f_2 setupBillingResultEvent) {
        if (setupBillingResultEvent.a == 0) {
            // The ids are copied, so the request doesn't share the field's list; the local name
            // hides the field from here on.
            List<String> novel = new ArrayList<>(skuList);
            ArrayList<String> skuList = new ArrayList<>(novel);

            h.b.a.a.b client = this.billingClient;
            SkuDetailsCallback callback = new SkuDetailsCallback(this);
            h.b.a.a.c impl = (h.b.a.a.c) client;
            if (!impl.a()) {
                callback.onSkuDetailsResponse(t.i, null);
            } else if (!TextUtils.isEmpty("subs")) {
                ArrayList<u> skuItems = new ArrayList<>();
                ArrayList skus = skuList;
                int size = skus.size();
                for (int i = 0; i < size; i++) {
                    String sku = (String) skus.get(i);
                    // An empty id aborts with IllegalArgumentException before any request is sent.
                    if (TextUtils.isEmpty(sku)) {
                        throw new IllegalArgumentException("SKU must be set.");
                    } else {
                        skuItems.add(new u(sku));
                    }
                }
                // Runs the request with a 30000 ms timeout whose k_2 handler reports to the
                // callback. The handler uses the current thread's Looper, or the client's field c
                // when this thread has none. A null return means the request was not scheduled.
                if (impl.d(new z(impl, "subs", skuItems, callback), 30000L, new k_2(callback), Looper.myLooper() == null ? impl.c : new Handler(Looper.myLooper())) == null) {
                    callback.onSkuDetailsResponse(impl.a == 0 || impl.a == 3 ? t.i : t.g, null);
                }
            } else {
                zzb.zzo("BillingClient", "Please fix the input params. SKU type can't be empty.");
                callback.onSkuDetailsResponse(t.e, null);
            }
        }
    }


    @Override
    public void onBillingSetupFinished(f_2 billingResult) {
        // A setup that finishes after an asynchronous bind ends up here, so products are queried
        // under the same code-0 rule.
        queryProducts(billingResult);
    }

    @Override
    public void onBillingServiceDisconnected() {
    }

    @Override
    public void onPurchasesUpdated(f_2 billingResult, List purchases) {
    }

    // Starts the purchase of the selected plan; without its store details it can't be bought.
    public void unlockAll() {
        // Example: with selectedPlan 2 the id is 1_year_ads. If its details are absent,
        // launchBillingFlow is never called and the toast appears, as it also does when the flow
        // returns a code other than 0.
        SkuDetails details = skuDetailsById.get(skuList.get(selectedPlan));
        if (details == null || billingClient.launchBillingFlow(this, details).a != 0) {
            Toast.makeText(this, R.string.purchase_unavailable, Toast.LENGTH_LONG).show();
        }
    }

    public void showPrices() {
        // The views follow skuList order; a plan with no details keeps its current text.
        TextView[] priceViews = {oneMonthPrice, sixMonthPrice, yearlyPrice};
        for (int i = 0; i < priceViews.length; i++) {
            SkuDetails details = skuDetailsById.get(skuList.get(i));
            if (details != null) priceViews[i].setText(details.getPrice());
        }
    }

    /**
     * Created with the instance, so it is already non-null when onCreate attaches it to the three
     * tiles.
     */
    public View.OnClickListener planClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Each case gives the tapped tile white price text and the selected background, resets
            // the other two to #5259FF text on the plain background, and sets selectedPlan to that
            // tile's skuList index; any other id changes nothing.
            switch (view.getId()) {
                case R.id.one_month_layout:
                    oneMonthPrice.setTextColor(Color.parseColor("#ffffff"));
                    sixMonthPrice.setTextColor(Color.parseColor("#5259FF"));
                    yearlyPrice.setTextColor(Color.parseColor("#5259FF"));

                    oneMonth.setBackgroundResource(R.drawable.imrsdzltfybvojuzktr);
                    sixMonth.setBackgroundResource(R.drawable.we5bbilovz14buvrcyzs);
                    oneYear.setBackgroundResource(R.drawable.we5bbilovz14buvrcyzs);

                    selectedPlan = 0;
                    break;
                case R.id.six_month_layout:
                    oneMonthPrice.setTextColor(Color.parseColor("#5259FF"));
                    sixMonthPrice.setTextColor(Color.parseColor("#ffffff"));
                    yearlyPrice.setTextColor(Color.parseColor("#5259FF"));

                    oneMonth.setBackgroundResource(R.drawable.we5bbilovz14buvrcyzs);
                    sixMonth.setBackgroundResource(R.drawable.imrsdzltfybvojuzktr);
                    oneYear.setBackgroundResource(R.drawable.we5bbilovz14buvrcyzs);

                    selectedPlan = 1;
                    break;
                case R.id.yearly_layout:
                    oneMonthPrice.setTextColor(Color.parseColor("#5259FF"));
                    sixMonthPrice.setTextColor(Color.parseColor("#5259FF"));
                    yearlyPrice.setTextColor(Color.parseColor("#ffffff"));

                    oneMonth.setBackgroundResource(R.drawable.we5bbilovz14buvrcyzs);
                    sixMonth.setBackgroundResource(R.drawable.we5bbilovz14buvrcyzs);
                    oneYear.setBackgroundResource(R.drawable.imrsdzltfybvojuzktr);

                    selectedPlan = 2;
                    break;
            }
        }
    };

}
