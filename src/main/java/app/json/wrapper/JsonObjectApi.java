/*
 * Declares a keyed view over an org.json JSONObject. Typed reads fall back to the caller's
 * default, and writes report success as a boolean. Nested array and object reads can create a
 * missing container. Whole-object operations cover copy, clear, merge and a difference against
 * another object. Values can also travel as JsonValueMarker wrappers.
 */
package app.json.wrapper;

import java.util.List;

import org.json.JSONObject;

public interface JsonObjectApi {
    String toJsonString();
    @Override
    String toString();

    JsonValueMarker toValue();

    JsonObjectApi difference(JsonObjectApi other);

    JSONObject getJsonObject();

    JsonObjectApi copy();

    void clear();
    void putAll(JsonObjectApi object);

    int length();
    boolean has(String key);
    boolean isEqualTo(String key, Object value);
    boolean remove(String key);

    List<String> keys();

    JsonArrayApi getArray(String key, boolean createIfNull);
    JsonObjectApi getObject(String key, boolean createIfNull);
    JsonValueMarker getValue(String key, boolean allowNull);

    Boolean getBoolean(String key, Boolean defaultValue);
    Integer getInteger(String key, Integer defaultValue);
    Long getLong(String key, Long defaultValue);
    Double getDouble(String key, Double defaultValue);
    String getString(String key, String defaultValue);

    boolean putInt(String key, int value);
    boolean putString(String key, String value);

    boolean putObject(String key, JsonObjectApi value);
    boolean putValue(String key, JsonValueMarker value);
}
