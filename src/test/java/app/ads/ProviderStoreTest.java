package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.content.SharedPreferences;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContentResolver;

/** B2: ProviderStore reads and writes through the manifest's provider. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStoreTest.ShadowAuthorityCall.class)
public class ProviderStoreTest {

    /**
     * The host's part: since API 29 the framework's ContentResolver.call(Uri, ...) goes to the
     * provider of the URI's authority, whatever the scheme; Robolectric's shadow wants "content".
     */
    @Implements(ContentResolver.class)
    public static class ShadowAuthorityCall extends ShadowContentResolver {
        /**
         * Rebuilds the URI with the "content" scheme and the same authority so that the shadow's
         * provider lookup finds it. With no provider registered, call returns null.
         */
        @Implementation
        protected Bundle call(Uri uri, String method, String arg, Bundle extras) {
            ContentProvider provider = getProvider(new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT).authority(uri.getAuthority()).build());
            return provider == null ? null : provider.call(method, arg, extras);
        }
    }

    @Test
    public void eachValueTypeRoundTripsThroughTheProvider() {
        Context app = RuntimeEnvironment.getApplication();
        ProviderStore store = new ProviderStore(app, "pwWLhwsmmMUlxnBMjXvtqltuGHvCQIqbXDf");
        assertEquals("none", store.getString("s", "none"));  // nothing stored: the default
        // An absent key gives back the default for each type.
        assertEquals(7L, (long) store.getLong("l", 7L));

        store.putString("s", "text");
        // 1L << 40 is 1099511627776, which is beyond the int range, so a value cut to int would
        // fail the read below.
        store.putLong("l", 1L << 40);
        store.putInt("i", 42);
        store.putBoolean("b", true);
        assertEquals("text", store.getString("s", ""));
        assertEquals(1L << 40, (long) store.getLong("l", 0L));
        assertEquals(42, store.getInt("i", 0));
        assertTrue(store.getBoolean("b", false));

        // the provider wrote the app's SharedPreferences, which PrefsHelper reads in the main process
        SharedPreferences prefs = app.getSharedPreferences("pwWLhwsmmMUlxnBMjXvtqltuGHvCQIqbXDf", Context.MODE_PRIVATE);
        assertEquals("text", prefs.getString("s", ""));
        assertEquals("text", PrefsHelper.getStringFor("pwWLhwsmmMUlxnBMjXvtqltuGHvCQIqbXDf", "s", ""));

        // the float total of VpnHelper.addAdRevenue, written and read in the default store
        h.h.a.t.k.VpnHelper.addAdRevenue(250_000L);
        // 250_000 adds 0.25 to the total, one millionth per unit. The 1e-6 tolerance allows for
        // float rounding.
        assertEquals(0.25f, getDefaultFloat(), 1e-6f);
        assertEquals(-1, store.getInt("l", -1));  // a key stored as another type answers the default
    }

    /**
     * The -1 default makes a total that was never written fail the assert above.
     */
    private static float getDefaultFloat() {
        return PrefsHelper.getDefaultStore().getFloat("UhIZMeaAnVNOpuuGYJVVOalrHa", -1f);
    }
}
