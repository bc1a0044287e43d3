/* Stand-in for the Google Mobile Ads SDK (not served): no network; a load succeeds and calls back on the main looper. */
package com.google.android.gms.ads;

/**
 * Unlike the SDK's AdError, carries no code, domain or message.
 */
public class AdError {
}
