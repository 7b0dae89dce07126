/*
 * Event with no payload whose getId returns the event_gamehandler_loaded resource; it relies on
 * the default Event constructor.
 */
package com.alrizo.tmtlite.models.events;

import androidx.annotation.NonNull;

import com.alrizo.tmtlite.R;
import com.alvolor.sharedlibs.event.Event;

public class GameHandlerLoadedEvent extends Event<Object, Object> {

    @Override
    @NonNull
    public int getId() {
        return R.string.event_gamehandler_loaded;
    }
}
