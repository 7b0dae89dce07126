/*
 * Gives static, app-wide access to one shared EventDispatcher, so code can add listeners and
 * dispatch events without holding a reference; each method forwards directly to that instance.
 */
package com.cynovik.event;

import androidx.annotation.NonNull;

public final class EagerEventDispatcher {

    /**
     * Public and not final, so assigning a new dispatcher redirects every later static call.
     */
    public static EventDispatcher dispatcher = new EventDispatcher();

    static public <E extends Event> void dispatch(@NonNull E event){
        dispatcher.dispatch(event);
    }

    static public <E extends  Event> void addListener(@NonNull int eventId, @NonNull EventListener<E> listener){
        dispatcher.addListener(eventId, listener);
    }

    static public <E extends Event> void removeListener(@NonNull int eventId, @NonNull EventListener listener){
        dispatcher.removeListener(eventId, listener);
    }
}
