package app.ads;

/**
 * Process-wide flags.
 */
public class GlobalFlags {
    /** A non-empty install referrer has been read. */
    public static boolean isReferrerChecked;
}
