/* Stand-in for the Google Mobile Ads SDK (not served): no network; a load succeeds and calls back on the main looper. */
package com.google.android.gms.ads;

/** What one impression earned; the stand-in reports an estimated value for each impression. */
public class AdValue {
    public static final int PRECISION_TYPE_ESTIMATED = 1;
    /** Micros of the currency unit the stand-in reports per impression (0.001 units). */
    public static final long STAND_IN_VALUE_MICROS = 1000L;

    /**
     * Unlike the SDK's AdValue, has no currency code.
     */
    private final int precisionType;
    private final long valueMicros;

    public AdValue(int precisionType, long valueMicros) {
        this.precisionType = precisionType;
        this.valueMicros = valueMicros;
    }

    public long getValueMicros() {
        return valueMicros;
    }

    public int getPrecisionType() {
        return precisionType;
    }
}
