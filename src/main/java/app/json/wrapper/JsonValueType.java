/*
 * Sorts a Java object into the JSON value kinds that JsonValue understands. It matches exact
 * classes only, never subtypes.
 */
package app.json.wrapper;

public enum JsonValueType {
    Invalid,
    Null,
    String,
    Boolean,
    Int,
    Long,
    Float,
    Double,
    JsonObject,
    JsonArray,
    ;

    public static JsonValueType typeOf(Object value) {
        // Starting from Invalid means any class not listed below stays Invalid, for example
        // BigDecimal or a raw JSONObject.
        JsonValueType type = Invalid;
        if (value == null || value == JsonValue.nullValue) {
            type = Null;
        } else if (value == JsonValue.invalidMarker) {
            type = Invalid;
        } else {
            // Exact class comparison, so a subclass, or another class implementing the two
            // interfaces, does not match.
            Class theClass = value.getClass();
            if (theClass == String.class) type = JsonValueType.String;
                else if (theClass == boolean.class || theClass == Boolean.class)
                    type = JsonValueType.Boolean;
                else if (theClass == int.class || theClass == Integer.class)
                    type = JsonValueType.Int;
                else if (theClass == long.class || theClass == Long.class)
                    type = JsonValueType.Long;
                else if (theClass == float.class || theClass == Float.class)
                    type = JsonValueType.Float;
                else if (theClass == double.class || theClass == Double.class)
                    type = JsonValueType.Double;
                else if (theClass == JsonObjectApi.class || theClass == JsonObjectWrapper.class)
                    type = JsonValueType.JsonObject;
                else if (theClass == JsonArrayApi.class || theClass == SafeJsonArray.class)
                    type = JsonValueType.JsonArray;
                ;
        }
        return type;
    }
}
