/*
 * Static lookup that decides, per device maker and Android SDK level, whether a notification uses
 * the large custom layout (icon plus cancel button) or the compact layout with a coloured title.
 */
package app.notification;

import java.util.HashMap;

public class NotificationSupportTable {

    /**
     * Whether the big custom notification layout is used, keyed by "manufacturer-sdk".
     *
     * "manufacturer+" applies to SDK versions above 30 without their own entry.
     */
    public static final HashMap<String, Boolean> notificationSupportMap = new HashMap<>();

    static {

        // Keys must be lowercase because the caller lowercases Build.MANUFACTURER with Locale.ROOT
        // and then appends "-" and the SDK number, so "Samsung" on SDK 30 looks up "samsung-30".
        notificationSupportMap.put("samsung-28", true);
        notificationSupportMap.put("samsung-29", true);
        notificationSupportMap.put("samsung-30", true);
        // Example: a Samsung on SDK 33 misses "samsung-33", so the caller falls back to this entry
        // and gets true. A maker with no keys at all finds nothing and gets false.
        notificationSupportMap.put("samsung+", true);

        notificationSupportMap.put("google-28", true);
        notificationSupportMap.put("google-29", true);
        notificationSupportMap.put("google-30", true);
        notificationSupportMap.put("google+", true);

        notificationSupportMap.put("xiaolajiao-28", false);

        notificationSupportMap.put("lg-22", false);

        notificationSupportMap.put("huawei-28", true);
        notificationSupportMap.put("huawei-29", true);

        notificationSupportMap.put("realme-28", false);
        notificationSupportMap.put("realme-29", false);
        notificationSupportMap.put("realme-30", false);

        notificationSupportMap.put("vivo-27", false);
        notificationSupportMap.put("vivo-28", false);
        notificationSupportMap.put("vivo-29", false);
        notificationSupportMap.put("vivo-30", false);

        notificationSupportMap.put("oppo-28", false);
        notificationSupportMap.put("oppo-29", false);

        notificationSupportMap.put("xiaomi-28", false);
        notificationSupportMap.put("xiaomi-29", false);
        notificationSupportMap.put("xiaomi-30", false);
        // With this fallback, Xiaomi gets false on its listed levels and on any newer level as
        // well.
        notificationSupportMap.put("xiaomi+", false);

    }

}
