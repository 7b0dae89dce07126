/*
 * Routes named events to registered listeners. A map from event name to a copy-on-write listener
 * list is locked on for every lookup and change. Delivery then iterates the list outside that
 * lock, so listeners can add or remove listeners during delivery without blocking or disturbing
 * the loop in progress. Listeners run synchronously on the dispatching thread, in registration
 * order. A lazily created shared instance is offered, but separate instances can also be built.
 */
package com.alvolor.sharedlibs.oldEvent;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventCenter {

    /**
     * Every method here synchronizes on this map before reading or changing it.
     */
    public final HashMap<String, CopyOnWriteArrayList<EventListener>> listenersByName = new HashMap<>();
    public static EventCenter sharedInstance;

    public static synchronized EventCenter defaultCenter() {
        if (sharedInstance == null)
            sharedInstance = new EventCenter();

        return sharedInstance;
    }

    public final void notifyListeners(Event event) {
        if (event == null)
            return;

        CopyOnWriteArrayList<EventListener> listeners;
        synchronized (listenersByName) {
            // Only the lookup is locked; iterating a copy-on-write list walks a snapshot, so
            // concurrent changes are not seen by this pass.
            listeners = listenersByName.get(event.getName());
        }

        if (listeners == null)
            return;

        // An exception thrown by a listener propagates to the dispatcher and skips the listeners
        // after it.
        for (EventListener listener : listeners) {
            listener.onEvent(event);
        }
    }

    public void addListener(String eventName, EventListener listener) {
        synchronized (listenersByName) {
            CopyOnWriteArrayList<EventListener> listeners = listenersByName.get(eventName);

            if (listeners == null) {
                listeners = new CopyOnWriteArrayList<>();
                listenersByName.put(eventName, listeners);
            }

            // Registering the same listener twice under one name is ignored, so it is notified
            // once per event.
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public void dispatchEvent(String eventName) {
        Event e = new Event(eventName);
        notifyListeners(e);
    }

    public void dispatchEvent(String eventName, Object value) {
        Event e = new Event(eventName, value);
        notifyListeners(e);
    }

    public void dispatchEvent(String eventName, Object value1, Object value2) {
        Event e = new Event(eventName, value1, value2);
        notifyListeners(e);
    }

    public void dispose() {
        synchronized (listenersByName) {
            listenersByName.clear();
        }
    }

    public boolean hasListener(String eventName, EventListener listener) {
        boolean result = false;

        synchronized (listenersByName) {
            CopyOnWriteArrayList<EventListener> listeners = listenersByName.get(eventName);
            if (listeners != null && listeners.contains(listener)) {
                result = true;
            }
        }

        return result;
    }

    public void removeListener(String eventName, EventListener listener) {
        synchronized (listenersByName) {
            CopyOnWriteArrayList<EventListener> listeners = listenersByName.get(eventName);

            if (listeners == null)
                return;

            listeners.remove(listener);

            // Empty lists are dropped, so the map holds only names that have listeners.
            if (listeners.size() == 0)
                listenersByName.remove(eventName);
        }
    }
}
