package app.json.wrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class JsonWrapperTest {

    @Test
    public void parsedObjectReadsWithDefaults() {
        // "12" and "TRUE" are strings in the JSON, and the getters still convert them to an int
        // and a boolean.
        JsonObjectApi o = JsonObjectWrapper.parse("{\"s\":\"x\",\"n\":\"12\",\"d\":1.5,\"b\":\"TRUE\",\"o\":{\"k\":1},\"a\":[\"p\",2]}", false);
        assertEquals("x", o.getString("s", "-"));
        assertEquals(12, (int) o.getInteger("n", 0));
        assertEquals(1.5, o.getDouble("d", 0.0), 0);
        assertTrue(o.getBoolean("b", false));
        // A value of another type gives the default: the object under "o" read as a string gives
        // "-".
        assertEquals("-", o.getString("o", "-"));
        assertEquals(1, (int) o.getObject("o", false).getInteger("k", 0));
        JsonArrayApi a = o.getArray("a", false);
        assertEquals("p", a.getString(0, "-"));
        // An index past the end, or an element that is not a number, gives the default. The number
        // 2 converts to 2.0.
        assertEquals("-", a.getString(5, "-"));
        assertEquals(-1.0, a.getDouble(0, -1.0), 0);
        assertEquals(2.0, a.getDouble(1, -1.0), 0);
        // Unparsable text gives null. A null input with true gives an empty object.
        assertNull(JsonObjectWrapper.parse("not json", false));
        assertEquals("{}", JsonObjectWrapper.parse(null, true).toString());
    }

    @Test
    public void putRemoveCompareAndPrint() {
        JsonObjectApi o = JsonObjectWrapper.create();
        assertTrue(o.putString("s", "x"));
        assertTrue(o.putInt("i", 3));
        assertTrue(o.putObject("o", JsonObjectWrapper.parseOrEmpty("{\"k\":true}")));
        assertTrue(o.putValue("v", JsonValue.ofNull()));
        // NaN cannot be written as JSON, so putDouble returns false and leaves the object
        // unchanged, as the string below shows.
        assertFalse(((JsonObjectWrapper) o).putDouble("nan", Double.NaN));
        // Keys print in insertion order.
        assertEquals("{\"s\":\"x\",\"i\":3,\"o\":{\"k\":true},\"v\":null}", o.toString());
        assertTrue(o.toJsonString().startsWith("{\n  \"s\": \"x\""));

        JsonObjectApi copy = o.copy();
        assertEquals(o, copy);
        assertTrue(copy.remove("s"));
        assertNotEquals(o, copy);
        // The result holds the entry o has and the copy lacks.
        assertEquals("{\"s\":\"x\"}", copy.difference(o).toString());
        // 3 and 3L compare equal as plain numbers, but an int JsonValue and a long JsonValue do
        // not.
        assertTrue(o.isEqualTo("i", 3L));
        assertTrue(o.isEqualTo("i", JsonValue.ofInt(3)));
        assertFalse(o.isEqualTo("i", JsonValue.ofLong(3)));

        assertEquals(JsonValue.parse("{\"a\":[1]}"), JsonValue.parse("{\"a\":[1]}"));
        assertEquals(JsonValueType.JsonArray, ((JsonValue) JsonValue.parse("[1]")).getType());
        SafeJsonArray list = (SafeJsonArray) SafeJsonArray.createEmpty();
        assertTrue(list.addString("p", false));
        // Adding "p" again returns false.
        assertFalse(list.addString("p", false));
        // Index 1 is past the end of the one-element list, so remove returns false.
        assertFalse(list.remove(1));
    }

    @Test
    public void equalObjectsHashAlike() {
        Set<JsonObjectApi> set = new HashSet<>();
        set.add(JsonObjectWrapper.parse("{\"a\":1,\"b\":\"x\"}", false));
        // The same pair in another key order is equal and hashes alike, so the set keeps one.
        set.add(JsonObjectWrapper.parse("{\"b\":\"x\",\"a\":1}", false));
        assertEquals(1, set.size());
    }

    @Test
    public void comparingFromBothSidesAtOnceFinishes() throws Exception {
        JsonObjectApi o = JsonObjectWrapper.parseOrEmpty("{\"k\":[1]}");
        bothSidesAtOnce(o, o.copy());
        JsonArrayApi a = o.getArray("k", false);
        bothSidesAtOnce(a, JsonObjectWrapper.parseOrEmpty("{\"k\":[1]}").getArray("k", false));
    }

    /** One thread runs a.equals(b) while another is in b.equals(a) and holds b's lock. */
    private static void bothSidesAtOnce(Object a, Object b) throws Exception {
        // An array, so the lambdas can write their results.
        boolean[] same = new boolean[2];
        Thread first = new Thread(() -> same[0] = a.equals(b));
        Thread second = new Thread(() -> {
            // This thread locks b before first starts, so a.equals(b) runs while b is already
            // locked.
            synchronized (b) {
                first.start();
                long end = System.currentTimeMillis() + 5000;
                while (first.getState() != Thread.State.BLOCKED && System.currentTimeMillis() < end) Thread.yield();
                same[1] = b.equals(a);
            }
        });
        // Daemon threads, so a deadlocked pair cannot keep the JVM alive.
        first.setDaemon(true);
        second.setDaemon(true);
        second.start();
        second.join(5000);
        first.join(5000);
        // A thread still alive after its 5 s join counts as a deadlock.
        assertFalse("deadlock", first.isAlive() || second.isAlive());
        assertTrue(same[0] && same[1]);
    }
}
