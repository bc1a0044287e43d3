/*
 * Holds one JSON-side value in a final field and derives its JsonValueType on demand. wrap and
 * parse build values from untyped input. wrap maps Java null and JSONObject.NULL to the shared
 * nullValue, and any unrecognised class to the invalidMarker sentinel. equals and hashCode compare
 * the type first and then the content.
 */
package app.json.wrapper;

import com.kochava.tracker.events.ObjectUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonValue implements JsonValueMarker {
    public final static Object nullValue = JSONObject.NULL;
    /**
     * Sentinel compared by identity in typeOf, so only this exact instance counts as Invalid.
     */
    public final static Object invalidMarker = new Object();

    public final Object value;

    /**
     * Rejects null so every instance has something to type; use ofNull or wrap to get a JSON null.
     */
    public JsonValue(Object value) {
        if (value == null) {
            throw new IllegalArgumentException("Argument cannot be null");
        }
        this.value = value;
    }

    /**
     * Example: wrap(null) and wrap(JSONObject.NULL) give nullValue, wrap(new java.util.Date())
     * gives invalidMarker, and wrap("x") keeps "x".
     */
    public static JsonValueMarker wrap(Object value) {
        JsonValueType type = JsonValueType.typeOf(value);
        return
                value == null ||
                type == JsonValueType.Null ? new JsonValue(nullValue) :
                type == JsonValueType.Invalid ? new JsonValue(invalidMarker) : new JsonValue(value);
    }


    public static JsonValueMarker ofLong(long value) {
        return new JsonValue(value);
    }

    public static JsonValueMarker ofInt(int value) {
        return new JsonValue(value);
    }

    public static JsonValueMarker ofDouble(double value) {
        return new JsonValue(value);
    }

    public static JsonValueMarker ofBoolean(boolean value) {
        return new JsonValue(value);
    }

    public static JsonValueMarker ofNull() {
        return new JsonValue(nullValue);
    }

    /**
     * Tries an object, then an array, then keeps the text itself: "{\"a\":1}" becomes a
     * JsonObjectWrapper, "[1,2]" a SafeJsonArray, and "abc" stays a String.
     */
    public static JsonValueMarker parse(String value) {
        JsonObjectApi json = JsonObjectWrapper.parse(value, false);
        if (json != null) {
            return new JsonValue(json);
        }
        JsonArrayApi jsonArray = null;
        try {
            jsonArray = new SafeJsonArray(new JSONArray(value));
        } catch (Exception e) {

        }
        if (jsonArray != null) {
            return new JsonValue(jsonArray);
        }
        return new JsonValue(value);
    }

    @Override
    public String toString() {
        JsonValueType type = this.getType();
        String result = type == JsonValueType.Invalid ? "invalid" :
                value.toString();
        return result;
    }

    public String asString() {
        return ObjectUtil.optString(value, "");
    }

    public JsonObjectApi asObject() {
        return ObjectUtil.optJsonObject(value, true);
    }

    public JsonValueType getType() {
        return JsonValueType.typeOf(value);
    }

    @Override
    public int hashCode() {
        JsonValueType type = this.getType();
        // The type name is appended so that Int 1 and Long 1, which equals treats as different,
        // hash apart; every Invalid value shares the text "invalid".
        String valueText = type == JsonValueType.Invalid ? "invalid" : value.toString();
        String text = valueText + type.toString();
        return text.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        JsonValue that = (JsonValue) obj;
        JsonValueType myType = getType();
        JsonValueType thatType = that.getType();
        if (myType != thatType) return false;
        // Every Invalid equals every other Invalid, and every Null equals every other Null,
        // whatever object each holds.
        if (myType == JsonValueType.Invalid || myType == JsonValueType.Null) return true;
        return ObjectUtil.isEqual(this.value, that.value);
    }

}
