/*
 * Routes each event to the listeners registered under its id, keeping them in an EventListenerList
 * keyed by integer id; adding, removing, dispatching and disposing all act on that one table.
 */
package com.cynovik.event;

import androidx.annotation.NonNull;

import java.util.concurrent.CopyOnWriteArrayList;

public class EventDispatcher {

    @NonNull
    public EventListenerList listeners = new EventListenerList();

    public EventDispatcher(){
    }

    public <E extends Event> void addListener(@NonNull int eventId, @NonNull EventListener<E> listener){
        listeners.put(eventId, listener);
    }

    public <E extends  Event> void removeListener(@NonNull int eventId, @NonNull EventListener<E> listener){
        listeners.remove(eventId, listener);
    }


    public <E extends Event> void dispatch (@NonNull E event){
        // Iterating a CopyOnWriteArrayList walks a snapshot, so listeners added or removed inside
        // onEvent only affect later dispatches.
        CopyOnWriteArrayList<EventListener> list = listeners.get(event.getId());
        if (list == null){
            return;
        }
        for (EventListener<E> eventListener : list) {
            eventListener.onEvent(event);
        }
    }

    public void dispose(){
        listeners.clear();
    }
}
