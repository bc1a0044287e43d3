/*
 * Runs the main screen: onCreate loads the server list, publishes the current server through
 * serverData, shows MainFragment and starts ad loading. Results from other screens come back
 * through onActivityResult. For request 101 it may take the chosen server from the result intent
 * and save it. It then chooses between an interstitial, the reward overlay built by
 * showRewardDialog, and a PromoDialog. The paused flag and the static pendingConnect let onResume
 * offer the reward overlay after a pause, and onStop writes the current serverData value back
 * through serverManager.
 */
package app.vpn.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.flurry.android.FlurryConfig;

import androidx.lifecycle.MutableLiveData;

import model.ServerInfo;

import flynal.vpn.fast.secure.connection.R;

import app.auth.verify.SessionStore;
import app.config.AppConfig;
import app.billing.ActivityActionRunner;
import app.billing.MainFragment;
import app.billing.ServerListLoader;
import app.ads.AdConfig;
import app.ads.AdManager;
import app.ads.AnalyticsHelper;
import app.ads.ConfigStore;
import app.ads.CountdownOverlay;
import app.ads.DeviceInfo;
import app.ads.EventBus;
import app.ads.ForwardingClickListener;
import app.ads.PrefsHelper;
import app.ads.PromoDialog;
import app.ads.ResultCode;

import app.BaseActivity;
import app.ServerManager;

public class MainActivity extends BaseActivity {
    public SessionStore sessionStore;
    public ServerManager serverManager;
    public Fragment mainFragment;

    /**
     * Static, so every instance shares it; this class never sets it to true, and onResume clears
     * it only after showing the reward overlay.
     */
    public static boolean pendingConnect;

    /**
     * True between onPause and the next onResume; onResume reads it before clearing it, so its
     * check passes only when resuming from a pause.
     */
    public boolean paused;
    /**
     * Holds the selected server: onCreate sets it synchronously, onActivityResult posts to it, and
     * onStop saves whatever it holds.
     */
    public MutableLiveData<ServerInfo> serverData = new MutableLiveData<>();
    public boolean fromServerIntent;
    /**
     * The overlay last built by showRewardDialog; its isShown flag stops a second overlay from
     * being built while one is on screen.
     */
    public CountdownOverlay rewardDialog;

    /**
     * Writes nothing and skips super, so no view or fragment state goes into the bundle for a
     * later recreation.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Stays false unless an ad or the reward overlay reports it was shown; it gates the promo
        // dialog at the end.
        boolean adShown = false;
        if (requestCode == 101) {
            EventBus.Dispatcher.dispatch("fvcfmoQOvjKFVTjWtteIOYkKIM");
            try {
                // The throw is a jump: a RESULT_OK result goes to the catch, which applies the
                // returned server, while any other result tries the result interstitial.
                if (resultCode == RESULT_OK) throw new RuntimeException();

                if (AdConfig.isResultInterstitialEnabled() &&
                        DeviceInfo.isWithinLimit(AdConfig.getResultInterstitialPercent())) {
                    adShown = AdManager.getInstance().showInterstitial(this, null);
                }
            } catch (Exception ignore) {
                // Reached on RESULT_OK or when the interstitial call throws; postValue delivers
                // the server on the main thread later, after this method has returned.
                if (data != null) {
                    fromServerIntent = true;
                    ServerInfo paidServer = data.getParcelableExtra("server");
                    paidServer.enabled = true;
                    Log.d("l_tag_release_check", "MainFragment currentVipServer postValue onActivityResult ===>");
                    serverData.postValue(paidServer);
                    serverManager.saveServer(paidServer);
                }
                adShown = false;
            }

            try {
                // Jumps to the catch, which shows the reward overlay, when no interstitial was
                // shown and either the session limit is at or below zero or the isWithinLimit
                // check passes; otherwise nothing more is shown for 101.
                if (!adShown
                        && (ConfigStore.getSessionLimit() <= 0
                        || DeviceInfo.isWithinLimit(AdConfig.getMaxAdCountPerSession())))
                    throw new RuntimeException();
            } catch (Exception ignore) {
                adShown = showRewardDialog();
            }
        } else if (requestCode == 102
                || requestCode == 103
                || requestCode == 104
                || requestCode == 105
                || requestCode == 106) {
            // The throw always lands in the catch, so this block runs for every request code from
            // 102 to 106.
            try {
                throw new RuntimeException();
            } catch (Exception ignore) {
                EventBus.Dispatcher.dispatch("fvcfmoQOvjKFVTjWtteIOYkKIM");

                // Math.random() returns a value in [0, 1), so this test is always true.
                if (!(Math.random() < 0)) {
                    // The reward overlay comes first, under the same limit rule as for 101; an
                    // interstitial gets a chance only when that rule fails.
                    if (ConfigStore.getSessionLimit() <= 0
                            || DeviceInfo.isWithinLimit(AdConfig.getMaxAdCountPerSession())) {
                        adShown = showRewardDialog();
                    } else if (AdConfig.isResultInterstitialEnabled()) {
                        try {
                            // A ready secondary interstitial is shown directly through the catch;
                            // otherwise the primary one is tried under the percentage check, and
                            // if that call throws, the secondary one is shown instead.
                            if (AdManager.getInstance().isSecondaryInterstitialReady())
                                throw new RuntimeException();

                            if (AdConfig.isResultInterstitialEnabled() &&
                                    DeviceInfo.isWithinLimit(AdConfig.getResultInterstitialPercent())) {
                                adShown = AdManager.getInstance().showInterstitial(this, null);
                            }
                        } catch (Exception e) {
                            adShown = AdManager.getInstance().showSecondaryInterstitial(this, null);
                        }
                    }
                }
            }
        }

        // Shows the promo only when nothing was shown above, the Flurry flag is on, and the stored
        // flag is false. At least 86400000 ms (24 hours) must also have passed since the stored
        // timestamp, and the stored counter must be at most 1. Each Math.random() < 0 term is
        // false, so the test to its right decides alone. With a timestamp of the default 0, the
        // elapsed time is the whole clock value, so that test passes.
        if (!adShown
                && FlurryConfig.getInstance().getBoolean("NOiWWISEbPLbOfnNFGpsyT", false)
                && (PrefsHelper.isMainProcess()
                ? !PrefsHelper.getDefaultStore().prefs.getBoolean("jiNsNqlZOKdMQcfNRANtCipBxSRH", false)
                : !PrefsHelper.getDefaultStore().getBoolean("jiNsNqlZOKdMQcfNRANtCipBxSRH", Boolean.FALSE))
                && (Math.random() < 0 || System.currentTimeMillis() - PrefsHelper.getLong("xjVzGfeMHSnjZbDTYzDAUKHkgtKWoIlsTZ", 0L) >= 86400000L)
                && (Math.random() < 0 || PrefsHelper.getInt("jpFiKAaPxmuOlKWaXmdPpfszNR", 0) <= 1)) {
            try {
                // A second counter below 2 ends the method without the dialog; with its default 0
                // the dialog stays hidden, and from 2 upward it is shown.
                if (PrefsHelper.getInt("tZiadZhQMpPOxBhAdwLyblyvZ", 0) < 2)
                    throw new RuntimeException();
            } catch (Exception ignore) {
                return;
            }
            new PromoDialog(this).show();
        }
    }

    @Override
    public void onBackPressed() {
        // Sends the whole task to the background instead of finishing, so the activity survives a
        // back press.
        moveTaskToBack(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bfcwoypgqdwuodvkuxvdmk);
        paused = false;
        ButterKnife.bind(this);

        // Without cached server list JSON, the loader runs on a new thread through
        // ActivityActionRunner; with cached JSON it runs right here on the main thread. Errors
        // from either path are only printed.
        try {
            ServerListLoader fetcher = new ServerListLoader(this);
            if (TextUtils.isEmpty(AppConfig.serverListJson)) {
                Thread loaderThread = new Thread(new ActivityActionRunner(this, fetcher));
                loaderThread.start();
            } else {
                fetcher.run();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        serverManager = new ServerManager(this);

        Log.d("l_tag_release_check", "MainFragment currentVipServer setValue onCreate ===> " + "country: " + serverManager.getCurrentServer().label);
        ServerInfo currentServer = serverManager.getCurrentServer();
        // Any resultCode other than ResultCode.NONE marks the current server enabled.
        currentServer.enabled = resultCode != ResultCode.NONE;
        // setValue stores the value synchronously, which onCreate may do on the main thread, so
        // the server is in place before the fragment is added.
        serverData.setValue(currentServer);

        mainFragment = new MainFragment();

        sessionStore = new SessionStore(this);
        if (sessionStore.isLoggedIn()) {
            String serverUrl = AppConfig.serverUrl;
        }

        FragmentManager fragmentManager = this.getSupportFragmentManager();
        try {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.container, mainFragment);
            transaction.commit();
            // Runs the commit now, so MainFragment is attached before the ads start loading below.
            fragmentManager.executePendingTransactions();
        } catch (Exception e) {
            e.printStackTrace();
        }
        AdManager adManager = AdManager.getInstance();
        adManager.initialize();
        adManager.loadAds();

    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("TestA", "IuBAkVsZdQjFWdRHVNd ---> onPause");
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.d("TestA", "IuBAkVsZdQjFWdRHVNd ---> onResume jbB9dfFdLeqPFxpjtJZzflE16qbJmpCUKlhXi: " + pendingConnect + " ijgkTLGuXUOvBhRTxzGQmzkiSXyqzB: " + paused);
        // Offers the reward overlay only when a connect is pending and the activity is returning
        // from onPause. The isWithinLimit check must also pass against a Flurry integer whose
        // default is 100 in debug builds and 0 otherwise. pendingConnect is cleared only on this
        // path, so a failed check leaves it set for the next resume.
        if (pendingConnect && paused &&
                DeviceInfo.isWithinLimit(FlurryConfig.getInstance().getInt("UxnxpKwrRQvybMiReWwwjW", h.h.a.t.k.VpnHelper.isDebugVersion() ? 100 : 0))) {
            showRewardDialog();
            pendingConnect = false;
        }
        // Cleared after the check, so only a resume that followed a pause can trigger the overlay.
        paused = false;

        AnalyticsHelper.logConnectionStatus();
    }

    @Override
    public void onStop() {
        Log.d("TestA", "IuBAkVsZdQjFWdRHVNd ---> onStop");
        try {
            // Only a non-null server is saved: the throw sends it to the catch, while a null value
            // skips saving.
            if (serverData.getValue() != null) throw new RuntimeException();
        } catch (Exception ignore) {
            serverManager.saveServer(serverData.getValue());
        }

        super.onStop();
    }

    /**
     * Builds a CountdownOverlay, wires its buttons and adds it over android.R.id.content. It
     * returns false without building anything when rewarded video is off or an overlay is already
     * showing. Otherwise it returns true, even when no content view was found and nothing was
     * attached.
     */
    public boolean showRewardDialog() {
        Log.d("TestA", "IuBAkVsZdQjFWdRHVNd ---> aPFEQnamEfVPquLDazrIgibQaEPFvOEOXuUa");
        try {
            if (!AdConfig.isRewardedVideoEnabled())
                throw new RuntimeException();

            if (rewardDialog != null && rewardDialog.isShown)
                throw new RuntimeException();
        } catch (Exception e) {
            return false;
        }

        rewardDialog = new CountdownOverlay(this);

        rewardDialog.actionButton.setOnClickListener(new ForwardingClickListener(rewardDialog, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager adManager = AdManager.getInstance();
                Activity activity = MainActivity.this;
                AdManager.AdCallback cb = new AdManager.AdCallback() {
                    @Override
                    public void onRewarded() {
                        // A completed reward adds 7200 to the value from getSessionLimit and
                        // stores the sum; for a limit of 0 the stored value becomes 7200.
                        ConfigStore.saveRemaining(
                                ConfigStore.getSessionLimit() + 7200);
                        EventBus.Dispatcher.dispatch("UHMSJgXVWwnhCMYvygfKLxj");
                        Toast.makeText(activity, getString(R.string.poHkQwRbfoOvqoGffTxqExkdISwEIbz), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onAdFailed() {
                        Toast.makeText(activity,
                                getString(R.string.hhxGAwJHVwDbotiVMfAtpVuloBKLtkz),
                                Toast.LENGTH_LONG).show();
                    }

                    @Override public void onAdShown() {}
                    @Override public void onSkipped() {}
                    @Override public void onAdClicked2() {}
                    @Override public void onAdImpression2() {}
                    @Override public void onAdClosed() {}
                };

                // When isRewardedAdReady is true, showRewardedAdBackup is used, otherwise
                // showRewardedAd; both receive the same callback.
                if (adManager.isRewardedAdReady()) {
                    adManager.showRewardedAdBackup(activity, true, cb);
                } else {
                    adManager.showRewardedAd(activity, true, cb);
                }
            }
        }));

        // The inner handler is empty, so the close button does only what ForwardingClickListener
        // does with the overlay.
        rewardDialog.closeButton.setOnClickListener(new ForwardingClickListener(rewardDialog, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }));

        // Attach the overlay on top of the activity's content view.
        if (!rewardDialog.isShown) {
            Activity activity = CountdownOverlay.findActivity(rewardDialog.getContext());
            ViewGroup content = (ViewGroup) (activity == null ? null : activity.findViewById(android.R.id.content));
            if (content != null) {
                // removeView first keeps the overlay from being added to content twice.
                content.removeView(rewardDialog);
                content.addView(rewardDialog);
                // Set before start, so a new call to showRewardDialog returns false while this
                // overlay is up.
                rewardDialog.isShown = true;
                rewardDialog.start();
            }
        }
        return true;
    }
}
