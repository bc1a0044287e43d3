package app.ads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;

import org.robolectric.RuntimeEnvironment;

import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** B4: the install referrer, read from a Play Store stand-in, is labelled by the remote (default) rules. */
@RunWith(RobolectricTestRunner.class)
public class StartReferrerTest {
    private static final String VENDING = "com.android.vending";
    private String referrer;

    @Test
    public void referrerIsLabelledByTheRules() {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName service = new ComponentName(VENDING, "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
        PackageInfo store = new PackageInfo();
        store.packageName = VENDING;
        store.versionCode = 80837300;
        // The Play Store package, its referrer service and the bind intent filter are all
        // registered, so resolving and binding the referrer intent finds a service in that
        // package.
        shadowOf(app.getPackageManager()).installPackage(store);
        ServiceInfo info = new ServiceInfo();
        info.packageName = VENDING;
        info.name = service.getClassName();
        shadowOf(app.getPackageManager()).addOrUpdateService(info);
        shadowOf(app.getPackageManager()).addIntentFilterForService(service, new IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"));
        // Binding this intent hands back the stub below. Its c() answers with whatever referrer
        // holds at call time, so each labelOf call sets the field before reading.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE").setComponent(service), service,
                new IGetInstallReferrerService.Stub() {
                    @Override public Bundle c(Bundle request) {
                        Bundle details = new Bundle();
                        details.putString("install_referrer", referrer);
                        return details;
                    }
                });

        // All three cases share one bound stub; only the referrer field changes between them.
        assertEquals("GG", labelOf("utm_source=google-play&gclid=Cj0KCQ"));
        assertEquals("Empty", labelOf(""));
        assertEquals("NoMatch", labelOf("utm_source=newsletter"));
    }

    private String labelOf(String installReferrer) {
        referrer = installReferrer;
        // Both flags are cleared before every read, so each of the three cases starts from the
        // same state.
        GlobalFlags.isReferrerChecked = false;  // a fresh install: nothing read yet
        ReferrerFlags.referrerPending = false;
        AnalyticsHelper.retryInstallReferrer();
        // The stored values are read only after the main looper has idled, so the read's result
        // has been written.
        ShadowLooper.idleMainLooper();
        // The raw referrer is stored as well, even when it is empty. The label's default "" comes
        // back only when nothing was stored.
        assertEquals(installReferrer, PrefsHelper.getStringFor("pwWLhwsmmMUlxnBMjXvtqltuGHvCQIqbXDf", "qXlwqpAFsVdYtNANZomQvtTvcLHNxSPkaDb", null));
        return PrefsHelper.getStringFor("pwWLhwsmmMUlxnBMjXvtqltuGHvCQIqbXDf", "yQhidEocHdqtkUSiAHTNYrrHbXzpfyebwSnxUkCeWygXZeifUe", "");
    }
}
