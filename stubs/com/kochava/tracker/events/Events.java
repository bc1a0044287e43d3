/*
 * Stand-in for the Kochava tracker's event queue (com.kochava.tracker.events.Events; the SDK is
 * not served and its backend can't be reached). Events offered to the queue are handed on to the
 * log when the queue is flushed, instead of being sent.
 */
package com.kochava.tracker.events;

import android.util.Log;

import app.json.wrapper.JsonObjectApi;

import java.util.concurrent.ConcurrentLinkedQueue;

public final class Events {
    /** Class logger. */
    public static final ClassLogger logger = new ClassLogger("Events");

    private static final Events instance = new Events();

    /** Events waiting to be sent. */
    public final ConcurrentLinkedQueue<JsonObjectApi> queue = new ConcurrentLinkedQueue<>();

    public static Events getInstance() {
        return instance;
    }

    /** Hands every queued event on to the log, oldest first. */
    public void flush() {
        JsonObjectApi event;
        while ((event = queue.poll()) != null) {
            Log.i("KVA/Events", "send " + event);
        }
    }
}
