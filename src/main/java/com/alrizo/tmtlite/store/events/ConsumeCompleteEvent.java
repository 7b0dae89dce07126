/*
 * Event carrying an sku and a message, passed as-is to the Event constructor; getId returns the
 * consume-complete string resource.
 */
package com.alrizo.tmtlite.store.events;

import androidx.annotation.NonNull;

import com.alrizo.tmtlite.R;
import com.alvolor.sharedlibs.event.Event;

public class ConsumeCompleteEvent extends Event<String, String> {
    public ConsumeCompleteEvent(String sku, String message) {
        super(sku, message);
    }

    @NonNull
    @Override
    public int getId() {
        return R.string.event_consume_complete;
    }
}
