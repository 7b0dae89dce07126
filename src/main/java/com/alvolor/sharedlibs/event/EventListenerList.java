/*
 * Keeps, for each integer event id, a list of listeners with no duplicates. EventDispatcher fills
 * it through put and remove and reads it in dispatch. Every method synchronizes on this object,
 * and each per-id list is a CopyOnWriteArrayList. A caller iterating a list returned by get
 * therefore walks a snapshot that later put or remove calls do not disturb.
 */
package com.alvolor.sharedlibs.event;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventListenerList {

    public final HashMap<Integer, CopyOnWriteArrayList<EventListener>> listenersByEventId = new HashMap<>();

    public synchronized void clear() {
        listenersByEventId.clear();
    }

    @Nullable
    public synchronized CopyOnWriteArrayList<EventListener> get(@NonNull int eventId) {
        CopyOnWriteArrayList<EventListener> listeners = listenersByEventId.get(eventId);
        if (listeners == null) {
            return null;
        }
        return listeners;
    }

    public synchronized void put(@NonNull int eventId, @NonNull EventListener listener) {
        CopyOnWriteArrayList<EventListener> listeners = listenersByEventId.get(eventId);
        if (listeners == null) {
            listeners = new CopyOnWriteArrayList<>();
            listenersByEventId.put(eventId, listeners);
        }

        // Duplicates are found with contains, which uses equals. Registering the same listener
        // twice for one id keeps a single entry, so it is notified once per dispatch.
        if (listeners.contains(listener)) {
            return;
        }

        listeners.add(listener);
    }

    public synchronized void remove(@NonNull int eventId, @NonNull EventListener listener) {
        CopyOnWriteArrayList<EventListener> listeners = listenersByEventId.get(eventId);
        if (listeners == null) {
            return;
        }
        // An emptied list stays in the map, so afterwards get returns an empty list rather than
        // null.
        listeners.remove(listener);
    }

}
