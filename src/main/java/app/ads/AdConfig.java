package app.ads;

import h.h.a.t.k.VpnHelper;

import com.flurry.android.FlurryConfig;

/**
 * Remote configuration for ad-related settings, read from Flurry Config.
 * In test mode the ad unit getters return Google's sample ad unit IDs.
 */
public class AdConfig {
    
    // Id of the permanent notification and the keep-alive service
    public static int getNotificationId() {
        // Returned as is when Flurry Config has no value for this key; nothing here bounds the
        // result.
        return FlurryConfig.getInstance().getInt("VKAadaKPemnvlUEygPzCUmeJ", 10051);
    }
    
    // Interstitial after a scan screen returns
    public static boolean isResultInterstitialEnabled() {
        // With no remote value, it defaults to on in test mode and off otherwise.
        return FlurryConfig.getInstance().getBoolean("FeummREjphAvtydXDAbkSZT", VpnHelper.isDebugVersion());
    }
    
    // A new banner AdView each time instead of reusing one
    public static boolean isFreshBannerViewEnabled() {
        return FlurryConfig.getInstance().getBoolean("CUiVakoXtsDaYWxjpZWNyd", false);
    }
    
    // Backup rewarded ad unit ID
    public static String getRewardedBackupAdUnitId() {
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
    
    // Keep-alive service: bind to it (true) or start it (false)
    public static boolean isKeepAliveBindEnabled() {
        return FlurryConfig.getInstance().getBoolean("QBtQRQzpxVOaVshSnRHRMdPGO", true);
    }
    
    // Rewarded ad unit ID
    public static String getRewardedAdUnitId() {
        // Test mode short-circuits before Flurry Config is read, so remote values cannot override
        // the sample ID.
        if (VpnHelper.isDebugVersion()) {
            return "ca-app-pub-3940256099942544/5224354917";
        }
        return FlurryConfig.getInstance().getString("DHiOGasDXbDmUXoUwSaYFrmaXnW", "YOUR_INTERSTITIAL_AD_UNIT_ID");
    }
    
    // Interstitial ad unit ID
    public static String getInterstitialAdUnitId() {
        if (VpnHelper.isDebugVersion()) {
            return "ca-app-pub-3940256099942544/1033173712";
        }
        return FlurryConfig.getInstance().getString("RauwqHkphSdcRZMsxMXjOcBwbm", "YOUR_REWARDED_AD_UNIT_ID");
    }
    
    public static boolean isRewardedVideoEnabled() {
        return FlurryConfig.getInstance().getBoolean("TzlefwIZslGDlBEAXXNRnw", true);
    }

    
    public static long getRetryDelayMs() {
        return FlurryConfig.getInstance().getLong("XItqYTPLYhGKfnqBOuLggFO", 2000);
    }
    
    // Backup app open ad unit ID
    public static String getAppOpenBackupAdUnitId() {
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
    
    // Native ad unit ID
    public static String getNativeAdUnitId() {
        // Same throw-and-catch shape as the backup app open getter: test mode returns the sample
        // ID, otherwise the remote value.
        try {
            if (VpnHelper.isDebugVersion()) {
                throw new RuntimeException();
            }
        } catch (Exception e) {
            return "ca-app-pub-3940256099942544/2247696110";
        }
        return FlurryConfig.getInstance().getString("dBueIaPkpYyZDNHCnSmVCP", "YOUR_APP_OPEN_AD_UNIT_ID");
    }
    
    public static String getNativeBackupAdUnitId() {
        if (VpnHelper.isDebugVersion()) {
            // In test mode this returns the same sample ID as the native getter.
            return "ca-app-pub-3940256099942544/2247696110";
        }
        return FlurryConfig.getInstance().getString("KSeRWRZkivLXarzoXhIOqA", "YOUR_NATIVE_FALLBACK_AD_UNIT_ID");
    }
    
    public static String getInterstitialBackupAdUnitId() {
        if (VpnHelper.isDebugVersion()) {
            return "ca-app-pub-3940256099942544/1033173712";
        }
        return FlurryConfig.getInstance().getString("YdbGDqTnzhajcNsFmjEBgkfttS", "YOUR_REWARDED_FALLBACK_AD_UNIT_ID");
    }
    
    // Native ad row of the result list
    public static boolean isResultListAdEnabled() {
        return FlurryConfig.getInstance().getBoolean("JzFDxsPkgoNeSKbVPkUbIny", true);
    }
    
    // Ad refresh interval
    public static long getAdRefreshIntervalMs() {
        return FlurryConfig.getInstance().getLong("CAIhHzhcqHZFZtRlvLUhoQsqW", 5000);
    }
    
    public static String getAppOpenAdUnitId() {
        if (VpnHelper.isDebugVersion()) {
            // In test mode this returns the same sample ID as the backup app open getter.
            return "ca-app-pub-3940256099942544/3419835294";
        }
        return FlurryConfig.getInstance().getString("KIhLOJWHOcQANQhULaQsUhU", "YOUR_APP_OPEN_FALLBACK_AD_UNIT_ID");
    }
    
    // Interstitial preloading behavior
    public static boolean isInterstitialPreloadEnabled() {
        return FlurryConfig.getInstance().getBoolean("NbAiVxqMIBXDGKUiCaBTTud", false);
    }
    
    public static boolean isAdmobEnabled() {
        return FlurryConfig.getInstance().getBoolean("TARlfzwutBGCATPBIhlchiDjEip", true);
    }
    
    // Splash ad behavior
    public static boolean isSplashAdEnabled() {
        return FlurryConfig.getInstance().getBoolean("AjQxvNGbnfjmhKXgkEeZLL", false);
    }
    
    // Interstitials only for a targeted install
    public static boolean isInterstitialTargetedOnly() {
        return FlurryConfig.getInstance().getBoolean("BtSQmzSCMKNftBNCYduplAz", false);
    }
    
    public static String getBannerAdUnitId() {
        if (VpnHelper.isDebugVersion()) {
            return "ca-app-pub-3940256099942544/6300978111"; // Test ID
        }
        return FlurryConfig.getInstance().getString("GsEizTjCbpslVvBXfCRhv", "YOUR_VIDEO_AD_UNIT_ID");
    }
    

    public static int getMaxAdCountPerSession() {
        // Without a remote value the cap is 100 in test mode and 10 otherwise.
        return FlurryConfig.getInstance().getInt("yCiCFbBkmaAKrlTJbIlrWShJs", VpnHelper.isDebugVersion() ? 100 : 10);
    }
    
    public static String getBannerBackupAdUnitId() {
        if (VpnHelper.isDebugVersion()) {
            return "ca-app-pub-3940256099942544/6300978111";
        }
        return FlurryConfig.getInstance().getString("SkwamIsokrNBSEOvhCOiFMu", "YOUR_VIDEO_FALLBACK_AD_UNIT_ID");
    }

    public static int getResultInterstitialPercent() {
        // Without a remote value the default is 0 outside test mode, unlike the per-session count
        // above.
        return FlurryConfig.getInstance().getInt("POimdvHCtdRuzQyMTsWbkmhGC", VpnHelper.isDebugVersion() ? 100 : 0);
    }
}
