/*
 * Event for a background trigger: the trigger string goes to the base Event and is also kept in
 * its own field, and the event is identified by a string resource id.
 */
package com.alvolor.sharedlibs.core.events;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvolor.sharedlibs.R;
import com.alvolor.sharedlibs.event.Event;

public class EventTriggerBackground extends Event {
    public String trigger;

    public EventTriggerBackground(String trigger) {
        super(trigger, null);
        this.trigger = trigger;
    }

    @Override
    @NonNull
    public int getId() {
        return R.string.event_trigger_background;
    }

    public @Nullable String getTrigger() {
        return this.trigger;
    }
}
