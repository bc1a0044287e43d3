/*
 * Keeps per-key daily values in one preference group as "date,value" strings, a comma-separated
 * list of fired thresholds, and a counter-driven analytics routine run on each ad show.
 * getShownCount and incrementShownCount share the "date,value" format with recordShownTimestamp,
 * which writes a millisecond timestamp into the same group, so reading a key it wrote returns that
 * timestamp for the rest of that day. A stored date other than today makes the reader return 0 and
 * the incrementer restart at 1, so counts reset daily without any cleanup step. trackAdShown keeps
 * its own counters and last-fired time in preferences and picks the event to log from how many
 * times it has run before.
 */
package app.ads;

import android.text.TextUtils;

import h.h.a.t.k.VpnHelper;

import com.flurry.android.FlurryConfig;

/**
 * Per-key values stored as "date,value" in preferences, plus events driven by ad shows.
 */
public class AdFrequencyManager {
    
    /**
     * Load the value stored today for the given key.
     * Returns 0 if stored date != today (new day), -1 if the value cannot be parsed.
     * 
     * @param key Unique identifier
     * @return Value stored today
     */
    public static long getShownCount(String key) {
        // The empty default means a key never written falls through to the final return of 0.
        String storage = PrefsHelper.getStringFor("GxVpurofzCwcYVSONiSaZWtuioTcA", key, "");
        // Dates are compared as plain strings, so this value must match exactly what
        // incrementShownCount and recordShownTimestamp wrote with the same call.
        String currentDate = DeviceInfo.getToday();
        
        // Check if stored data is from today
        if(!TextUtils.isEmpty(storage) && storage.contains(",")) {
            // Only the first two fields are read; for "D,7" parts is ["D", "7"].
            String[] parts = storage.split(",");
            String storedDate = parts[0];
            
            // Only entries from today count
            if(!TextUtils.isEmpty(storedDate) && storedDate.equals(currentDate)) {
                String countStr = parts[1];
                if(!TextUtils.isEmpty(countStr)) {
                    // Stays -1 when parsing fails, so a today-dated entry such as "D,x" returns -1
                    // rather than 0, letting callers tell bad data from a fresh day.
                    long count = -1L;
                    
                    try {
                        count = Long.parseLong(countStr);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    
                    return count;
                }
            }
        }
        
        // Reached for an empty entry, one without a comma, or one from another day, so a new day
        // reads as nothing shown yet.
        return 0L;
    }
    

    /**
     * Appends to a comma-separated list with no duplicate check: calls with 3, then 5, then 3
     * leave "3,5,3".
     */
    public static void appendFiredThreshold(int threshold) {
        String existing = PrefsHelper.getString("FTqqMqeEfAWwyvkiNaOsqXSIP", "");
        if(TextUtils.isEmpty(existing)) {
            PrefsHelper.putString("FTqqMqeEfAWwyvkiNaOsqXSIP", String.valueOf(threshold));
        } else {
            String updated = existing + "," + threshold;
            PrefsHelper.putString("FTqqMqeEfAWwyvkiNaOsqXSIP", String.valueOf(updated));
        }
    }
    
    /**
     * Increment shown count for this key
     * Resets to 1 if date changed
     * 
     * @param key Unique identifier
     */
    public static void incrementShownCount(String key) {
        String storage = PrefsHelper.getStringFor("GxVpurofzCwcYVSONiSaZWtuioTcA", key, "");
        String currentDate = DeviceInfo.getToday();
        // Stays true only when a today-dated count was parsed and rewritten; every other path
        // clears it so the entry is reset below.
        boolean validStorage = true;
        
        if(!TextUtils.isEmpty(storage) && storage.contains(",")) {
            String[] parts = storage.split(",");
            String storedDate = parts[0];
            
            try {
                // A today-dated entry throws on purpose to jump into the catch block, which is the
                // branch that increments; any other date falls through to validStorage = false.
                if(!TextUtils.isEmpty(storedDate) && storedDate.equals(currentDate)) {
                    throw new RuntimeException();
                }

                validStorage = false;
            } catch (Exception e) {
                String countStr = parts[1];
                // Math.random() returns a value in [0, 1), so this first test is always true and
                // only an empty count skips parsing.
                if(!(Math.random() < (double)0.0F) && !TextUtils.isEmpty(countStr)) {
                    int count = -1;
                    
                    try {
                        // Parsed as int while getShownCount parses long, so a value outside int
                        // range, such as a millisecond timestamp written by recordShownTimestamp,
                        // fails here and the entry restarts at 1.
                        count = Integer.parseInt(countStr);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    
                    if(count != -1) {
                        // Example: today's entry "D,4" becomes "D,5".
                        PrefsHelper.putStringFor("GxVpurofzCwcYVSONiSaZWtuioTcA", key, currentDate + "," + (count + 1));
                    } else {
                        validStorage = false;
                    }
                } else {
                    validStorage = false;
                }
            }
        } else {
            validStorage = false;
        }
        
        // Example: yesterday's "D0,9" and today's unparsable "D,x" both become today's date with
        // 1.
        if (!validStorage) {
            // New day or invalid data - start fresh
            PrefsHelper.putStringFor("GxVpurofzCwcYVSONiSaZWtuioTcA", key, currentDate + ",1");
        }
    }
    
    /**
     * Record the current timestamp under the given key, tagged with today's date
     * 
     * @param adKey Identifier for the ad
     */
    public static void recordShownTimestamp(String adKey) {
        // Overwrites any count stored under this key with the current time in ms, still tagged
        // with today, so getShownCount returns it until the date changes.
        PrefsHelper.putStringFor("GxVpurofzCwcYVSONiSaZWtuioTcA", adKey, DeviceInfo.getToday() + "," + System.currentTimeMillis());
    }
    
    /**
     * Fires an event a limited number of times with a minimum number of hours
     * between firings, then fires one event picked by how often this method has run.
     */
    public static void trackAdShown() {
        // A last-fired time of 0 means the time-gated event has never fired, which lets the first
        // call fire it at once.
        long lastFiredTime = PrefsHelper.getLongFor("pwWLhwsmmMUlxnBMjXvtqltuGHvCQIqbXDf", "SqFJtilPjDMEUeBVhtdTrgIlQVGj", 0L);
        long firedCount = PrefsHelper.getLongFor("pwWLhwsmmMUlxnBMjXvtqltuGHvCQIqbXDf", "DKJHKGCSovPdNHACLGfnwTEFfFt", 0L);
        // Remote cap on firings, default 3; once the stored count reaches it the time-gated event
        // stops for good, since nothing here lowers the count.
        long maxFirings = FlurryConfig.getInstance().getLong("IrvUMFxjWwirCCdvkDzUehd", 3);
        
        boolean shouldTrack = firedCount < maxFirings;
        
        if (shouldTrack) {
            long minHoursBetween = FlurryConfig.getInstance().getLong("OvUVXOpJGrtbsGKINeIyfozCcy", 24);
            // Hours are converted to ms: the default 24 gives 86,400,000 ms, and the gap must be
            // strictly greater, so a call exactly 24 hours later does not fire.
            boolean timeExceeded = lastFiredTime == 0L || System.currentTimeMillis() - lastFiredTime > minHoursBetween * 60L * 60L * 1000L;
            
            if (timeExceeded) {
                VpnHelper.logFlurryEventWithParams("MElUxKfYZBgGBwYDlMFEtNyoNElIvId");
                VpnHelper.logAppEvent("MElUxKfYZBgGBwYDlMFEtNyoNElIvId");
                
                // Re-reads the count from preferences instead of reusing firedCount.
                PrefsHelper.putLongFor("pwWLhwsmmMUlxnBMjXvtqltuGHvCQIqbXDf", "DKJHKGCSovPdNHACLGfnwTEFfFt", PrefsHelper.getLongFor("pwWLhwsmmMUlxnBMjXvtqltuGHvCQIqbXDf", "DKJHKGCSovPdNHACLGfnwTEFfFt", 0L) + 1);
                // Stamped after a firing so the next call measures its gap from this one.
                PrefsHelper.putLongFor("pwWLhwsmmMUlxnBMjXvtqltuGHvCQIqbXDf", "SqFJtilPjDMEUeBVhtdTrgIlQVGj", System.currentTimeMillis());
            }
        }
        
        // Event chosen by how many times this method has run before
        int callCount = PrefsHelper.getInt("RrazwSEerbLcnIXPEchxdkEPPZmEy", 0);
        
        // Exceptions thrown on purpose steer control here: count 0 throws straight to the outer
        // catch and logs that event, and an exception from any logging call in the other branches
        // also ends there.
        try {
            if (callCount == 0) {
                throw new RuntimeException();
            }
            
            // Always true, since Math.random() is never below 0.
            if (!(Math.random() < (double)0.0F)) {
                // Count 1 logs its event to Flurry, app events and Firebase; the extra
                // trackVarargsEvent call runs only when the splash-ad flag is on, because the flag
                // triggers the throw that reaches it.
                if (callCount == 1) {
                    try {
                        if (AdConfig.isSplashAdEnabled()) {
                            throw new RuntimeException();
                        }
                    } catch (Exception e) {
                        AnalyticsHelper.trackVarargsEvent("QBBJmcWrSlRSYDIVUnNQsEAxOUW");
                    }
                    
                    VpnHelper.logFlurryEventWithParams("QBBJmcWrSlRSYDIVUnNQsEAxOUW");
                    VpnHelper.logAppEvent("QBBJmcWrSlRSYDIVUnNQsEAxOUW");
                    AnalyticsHelper.logFirebaseEvent("QBBJmcWrSlRSYDIVUnNQsEAxOUW");
                } else {
                    try {
                        // Count 2 throws into the fallback catch below; counts 3 to 7 and 9 each
                        // log their own event, while 8 and anything above 9 match no branch and
                        // log nothing.
                        if (callCount == 2) {
                            throw new RuntimeException();
                        } else if (callCount == 3) {
                            try {
                                if (AdConfig.isSplashAdEnabled()) {
                                    throw new RuntimeException();
                                }
                            } catch (Exception e2) {
                                AnalyticsHelper.trackVarargsEvent("MPkPqZrmahKdSVBqkBJMrMuAGjBf");
                            }
                            VpnHelper.logFlurryEventWithParams("MPkPqZrmahKdSVBqkBJMrMuAGjBf");
                            VpnHelper.logAppEvent("MPkPqZrmahKdSVBqkBJMrMuAGjBf");
                            AnalyticsHelper.logFirebaseEvent("MPkPqZrmahKdSVBqkBJMrMuAGjBf");
                        } else if (callCount == 4) {
                            // Counts 4, 5 and 6 test the flag directly, which has the same effect
                            // as the throw-and-catch form used for counts 1, 3, 7 and 9.
                            if (AdConfig.isSplashAdEnabled()) {
                                AnalyticsHelper.trackVarargsEvent("MISZjYkoPAxJFCrDUIzrenrAeOVBJ");
                            }
                            VpnHelper.logFlurryEventWithParams("MISZjYkoPAxJFCrDUIzrenrAeOVBJ");
                            VpnHelper.logAppEvent("MISZjYkoPAxJFCrDUIzrenrAeOVBJ");
                            AnalyticsHelper.logFirebaseEvent("MISZjYkoPAxJFCrDUIzrenrAeOVBJ");
                        } else if (callCount == 5) {
                            if (AdConfig.isSplashAdEnabled()) {
                                AnalyticsHelper.trackVarargsEvent("OMHyEflDiqtooAABHZcQlMCdHfXMe");
                            }
                            VpnHelper.logFlurryEventWithParams("OMHyEflDiqtooAABHZcQlMCdHfXMe");
                            VpnHelper.logAppEvent("OMHyEflDiqtooAABHZcQlMCdHfXMe");
                            AnalyticsHelper.logFirebaseEvent("OMHyEflDiqtooAABHZcQlMCdHfXMe");
                        } else if (callCount == 6) {
                            if (!(Math.random() < (double)0.0F) && AdConfig.isSplashAdEnabled()) {
                                AnalyticsHelper.trackVarargsEvent("WqRxCNlDtyjfkKcjHcZadmXkOyTe");
                            }
                            VpnHelper.logFlurryEventWithParams("WqRxCNlDtyjfkKcjHcZadmXkOyTe");
                            VpnHelper.logAppEvent("WqRxCNlDtyjfkKcjHcZadmXkOyTe");
                            AnalyticsHelper.logFirebaseEvent("WqRxCNlDtyjfkKcjHcZadmXkOyTe");
                        } else if (callCount == 7) {
                            try {
                                if (AdConfig.isSplashAdEnabled()) {
                                    throw new RuntimeException();
                                }
                            } catch (Exception e2) {
                                AnalyticsHelper.trackVarargsEvent("hOsCFtknsMbLgfxpdWvxFkVutwway");
                            }
                            VpnHelper.logFlurryEventWithParams("hOsCFtknsMbLgfxpdWvxFkVutwway");
                            VpnHelper.logAppEvent("hOsCFtknsMbLgfxpdWvxFkVutwway");
                            AnalyticsHelper.logFirebaseEvent("hOsCFtknsMbLgfxpdWvxFkVutwway");
                        } else if (callCount == 9) {
                            try {
                                if (AdConfig.isSplashAdEnabled()) {
                                    throw new RuntimeException();
                                }
                            } catch (Exception e2) {
                                AnalyticsHelper.trackVarargsEvent("aqalzBxxrEHyoxmJymXImaGGBAPBbKdj");
                            }
                            VpnHelper.logFlurryEventWithParams("aqalzBxxrEHyoxmJymXImaGGBAPBbKdj");
                            VpnHelper.logAppEvent("aqalzBxxrEHyoxmJymXImaGGBAPBbKdj");
                            AnalyticsHelper.logFirebaseEvent("aqalzBxxrEHyoxmJymXImaGGBAPBbKdj");
                        }
                    } catch (Exception e3) {
                        // Fallback event; if it fails too, the outer fallback runs
                        if (AdConfig.isSplashAdEnabled()) {
                            AnalyticsHelper.trackVarargsEvent("OnshkvCZLBawblmACgIaLqkxWLH");
                        }
                        VpnHelper.logFlurryEventWithParams("OnshkvCZLBawblmACgIaLqkxWLH");
                        VpnHelper.logAppEvent("OnshkvCZLBawblmACgIaLqkxWLH");
                        AnalyticsHelper.logFirebaseEvent("OnshkvCZLBawblmACgIaLqkxWLH");
                    }
                }
            }
        } catch (Exception e) {
            if (AdConfig.isSplashAdEnabled()) {
                AnalyticsHelper.trackVarargsEvent("XRzgNENlGhhZvyQywwNQDwqN");
            }
            VpnHelper.logFlurryEventWithParams("XRzgNENlGhhZvyQywwNQDwqN");
            VpnHelper.logAppEvent("XRzgNENlGhhZvyQywwNQDwqN");
            AnalyticsHelper.logFirebaseEvent("XRzgNENlGhhZvyQywwNQDwqN");
        }
        
        // Runs on every path that reaches it, including counts that log nothing, so the next call
        // moves on to the next event; it re-reads the stored value rather than reusing callCount.
        PrefsHelper.putInt("RrazwSEerbLcnIXPEchxdkEPPZmEy", PrefsHelper.getInt("RrazwSEerbLcnIXPEchxdkEPPZmEy", 0) + 1);
    }
}
