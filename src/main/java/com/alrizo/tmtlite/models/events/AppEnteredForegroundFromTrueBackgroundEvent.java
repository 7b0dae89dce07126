/*
 * Raw-typed event with no payload, identified by the
 * event_app_entered_foreground_from_true_background string resource id; it carries nothing beyond
 * that id.
 */
package com.alrizo.tmtlite.models.events;

import androidx.annotation.NonNull;

import com.alrizo.tmtlite.R;
import com.alvolor.sharedlibs.event.Event;

public class AppEnteredForegroundFromTrueBackgroundEvent extends Event
{
    public AppEnteredForegroundFromTrueBackgroundEvent()
    {
        super();
    }

    @Override
    @NonNull
    public int getId()
    {
        return R.string.event_app_entered_foreground_from_true_background;
    }
}
