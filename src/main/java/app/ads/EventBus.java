/*
 * Publish-subscribe registry that maps an event name to a list of listeners; Dispatcher.shared is
 * the one instance that dispatch uses. Subscribing and unsubscribing lock the map and then the
 * list. Dispatch copies a list under its lock and calls the listeners on the calling thread after
 * releasing it.
 */
package app.ads;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class EventBus {
    
    public interface EventListener {
        
        void onEvent(String eventName, Bundle data);
    }
    
    public final HashMap<String, ListenerList> listeners = new HashMap<String, ListenerList>();

    /**
     * A null listener is ignored, and a listener already in the list (by equals) is not added
     * again, so one event calls it at most once.
     */
    public void subscribe(String eventName, EventListener listener) {
        if (listener == null) return;
        synchronized (listeners) {
            ListenerList listenerList = listeners.get(eventName);
            if (listenerList == null) {
                listenerList = new ListenerList();
                listeners.put(eventName, listenerList);
            }
            synchronized (listenerList) {
                if (!listenerList.listeners.contains(listener)) {
                    listenerList.listeners.add(listener);
                }
            }
        }
    }

    /**
     * Removes the listener from every event and drops any name left with no listeners, so the map
     * does not keep empty lists.
     */
    public void unsubscribe(EventListener listener) {
        synchronized (listeners) {
            for (Iterator<HashMap.Entry<String, ListenerList>> it = listeners.entrySet().iterator(); it.hasNext();) {
                HashMap.Entry<String, ListenerList> entry = it.next();
                ListenerList listenerList = entry.getValue();
                synchronized (listenerList) {
                    listenerList.listeners.remove(listener);
                }
                if (listenerList.listeners.isEmpty()) {
                    it.remove();
                }
            }
        }
    }

    public static class ListenerList {
        public final List<EventListener> listeners = new ArrayList<EventListener>();
    }

    public static class Dispatcher {
        
        public static final EventBus shared = new EventBus();

        public static void dispatch(String eventName) {
            ListenerList listenerList;
            synchronized (shared.listeners) {
                listenerList = shared.listeners.get(eventName);
            }
            if (listenerList != null) {
                int size;
                EventListener[] listenerArray;
                // Taking a snapshot under the lock lets a listener subscribe or unsubscribe during
                // its callback without disturbing this loop, although a listener just removed may
                // still get this event.
                synchronized (listenerList) {
                    size = listenerList.listeners.size();
                    listenerArray = new EventListener[size];
                    listenerList.listeners.toArray(listenerArray);
                }
                for (int i = 0; i < size; i++) {
                    // Listeners always receive a null Bundle. A listener that throws stops
                    // delivery to those after it, and the exception reaches the caller.
                    listenerArray[i].onEvent(eventName, null);
                }
            }
        }
    }
}
