package com.alvolor.sharedlibs.core;

import androidx.annotation.NonNull;

import com.alvolor.sharedlibs.R;
import com.alvolor.sharedlibs.event.Event;

/**
 * Dispatched when the server time handler has received a new timestamp.
 */
public class TimestampUpdatedEvent extends Event {

    @Override
    @NonNull
    public int getId() {
        return R.string.event_timestamp_updated;
    }
}
