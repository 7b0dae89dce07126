/*
 * Event with no payload and no constructor of its own, identified by the event_language_pressed
 * string resource id.
 */
package com.alrizo.tmtlite.models.events;

import androidx.annotation.NonNull;

import com.alrizo.tmtlite.R;
import com.alvolor.sharedlibs.event.Event;

public class LanguagePressedEvent extends Event<String, String>
{
    @Override
    @NonNull
    public int getId()
    {
        return R.string.event_language_pressed;
    }
}
