package app.ads;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Install-campaign and config-body helpers.
 */
public class PromoUtils {

    /**
     * True when the install referrer matched a campaign rule (a label other than the organic,
     * not-set, empty or unmatched ones that ReferrerStateListener stores).
     */
    public static boolean isTargetedInstall() {
        // Empty when no referrer has been stored, which counts as not targeted.
        String label = PrefsHelper.getStringFor("pwWLhwsmmMUlxnBMjXvtqltuGHvCQIqbXDf", "yQhidEocHdqtkUSiAHTNYrrHbXzpfyebwSnxUkCeWygXZeifUe", "");
        return !TextUtils.isEmpty(label) && !"Organic".equals(label) && !"Notset".equals(label)
                && !"Empty".equals(label) && !"NoMatch".equals(label);
    }

    /** Decodes a Base64 (UTF-8) config body; "" for anything that isn't Base64. */
    public static String decodeConfig(String body) {
        try {
            // Bad input throws and is caught below, so the caller gets "" and never a partial
            // decode.
            return new String(Base64.decode(body, Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
