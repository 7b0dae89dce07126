package com.alvolor.sharedlibs.event;

import androidx.annotation.NonNull;

/**
 * ## Wrapper for EventDispatcher that will keep a static instance of the EventDispatcher around so
 * it can't be created and destroyed.
 */
public final class EagerEventDispatcher {

    /**
     * Public and non-final, so reassigning it sends every later static call to the new instance;
     * listeners added to the old instance stop receiving events.
     */
    public static EventDispatcher dispatcher;

    static {
        // Created once when the class loads, so all callers share one listener table from first
        // use.
        dispatcher = new EventDispatcher();
    }

    /**
     * Creates an association between an eventId and a listener. Every associated listener of an
     * eventId will receive an "onEvent" call, when an event with that id is dispatched.
     */
    public static <E extends Event> void addListener(@NonNull int eventId, @NonNull EventListener<E> listener) {
        dispatcher.addListener(eventId, listener);
    }

    /**
     * Notifies all listener of the provided event.
     */
    public static <E extends Event> void dispatch(@NonNull E event) {
        dispatcher.dispatch(event);
    }

    /**
     * Removes the provided listener from the provided eventId.
     */
    public static <E extends Event> void removeListener(@NonNull int eventId, @NonNull EventListener listener) {
        dispatcher.removeListener(eventId, listener);
    }
}
