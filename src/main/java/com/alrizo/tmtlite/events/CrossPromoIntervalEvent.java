/*
 * Data-free event whose only behaviour is getId, which returns the event_cross_promo_interval
 * string resource id.
 */
package com.alrizo.tmtlite.events;

import androidx.annotation.NonNull;

import com.alrizo.tmtlite.R;
import com.alvolor.sharedlibs.event.Event;

public class CrossPromoIntervalEvent extends Event<Object, String> {
    @Override
    @NonNull
    public int getId() {
        return R.string.event_cross_promo_interval;
    }
}
