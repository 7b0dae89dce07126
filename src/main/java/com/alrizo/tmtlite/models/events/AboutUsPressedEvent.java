/*
 * Event with no payload, built with the no-argument Event constructor and identified by the
 * event_about_us_pressed string resource id returned from getId.
 */
package com.alrizo.tmtlite.models.events;

import androidx.annotation.NonNull;

import com.alrizo.tmtlite.R;
import com.alvolor.sharedlibs.event.Event;

public class AboutUsPressedEvent extends Event<String, String>
{
    public AboutUsPressedEvent()
    {
        super();
    }

    @Override
    @NonNull
    public int getId()
    {
        return R.string.event_about_us_pressed;
    }
}
