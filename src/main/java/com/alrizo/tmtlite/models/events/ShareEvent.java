/*
 * Event carrying two strings, passed in order to the Event constructor, and identified by the
 * event_share_puzzle resource id.
 */
package com.alrizo.tmtlite.models.events;

import androidx.annotation.NonNull;

import com.alrizo.tmtlite.R;
import com.alvolor.sharedlibs.event.Event;

public class ShareEvent extends Event<String, String>
{
    public ShareEvent(String fbMessage, String twMessage)
    {
        super(fbMessage, twMessage);
    }

    @Override
    @NonNull
    public int getId()
    {
        return R.string.event_share_puzzle;
    }
}
