/*
 * Stand-in for the Kochava SDK's object/text utilities (the SDK is not served).
 * The JSON coercions app.json.wrapper and h.h.a.t.k.VpnHelper call: optional typed reads with a
 * default, read/write conversion between org.json and the app.json.wrapper types, deep equality,
 * blank test.
 */
package com.kochava.tracker.events;

import app.json.wrapper.JsonArrayApi;
import app.json.wrapper.JsonObjectApi;
import app.json.wrapper.JsonObjectWrapper;
import app.json.wrapper.JsonValue;
import app.json.wrapper.SafeJsonArray;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ObjectUtil {

    /** A string, a number or a boolean as text; anything else gives the default. */
    public static String optString(Object value, String defaultValue) {
        if (value instanceof String) return (String) value;
        if (value instanceof Number || value instanceof Boolean) return String.valueOf(value);
        return defaultValue;
    }

    /** A number, or text that parses as one; anything else gives the default. */
    public static Double optDouble(Object value, Double defaultValue) {
        if (value instanceof Number) return ((Number) value).doubleValue();
        if (value instanceof String) {
            try {
                return Double.parseDouble(((String) value).trim());
            } catch (NumberFormatException e) {
            }
        }
        return defaultValue;
    }

    /** A boolean, or the text "true"/"false" in any case; anything else gives the default. */
    public static Boolean optBoolean(Object value, Boolean defaultValue) {
        if (value instanceof Boolean) return (Boolean) value;
        if (value instanceof String) {
            String text = ((String) value).trim();
            if ("true".equalsIgnoreCase(text)) return true;
            if ("false".equalsIgnoreCase(text)) return false;
        }
        return defaultValue;
    }

    public static Integer optInt(Object value, Integer defaultValue) {
        Double number = optDouble(value, null);
        return number == null || number.isNaN() ? defaultValue : (Integer) number.intValue();
    }

    public static Long optLong(Object value, Long defaultValue) {
        if (value instanceof Long || value instanceof Integer) return ((Number) value).longValue();
        Double number = optDouble(value, null);
        return number == null || number.isNaN() ? defaultValue : (Long) number.longValue();
    }

    /** A JSON object (wrapped, raw or as text); otherwise an empty one when createIfNull, else null. */
    public static JsonObjectApi optJsonObject(Object value, boolean createIfNull) {
        if (value instanceof JsonObjectApi) return (JsonObjectApi) value;
        if (value instanceof JSONObject) return new JsonObjectWrapper((JSONObject) value);
        if (value instanceof String) {
            JsonObjectApi parsed = JsonObjectWrapper.parse((String) value, false);
            if (parsed != null) return parsed;
        }
        return createIfNull ? JsonObjectWrapper.create() : null;
    }

    /** A JSON array (wrapped, raw or as text); otherwise an empty one when createIfNull, else null. */
    public static JsonArrayApi optJsonArray(Object value, boolean createIfNull) {
        if (value instanceof JsonArrayApi) return (JsonArrayApi) value;
        if (value instanceof JSONArray) return new SafeJsonArray((JSONArray) value);
        if (value instanceof String) {
            try {
                return new SafeJsonArray(new JSONArray((String) value));
            } catch (Exception e) {
            }
        }
        return createIfNull ? SafeJsonArray.createEmpty() : null;
    }

    /**
     * Read conversion of a stored value: JSONObject/JSONArray become the wrappers, JSONObject.NULL
     * and the JSON scalar types are kept, anything else gives null.
     */
    public static Object readValue(Object value) {
        if (value instanceof JSONObject) return new JsonObjectWrapper((JSONObject) value);
        if (value instanceof JSONArray) return new SafeJsonArray((JSONArray) value);
        if (value == JSONObject.NULL || value instanceof String || value instanceof Boolean
                || value instanceof Number || value instanceof JsonObjectApi || value instanceof JsonArrayApi) {
            return value;
        }
        return null;
    }

    /** Write conversion: the wrappers give their org.json value, a JsonValue its held value. */
    public static Object writeValue(Object value) {
        if (value instanceof JsonValue) value = ((JsonValue) value).value;
        if (value instanceof JsonObjectApi) return ((JsonObjectApi) value).getJsonObject();
        if (value instanceof JsonArrayApi) return ((JsonArrayApi) value).getArray();
        if (value == null || value == JsonValue.invalidMarker) return JSONObject.NULL;
        return value;
    }

    /** Deep equality: numbers by value (integers exactly, else as doubles), the rest by equals. */
    public static boolean isEqual(Object a, Object b) {
        if (a == b) return true;
        if (a == null || b == null) return false;
        if (a instanceof Number && b instanceof Number) {
            boolean whole = !(a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float);
            return whole ? ((Number) a).longValue() == ((Number) b).longValue()
                    : Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue()) == 0;
        }
        return a.equals(b);
    }

    /** True for null, empty or whitespace-only text. */
    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }
}
