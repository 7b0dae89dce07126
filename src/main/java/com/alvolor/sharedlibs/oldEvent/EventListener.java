package com.alvolor.sharedlibs.oldEvent;

/**
 * Receives the events that EventCenter notifies under the names it was added for.
 */
public interface EventListener {

    void onEvent(Event event);
}
