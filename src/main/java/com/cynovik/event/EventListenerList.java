/*
 * Maps each event id to a list of distinct listeners, with every method synchronized on the
 * instance so map reads and writes never interleave; put creates a list on first use, and remove
 * leaves an emptied list in the map.
 */
package com.cynovik.event;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventListenerList {
    public final HashMap<Integer, CopyOnWriteArrayList<EventListener>> listenersByType;

    public EventListenerList() {
        this.listenersByType = new HashMap<Integer, CopyOnWriteArrayList<EventListener>>();
    }

    public synchronized void clear() {
        this.listenersByType.clear();
    }

    /**
     * Returns the stored list itself rather than a copy, so callers see later additions; null
     * means no listener was added for this id since creation or the last clear.
     */
    @Nullable public synchronized CopyOnWriteArrayList<EventListener> get(@NonNull int id) {
        CopyOnWriteArrayList<EventListener> list = this.listenersByType.get(id);
        if (list == null){
            return null;
        }
        return list;
    }

    public synchronized void put(@NonNull int id, @NonNull EventListener listener) {
        CopyOnWriteArrayList<EventListener> list = this.listenersByType.get(id);
        if (list == null){
            list = new CopyOnWriteArrayList<EventListener>();
            this.listenersByType.put(id, list);
        } else {
            // A repeated registration is ignored, so one listener is invoked at most once per
            // dispatch.
            if (list.contains(listener)) {
                return;
            }
        }
        list.add(listener);
    }

    public synchronized void remove(@NonNull int id, @NonNull EventListener listener) {
        CopyOnWriteArrayList<EventListener> list = this.listenersByType.get(id);
        if (list == null) {
            return;
        } else {
            list.remove(listener);
        }
    }
}
