/*
 * Stand-in for the Kochava tracker's Event (minified h.g.b.h.a; the SDK is not served): a name,
 * the custom data and the receipt, each a JSON object.
 */
package h.g.b.h;

import app.json.wrapper.JsonObjectApi;
import app.json.wrapper.JsonObjectWrapper;

public final class a {
    public static final h.g.a.f.a.c d = new h.g.a.f.a.c("Event");

    /** Event name. */
    public final String a_4;
    /** Custom event data. */
    public final JsonObjectApi b = JsonObjectWrapper.create();
    /** Purchase receipt. */
    public final JsonObjectApi c = JsonObjectWrapper.create();

    public a(String eventName) {
        this.a_4 = eventName;
    }
}
