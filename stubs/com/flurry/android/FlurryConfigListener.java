/*
 * Stand-in for the Flurry SDK's remote-config listener (the SDK's values come from an
 * unreachable service). Only the callbacks the app implements.
 */
package com.flurry.android;

public interface FlurryConfigListener {
    void onFetchSuccess();

    void onFetchNoChange();

    void onFetchError(boolean isRetrying);

    void onActivateComplete(boolean isCache);
}
