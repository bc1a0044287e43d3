package app.core.ui.components;

import app.ads.AnalyticsHelper;

/**
 * App-wide hook for remote-config readiness (ConfigListener).
 */
public class ConfigReadyHook {

    /**
     * Remote values are in: the rules that read them are evaluated again, as on each move to the
     * background.
     */
    public static void onConfigReady() {
        // The remote rules are evaluated before the second rule set, each with false and an empty
        // string.
        AnalyticsHelper.evaluateRemoteRules(false, "");
        AnalyticsHelper.evaluateFacebookRules(false, "");
    }
}
