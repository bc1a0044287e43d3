/*
 * Loads, holds and shows Google Mobile Ads interstitial, rewarded, app open, native and banner
 * ads, each with a primary and a backup ad unit kept in parallel public fields on one shared
 * instance. Each load method checks the AdConfig and ConfigStore switches. It returns early if its
 * slot holds a ready ad or has a request younger than the refresh interval, and otherwise sends a
 * request and records the time. The SDK callback then fills the slot or posts a single delayed
 * retry. Show methods prefer a ready backup, clear the ready flag once show is called, report
 * through AdCallback and start reloads.
 */
package app.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.flurry.android.FlurryConfig;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import flynal.vpn.fast.secure.connection.R;

import app.BaseActivity;

import vpn.core.app.application.VpnContextHolder;

import java.util.Date;

public class AdManager {
    /**
     * Set on the first getInstance call; being public, any code can also replace it.
     */
    public static AdManager instance;
    /**
     * True from a request until its callback. Together with interstitialRequestTime it blocks new
     * requests only for AdConfig.getAdRefreshIntervalMs() after the request, so a request whose
     * callback never arrives stops blocking once that interval has passed.
     */
    public boolean interstitialLoading;
    public boolean interstitialLoadingBackup;
    public long interstitialRequestTime;
    public long interstitialRequestTimeBackup;
    /**
     * Wall-clock millis of the last backup interstitial impression, written in
     * showSecondaryInterstitial. Zero means none yet, which turns the show cooldown off.
     */
    public long interstitialShowTime;
    public RewardedAd rewardedAd;
    public RewardedAd rewardedAdBackup;
    public boolean rewardedReady;
    public boolean rewardedReadyBackup;
    /**
     * Micro value and precision type from the last paid event of this slot. The show methods pass
     * them on to revenue and analytics logging, and they stay zero until a paid event arrives.
     */
    public long rewardedShowValue;
    public long rewardedShowValueBackup;
    public int rewardedPrecision;
    public int rewardedPrecisionBackup;
    public boolean rewardedLoading;
    public boolean rewardedLoadingBackup;
    public long rewardedRequestTime;
    public long rewardedRequestTimeBackup;
    /**
     * Last banner paid value in micros; the banner load methods report it after each request, so
     * it reflects an earlier paid event, not the request being sent.
     */
    public long bannerRevenue;
    public AppOpenAd appOpenAd;
    public long bannerRevenueBackup;
    public AppOpenAd appOpenAdBackup;
    public int bannerPrecision;
    public boolean appOpenReady;
    public int bannerPrecisionBackup;
    public boolean appOpenReadyBackup;
    public boolean bannerLoading;
    public boolean bannerLoadingBackup;
    public long bannerRequestTime;
    public long appOpenShowValue;
    public long bannerRequestTimeBackup;
    public long appOpenShowValueBackup;
    public int appOpenPrecision;
    public int appOpenPrecisionBackup;
    public boolean appOpenLoading;
    public boolean appOpenLoadingBackup;
    public NativeAd nativeAd;
    public long appOpenRequestTime;
    public NativeAd nativeAdBackup;
    public long appOpenRequestTimeBackup;
    public AdCallback nativeCallback;
    public AdCallback nativeCallbackBackup;
    public boolean nativeReady;
    public boolean nativeReadyBackup;
    public long nativeRevenue;
    public InterstitialAd interstitialAd;
    public long nativeRevenueBackup;
    public InterstitialAd interstitialAdBackup;
    public int nativePrecision;
    public boolean interstitialReady;
    public int nativePrecisionBackup;
    public boolean interstitialReadyBackup;
    public boolean nativeLoading;
    public long interstitialShowValue;
    public boolean nativeLoadingBackup;
    public long interstitialShowValueBackup;
    public long nativeRequestTime;
    public int interstitialShowPrecision;
    public long nativeRequestTimeBackup;
    public int interstitialShowPrecisionBackup;
    /**
     * Wall-clock time of the last successful app open load, used by the four-hour age test in
     * isAppOpenAdReady; the backup field below plays the same role for the backup slot.
     */
    public long appOpenLoadTime = 0L;
    public long appOpenLoadTimeBackup = 0L;
    /**
     * Each retry flag lets a failed load post one delayed retry. The failure callback clears it
     * and nothing in this class sets it back, so each slot retries at most once per AdManager
     * instance.
     */
    public boolean appOpenRetryAllowed = true;
    public boolean appOpenRetryAllowedBackup = true;
    /**
     * All retry handlers are bound to the main looper, so retried load calls run on the UI thread.
     */
    public Handler appOpenRetryHandler = new Handler(Looper.getMainLooper());
    public Handler appOpenRetryHandlerBackup = new Handler(Looper.getMainLooper());
    public boolean interstitialRetryAllowed = true;
    public boolean interstitialRetryAllowedBackup = true;
    public Handler interstitialRetryHandler = new Handler(Looper.getMainLooper());
    public Handler interstitialRetryHandlerBackup = new Handler(Looper.getMainLooper());
    public boolean rewardedRetryAllowed = true;
    public boolean rewardedRetryAllowedBackup = true;
    public Handler rewardedRetryHandler = new Handler(Looper.getMainLooper());
    public Handler rewardedRetryHandlerBackup = new Handler(Looper.getMainLooper());
    public boolean bannerRetryAllowed = true;
    public boolean bannerRetryAllowedBackup = true;
    public Handler bannerRetryHandler = new Handler(Looper.getMainLooper());
    public Handler bannerRetryHandlerBackup = new Handler(Looper.getMainLooper());
    public boolean nativeRetryAllowed = true;
    public boolean nativeRetryAllowedBackup = true;
    public Handler nativeRetryHandler = new Handler(Looper.getMainLooper());
    public Handler nativeRetryHandlerBackup = new Handler(Looper.getMainLooper());

    /**
     * Creates the shared instance lazily, with no locking, and returns the same object on later
     * calls.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * Hooks a show call reports to. onSkipped means a guard stopped the show. onAdFailed comes
     * from a failed full-screen show or, in the rewarded methods, from having no ad. onAdShown is
     * called right after show() returns.
     */
    public interface AdCallback {
        void onRewarded();
        void onAdShown();
        void onAdClosed();
        void onAdFailed();
        void onSkipped();
        void onAdClicked2();
        void onAdImpression2();
    }

    public void initialize() {
        // Starts the Mobile Ads SDK with the application context held by VpnContextHolder and an
        // AdInitListener constructed with null.
        MobileAds.initialize(VpnContextHolder.appContext, new AdInitListener(null));
    }

    /** Asks every slot, primary and backup, to load. */
    public void loadAds() {
        // Banners are left out because they need an AdView from the caller (see loadBannerAd);
        // preloadInterstitialAds covers both interstitial slots.
        preloadInterstitialAds();
        loadRewardedAd();
        loadRewardedAdBackup();
        loadAppOpenAd();
        loadAppOpenAdBackup();
        loadNativeAd();
        loadNativeAdBackup();
    }

    // Each reset clears the slot that the load method of the same name fills.
    public void resetNativeAd() {
        nativeAd = null;
        nativeReady = false;
    }

    public void resetRewardedAdBackup() {
        rewardedAdBackup = null;
        rewardedReadyBackup = false;
    }

    public void resetAppOpenAdBackup() {
        appOpenAdBackup = null;
        appOpenReadyBackup = false;
    }

    public final void loadInterstitial() {
        // Guards run in order: AdMob switch, the targeted-install restriction, a ready ad already
        // in the slot, then a pending request younger than the refresh interval.
        if (!AdConfig.isAdmobEnabled()) return;
        if (AdConfig.isInterstitialTargetedOnly() && !PromoUtils.isTargetedInstall()) return;
        if (interstitialAd != null && interstitialReady) return;
        // Example with a 30000 ms interval: a pending request sent 10 s ago makes this return; one
        // sent 40 s ago does not, and a second request goes out even if the first may still
        // answer.
        if (interstitialLoading && System.currentTimeMillis() - interstitialRequestTime < AdConfig.getAdRefreshIntervalMs()) return;

        String adUnitId = AdConfig.getInterstitialAdUnitId();
        if (TextUtils.isEmpty(adUnitId)) return;

        AdRequest adRequest = new AdRequest.Builder().build();

        // Uses the application context, so the load does not depend on any Activity staying alive.
        InterstitialAd.load(VpnContextHolder.appContext, adUnitId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                interstitialLoading = false;
                interstitialReady = true;

                // Paid events for the primary interstitial go to InterstitialPaidListener, which
                // is given this manager.
                ad.setOnPaidEventListener(new InterstitialPaidListener(AdManager.this));
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // The old interstitialAd reference is kept. With interstitialReady false, though,
                // showInterstitial will not show it, and loadInterstitial will request a new one.
                interstitialReady = false;
                interstitialLoading = false;
                // A non-positive delay turns off the retry.
                long retryDelay = AdConfig.getRetryDelayMs();
                // The retried call runs every guard again. Because the flag is cleared below, a
                // second failure posts nothing.
                if (retryDelay > 0 && interstitialRetryAllowed) {
                    interstitialRetryHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadInterstitial();
                        }
                    }, retryDelay);
                    interstitialRetryAllowed = false;
                }
            }
        });
        // Marks the request as in flight so calls within the refresh interval return early.
        interstitialLoading = true;
        interstitialRequestTime = System.currentTimeMillis();
    }

    /**
     * Runs only when ConfigStore enables secondary ads. It returns early on isRewardedAdReady(),
     * which tests this backup slot alone, so a ready primary rewarded ad does not stop it.
     */
    public final void loadRewardedAdBackup() {
        if (!AdConfig.isAdmobEnabled()) return;
        if (!ConfigStore.isSecondaryAdsEnabled()) return;
        if (isRewardedAdReady()) return;
        if (rewardedLoadingBackup && System.currentTimeMillis() - rewardedRequestTimeBackup < AdConfig.getAdRefreshIntervalMs()) return;

        String adUnitId = AdConfig.getRewardedBackupAdUnitId();
        if (TextUtils.isEmpty(adUnitId)) return;

        AdRequest adRequest = new AdRequest.Builder().build();

        RewardedAd.load(VpnContextHolder.appContext, adUnitId, adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
                rewardedAdBackup = ad;
                rewardedReadyBackup = true;
                rewardedLoadingBackup = false;

                // Stores the value that showRewardedAdBackup later reports; logPaidEvent gets 2
                // and true for this backup slot.
                ad.setOnPaidEventListener(revenue -> {
                    rewardedShowValueBackup = revenue.getValueMicros();
                    rewardedPrecisionBackup = revenue.getPrecisionType();
                    AnalyticsHelper.logPaidEvent(2, rewardedShowValueBackup, rewardedPrecisionBackup, true);
                });
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Unlike the interstitial slots, a rewarded failure also drops the ad reference.
                rewardedAdBackup = null;
                rewardedReadyBackup = false;
                rewardedLoadingBackup = false;
                long retryDelay = AdConfig.getRetryDelayMs();
                if (retryDelay > 0 && rewardedRetryAllowedBackup) {
                    rewardedRetryHandlerBackup.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadRewardedAdBackup();
                        }
                    }, retryDelay);
                    rewardedRetryAllowedBackup = false;
                }
            }
        });
        rewardedLoadingBackup = true;
        rewardedRequestTimeBackup = System.currentTimeMillis();
    }

    public final void loadRewardedAd() {
        if (!AdConfig.isAdmobEnabled()) return;
        // There is no ConfigStore check here, so the primary rewarded slot loads whenever AdMob is
        // enabled.
        if (rewardedAd != null && rewardedReady) return;
        if (rewardedLoading && System.currentTimeMillis() - rewardedRequestTime < AdConfig.getAdRefreshIntervalMs()) return;

        String adUnitId = AdConfig.getRewardedAdUnitId();
        if (TextUtils.isEmpty(adUnitId)) return;

        AdRequest adRequest = new AdRequest.Builder().build();

        RewardedAd.load(VpnContextHolder.appContext, adUnitId, adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
                rewardedAd = ad;
                rewardedReady = true;
                rewardedLoading = false;

                // Primary rewarded paid events go to RewardedPaidListener, which gets this
                // manager.
                ad.setOnPaidEventListener(new RewardedPaidListener(AdManager.this));
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                rewardedAd = null;
                rewardedReady = false;
                rewardedLoading = false;
                long retryDelay = AdConfig.getRetryDelayMs();
                if (retryDelay > 0 && rewardedRetryAllowed) {
                    rewardedRetryHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadRewardedAd();
                        }
                    }, retryDelay);
                    rewardedRetryAllowed = false;
                }
            }
        });
        rewardedLoading = true;
        rewardedRequestTime = System.currentTimeMillis();
    }

    public final void loadNativeAd() {
        if (!AdConfig.isAdmobEnabled()) return;
        // hasNativeAd needs both a non-null ad and nativeReady. After onAdClosed nulls the ad,
        // this passes again even though nativeReady is still true.
        if (hasNativeAd()) return;
        if (nativeLoading && System.currentTimeMillis() - nativeRequestTime < AdConfig.getAdRefreshIntervalMs()) return;

        String adUnitId = AdConfig.getNativeAdUnitId();
        if (TextUtils.isEmpty(adUnitId)) return;

        AdLoader adLoader = new AdLoader.Builder(VpnContextHolder.appContext, adUnitId)
            .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    // The listener parameter shadows the field, so the field is reached through
                    // AdManager.this.
                    AdManager.this.nativeAd = nativeAd;
                    nativeReady = true;
                    nativeLoading = false;

                    // Logs through logPaidEvent with 4 and false; the backup native slot uses 4
                    // and true.
                    nativeAd.setOnPaidEventListener(revenue -> {
                        nativeRevenue = revenue.getValueMicros();
                        nativePrecision = revenue.getPrecisionType();
                        Log.d("l_tag_admob", "AdmobOptimizeManager Nav onPaidEvent vXJrtrAGGrAnRRJnCROrRQoLEIcNcEEYvT: " + nativeRevenue + " vsPlG8w9wR0pavY4c5KztiGTf8WL2EgQH7bdb: " + nativePrecision);
                        AnalyticsHelper.logPaidEvent(4, nativeRevenue, nativePrecision, false);
                    });
                }
            })
            .withAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {}

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // Here nativeAd is the field, since the parameter of the same name is not in
                    // scope in this listener.
                    nativeAd = null;
                    nativeReady = false;
                    nativeLoading = false;
                    long retryDelay = AdConfig.getRetryDelayMs();
                    if (retryDelay > 0 && nativeRetryAllowed) {
                        nativeRetryHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadNativeAd();
                            }
                        }, retryDelay);
                        nativeRetryAllowed = false;
                    }
                }

                @Override
                public void onAdOpened() {}

                @Override
                public void onAdClicked() {
                    if (nativeCallback != null) {
                        nativeCallback.onAdClicked2();
                    }
                }

                @Override
                public void onAdImpression() {
                    if (nativeCallback != null) {
                        nativeCallback.onAdImpression2();
                    }
                    loadNativeAd();
                    loadNativeAdBackup();
                }

                @Override
                public void onAdClosed() {
                    if (nativeCallback != null) {
                        nativeCallback.onAdClosed();
                    }
                    loadNativeAd();
                    loadNativeAdBackup();
                    nativeAd = null;
                }
            })
            .withNativeAdOptions(new NativeAdOptions.Builder().build())
            .build();

        // The in-flight flag and time are set only after loadAd returns.
        adLoader.loadAd(new AdRequest.Builder().build());
        nativeLoading = true;
        nativeRequestTime = System.currentTimeMillis();
    }

    /**
     * Mirrors loadNativeAd for the backup unit behind the ConfigStore secondary switch. Events go
     * to nativeCallbackBackup, and impressions and closes also reload the primary slot.
     */
    public final void loadNativeAdBackup() {
        if (!AdConfig.isAdmobEnabled()) return;
        if (!ConfigStore.isSecondaryAdsEnabled()) return;
        if (hasNativeAdBackup()) return;
        if (nativeLoadingBackup && System.currentTimeMillis() - nativeRequestTimeBackup < AdConfig.getAdRefreshIntervalMs()) return;

        String adUnitId = AdConfig.getNativeBackupAdUnitId();
        if (TextUtils.isEmpty(adUnitId)) return;

        AdLoader adLoader = new AdLoader.Builder(VpnContextHolder.appContext, adUnitId)
            .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    // The parameter shadows the field nativeAd, but the value goes to
                    // nativeAdBackup; the paid listener below is set on that same parameter.
                    nativeAdBackup = nativeAd;
                    nativeReadyBackup = true;
                    nativeLoadingBackup = false;

                    nativeAd.setOnPaidEventListener(revenue -> {
                        nativeRevenueBackup = revenue.getValueMicros();
                        nativePrecisionBackup = revenue.getPrecisionType();
                        Log.d("l_tag_admob", "AdmobOptimizeManager Nav onPaidEvent wrsVOezLfXJlpwTlkFhFJxdPWHQkdD: " + nativeRevenueBackup + " ffdPQ2U6VggXzrAZIdNtVde1wJjcijysbswZC: " + nativePrecisionBackup);
                        AnalyticsHelper.logPaidEvent(4, nativeRevenueBackup, nativePrecisionBackup, true);
                    });
                }
            })
            .withAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {}

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    nativeAdBackup = null;
                    nativeReadyBackup = false;
                    nativeLoadingBackup = false;
                    long retryDelay = AdConfig.getRetryDelayMs();
                    if (retryDelay > 0 && nativeRetryAllowedBackup) {
                        nativeRetryHandlerBackup.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadNativeAdBackup();
                            }
                        }, retryDelay);
                        nativeRetryAllowedBackup = false;
                    }
                }

                @Override
                public void onAdOpened() {}

                @Override
                public void onAdClicked() {
                    if (nativeCallbackBackup != null) {
                        nativeCallbackBackup.onAdClicked2();
                    }
                }

                @Override
                public void onAdImpression() {
                    if (nativeCallbackBackup != null) {
                        nativeCallbackBackup.onAdImpression2();
                    }
                    loadNativeAd();
                    loadNativeAdBackup();
                }

                @Override
                public void onAdClosed() {
                    if (nativeCallbackBackup != null) {
                        nativeCallbackBackup.onAdClosed();
                    }
                    loadNativeAd();
                    loadNativeAdBackup();
                    nativeAdBackup = null;
                }
            })
            .withNativeAdOptions(new NativeAdOptions.Builder().build())
            .build();

        adLoader.loadAd(new AdRequest.Builder().build());
        nativeLoadingBackup = true;
        nativeRequestTimeBackup = System.currentTimeMillis();
    }

    /**
     * Readiness here includes the four-hour age limit, so an expired backup ad no longer makes
     * this return early and is replaced.
     */
    public final void loadAppOpenAdBackup() {
        if (!AdConfig.isAdmobEnabled()) return;
        if (!ConfigStore.isSecondaryAdsEnabled()) return;
        if (isAppOpenAdBackupReady()) return;
        if (appOpenLoadingBackup && System.currentTimeMillis() - appOpenRequestTimeBackup < AdConfig.getAdRefreshIntervalMs()) return;

        String adUnitId = AdConfig.getAppOpenBackupAdUnitId();
        if (TextUtils.isEmpty(adUnitId)) return;

        AdRequest adRequest = new AdRequest.Builder().build();

        // The literal 1 is passed straight to the SDK's AppOpenAd.load as given.
        AppOpenAd.load(VpnContextHolder.appContext, adUnitId, adRequest, 1, new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                appOpenAdBackup = ad;
                appOpenLoadingBackup = false;
                appOpenReadyBackup = true;
                // The wall-clock load time feeds the age test in isAppOpenAdBackupReady.
                appOpenLoadTimeBackup = new Date().getTime();

                // Backup app open paid events go to BackupAppOpenPaidListener, which gets this
                // manager.
                appOpenAdBackup.setOnPaidEventListener(new BackupAppOpenPaidListener(AdManager.this));
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // appOpenAdBackup stays set but not ready, so the readiness test fails until a new
                // ad loads.
                appOpenReadyBackup = false;
                appOpenLoadingBackup = false;
                long retryDelay = AdConfig.getRetryDelayMs();
                if (retryDelay > 0 && appOpenRetryAllowedBackup) {
                    appOpenRetryHandlerBackup.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadAppOpenAdBackup();
                        }
                    }, retryDelay);
                    appOpenRetryAllowedBackup = false;
                }
            }
        });
        appOpenLoadingBackup = true;
        appOpenRequestTimeBackup = System.currentTimeMillis();
    }

    /**
     * Same flow as the backup method, without the ConfigStore switch.
     */
    public final void loadAppOpenAd() {
        if (!AdConfig.isAdmobEnabled()) return;
        if (isAppOpenAdReady()) return;
        if (appOpenLoading && System.currentTimeMillis() - appOpenRequestTime < AdConfig.getAdRefreshIntervalMs()) return;

        String adUnitId = AdConfig.getAppOpenAdUnitId();
        if (TextUtils.isEmpty(adUnitId)) return;

        AdRequest adRequest = new AdRequest.Builder().build();

        AppOpenAd.load(VpnContextHolder.appContext, adUnitId, adRequest, 1, new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
                appOpenLoading = false;
                appOpenReady = true;
                appOpenLoadTime = new Date().getTime();

                appOpenAd.setOnPaidEventListener(revenue -> {
                    appOpenShowValue = revenue.getValueMicros();
                    appOpenPrecision = revenue.getPrecisionType();
                    AnalyticsHelper.logPaidEvent(0, appOpenShowValue, appOpenPrecision, false);
                });
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                appOpenReady = false;
                appOpenLoading = false;
                long retryDelay = AdConfig.getRetryDelayMs();
                if (retryDelay > 0 && appOpenRetryAllowed) {
                    appOpenRetryHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadAppOpenAd();
                        }
                    }, retryDelay);
                    appOpenRetryAllowed = false;
                }
            }
        });
        appOpenLoading = true;
        appOpenRequestTime = System.currentTimeMillis();
    }

    // A loaded app open ad counts as usable for four hours
    public final boolean isAppOpenAdBackupReady() {
        // 4 * 3600000 = 14400000 ms. The comparison is strict, so an ad loaded 3 h 59 min ago
        // passes and one loaded exactly 4 h ago does not.
        return appOpenAdBackup != null && appOpenReadyBackup
                && (new Date().getTime() - appOpenLoadTimeBackup < 4 * 3600000L);
    }

    public final boolean isAppOpenAdReady() {
        return appOpenAd != null && appOpenReady
                && (new Date().getTime() - appOpenLoadTime < 4 * 3600000L);
    }

    /**
     * Only the backup interstitial has a helper; the primary is tested inline as interstitialAd !=
     * null && interstitialReady.
     */
    public boolean isSecondaryInterstitialReady() {
        return interstitialAdBackup != null && interstitialReadyBackup;
    }

    public final boolean isRewardedAdReady() {
        // Checks only the backup rewarded slot; the primary is tested inline in loadRewardedAd and
        // showRewardedAd.
        return rewardedAdBackup != null && rewardedReadyBackup;
    }

    public final boolean hasNativeAd() {
        return nativeAd != null && nativeReady;
    }

    public final boolean hasNativeAdBackup() {
        return nativeAdBackup != null && nativeReadyBackup;
    }

    /**
     * True if either native slot holds a ready ad.
     */
    public boolean hasAnyNativeAd() {
        return hasNativeAd() || hasNativeAdBackup();
    }

    public void loadBannerAd(AdView view, AdSize size) {
        // Only one unit is used per call: the backup when secondary ads are enabled, otherwise the
        // primary. The other formats load both slots.
        if (ConfigStore.isSecondaryAdsEnabled()) {
            loadBannerAdViewBackup(view, size);
        } else {
            loadBannerAdView(view, size);
        }
    }

    /**
     * Has no isAdmobEnabled check; it returns early on a null view, an empty unit id or a pending
     * request younger than the refresh interval.
     */
    public final void loadBannerAdView(AdView adView, AdSize adSize) {
        if (adView == null) return;
        String adUnitId = AdConfig.getBannerAdUnitId();
        if (TextUtils.isEmpty(adUnitId)) return;
        if (bannerLoading && System.currentTimeMillis() - bannerRequestTime < AdConfig.getAdRefreshIntervalMs()) return;

        // When the remote boolean (default true) is on, this returns if the last banner request
        // time stored through PrefsHelper is newer than the remote seconds (default 15) times
        // 1000. With the defaults a call 9 s after the last request returns, and one 16 s after
        // goes ahead. Both banner methods write that stored time, so they share this cooldown.
        if (FlurryConfig.getInstance().getBoolean("mAhaPQckaLtYLcBUAxHOYL", true) && System.currentTimeMillis() - PrefsHelper.getLong("NRvdJKBZhnFoKsLkXsbMkOfVGf", 0L) < FlurryConfig.getInstance().getLong("ZWVcSadFROiPfuibAcGDaq", 15L) * 1000L) return;

        // The tag marks a view already set up by either banner method, because the SDK allows an
        // AdView's size and unit id to be set only once. A view first set up by the backup method
        // keeps its backup unit and listener when passed here.
        if (!"BHZYyxBZvbFdZAplKSjzrjq".equals(adView.getTag())) {
            adView.setAdSize(adSize);
            adView.setTag("BHZYyxBZvbFdZAplKSjzrjq");
            adView.setAdUnitId(adUnitId);
            adView.setAdListener(new BannerAdListener(this, adView, adSize));
            adView.setOnPaidEventListener(new OnPaidEventListener() {
                @Override
                public void onPaidEvent(AdValue revenueInfo) {
                    AdManager.this.bannerRevenue = revenueInfo.getValueMicros();
                    AdManager.this.bannerPrecision = revenueInfo.getPrecisionType();
                    Log.d("l_tag_admob", "AdmobOptimizeManager Banner onPaidEvent nIrNpNgOqze46gWtL2IJc3vdxFYvct7H: " + bannerRevenue + " xWCEGFvaVwqzvKhPRCeouaWaHpTDLODHNA: " + bannerPrecision);
                    AnalyticsHelper.logPaidEvent(3, bannerRevenue, bannerPrecision, false);
                }
            });
        }

        // This runs on every call that passes the guards, not only on first setup, and restarts
        // the shared cooldown clock.
        adView.loadAd(new AdRequest.Builder().build());
        PrefsHelper.putLong("NRvdJKBZhnFoKsLkXsbMkOfVGf", System.currentTimeMillis());
        bannerLoading = true;
        bannerRequestTime = System.currentTimeMillis();
        // Reports the last stored banner paid value, which is zero before any paid event, rather
        // than a value from this request.
        h.h.a.t.k.VpnHelper.addAdRevenue(bannerRevenue);
        AnalyticsHelper.logAdShow(2, "OUyhhTIryqhIDtSoXiuXz", AdConfig.getBannerAdUnitId(), bannerRevenue, bannerPrecision);
    }

    public final void loadBannerAdViewBackup(AdView adView, AdSize adSize) {
        if (adView == null) return;
        String adUnitId = AdConfig.getBannerBackupAdUnitId();
        if (TextUtils.isEmpty(adUnitId)) return;
        if (bannerLoadingBackup && System.currentTimeMillis() - bannerRequestTimeBackup < AdConfig.getAdRefreshIntervalMs()) return;

        // The backup path also needs a second remote boolean (default false) before the shared
        // cooldown applies, so by default only the refresh interval limits it.
        if (FlurryConfig.getInstance().getBoolean("mAhaPQckaLtYLcBUAxHOYL", true) && FlurryConfig.getInstance().getBoolean("GyQWdrsgRKkLTkPENlJOFOD", false) && System.currentTimeMillis() - PrefsHelper.getLong("NRvdJKBZhnFoKsLkXsbMkOfVGf", 0L) < FlurryConfig.getInstance().getLong("ZWVcSadFROiPfuibAcGDaq", 15L) * 1000L) return;

        // Only a view that has not been set up yet gets loaded here
        if (!"BHZYyxBZvbFdZAplKSjzrjq".equals(adView.getTag())) {
            adView.setAdSize(adSize);
            adView.setTag("BHZYyxBZvbFdZAplKSjzrjq");
            adView.setAdUnitId(adUnitId);
            adView.setAdListener(new BackupBannerAdListener(this, adView, adSize));
            adView.setOnPaidEventListener(new OnPaidEventListener() {
                @Override
                public void onPaidEvent(AdValue revenueInfo) {
                    AdManager.this.bannerRevenueBackup = revenueInfo.getValueMicros();
                    AdManager.this.bannerPrecisionBackup = revenueInfo.getPrecisionType();
                    Log.d("l_tag_admob", "AdmobOptimizeManager Banner onPaidEvent cjoCDsaQhFGEIwCzWEjJXuaUhZIGYLLFTh: " + bannerRevenueBackup + " avVIEIta7EKlrTUIQ0BafGDItN7TFOOLNv3: " + bannerPrecisionBackup);
                    AnalyticsHelper.logPaidEvent(3, bannerRevenueBackup, bannerPrecisionBackup, true);
                }
            });

            // Because this load sits inside the setup branch, a view that is already tagged gets
            // no new request from this method.
            adView.loadAd(new AdRequest.Builder().build());
            PrefsHelper.putLong("NRvdJKBZhnFoKsLkXsbMkOfVGf", System.currentTimeMillis());
            bannerLoadingBackup = true;
            bannerRequestTimeBackup = System.currentTimeMillis();
            h.h.a.t.k.VpnHelper.addAdRevenue(bannerRevenueBackup);
            AnalyticsHelper.logAdShow(2, "OUyhhTIryqhIDtSoXiuXz", AdConfig.getBannerBackupAdUnitId(), bannerRevenueBackup, bannerPrecisionBackup);
        }
    }

    public boolean showInterstitial(Activity activity, AdCallback callback) {
        // This first check returns false without calling the callback. After it, a ready backup is
        // shown ahead of the primary, and the remaining guards are left to that method.
        if (AdConfig.isInterstitialTargetedOnly() && !PromoUtils.isTargetedInstall()) return false;
        if (isSecondaryInterstitialReady()) return showSecondaryInterstitial(activity, callback);
        if (activity == null) {
            if (callback != null) callback.onSkipped();
            return false;
        }
        if (!AdConfig.isAdmobEnabled()) {
            if (callback != null) callback.onSkipped();
            return false;
        }
        // Cooldown after an impression: with the default of 2 remote seconds, a call 1500 ms after
        // interstitialShowTime gets onSkipped and a preload, while one at 2500 ms continues.
        if (interstitialShowTime != 0 && System.currentTimeMillis() - interstitialShowTime < FlurryConfig.getInstance().getLong("QgruePnFRJpKSiuWvKckQag", 2L) * 1000L) {
            if (callback != null) callback.onSkipped();
            preloadInterstitialAds();
            return false;
        }
        if (interstitialAd != null && interstitialReady) {
            // The full-screen events of the primary ad go to AdFullScreenCallback, which gets this
            // manager and the caller's callback.
            interstitialAd.setFullScreenContentCallback(new AdFullScreenCallback(this, callback));
            interstitialAd.show(activity);
            if (callback != null) callback.onAdShown();
            h.h.a.t.k.VpnHelper.addAdRevenue(interstitialShowValue);
            AdFrequencyManager.trackAdShown();
            // Clearing the ready flag at once stops a second call from showing the same ad. The
            // object itself stays until a load replaces it.
            interstitialReady = false;
            AnalyticsHelper.logAdShow(0, "OUyhhTIryqhIDtSoXiuXz", AdConfig.getInterstitialAdUnitId(), interstitialShowValue, interstitialShowPrecision);
            return true;
        }
        if (callback != null) callback.onSkipped();
        preloadInterstitialAds();
        return false;
    }

    /**
     * Called from showInterstitial when the backup is ready, but also usable directly. The show
     * cooldown applies here only when the remote boolean (default false) is on.
     */
    public boolean showSecondaryInterstitial(Activity activity, AdCallback callback) {
        if (activity == null) {
            if (callback != null) callback.onSkipped();
            return false;
        }
        if (!AdConfig.isAdmobEnabled()) {
            if (callback != null) callback.onSkipped();
            return false;
        }
        if (FlurryConfig.getInstance().getBoolean("ReqraaetuNSDMvnaxiJrFkQG", false) && interstitialShowTime != 0 && System.currentTimeMillis() - interstitialShowTime < FlurryConfig.getInstance().getLong("QgruePnFRJpKSiuWvKckQag", 2L) * 1000L) {
            if (callback != null) callback.onSkipped();
            preloadInterstitialAds();
            return false;
        }
        if (isSecondaryInterstitialReady()) {
            interstitialAdBackup.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdClicked() {
                    if (callback != null) callback.onAdClicked2();
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    if (callback != null) callback.onAdClosed();
                    // The preload may already have loaded a new backup and set
                    // interstitialReadyBackup. In that case the field holds the new ad and is
                    // kept; otherwise it is cleared.
                    preloadInterstitialAds();
                    if (!interstitialReadyBackup) interstitialAdBackup = null;
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    interstitialAdBackup = null;
                    if (callback != null) callback.onAdFailed();
                }

                @Override
                public void onAdImpression() {
                    // This is the only place in this file that sets interstitialShowTime, which
                    // starts the show cooldown.
                    interstitialShowTime = System.currentTimeMillis();
                    if (callback != null) callback.onAdImpression2();
                    preloadInterstitialAds();
                }

                @Override
                public void onAdShowedFullScreenContent() {}
            });
            // onAdShown and the revenue report follow straight after show(), before any
            // full-screen event has arrived.
            interstitialAdBackup.show(activity);
            if (callback != null) callback.onAdShown();
            h.h.a.t.k.VpnHelper.addAdRevenue(interstitialShowValueBackup);
            AdFrequencyManager.trackAdShown();
            interstitialReadyBackup = false;
            AnalyticsHelper.logAdShow(0, "OUyhhTIryqhIDtSoXiuXz", AdConfig.getInterstitialBackupAdUnitId(), interstitialShowValueBackup, interstitialShowPrecisionBackup);
            return true;
        }
        if (callback != null) callback.onSkipped();
        preloadInterstitialAds();
        return false;
    }

    public void preloadInterstitialAds() {
        // Returns early for a non-targeted install when interstitials are restricted, so neither
        // slot loads.
        if (AdConfig.isInterstitialTargetedOnly() && !PromoUtils.isTargetedInstall()) return;
        loadInterstitial();
        loadSecondaryInterstitial();
    }

    public void loadSecondaryInterstitial() {
        if (!AdConfig.isAdmobEnabled()) return;
        if (!ConfigStore.isSecondaryAdsEnabled()) return;
        if (AdConfig.isInterstitialTargetedOnly() && !PromoUtils.isTargetedInstall()) return;
        // Returns early while the backup holds a ready ad, using the same test that
        // showSecondaryInterstitial uses.
        if (isSecondaryInterstitialReady()) return;
        if (interstitialLoadingBackup && System.currentTimeMillis() - interstitialRequestTimeBackup < AdConfig.getAdRefreshIntervalMs()) return;

        String adUnitId = AdConfig.getInterstitialBackupAdUnitId();
        if (TextUtils.isEmpty(adUnitId)) return;

        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(VpnContextHolder.appContext, adUnitId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAdBackup = ad;
                interstitialLoadingBackup = false;
                interstitialReadyBackup = true;

                ad.setOnPaidEventListener(new BackupInterstitialPaidListener(AdManager.this));
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // The backup reference is kept but marked not ready, so the show path will not use
                // it.
                interstitialReadyBackup = false;
                interstitialLoadingBackup = false;
                long retryDelay = AdConfig.getRetryDelayMs();
                if (retryDelay > 0 && interstitialRetryAllowedBackup) {
                    interstitialRetryHandlerBackup.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadSecondaryInterstitial();
                        }
                    }, retryDelay);
                    interstitialRetryAllowedBackup = false;
                }
            }
        });
        interstitialLoadingBackup = true;
        interstitialRequestTimeBackup = System.currentTimeMillis();
    }

    /**
     * The callback may be null. Returns whether an ad was shown.
     * Backup readiness is tested first and again inside the branch.
     */
    public boolean showAppOpenAd(Activity activity, AdCallback callback) {
        // When the backup is ready the primary slot is not considered at all. A null activity or
        // AdMob turned off then ends in onSkipped with no reload.
        if (isAppOpenAdBackupReady()) {
            if (activity == null) {
                if (callback != null) callback.onSkipped();
            } else if (!AdConfig.isAdmobEnabled()) {
                if (callback != null) callback.onSkipped();
            } else if (isAppOpenAdBackupReady()) {
                appOpenAdBackup.setFullScreenContentCallback(new BackupAppOpenAdCallback(this, callback));
                appOpenAdBackup.show(activity);
                // Only this backup branch calls onAdShown itself; the primary branch below does
                // not.
                if (callback != null) callback.onAdShown();
                h.h.a.t.k.VpnHelper.addAdRevenue(appOpenShowValueBackup);
                AdFrequencyManager.trackAdShown();
                // Clearing readiness right after show makes isAppOpenAdBackupReady false, so the
                // next loadAppOpenAdBackup sends a request.
                appOpenReadyBackup = false;
                AnalyticsHelper.logAdShow(4, "OUyhhTIryqhIDtSoXiuXz", AdConfig.getAppOpenBackupAdUnitId(), appOpenShowValueBackup, appOpenPrecisionBackup);
                return true;
            } else {
                if (callback != null) callback.onSkipped();
                loadAppOpenAdBackup();
                loadAppOpenAd();
            }
        } else {
            if (activity == null) {
                if (callback != null) callback.onSkipped();
            } else if (!AdConfig.isAdmobEnabled()) {
                if (callback != null) callback.onSkipped();
            } else if (isAppOpenAdReady()) {
                // The primary's full-screen events go to AppOpenAdCallback with this manager and
                // the caller's callback.
                appOpenAd.setFullScreenContentCallback(new AppOpenAdCallback(this, callback));
                appOpenAd.show(activity);
                h.h.a.t.k.VpnHelper.addAdRevenue(appOpenShowValue);
                AdFrequencyManager.trackAdShown();
                appOpenReady = false;
                AnalyticsHelper.logAdShow(4, "OUyhhTIryqhIDtSoXiuXz", AdConfig.getAppOpenAdUnitId(), appOpenShowValue, appOpenPrecision);
                return true;
            } else {
                // Nothing is ready: the caller gets onSkipped, and both slots are asked to load.
                if (callback != null) callback.onSkipped();
                loadAppOpenAdBackup();
                loadAppOpenAd();
            }
        }
        return false;
    }

    /**
     * Has no isAdmobEnabled check, unlike showRewardedAd. A null activity gets onSkipped, and a
     * ready backup is shown.
     */
    public final boolean showRewardedAdBackup(Activity activity, boolean isPrivacyPolicy, AdCallback callback) {
        if (activity == null) {
            if (callback != null) callback.onSkipped();
            return false;
        }
        if (isRewardedAdReady()) {
            rewardedAdBackup.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdClicked() {
                    if (callback != null) callback.onAdClicked2();
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    if (callback != null) callback.onAdClosed();
                    loadRewardedAd();
                    loadRewardedAdBackup();
                    // loadRewardedAdBackup above may already have filled the slot and set
                    // rewardedReadyBackup. The field is cleared only when no new ad has arrived.
                    if (!rewardedReadyBackup) rewardedAdBackup = null;
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    if (callback != null) callback.onAdFailed();
                    rewardedAdBackup = null;
                }

                @Override
                public void onAdImpression() {
                    if (callback != null) callback.onAdImpression2();
                    loadRewardedAd();
                    loadRewardedAdBackup();
                }

                @Override
                public void onAdShowedFullScreenContent() {}
            });
            // onRewarded reaches the caller only through this SDK reward listener, apart from
            // onAdShown, which is called right after.
            rewardedAdBackup.show(activity, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                    if (callback != null) callback.onRewarded();
                }
            });
            if (callback != null) callback.onAdShown();
            h.h.a.t.k.VpnHelper.addAdRevenue(rewardedShowValueBackup);
            AdFrequencyManager.trackAdShown();
            rewardedReadyBackup = false;
            AnalyticsHelper.logAdShow(1, "OUyhhTIryqhIDtSoXiuXz", AdConfig.getRewardedBackupAdUnitId(), rewardedShowValueBackup, rewardedPrecisionBackup);
            return true;
        }
        // With no ready ad, a BaseActivity caller that passes isPrivacyPolicy gets both slots
        // loading and a loading message. After 5000 ms on the activity's handler,
        // DismissAndSettleRunnable runs with this manager, the activity and the callback. Any
        // other caller gets onAdFailed at once.
        if (activity instanceof BaseActivity && isPrivacyPolicy) {
            loadRewardedAd();
            loadRewardedAdBackup();
            BaseActivity baseActivity = (BaseActivity) activity;
            baseActivity.showLoading(baseActivity.getString(R.string.ad_loading));
            baseActivity.handler.postDelayed(new DismissAndSettleRunnable(this, baseActivity, callback), 5000L);
        } else {
            if (callback != null) callback.onAdFailed();
            loadRewardedAd();
            loadRewardedAdBackup();
        }
        return false;
    }

    /**
     * Shows the primary rewarded ad. If AdMob is switched off it returns false without touching
     * the callback.
     */
    public final boolean showRewardedAd(Activity activity, boolean isPrivacyPolicy, AdCallback callback) {
        if (activity == null) {
            if (callback != null) callback.onSkipped();
            return false;
        }
        if (!AdConfig.isAdmobEnabled()) return false;
        // Only the primary slot is tested here; a ready backup is not used by this method.
        if (rewardedAd != null && rewardedReady) {
            rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdClicked() {
                    if (callback != null) callback.onAdClicked2();
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    if (callback != null) callback.onAdClosed();
                    loadRewardedAd();
                    loadRewardedAdBackup();
                    // A new primary ad may have loaded during the reload above; the reference is
                    // cleared only when none is ready.
                    if (!rewardedReady) rewardedAd = null;
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    if (callback != null) callback.onAdFailed();
                    rewardedAd = null;
                }

                @Override
                public void onAdImpression() {
                    if (callback != null) callback.onAdImpression2();
                    loadRewardedAd();
                    loadRewardedAdBackup();
                }

                @Override
                public void onAdShowedFullScreenContent() {}
            });
            rewardedAd.show(activity, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                    if (callback != null) callback.onRewarded();
                }
            });
            if (callback != null) callback.onAdShown();
            h.h.a.t.k.VpnHelper.addAdRevenue(rewardedShowValue);
            AdFrequencyManager.trackAdShown();
            rewardedReady = false;
            AnalyticsHelper.logAdShow(1, "OUyhhTIryqhIDtSoXiuXz", AdConfig.getRewardedAdUnitId(), rewardedShowValue, rewardedPrecision);
            return true;
        }
        // Same fallback as the backup method, except the task posted after 5000 ms is
        // DismissAndCommitRunnable.
        if (activity instanceof BaseActivity && isPrivacyPolicy) {
            loadRewardedAd();
            loadRewardedAdBackup();
            BaseActivity baseActivity = (BaseActivity) activity;
            baseActivity.showLoading(baseActivity.getString(R.string.ad_loading));
            baseActivity.handler.postDelayed(new DismissAndCommitRunnable(this, baseActivity, callback), 5000L);
        } else {
            if (callback != null) callback.onAdFailed();
            loadRewardedAd();
            loadRewardedAdBackup();
        }
        return false;
    }

}
