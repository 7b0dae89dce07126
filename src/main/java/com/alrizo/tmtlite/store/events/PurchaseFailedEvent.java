/*
 * Event for a failed purchase that hands the nullable first value and ExtraDetails to Event and
 * keeps the sku and billing response code in final fields of its own, read through the two
 * getters.
 */
package com.alrizo.tmtlite.store.events;

import androidx.annotation.Nullable;

import com.alrizo.tmtlite.R;
import com.alvolor.androidsharedlibs.kabilling.billing.ExtraDetails;
import com.alvolor.sharedlibs.event.Event;

public class PurchaseFailedEvent extends Event<Object, ExtraDetails> {

    public final String sku;
    /**
     * Stored exactly as the caller gives it, with no check or mapping.
     */
    public final int responseCode;

    public PurchaseFailedEvent(@Nullable Object o, @Nullable ExtraDetails extraDetails, String sku, int responseCode) {
        super(o, extraDetails);
        this.sku = sku;
        this.responseCode =  responseCode;
    }

    public int getReponseCode() {
        return responseCode;
    }

    public String getSku() {
        return sku;
    }

    @Override
    public int getId() {
        return R.string.event_purchase_failed;
    }
}
