package com.alvolor.sharedlibs.event;

import androidx.annotation.NonNull;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * # Provides a lightweight event system.
 * ## Usage
 *
 * Own instance:
 *
 * ```
 * EventDispatcher dispatcher = new EventDispatcher();
 * dispatcher.addListener(eventId, listener);
 * ```
 *
 * Eager instance:
 * ```
 * EagerEventDispatcher.addListener(eventId, listener);
 * ```
 */
public class EventDispatcher {

    //--------------------------
    // Members
    //--------------------------

    public @NonNull
    EventListenerList listenerList;

    //--------------------------
    // Construction
    //--------------------------

    public EventDispatcher() {
        // The table starts empty, so dispatching before any addListener notifies nobody.
        this.listenerList = new EventListenerList();
    }


    //--------------------------
    // Adding events
    //--------------------------

    /**
     * Creates an association between an eventId and a listener. Every associated listener of an
     * eventId will receive an "onEvent" call, when an event with that id is dispatched.
     */
    public <E extends Event> void addListener(@NonNull int eventId, @NonNull EventListener<E> listener) {
        listenerList.put(eventId, listener);
    }

    //--------------------------
    // Removing events
    //--------------------------

    /**
     * Removes the provided listener from the provided eventId.
     */
    public <E extends Event> void removeListener(@NonNull int eventId, @NonNull EventListener<E> listener) {
        listenerList.remove(eventId, listener);
    }

    /**
     * Clears all registered listeners.
     */
    public void dispose() {
        // After this, listeners must be added again before any dispatch reaches them.
        listenerList.clear();
    }

    //--------------------------
    // Dispatch
    //--------------------------

    /**
     * Notifies all listener of the provided event.
     */
    public <E extends Event> void dispatch(@NonNull E event) {
        // Lookup is by getId() only. An id that never had a listener yields null, and the event is
        // dropped without notice.
        CopyOnWriteArrayList<EventListener> listeners = listenerList.get(event.getId());
        if (listeners == null) {
            return;
        }

        // Iterating a CopyOnWriteArrayList walks a snapshot, so a listener may add or remove
        // listeners inside onEvent without a ConcurrentModificationException. Such changes take
        // effect from the next dispatch.
        for (EventListener listener : listeners) {
            // An exception thrown here leaves dispatch, and the remaining listeners are not
            // called.
            listener.onEvent(event);
        }
    }
};
