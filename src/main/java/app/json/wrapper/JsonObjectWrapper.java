/*
 * Wraps a mutable org.json JSONObject so that its synchronized methods run under the wrapper's own
 * lock. Reads pass stored values through ObjectUtil.readValue in getRaw, then through a typed
 * ObjectUtil.opt* converter that takes the caller's default. Writes pass through
 * ObjectUtil.writeValue in putRaw, which reports failure as false instead of throwing. getRaw and
 * putRaw take no lock themselves, so they belong inside the synchronized methods. Copies are made
 * by serialising to text and parsing it back.
 */
package app.json.wrapper;

import com.kochava.tracker.events.ObjectUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public final class JsonObjectWrapper implements JsonObjectApi {
    /**
     * Backing object, returned as is by getJsonObject, so changes made through it are shared with
     * this wrapper rather than copied.
     */
    public final JSONObject json;

    public JsonObjectWrapper(JSONObject json) {
        this.json = json;
    }

    public static JsonObjectApi create() { return new JsonObjectWrapper(new JSONObject()); }

    public static JsonObjectApi parseOrEmpty(String text) {
        return parse(text, true);
    }

    /**
     * Any parse exception is swallowed, and orEmpty then picks between a fresh empty wrapper and
     * null. For example, parse("[1]", false) gives null, because the text is not an object;
     * JsonValue.parse relies on that null to go on and try an array.
     */
    public static JsonObjectApi parse(String text, boolean orEmpty) {
        try {
            return new JsonObjectWrapper(new JSONObject(text));
        } catch (Exception e) {
        }
        return orEmpty ? create() : null;
    }

    @Override
    public synchronized JsonObjectApi copy() {
        // Deep copy by a round trip through text, so no nested container is shared with this one;
        // if reparsing fails, an empty object comes back rather than null.
        return parseOrEmpty(this.json.toString());
    }

    @Override
    public synchronized JSONObject getJsonObject() {
        return this.json;
    }

    @Override
    public synchronized boolean has(String key) { return this.json.has(key); }

    @Override
    public synchronized int length() {
        return this.json.length();
    }

    @Override
    public synchronized void clear() {
        // Empties the backing JSONObject in place through its key iterator, so anyone holding the
        // same JSONObject sees it empty too.
        for (Iterator<String> itor = this.json.keys(); itor.hasNext();) {
            itor.next();
            itor.remove();
        }
    }

    @Override
    public synchronized void putAll(JsonObjectApi object) {
        // Keys already present are overwritten by the source's value, and keys the source lacks
        // stay as they were. A putRaw that fails is ignored, so the merge can be partial.
        JSONObject json = object.getJsonObject();
        for (Iterator<String> itor = json.keys(); itor.hasNext();) {
            String key = itor.next();
            Object value = json.opt(key);
            // Entries that ObjectUtil.readValue turns into null are skipped rather than stored.
            value = value == null ? null : ObjectUtil.readValue(value);
            if (value == null) continue;
            this.putRaw(key, value);
        }
    }

    @Override
    public synchronized JsonArrayApi getArray(String key, boolean createIfNull) {
        // Nothing in this method stores a container made for a missing key back into this object.
        return ObjectUtil.optJsonArray(this.getRaw(key), createIfNull);
    }

    @Override
    public synchronized JsonObjectApi getObject(String key, boolean createIfNull) {
        return ObjectUtil.optJsonObject(this.getRaw(key), createIfNull);
    }

    @Override
    public synchronized JsonValueMarker getValue(String key, boolean allowNull) {
        Object value = this.getRaw(key);
        // With allowNull false an absent key yields null; with allowNull true it becomes a
        // JsonValue holding nullValue through wrap.
        if (value == null && !allowNull) return null;
        return JsonValue.wrap(value);
    }

    @Override
    public synchronized Boolean getBoolean(String key, Boolean defaultValue) {
        return ObjectUtil.optBoolean(this.getRaw(key), defaultValue);
    }

    @Override
    public synchronized Integer getInteger(String key, Integer defaultValue) {
        return ObjectUtil.optInt(this.getRaw(key), defaultValue);
    }

    @Override
    public synchronized Long getLong(String key, Long defaultValue) {
        return ObjectUtil.optLong(this.getRaw(key), defaultValue);
    }

    @Override
    public synchronized Double getDouble(String key, Double defaultValue) {
        return ObjectUtil.optDouble(this.getRaw(key), defaultValue);
    }

    @Override
    public synchronized String getString(String key, String defaultValue) {
        return ObjectUtil.optString(this.getRaw(key), defaultValue);
    }

    /**
     * Not synchronized; callers hold the lock. Values are passed through ObjectUtil.readValue before being
     * returned.
     */
    public final Object getRaw(String key) {
        Object value = this.json.opt(key);
        if (value == null) return null;
        value = ObjectUtil.readValue(value);
        return value;
    }

    public synchronized boolean putDouble(String key, double value) {
        return this.putRaw(key, value);
    }

    public synchronized boolean putLong(String key, long value) {
        return this.putRaw(key, value);
    }

    @Override
    public synchronized boolean putInt(String key, int value) {
        return this.putRaw(key, value);
    }

    public synchronized boolean putBoolean(String key, boolean value) {
        return this.putRaw(key, value);
    }

    @Override
    public synchronized boolean putString(String key, String value) {
        return this.putRaw(key, value);
    }

    public synchronized boolean putArray(String key, JsonArrayApi value) {
        return putRaw(key, value);
    }

    @Override
    public synchronized boolean putObject(String key, JsonObjectApi value) {
        return putRaw(key, value);
    }

    /**
     * Any exception from writeValue or JSONObject.put, such as org.json rejecting a null key or a
     * non-finite number, becomes false.
     */
    public final boolean putRaw(String key, Object value) {
        try {
            value = ObjectUtil.writeValue(value);
            this.json.put(key, value);
            return true;
        } catch (Exception e) {
        }
        return false;
    }

    @Override
    public synchronized boolean putValue(String key, JsonValueMarker value) {
        // The cast sits outside putRaw's try, so a marker that is not a JsonValue throws
        // ClassCastException to the caller.
        return putRaw(key, ((JsonValue) value).value);
    }

    @Override
    public synchronized boolean remove(String key) {
        return this.json.remove(key) != null;
    }

    @Override
    public synchronized boolean isEqualTo(String key, Object value) {
        Object rawValue = this.getRaw(key);
        // A marker probe is compared with a wrapped stored value, so ObjectUtil.isEqual sees
        // JsonValue against JsonValue.
        if (value instanceof JsonValueMarker) {
            rawValue = JsonValue.wrap(rawValue);
        }
        return ObjectUtil.isEqual(value, rawValue);
    }

    @Override
    public synchronized List<String> keys() {
        List<String> result = new ArrayList<>();
        for (Iterator<String> itor = this.json.keys(); itor.hasNext();) {
            result.add(itor.next());
        }
        return result;
    }

    @Override
    public synchronized String toString() {
        String string = this.json.toString();
        if (string == null) string = "{}";
        return string;
    }

    @Override
    public synchronized String toJsonString() {
        try {
            return this.json.toString(2);
        } catch (Exception e) {

        }
        return "{}";
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        // A copy of the other object, taken under its lock alone before this lock, so two objects
        // compared from both sides at once never wait on each other.
        JsonObjectWrapper that = (JsonObjectWrapper) ((JsonObjectWrapper) obj).copy();
        synchronized (this) {
            // that is this call's private copy, so its synchronized methods here cannot wait on
            // another thread.
            if (this.length() != that.length()) return false;
            if (this.length() == 0) return true;
            for (Iterator<String> itor = this.json.keys(); itor.hasNext();) {
                String key = itor.next();
                Object value = this.getRaw(key);
                // A stored value that readValue turns into null makes the objects unequal.
                if (value == null) return false;
                if (!that.isEqualTo(key, value)) return false;
            }
            return true;
        }
    }

    /** Built from the keys alone, in any order: equal objects hold the same keys. */
    @Override
    public synchronized int hashCode() {
        // Summing makes the result independent of key order; int overflow simply wraps.
        int hash = 0;
        for (Iterator<String> itor = this.json.keys(); itor.hasNext();) {
            hash += itor.next().hashCode();
        }
        return hash;
    }

    @Override
    public synchronized JsonObjectApi difference(JsonObjectApi other) {
        // Holds each of other's entries whose value this object does not hold equally per
        // isEqualTo; keys found only in this object are not reported. Example: this {a:1,b:2} and
        // other {a:1,b:3} give {b:3}.
        JsonObjectWrapper diff = new JsonObjectWrapper(new JSONObject());
        JSONObject otherJson = other.getJsonObject();
        for (Iterator<String> itor = otherJson.keys(); itor.hasNext();) {
            String key = itor.next();
            Object value = otherJson.opt(key);
            // Entries with no readable value are skipped and never appear in the result.
            if (value == null) continue;
            value = ObjectUtil.readValue(value);
            if (value == null) continue;
            if (this.isEqualTo(key, value)) continue;
            diff.putRaw(key, value);
        }
        return diff;
    }

    @Override
    public synchronized JsonValueMarker toValue() {
        // The value holds this very wrapper, not a copy, so later changes show through it.
        return new JsonValue(this);
    }
}
