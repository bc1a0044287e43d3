package app.ads;

/**
 * Install-referrer and analytics state shared in the process.
 */
public class ReferrerFlags {
    /** When the last activity stopped (the app went to the background), in ms. */
    public static long lastStopTime;
    /**
     * Static fields: they reset when the process restarts and are not shared between processes.
     */
    public static boolean referrerPending;
    public static boolean referrerHandled;
    /** Facebook events are sent regardless of the stored switch. */
    public static boolean isFacebookForced;
    /** Flurry events are sent regardless of the stored switch. */
    public static boolean isFlurryForced;
}
