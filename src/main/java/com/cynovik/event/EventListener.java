/*
 * Callback for one event type E; onEvent always receives a non-null event.
 */
package com.cynovik.event;

import androidx.annotation.NonNull;

public interface EventListener<E extends Event> {
    void onEvent(@NonNull E event);
}
