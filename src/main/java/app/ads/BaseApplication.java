package app.ads;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.flurry.android.FlurryConfig;

import app.core.main.components.AppState;
import vpn.core.app.application.VpnContextHolder;

/**
 * The app's Application: sets the static context holders, tracks activities, shields the main
 * looper, listens for remote config, starts the keep-alive service, schedules the background
 * timer and captures the install referrer.
 */
public class BaseApplication extends Application {

    public static BaseApplication instance;
    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // The static context holders are filled first, so they are already set when each later
        // step runs.
        instance = this;
        appContext = this;
        VpnContextHolder.appContext = this;
        app.core.common.components.AppContextHolder.appContext = this;
        fdjwocnxiw.qygehfhui.pdocjjdhjwag.components.ActivityTracker.appContext = this;
        fdjwocnxiw.qygehfhui.pdocjjdhjwag.components.ActivityTracker.application = this;
        client.vpn.core.components.AppContext.context = this;
        client.tunnel.app.components.AppContext.context = this;

        // Registered before any activity starts, so the tracker sees every activity of the
        // process.
        registerActivityLifecycleCallbacks(new ActivityTracker(new AppState()));

        // Posted once: from then on the main thread runs its messages inside LooperGuard.
        new Handler(Looper.getMainLooper()).post(new LooperGuard());

        FlurryConfig config = FlurryConfig.getInstance();
        config.registerListener(new ConfigListener(config));
        config.fetchConfig();

        j.a.a.i.notification.NotiServiceStarter.startNotiService(this);

        // A new scheduler replaces any earlier instance held in the static field.
        WorkerScheduler.instance = new WorkerScheduler();
        WorkerScheduler.instance.start();

        // Returns at once when a referrer was already read or a read is pending.
        AnalyticsHelper.retryInstallReferrer();
    }
}
