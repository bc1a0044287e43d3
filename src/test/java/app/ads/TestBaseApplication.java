package app.ads;

import android.provider.Settings;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import app.core.main.components.AppState;

import com.facebook.FacebookSdk;

import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.ExecutorService;

/**
 * Test Application (robolectric.properties): on a device androidx.startup's provider initialises
 * WorkManager (and facebook-core's provider the Facebook SDK) before Application.onCreate;
 * Robolectric starts no manifest provider, so this does the providers' init steps, then runs the
 * app's own start.
 */
public class TestBaseApplication extends BaseApplication {

    @Override
    public void onCreate() {
        // The stand-in config server, and the Flurry setting pointed at it, before the app reads it.
        try {
            // start() throws a checked IOException, which onCreate cannot declare. It is rethrown
            // unchecked, so the test fails at application start.
            server.LocalServer.start();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        // WorkManager keeps a static instance across the tests of one sandbox: stop the previous
        // test's one and forget it, so this Application gets its own.
        WorkManagerImpl previous = WorkManagerImpl.getInstance();
        // This is null for the first test in a sandbox, when no WorkManager has been set up yet.
        if (previous != null) {
            ((ExecutorService) previous.getConfiguration().getExecutor()).shutdown();
            ((ExecutorService) previous.getConfiguration().getTaskExecutor()).shutdown();
        }
        // Both static fields are cleared because WorkManager.initialize throws if an instance is
        // already set.
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDelegatedInstance", null);
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDefaultInstance", null);
        WorkManager.initialize(this, new Configuration.Builder().build());
        // The same for facebook-core's FacebookInitProvider.
        FacebookSdk.sdkInitialize(this);
        // Each test is a new process: forget the broadcast receivers, preference stores and ad
        // manager that the previous test's screens and Application left in static holders.
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        PrefsHelper.stores.clear();
        AdManager.instance = null;
        AppState.inForeground = false;
        // Animations off, as on a test device: a looping Lottie animation otherwise runs the host's
        // clock on to its end wherever the main looper idles, after its composition loads on a thread.
        Settings.Global.putFloat(getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 0f);
        // The app's own start runs last, after WorkManager, the Facebook SDK, the static resets
        // and the animation scale are in place.
        super.onCreate();
    }
}
