/*
 * Stand-in for the Kochava tracker's Event (com.kochava.tracker.events.Event; the SDK is not
 * served): a name, the custom data and the receipt, each a JSON object.
 */
package com.kochava.tracker.events;

import app.json.wrapper.JsonObjectApi;
import app.json.wrapper.JsonObjectWrapper;

public final class Event {
    public static final ClassLogger logger = new ClassLogger("Event");

    /** Event name. */
    public final String eventName;
    /** Custom event data. */
    public final JsonObjectApi eventData = JsonObjectWrapper.create();
    /** Purchase receipt. */
    public final JsonObjectApi receipt = JsonObjectWrapper.create();

    public Event(String eventName) {
        this.eventName = eventName;
    }
}
