package com.alvolor.sharedlibs.event;

import androidx.annotation.NonNull;

/**
 * Receives the events that an EventDispatcher dispatches under the ids it was added for.
 */
public interface EventListener<E extends Event> {

    void onEvent(@NonNull E event);
}
