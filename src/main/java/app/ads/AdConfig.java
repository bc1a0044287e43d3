package app.ads;

import h.h.a.t.k.VpnHelper;

import com.flurry.android.FlurryConfig;

/**
 * Remote configuration for ad-related settings, read from Flurry Config.
 * In test mode the ad unit getters return Google's sample ad unit IDs.
 */
public class AdConfig {
    
    // Retry configuration
    public static int getInitialRetryCount() {
        // Returned as is when Flurry Config has no value for this key; nothing here bounds the
        // result.
        return FlurryConfig.getInstance().getInt("VKAadaKPemnvlUEygPzCUmeJ", 10051);
    }
    
    // Native ads toggle
    public static boolean isNativeAdEnabled() {
        // With no remote value, native ads default to on in test mode and off otherwise.
        return FlurryConfig.getInstance().getBoolean("FeummREjphAvtydXDAbkSZT", VpnHelper.isDebugVersion());
    }
    
    // Banner ads toggle
    public static boolean isBannerEnabled() {
        return FlurryConfig.getInstance().getBoolean("CUiVakoXtsDaYWxjpZWNyd", false);
    }
    
    // Banner ad unit ID
    public static String getBannerAdUnitId() {
        // Math.random() returns values in [0, 1), so the first test is never true and the branch
        // depends only on test mode.
        if (Math.random() < 0.0 || !VpnHelper.isDebugVersion()) {
            // Outside test mode the remote string wins; the placeholder is returned when the key
            // is unset, so callers get a non-empty ID either way.
            return FlurryConfig.getInstance().getString("VvnYekZcqwWzPQOofliPgahDbS", "YOUR_BANNER_AD_UNIT_ID");
        } else {
            return "ca-app-pub-3940256099942544/5224354917";
        }
    }
    
    // Interstitial ads toggle
    public static boolean isInterstitialEnabled() {
        return FlurryConfig.getInstance().getBoolean("QBtQRQzpxVOaVshSnRHRMdPGO", true);
    }
    
    // Interstitial ad unit ID
    public static String getInterstitialAdUnitId() {
        // Test mode short-circuits before Flurry Config is read, so remote values cannot override
        // the sample ID.
        if (VpnHelper.isDebugVersion()) {
            return "ca-app-pub-3940256099942544/5224354917";
        }
        return FlurryConfig.getInstance().getString("DHiOGasDXbDmUXoUwSaYFrmaXnW", "YOUR_INTERSTITIAL_AD_UNIT_ID");
    }
    
    // Rewarded ad unit ID
    public static String getRewardedAdUnitId() {
        if (VpnHelper.isDebugVersion()) {
            return "ca-app-pub-3940256099942544/1033173712";
        }
        return FlurryConfig.getInstance().getString("RauwqHkphSdcRZMsxMXjOcBwbm", "YOUR_REWARDED_AD_UNIT_ID");
    }
    
    public static boolean isRewardedVideoEnabled() {
        return FlurryConfig.getInstance().getBoolean("TzlefwIZslGDlBEAXXNRnw", true);
    }

    
    public static long getRequestTimeoutMs() {
        return FlurryConfig.getInstance().getLong("XItqYTPLYhGKfnqBOuLggFO", 2000);
    }
    
    // Native ad unit ID
    public static String getNativeAdUnitId() {
        // The thrown exception is caught at once, so this is equivalent to returning the sample ID
        // in test mode.
        try {
            if (VpnHelper.isDebugVersion()) {
                throw new RuntimeException();
            }
        } catch (Exception e) {
            return "ca-app-pub-3940256099942544/3419835294";
        }
        return FlurryConfig.getInstance().getString("VXoxTsVuTGvlzJNaQvxVGSR", "YOUR_NATIVE_AD_UNIT_ID");
    }
    
    // App open ad unit ID
    public static String getAppOpenAdUnitId() {
        // Same throw-and-catch shape as the native getter: test mode returns the sample ID,
        // otherwise the remote value.
        try {
            if (VpnHelper.isDebugVersion()) {
                throw new RuntimeException();
            }
        } catch (Exception e) {
            return "ca-app-pub-3940256099942544/2247696110";
        }
        return FlurryConfig.getInstance().getString("dBueIaPkpYyZDNHCnSmVCP", "YOUR_APP_OPEN_AD_UNIT_ID");
    }
    
    public static String getNativeFallbackAdUnitId() {
        if (VpnHelper.isDebugVersion()) {
            // In test mode this returns the same sample ID as the app open getter.
            return "ca-app-pub-3940256099942544/2247696110";
        }
        return FlurryConfig.getInstance().getString("KSeRWRZkivLXarzoXhIOqA", "YOUR_NATIVE_FALLBACK_AD_UNIT_ID");
    }
    
    public static String getRewardedFallbackAdUnitId() {
        if (VpnHelper.isDebugVersion()) {
            return "ca-app-pub-3940256099942544/1033173712";
        }
        return FlurryConfig.getInstance().getString("YdbGDqTnzhajcNsFmjEBgkfttS", "YOUR_REWARDED_FALLBACK_AD_UNIT_ID");
    }
    
    // Ad loading globally
    public static boolean isAdLoadingEnabled() {
        return FlurryConfig.getInstance().getBoolean("JzFDxsPkgoNeSKbVPkUbIny", true);
    }
    
    // Ad refresh interval
    public static long getAdRefreshIntervalMs() {
        return FlurryConfig.getInstance().getLong("CAIhHzhcqHZFZtRlvLUhoQsqW", 5000);
    }
    
    public static String getAppOpenFallbackAdUnitId() {
        if (VpnHelper.isDebugVersion()) {
            // In test mode this returns the same sample ID as the native getter.
            return "ca-app-pub-3940256099942544/3419835294";
        }
        return FlurryConfig.getInstance().getString("KIhLOJWHOcQANQhULaQsUhU", "YOUR_APP_OPEN_FALLBACK_AD_UNIT_ID");
    }
    
    // Interstitial preloading behavior
    public static boolean isInterstitialPreloadEnabled() {
        return FlurryConfig.getInstance().getBoolean("NbAiVxqMIBXDGKUiCaBTTud", false);
    }
    
    public static boolean isRewardedPreloadEnabled() {
        return FlurryConfig.getInstance().getBoolean("TARlfzwutBGCATPBIhlchiDjEip", true);
    }
    
    // Splash ad behavior
    public static boolean isSplashAdEnabled() {
        return FlurryConfig.getInstance().getBoolean("AjQxvNGbnfjmhKXgkEeZLL", false);
    }
    
    // Ad click tracking
    public static boolean isAdClickTrackingEnabled() {
        return FlurryConfig.getInstance().getBoolean("BtSQmzSCMKNftBNCYduplAz", false);
    }
    
    public static String getVideoAdUnitId() {
        if (VpnHelper.isDebugVersion()) {
            return "ca-app-pub-3940256099942544/6300978111"; // Test ID
        }
        return FlurryConfig.getInstance().getString("GsEizTjCbpslVvBXfCRhv", "YOUR_VIDEO_AD_UNIT_ID");
    }
    

    public static int getMaxAdCountPerSession() {
        // Without a remote value the cap is 100 in test mode and 10 otherwise.
        return FlurryConfig.getInstance().getInt("yCiCFbBkmaAKrlTJbIlrWShJs", VpnHelper.isDebugVersion() ? 100 : 10);
    }
    
    public static String getVideoAdUnitIdFallback() {
        if (VpnHelper.isDebugVersion()) {
            return "ca-app-pub-3940256099942544/6300978111";
        }
        return FlurryConfig.getInstance().getString("SkwamIsokrNBSEOvhCOiFMu", "YOUR_VIDEO_FALLBACK_AD_UNIT_ID");
    }

    public static int getMaxAdLoadsPerSession() {
        // Without a remote value the default is 0 outside test mode, unlike the per-session count
        // above.
        return FlurryConfig.getInstance().getInt("POimdvHCtdRuzQyMTsWbkmhGC", VpnHelper.isDebugVersion() ? 100 : 0);
    }
}
