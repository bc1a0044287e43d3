package app.json.wrapper;

/**
 * Tags wrapped values so comparisons know to wrap the other side before comparing.
 */
public interface JsonValueMarker {
    // marker for wrapped JSON values
}
