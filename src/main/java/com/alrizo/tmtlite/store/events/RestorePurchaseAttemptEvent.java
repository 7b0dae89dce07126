/*
 * Event for a restore attempt that passes an sku and a message to Event; getId returns the
 * restore-purchase-attempt string resource.
 */
package com.alrizo.tmtlite.store.events;

import androidx.annotation.NonNull;

import com.alrizo.tmtlite.R;
import com.alvolor.sharedlibs.event.Event;

public class RestorePurchaseAttemptEvent extends Event<String, String> {
    public RestorePurchaseAttemptEvent(String sku, String message) {
        super(sku, message);
    }

    @NonNull
    @Override
    public int getId() {
        return R.string.event_restore_purchase_attempt;
    }
}
