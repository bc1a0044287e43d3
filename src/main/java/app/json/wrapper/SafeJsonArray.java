package app.json.wrapper;

import com.kochava.tracker.events.ObjectUtil;

import org.json.JSONArray;

/**
 * Wraps an org.json JSONArray; public methods synchronize on this wrapper, but the public field
 * and getArray() expose the array to unsynchronized access.
 */
public final class SafeJsonArray implements JsonArrayApi {
    public JSONArray array;

    public SafeJsonArray(JSONArray array) {
        this.array = array;
    }

    public static JsonArrayApi createEmpty() { return new SafeJsonArray(new JSONArray()); }

    @Override
    public synchronized JSONArray getArray() { return this.array; }

    @Override
    public synchronized int length() { return this.array.length(); }

    @Override
    public synchronized String getString(int index, String defaultValue) {
        // Element is converted by ObjectUtil.optString; a missing or mistyped one gives defaultValue.
        return ObjectUtil.optString(this.getValue(index), defaultValue);
    }

    @Override
    public synchronized Double getDouble(int index, Double defaultValue) {
        // Element is converted by ObjectUtil.optDouble; a missing or mistyped one gives defaultValue.
        return ObjectUtil.optDouble(this.getValue(index), defaultValue);
    }

    @Override
    public synchronized JsonObjectApi getObject(int index, boolean createIfNull) {
        return ObjectUtil.optJsonObject(this.getValue(index), createIfNull);
    }

    @Override
    public synchronized boolean remove(int index) {
        // Only the upper bound is checked; returns false when index is at or past the end.
        if (this.array.length() <= index) return false;
        this.array.remove(index);
        return true;
    }

    /**
     * Not synchronized itself; callers hold the lock. Absent elements give null before ObjectUtil.readValue is
     * applied.
     */
    public final Object getValue(int index) {
        Object value = this.array.opt(index);
        if (value == null) return null;
        value = ObjectUtil.readValue(value);
        return value;
    }

    @Override
    public synchronized String toJsonString() {
        try {
            // Pretty-prints with an indent of 2; any exception falls back to an empty array text.
            return this.array.toString(2);
        } catch (Exception e) {

        }
        return "[]";
    }

    @Override
    public synchronized String toString() {
        String string = this.array.toString();
        if (string == null) string = "[]";
        return string;
    }

    /**
     * Hash comes from the compact JSON text, so it changes whenever the array is modified.
     */
    @Override
    public synchronized int hashCode() { return this.toString().hashCode(); }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        // A copy of the other array, taken under its lock alone (toString) before this lock, so
        // two arrays compared from both sides at once never wait on each other.
        SafeJsonArray that = (SafeJsonArray) ObjectUtil.optJsonArray(obj.toString(), true);
        synchronized (this) {
            if (this.length() != that.length()) return false;
            // Two empty arrays of this class are equal.
            if (this.length() == 0) return true;
            for (int i = 0; i < this.length(); i++) {
                Object left = this.getValue(i);
                // A null element on this side makes the arrays unequal even when the other side
                // also holds null there.
                if (left == null) return false;
                boolean isSame;
                // The copy is this call's own, so its lock is never held elsewhere.
                synchronized (that) {
                    Object right = that.getValue(i);
                    // A wrapped left value is compared against a wrapped right value, so
                    // JsonValue.equals decides.
                    if (left instanceof JsonValueMarker) {
                        right = JsonValue.wrap(right);
                    }
                    isSame = ObjectUtil.isEqual(left, right);
                }
                if (!isSame) return false;
            }
            return true;
        }
    }

    @Override
    public synchronized boolean addString(String value, boolean allowDuplicates) {
        return addValue(value, allowDuplicates);
    }

    public synchronized boolean addObject(JsonObjectApi value, boolean allowDuplicates) {
        return addValue(value, allowDuplicates);
    }

    @Override
    public synchronized boolean contains(Object value) {
        for (int i = 0; i < this.length(); i++) {
            Object current = this.getValue(i);
            // When the probe is a JsonValueMarker, each element is wrapped so that ObjectUtil.isEqual compares
            // like with like.
            if (value instanceof JsonValueMarker) {
                current = JsonValue.wrap(current);
            }
            if (ObjectUtil.isEqual(value, current)) return true;
        }
        return false;
    }

    public final boolean addValue(Object value, boolean allowDuplicates) {
        // With duplicates disallowed this scans the whole array, so the add costs time linear in
        // the length.
        if (!allowDuplicates && this.contains(value)) return false;
        // Value passes through ObjectUtil.writeValue before it is stored.
        this.array.put(ObjectUtil.writeValue(value));
        return true;
    }
}
