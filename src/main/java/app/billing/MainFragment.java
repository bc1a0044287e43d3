/*
 * Drives the main VPN screen: the connect button, status text, traffic counters, session countdown
 * and banner ad. State strings arrive from a local "connectionState" broadcast and, when a view is
 * created, from OpenVPNService.lastState; onVpnStateChanged turns each one into UI changes and
 * timer handling. A tap goes through requestVpnStart, which checks the network and VPN permission
 * before startVpn launches the profile held in the static serverProfile, so that field must be set
 * first. On CONNECTED, updateConnectionImage may poll for an interstitial through
 * showInterstitialAd before a callback sets the status and starts the countdown. vpnState and
 * countDownTimer are shared by all these paths.
 */
package app.billing;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.VpnService;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.flurry.android.FlurryConfig;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import de.blinkt.openvpn.core.LogItem;
import de.blinkt.openvpn.core.OpenVPNService;

import model.ServerInfo;
import app.vpn.ui.MainActivity;
import app.vpn.ui.HomeActivity;
import app.account.ProfileActivity;

import flynal.vpn.fast.secure.connection.R;

import vpnengine.core.LogHandler;
import vpnengine.core.LogWriter;
import vpnengine.core.VpnEngine;

import app.databinding.FragmentMainBinding;

import app.config.AppConfig;
import app.ads.AdConfig;
import app.ads.AdManager;
import app.ads.AnalyticsHelper;
import app.ads.AppExecutors;
import app.ads.ConfigStore;
import app.ads.EventBus;
import app.ads.PrefsHelper;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class MainFragment extends Fragment implements View.OnClickListener {

    /**
     * Kept across view recreation: onCreateView inflates only while this is null, and otherwise
     * detaches the old view from its parent and returns it again, with its listeners and ad view
     * intact.
     */
    public View rootView;
    public VpnEngine vpnEngine = new VpnEngine();
    public OpenVPNService openVpnService = new OpenVPNService();
    /**
     * Server used by the next startVpn, shared statically across instances; startVpn reads its
     * config, label and credentials, and a null value ends in startVpn's catch, which opens the
     * server list instead.
     */
    public static ServerInfo serverProfile;
    /**
     * Set true as soon as startVpn hands off to the VPN helper, not only when CONNECTED arrives;
     * only DISCONNECTED and a successful stopVpn set it back to false. The connect button uses it
     * to choose between the disconnect dialog and starting.
     */
    public boolean vpnState = false;
    public FragmentMainBinding binding;
    /**
     * Reused across banner loads unless AdConfig enables fresh banner views; loadBannerAd creates
     * it lazily on the placeholder's first layout.
     */
    public AdView adView;

    /**
     * Session timer; startVpn and every handled state other than CONNECTED cancel it and set it to
     * null, and startCountdown cancels any old one before replacing it, so at most one ticks.
     */
    public android.os.CountDownTimer countDownTimer;

    /**
     * Counts the ConfigStore session limit down in seconds, showing HH:MM:SS and saving what is
     * left on each tick; at zero it stops the VPN and asks MainActivity for the reward dialog. It
     * does nothing unless rewarded video is on and the timer text is visible, so callers must show
     * the timer first.
     */
    public void startCountdown() {
        if (!AdConfig.isRewardedVideoEnabled()) {
            return;
        }
        if (binding.timerText.getVisibility() != View.VISIBLE) return;
        
        // The limit is stored in seconds; for example 3600 becomes 3,600,000 ms, a one-hour timer
        // ticking once a second.
        long limit = ConfigStore.getSessionLimit() * 1000L;
        if (limit > 0) {
            // Cancel the old timer so two countdowns never write to the same text view.
            if (countDownTimer != null) countDownTimer.cancel();
            
            countDownTimer = new android.os.CountDownTimer(limit, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Example: with 3,725,000 ms left, seconds is 3725, h is 1, m is (3725 % 3600)
                    // / 60 = 2 and s is 5, shown as 01:02:05.
                    long seconds = millisUntilFinished / 1000;
                    long h = seconds / 3600;
                    long m = (seconds % 3600) / 60;
                    long s = seconds % 60;
                    String timeString = String.format("%02d:%02d:%02d", h, m, s);
                    binding.timerText.setText(timeString);

                    // Stores the remaining whole seconds, rounded down, in ConfigStore on every
                    // tick.
                    ConfigStore.saveRemaining(seconds);
                }

                @Override
                public void onFinish() {
                    binding.timerText.setText("00:00:00");
                    FragmentActivity activity = getActivity();
                    // Only a MainActivity host can show the reward dialog; under any other host
                    // the timer ends with the VPN still running.
                    if (activity instanceof MainActivity) {
                        stopVpn();
                        ((MainActivity) activity).showRewardDialog();
                    }
                }
            }.start();
        } else {
             // A limit of zero or less means no session time is left, so the dialog is offered at
             // once and the VPN is not stopped.
             binding.timerText.setText("00:00:00");
             
             FragmentActivity activity = getActivity();
            if (activity instanceof MainActivity) {
                 ((MainActivity) activity).showRewardDialog();
            }
        }
    }

    /**
     * One listener object for every event; onCreateView registers it through VpnHelper under four
     * keys, and onDestroyView removes this same instance from EventBus.Dispatcher.shared.
     */
    public final EventBus.EventListener eventListener = new EventRouter(this);

    /**
     * Returns early without an activity or when the remote FlurryConfig flag, which defaults to
     * true, is false. Otherwise it waits for the placeholder's first layout, because its measured
     * height is zero before then, and loads the largest ad size that fits.
     */
    public final void loadBannerAd() {
        FragmentActivity activity = getActivity();
        if (activity == null) return;

        if (!FlurryConfig.getInstance().getBoolean("RJaOAcCrvNSWrqzEHTNsihmMo", true)) {
            return;
        }
        FrameLayout placeholder = rootView.findViewById(R.id.fl_banner_ad_placeholder_v);

        ViewTreeObserver observer = placeholder.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Remove the listener first so later layout passes don't load another ad.
                placeholder.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                int height = placeholder.getMeasuredHeight();
                DisplayMetrics metrics = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                // Heights are compared on a scale where the screen is 300 units wide; on a
                // 1080-pixel screen scale is 3.6, so 900 px or more gets a medium rectangle, 360
                // px or more a large banner, and anything lower a standard banner.
                float scale = metrics.widthPixels / 300f;

                if (height >= (int) (250 * scale)) {
                    // With fresh views on, each load puts a new AdView in place of the
                    // placeholder's content; otherwise the existing AdView is kept and simply
                    // reloaded.
                    if (AdConfig.isFreshBannerViewEnabled()) {
                        adView = new AdView(activity);
                        placeholder.removeAllViews();
                        placeholder.addView(adView);
                    } else {
                        if (adView == null) {
                            adView = new AdView(activity);
                            placeholder.removeAllViews();
                            placeholder.addView(adView);
                        }
                    }

                    AdManager.getInstance().loadBannerAd(adView, AdSize.MEDIUM_RECTANGLE);
                } else if (height >= (int) (100 * scale)) {
                    if (AdConfig.isFreshBannerViewEnabled()) {
                        adView = new AdView(activity);
                        placeholder.removeAllViews();
                        placeholder.addView(adView);
                    } else {
                        if (adView == null) {
                            adView = new AdView(activity);
                            placeholder.removeAllViews();
                            placeholder.addView(adView);
                        }
                    }
                    AdManager.getInstance().loadBannerAd(adView, AdSize.LARGE_BANNER);
                } else {
                    if (AdConfig.isFreshBannerViewEnabled()) {
                        adView = new AdView(activity);
                        placeholder.removeAllViews();
                        placeholder.addView(adView);
                    } else {
                        if (adView == null) {
                            adView = new AdView(activity);
                            placeholder.removeAllViews();
                            placeholder.addView(adView);
                        }
                    }
                    AdManager.getInstance().loadBannerAd(adView, AdSize.BANNER);
                }
            }
        });
    }

    /**
     * Built in the constructor, registered for "connectionState" when the first view is inflated,
     * and unregistered in onDestroy.
     */
    public BroadcastReceiver mReceiver;

    /**
     * Counts the one-second polls made by showInterstitialAd since the last reset; it is compared
     * with the remote maximum.
     */
    public int adAttempts = 0;

    /**
     * Builds the receiver here so that a single instance lasts as long as the fragment. Each
     * broadcast is handled in two separate try blocks, so a failed state update still lets the
     * traffic counters refresh.
     */
    public MainFragment() {
        mReceiver = new BroadcastReceiver() {
            @Override public void onReceive(android.content.Context context, Intent intent) {
                try { onVpnStateChanged(intent.getStringExtra("state")); }
                catch (Exception e) { e.printStackTrace(); }
                
                try {
                    intent.getStringExtra("lastPacketReceive");
                    String byteIn      = intent.getStringExtra("byteIn");
                    String byteOut     = intent.getStringExtra("byteOut");
                    // Missing counters fall back to an empty string, so updateTraffic never splits
                    // a null string and keeps the stored totals.
                    if (byteIn  == null) byteIn  = "";
                    if (byteOut == null) byteOut = "";
                    updateTraffic(byteIn, byteOut);
                } catch (Exception e) { e.printStackTrace(); }
            }
        };
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Only the first call inflates; later calls reuse rootView and detach it from any old
        // parent first, because a view can have only one parent.
        if (rootView == null) {
            binding = FragmentMainBinding.inflate(inflater, container, false);
            rootView = binding.getRoot();

            FragmentActivity activity = getActivity();
            if (activity != null) {
                AdManager.getInstance().preloadInterstitialAds();

                // Reads the login session from private preferences; any missing key comes back as
                // null.
                SharedPreferences pref = getContext().getSharedPreferences("usersLoginSession", Context.MODE_PRIVATE);
                pref.edit();

                Map<String, String> userDetails;

                userDetails = new HashMap<String, String>();
                userDetails.put("Nalbor", pref.getString("Brandt", null));
                userDetails.put("DEVELOPER@MAIL.EXAMPLE", pref.getString("ACCOUNT@MAIL.EXAMPLE", null));
                userDetails.put("Free", pref.getString("Free", null));
                userDetails.put("Password", pref.getString("Password", null));
                userDetails.put("dateofbirth", pref.getString("dateofbirth", null));
                userDetails.put("v_code", pref.getString("v_code", null));

                String displayName = userDetails.get("Nalbor");

                // The stored name is shown only when IsLoggedIn is true, and a null name shows as
                // empty text; otherwise a fixed string resource is used.
                if (pref.getBoolean("IsLoggedIn", false)) {
                    binding.userNameText.setText(displayName);
                } else {
                    binding.userNameText.setText(getString(R.string.rdArcMjGZSlUjKrTmdCTomGZjQHvln));
                }
                binding.userNameText.setOnClickListener(v -> startActivity(new Intent(getActivity(), ProfileActivity.class)));

                // The observer is tied to the activity's lifecycle, not the view's, and is added
                // only once because this block runs only on first inflation.
                if (activity instanceof MainActivity) {
                    ((MainActivity) activity).serverData.observe(getActivity(), new CurrentServerObserver(this));
                }

                // Register BroadcastReceiver
                LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mReceiver, new IntentFilter("connectionState"));

                //  BottomNavigationView listen
                binding.bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavigationItemListener(this));
                binding.vipButton.setOnClickListener(new VipActivityClickListener(this));

            }

            // Load banner ad
            loadBannerAd();

            // Sent only when the view is first inflated, not when the kept view is returned again.
            AnalyticsHelper.trackVarargsEvent("guLtgewvJXmODWzDkqkqRbg");
        } else {
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }

        // These registrations run on every call, including when the kept view is returned, so the
        // listener is registered again after each onDestroyView.
        h.h.a.t.k.VpnHelper.registerCallback("UHMSJgXVWwnhCMYvygfKLxj", eventListener);
        h.h.a.t.k.VpnHelper.registerCallback("OAujjNbFpkWzSzaOJOhMPf", eventListener);
        h.h.a.t.k.VpnHelper.registerCallback("fvcfmoQOvjKFVTjWtteIOYkKIM", eventListener);
        h.h.a.t.k.VpnHelper.registerCallback("KvtbaYsmahnXHqDyFTfPQrmNALtvx", eventListener);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Locking the Dispatcher class keeps this unsubscribe from overlapping any other code that
        // locks the same class.
        synchronized (EventBus.Dispatcher.class) {
            EventBus.Dispatcher.shared.unsubscribe(eventListener);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is registered once, with the first view, so it goes with the fragment.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(mReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Runs after onCreateView, so binding is already set. It wires the click handlers, hides the
     * VIP controls, replays the state last recorded by the VPN service so the screen matches a
     * connection made earlier, and starts a new log writer thread.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.connectionBtn.setOnClickListener(this);
        binding.chooseServer.setOnClickListener(this);

        String serverUrl = AppConfig.serverUrl;

        binding.vipButton.setVisibility(View.GONE);
        binding.vipLabel.setVisibility(View.GONE);

        // lastState is static on OpenVPNService; DISCONNECTED clears it to an empty string, which
        // matches no case and leaves the UI as it is.
        onVpnStateChanged(OpenVPNService.lastState);

        File logCacheDir = getActivity().getCacheDir();

        // Start the background thread that writes the log cache; an earlier view's thread ends
        // once its queued messages are handled.
        LinkedList<LogItem> logBuffer = LogWriter.logBuffer;
        if (LogWriter.handlerThread != null) LogWriter.handlerThread.quitSafely();
        (LogWriter.handlerThread = new HandlerThread("LogFileWriter", 1)).start();
        // The handler is bound to the new thread's looper, so the messages LogHandler receives are
        // handled off the main thread.
        LogWriter.logFileHandler = new LogHandler(LogWriter.handlerThread.getLooper());
        // The LOG_INIT message carries the cache directory to the log writer thread.
        Message message = LogWriter.logFileHandler.obtainMessage(LogHandler.LOG_INIT, logCacheDir);
        LogWriter.logFileHandler.sendMessage(message);
    }

    // Updates the UI for a state broadcast by the VPN service
    public void onVpnStateChanged(String state) {
        // A null state, as from a broadcast without the extra, is ignored.
        if (state == null) {
            return;
        }
        try {
            // Each case except CONNECTED sets opt-out to false, hides the timer and cancels it; of
            // these only DISCONNECTED resets vpnState, and an unknown string changes nothing.
            switch (state) {
                case "DISCONNECTED":
                    updateConnectionImage("connect", null);
                    vpnState = false;
                    // Clearing lastState means a later onViewCreated replays nothing.
                    OpenVPNService.lastState = "";
                    binding.statusText.setText(getString(R.string.ihjbhAQOuGlxtBpoESlyveRFMFffyoy));
                    binding.timerText.setVisibility(View.GONE);
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                    ConfigStore.setOptOut(false);
                    binding.connectingAnimation.setVisibility(View.GONE);
                    binding.connectingAnimation.pauseAnimation();
                    Log.v("TestA", "VPN connect animation pauseAnimation!!!");
                    binding.timerText.setVisibility(View.GONE);
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                    break;
                case "CONNECTED":
                    Log.d("TestA", "MainFragment --- VPN Connected!!!");
                    // Opt-out is true only while connected; every other handled state sets it back
                    // to false.
                    ConfigStore.setOptOut(true);
                    // Records the connect time in epoch milliseconds through PrefsHelper.
                    PrefsHelper.putLongFor("pwWLhwsmmMUlxnBMjXvtqltuGHvCQIqbXDf", "PzpSNmPkQcDtDZqsrawvRdQl",
                            System.currentTimeMillis());
                    vpnState = true;
                    // The status text, the post-connect interstitial and the countdown wait in
                    // this callback until updateConnectionImage has finished any interstitial
                    // polling.
                    updateConnectionImage("connected", new Runnable() {
                        @Override
                        public void run() {
                            Log.d("TestA", "CbmB9HYo7OLQ0lnJBuACT ---> Connected Finished!!!");
                            EventBus.Dispatcher.dispatch("OAujjNbFpkWzSzaOJOhMPf");
                            binding.statusText.setText(getString(R.string.sUEenZqbOzQpakZeUYgqSdhTAYhmwa));
                            if (FlurryConfig.getInstance().getBoolean("dQHeRZjLbPIYknNwtqDzrvYh", h.h.a.t.k.VpnHelper.isDebugVersion())) {
                                Log.d("TestA", "CbmB9HYo7OLQ0lnJBuACT ---> show Int Ad after connected!!! 000 " + MainActivity.pendingConnect);
                                // pendingConnect takes the result of showInterstitial; while it is
                                // true no second ad is tried, and it is cleared when the remote
                                // flag is off.
                                if (!MainActivity.pendingConnect) {
                                    MainActivity.pendingConnect = AdManager.getInstance().showInterstitial(getActivity(), null);
                                    Log.d("TestA", "CbmB9HYo7OLQ0lnJBuACT ---> show Int Ad after connected!!! 111 " + MainActivity.pendingConnect);
                                }
                            } else {
                                MainActivity.pendingConnect = false;
                            }
                            Log.d("TestA", "CbmB9HYo7OLQ0lnJBuACT ---> show Int Ad after connected!!! 222 " + MainActivity.pendingConnect);
                            // The timer is made visible before startCountdown, which returns at
                            // once while it is hidden.
                            if (AdConfig.isRewardedVideoEnabled()) {
                                binding.timerText.setVisibility(View.VISIBLE);
                                startCountdown();
                            }
                        }
                    });
                    AnalyticsHelper.logConnection();
                    AnalyticsHelper.trackVarargsEvent("atFvtKHgDxQRSszmSrKsfT");
                    // After connecting, the native, rewarded backup and app-open backup ads are
                    // each reset and loaded again, and interstitials are preloaded again.
                    AdManager nativeAds = AdManager.getInstance();
                    nativeAds.resetNativeAd();
                    nativeAds.loadNativeAd();
                    AdManager.getInstance().preloadInterstitialAds();
                    AdManager rewardedAds = AdManager.getInstance();
                    rewardedAds.resetRewardedAdBackup();
                    rewardedAds.loadRewardedAdBackup();
                    AdManager appOpenAds = AdManager.getInstance();
                    appOpenAds.resetAppOpenAdBackup();
                    appOpenAds.loadAppOpenAdBackup();
                    break;
                case "WAIT":
                    binding.statusText.setText(getString(R.string.vZNbSYTBJqhTdqXeQhpUyGKYkTnWwlU));
                    ConfigStore.setOptOut(false);
                    binding.timerText.setVisibility(View.GONE);
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                    break;
                case "AUTH":
                    binding.statusText.setText(getString(R.string.gCzsuEzpJDuWIKluPwhnLtAOXbXAeXu));
                    ConfigStore.setOptOut(false);
                    binding.timerText.setVisibility(View.GONE);
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                    break;
                case "RECONNECTING":
                    updateConnectionImage("connecting", null);
                    binding.statusText.setText(getString(R.string.bscxiNjTMuHnPZHwYzpzAOYXBSrTShp));
                    ConfigStore.setOptOut(false);
                    binding.timerText.setVisibility(View.GONE);
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                    break;
                case "NONETWORK":
                    binding.statusText.setText(getString(R.string.iNJkzrxSxohUroMJJzwPxmzVLdQASbT));
                    ConfigStore.setOptOut(false);
                    binding.timerText.setVisibility(View.GONE);
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // Any exception is printed, logged and reported to analytics under "MainF", so it
            // never reaches the broadcast receiver or the view setup.
            e.printStackTrace();
            Log.v("l_tag_error", "MainFragment e: " + e);
            AnalyticsHelper.logError("MainF", e.getMessage());
        }
    }

    public void showToast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }


    /**
     * Polls once a second on the main handler, calling itself again, until the secondary
     * interstitial shows or adAttempts reaches the remote maximum, default 5; the callback runs in
     * either case. With the default and no ad ready, polls at 1 to 5 seconds raise adAttempts to
     * 5, and the next call sees the limit and posts the callback about five seconds after the
     * first call.
     */
    public void showInterstitialAd(Runnable callback) {
        Log.d("TestA", "CbmB9HYo7OLQ0lnJBuACT ---> uUM0wl4UhKl9PTLooWhefZwK6 bRoteZoFoEKEhPiXUmEOuxoeUlEWlsjbwDMJj: " + adAttempts);

        int maxAttempts = FlurryConfig.getInstance().getInt("VJNTMwywPzjjxmPEwFJuLUF", 5);
        if (adAttempts >= maxAttempts) {
            // The counter is reset when it hits the limit and when the ad shows, so each connect
            // gets the full number of attempts.
            adAttempts = 0;
            // Posting keeps the callback on the main thread and runs it after the current call
            // returns.
            Runnable runnable = () -> {
                if (callback != null) callback.run();
            };
            AppExecutors.mainHandler.post(runnable);
            return;
        }
        // Poll once a second until the secondary interstitial is ready
        Runnable runnable = () -> {
            adAttempts++;

            if (AdManager.getInstance().isSecondaryInterstitialReady()) {
                adAttempts = 0;
                // The connected image is set here as well, before the ad shows.
                binding.connectionBtn.setImageResource(R.drawable.wlrvhofewcchkrsrffzekouwkslf);
                // If this reports an ad shown, pendingConnect is true and the CONNECTED callback
                // skips its own interstitial.
                MainActivity.pendingConnect = AdManager.getInstance().showSecondaryInterstitial(getActivity(), null);

                if (callback != null)
                    callback.run();
            } else {
                showInterstitialAd(callback);
            }
        };

        AppExecutors.mainHandler.postDelayed(runnable, 1000);
    }


    /**
     * Keeps only the text before the first "-" of each counter; for example "1.2 MB - 300 kB/s"
     * shows "1.2 MB ", and an empty string stays empty. Only non-empty values are committed to
     * preferences, so an empty broadcast clears the screen text but keeps the last stored totals.
     */
    public void updateTraffic(String inBytes, String outBytes) {
        inBytes = inBytes.split("-")[0];
        outBytes = outBytes.split("-")[0];
        binding.byteInText.setText(inBytes);
        binding.byteOutText.setText(outBytes);

        if (!TextUtils.isEmpty(outBytes)) {
            PrefsHelper.putStringCommit("pwWLhwsmmMUlxnBMjXvtqltuGHvCQIqbXDf", "ofjfdwJLmOLsgFrWJtWmLZpAJg", outBytes);
        }

        if (!TextUtils.isEmpty(inBytes)) {
            PrefsHelper.putStringCommit("pwWLhwsmmMUlxnBMjXvtqltuGHvCQIqbXDf", "hyErFJwvJvkYZQchcOtJoCJuOo", inBytes);
        }

    }


    /**
     * Works as a toggle. When not active it needs a connected network, then asks the system about
     * VPN consent: a non-null prepare intent means consent is still needed and the answer arrives
     * in onActivityResult. When active it stops the VPN and shows a toast only if stopping
     * succeeded.
     */
    public final void requestVpnStart() {
        if (!vpnState) {
            ConnectivityManager connectivityManager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
            if (netInfo != null && netInfo.isConnected()) {
                Intent intent = VpnService.prepare(getContext());
                if (intent != null) {
                    // Ask for permission before creating VpnService
                    startActivityForResult(intent, 1);
                } else {
                    startVpn();
                }
            } else {
                showToast(getString(R.string.kIzolixZWVKNsPetfcFdxgjOVPMiInK));
            }
        } else {
            if (stopVpn()) {
                showToast(getString(R.string.jYHutNnxPaUnfHwUcOxOJJhNWujkQRn));
            }
        }
    }

    /**
     * Sets the connect button image for "connect", "connecting" and "connected"; any other type
     * changes nothing. For "connected" with the remote interstitial flag on (default
     * VpnHelper.isDebugVersion()), the connected image and the callback wait until
     * showInterstitialAd finishes; otherwise both happen at once.
     */
    public void updateConnectionImage(String type, Runnable callback) {
        if (type.equals("connect")) {
            binding.connectionBtn.setImageResource(R.drawable.wdrznicjdldygagltpdgjenvj);
        } else if (type.equals("connecting")) {
            binding.connectionBtn.setImageResource(R.drawable.o1stzkrg1ekaivoeuf0kog4aape3a1);
        } else if (type.equals("connected")) {
            Log.d("TestA", "CbmB9HYo7OLQ0lnJBuACT ---> connected!!! 111");
            boolean isInterstitialEnabled = FlurryConfig.getInstance().getBoolean("dQHeRZjLbPIYknNwtqDzrvYh", h.h.a.t.k.VpnHelper.isDebugVersion());
            if (isInterstitialEnabled) {
                Log.d("TestA", "CbmB9HYo7OLQ0lnJBuACT ---> connected!!! 222");
                // The secondary interstitial starts loading before polling begins, so
                // showInterstitialAd has a load to wait for.
                AdManager.getInstance().loadSecondaryInterstitial();

                showInterstitialAd(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("TestA", "CbmB9HYo7OLQ0lnJBuACT ---> uUM0wl4UhKl9PTLooWhefZwK6 finished!!!");
                        binding.connectionBtn.setImageResource(R.drawable.wlrvhofewcchkrsrffzekouwkslf);
                        if (callback != null) callback.run();
                    }
                });

            } else {
                if (callback != null) {
                    binding.connectionBtn.setImageResource(R.drawable.wlrvhofewcchkrsrffzekouwkslf);
                    callback.run();
                } else {
                    binding.connectionBtn.setImageResource(R.drawable.wlrvhofewcchkrsrffzekouwkslf);
                }
            }

        } else if (type.equals("tryDifferentServer")) {
        } else if (type.equals("loading")) {
        } else if (type.equals("invalidDevice")) {
        } else if (type.equals("authenticationCheck")) {
        }
    }

    /**
     * Stops the management connection, then destroys the VPN process, through the static handles
     * on VpnEngine. Any exception, such as a null handle, returns false and leaves vpnState and
     * the button image unchanged.
     */
    public boolean stopVpn(){
        try {
            VpnEngine.vpnManagement.stop();
            VpnEngine.vpnProcess.destroy();
            Log.d("l_tag_release_check", "************************************************");
            Log.d("l_tag_release_check", "MainFragment stopVPN ===>");
            Log.d("l_tag_release_check", "************************************************");
            updateConnectionImage("connect", null);
            vpnState = false;
            return true;
        } catch(Exception e){
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The VPN consent asked for in requestVpnStart comes back here; any result other than
        // RESULT_OK, such as the user declining, only shows a toast.
        if (resultCode == Activity.RESULT_OK) {
            startVpn();
        } else {
            Toast.makeText(getContext(), "Permission Deny !! ", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Hands serverProfile's config, label and credentials to VpnHelper, then shows the connecting
     * state: image, status text, hidden and cancelled timer, opt-out off, and the animation
     * running. If anything throws, such as a null serverProfile, the remaining steps are skipped,
     * the server list opens for a result with code 101, and a toast asks for a server.
     */
    public final void startVpn(){
        try{
            Context context = getContext();
            ServerInfo profile = serverProfile;
            h.h.a.t.k.VpnHelper.startVpn(context, profile.ovpnConfig, profile.label, profile.vpnUsername, profile.vpnPassword);
            updateConnectionImage("connecting", null);

            binding.statusText.setText(getString(R.string.qXchLaTGMZOInuoLDTMNSezlutBb));

            binding.timerText.setVisibility(View.GONE);
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }

            ConfigStore.setOptOut(false);

            binding.connectingAnimation.setVisibility(View.VISIBLE);
            binding.connectingAnimation.playAnimation();
            Log.v("TestA", "VPN connect animation start!!!");
            vpnState = true;
        } catch(Exception e){
            Log.v("l_tag_error", "start vpn error: " + e);
            AnalyticsHelper.logError("startVPN", e.getMessage());
            if(getActivity() != null) {
                Intent intent = new Intent(getActivity(), HomeActivity.class);
                getActivity().startActivityForResult(intent, 101);
                getActivity().overridePendingTransition(R.anim.nosykwrjafyucmehzwenveraxhqv, R.anim.xdmugsgnisrzszylxorbhtldgs);
            }

            Toast.makeText(getContext(), "Please select the server first", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Uses request code 101, the same as startVpn's fallback, so both paths return to the
            // host activity's result handler.
            case R.id.ChooseServer:
                if(getActivity() != null) {
                    Intent intent = new Intent(getActivity(), HomeActivity.class);
                    getActivity().startActivityForResult(intent, 101);
                    getActivity().overridePendingTransition(R.anim.nosykwrjafyucmehzwenveraxhqv, R.anim.xdmugsgnisrzszylxorbhtldgs);
                }
                break;

                case R.id.ConnectionBtn:
                    FragmentActivity activity = getActivity();
                    // With rewarded video on, no session time left and a MainActivity host, the
                    // reward dialog takes the place of both connecting and disconnecting.
                    if (AdConfig.isRewardedVideoEnabled() && ConfigStore.getSessionLimit() <= 0 && activity instanceof MainActivity) {
                        ((MainActivity) activity).showRewardDialog();
                        return;
                    }

                    // While vpnState is true a confirmation dialog is shown instead of stopping at
                    // once; its positive and negative buttons are handled by
                    // ConfirmDisconnectClickListener and NoOpDialogClickListener.
                    if (vpnState) {
                        androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
                        dialogBuilder.setMessage(getActivity().getString(R.string.lSxChgxIUAaxVLxyxqIaPBZTCzQpGfc));

                        ConfirmDisconnectClickListener confirmListener = new ConfirmDisconnectClickListener(this);
                        dialogBuilder.setPositiveButton(getActivity().getString(R.string.prkNOCZtTrUoxtG), confirmListener);

                        NoOpDialogClickListener noOpListener = new NoOpDialogClickListener(this);
                        dialogBuilder.setNegativeButton(getActivity().getString(R.string.rBQxAxMMjvKASCgyQe), noOpListener);
                        dialogBuilder.create().show();
                    } else {
                        requestVpnStart();
                    }
                    break;
            }
    }
}
