/*
 * Cancel event that keeps the sku in its own public field instead of passing it to the Event
 * constructor.
 */
package com.alrizo.tmtlite.store.events;

import com.alrizo.tmtlite.R;
import com.alvolor.sharedlibs.event.Event;

public class PurchaseCancelEvent  extends Event<Object, String> {
    public PurchaseCancelEvent(String sku) {
        this.sku = sku;
    }

    public String sku;

    /**
     * Returns the sku field set in the constructor.
     */
    public String getS() {
        return sku;
    }

    @Override
    public int getId() {
        return R.string.event_purchase_cancel;
    }
}
