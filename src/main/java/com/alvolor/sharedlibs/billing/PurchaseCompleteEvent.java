/*
 * An event reporting a completed purchase. It carries a String payload, an alreadyOwned flag, and
 * the id of the string resource event_purchase_complete.
 */
package com.alvolor.sharedlibs.billing;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvolor.sharedlibs.R;
import com.alvolor.sharedlibs.event.Event;

public class PurchaseCompleteEvent extends Event<Object, String> {
    /**
     * Set by the constructor; the field is also public and can be changed later.
     */
    public boolean alreadyOwned;

    public PurchaseCompleteEvent(@Nullable Object source, @Nullable String object, boolean owned) {
        super(source, object);
        alreadyOwned = owned;
    }

    @NonNull
    @Override
    public int getId() {
        return R.string.event_purchase_complete;
    }

    public boolean isAlreadyOwned() {
        return alreadyOwned;
    }
}
