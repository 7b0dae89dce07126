/*
 * Raw-typed event with no payload of its own; getId returns the purchase-attempt string resource.
 */
package com.alrizo.tmtlite.store.events;

import androidx.annotation.NonNull;

import com.alrizo.tmtlite.R;
import com.alvolor.sharedlibs.event.Event;

public class PurchaseAttemptEvent extends Event {
    @NonNull
    @Override
    public int getId() {
        return R.string.event_purchase_attempt;
    }
}
