package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** B2: ProviderStore reads and writes through the manifest's provider. */
@RunWith(RobolectricTestRunner.class)
public class ProviderStoreTest {

    @Test
    public void eachValueTypeRoundTripsThroughTheProvider() {
        Context app = RuntimeEnvironment.getApplication();
        ProviderStore store = new ProviderStore(app, "pwWLhwsmmMUlxnBMjXvtqltuGHvCQIqbXDf");
        assertEquals("none", store.getString("s", "none"));  // nothing stored: the default
        assertEquals(7L, (long) store.getLong("l", 7L));

        store.putString("s", "text");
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

        // the float total of b.trackElapsedTime, written and read in the default store
        h.h.a.t.k.b.trackElapsedTime(250_000L);
        assertEquals(0.25f, getDefaultFloat(), 1e-6f);
        assertEquals(-1, store.getInt("l", -1));  // a key stored as another type answers the default
    }

    private static float getDefaultFloat() {
        return PrefsHelper.getDefaultStore().getFloat("UhIZMeaAnVNOpuuGYJVVOalrHa", -1f);
    }
}
