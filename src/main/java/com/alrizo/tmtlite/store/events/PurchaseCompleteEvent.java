/*
 * Event for a completed purchase that passes two nullable values to Event and adds an alreadyOwned
 * flag; getId returns the purchase-complete string resource.
 */
package com.alrizo.tmtlite.store.events;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alrizo.tmtlite.R;
import com.alvolor.sharedlibs.event.Event;

public class PurchaseCompleteEvent extends Event<Object, String> {
    public PurchaseCompleteEvent(@Nullable Object o, @Nullable String s, boolean alreadyOwned) {
        super(o, s);
        this.alreadyOwned = alreadyOwned;
    }

    /**
     * Public and non-final; isAlreadyOwned reads this same field.
     */
    public boolean alreadyOwned;

    public boolean isAlreadyOwned() {
        return alreadyOwned;
    }

    @NonNull
    @Override
    public int getId() {
        return R.string.event_purchase_complete;
    }
}
