/*
 * Event carrying a message string and a Boolean dim flag, passed in that order to the Event
 * constructor, and identified by the event_dim_background id.
 */
package com.alrizo.tmtlite.models.events;

import androidx.annotation.NonNull;

import com.alrizo.tmtlite.R;
import com.alvolor.sharedlibs.event.Event;

public class DimBackgroundEvent extends Event<String, Boolean>
{
    public DimBackgroundEvent(String message, boolean dim)
    {
        super(message, dim);
    }

    @Override
    @NonNull
    public int getId()
    {
        return R.string.event_dim_background;
    }
}
