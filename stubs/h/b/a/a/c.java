/*
 * Stand-in for Google Play Billing's BillingClientImpl (minified h.b.a.a.c). Its fields are the
 * ones the app's inlined startConnection uses. The store is the Play Store's billing service
 * found through the package manager: with none installed (as here) setup ends in
 * BILLING_UNAVAILABLE and nothing can be bought.
 */
package h.b.a.a;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.internal.play_billing.zzb;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class c extends b {
    /** Client state: 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public int a;
    public String b = "4.0.0";
    public Handler c = new Handler(Looper.getMainLooper());
    public y d;
    public Context e;
    public ServiceConnection g;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public c(boolean enablePendingPurchases, Context context, i_2 listener) {
        e = context.getApplicationContext();
        d = new y(e, listener);
    }

    @Override
    public boolean a() {
        return a == 2 && g != null;
    }

    @Override
    public void startConnection(d listener) {
        // The state is not checked first here; the library answers OK when already ready and
        // DEVELOPER_ERROR while connecting.
        a = 1;
        g = new s_2(this, listener);
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        List<ResolveInfo> services = e.getPackageManager().queryIntentServices(intent, 0);
        if (services != null && !services.isEmpty() && services.get(0).serviceInfo != null) {
            intent.setComponent(new ComponentName(services.get(0).serviceInfo.packageName, services.get(0).serviceInfo.name));
            intent.putExtra("playBillingLibraryVersion", b);
            if (e.bindService(intent, g, Context.BIND_AUTO_CREATE)) return;
        }
        a = 0;
        zzb.zzn("BillingClient", "Billing service unavailable on device.");
        listener.onBillingSetupFinished(t.b);
    }

    /** Opens the store's purchase flow; the outcome arrives as a PURCHASES_UPDATED broadcast. */
    @Override
    public f_2 launchBillingFlow(Activity activity, SkuDetails skuDetails) {
        // Gives OK without opening the store's purchase screen, which the library launches before
        // answering.
        return a() ? t.h : t.i;
    }

    /** executeAsync: runs the call off the main thread, and onTimeout if it takes too long. */
    public Future<?> d(Callable<?> callable, long timeoutMs, Runnable onTimeout, Handler handler) {
        try {
            Future<?> future = executor.submit(callable);
            handler.postDelayed(() -> {
                if (!future.isDone() && !future.isCancelled()) {
                    future.cancel(true);
                    zzb.zzo("BillingClient", "Async task is taking too long, cancel it!");
                    if (onTimeout != null) onTimeout.run();
                }
            }, (long) (timeoutMs * 0.95));
            return future;
        } catch (Exception e) {
            zzb.zzo("BillingClient", "Async task throws exception " + e);
            return null;
        }
    }
}
