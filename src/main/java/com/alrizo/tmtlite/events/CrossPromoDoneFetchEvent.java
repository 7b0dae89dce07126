/*
 * Carries no data of its own; getId tags it with the event_cross_promo_done_fetch string resource
 * id.
 */
package com.alrizo.tmtlite.events;

import androidx.annotation.NonNull;

import com.alrizo.tmtlite.R;
import com.alvolor.sharedlibs.event.Event;

/**
 * When we're done gathering cross-promo data
 */
public class CrossPromoDoneFetchEvent extends Event<Object, String> {
    @Override
    @NonNull
    public int getId() {
        return R.string.event_cross_promo_done_fetch;
    }
}
