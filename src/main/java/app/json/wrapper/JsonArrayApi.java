/*
 * Declares an indexed view over an org.json JSONArray, with reads that fall back to a default,
 * removal by index, string adds that can refuse duplicates, and membership checks.
 */
package app.json.wrapper;

import org.json.JSONArray;

public interface JsonArrayApi {
    JSONArray getArray();
    int length();
    String getString(int index, String defaultValue);
    Double getDouble(int index, Double defaultValue);
    JsonObjectApi getObject(int index, boolean createIfNull);
    boolean remove(int index);
    String toJsonString();

    boolean addString(String value, boolean allowDuplicates);
    boolean contains(Object value);
}
