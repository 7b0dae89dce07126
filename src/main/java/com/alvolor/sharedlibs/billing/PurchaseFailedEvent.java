/*
 * An event reporting a failed purchase. It carries the Exception as its payload, the SKU involved,
 * and the id of the string resource event_purchase_failed.
 */
package com.alvolor.sharedlibs.billing;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvolor.sharedlibs.R;
import com.alvolor.sharedlibs.event.Event;

public class PurchaseFailedEvent extends Event<Object, Exception> {

    /**
     * Not checked for null; it holds whatever the caller passed in.
     */
    public String sku;

    public PurchaseFailedEvent(@Nullable Object source, @Nullable Exception object, String sku) {
        super(source, object);

        this.sku = sku;
    }

    @NonNull
    @Override
    public int getId() {
        return R.string.event_purchase_failed;
    }

    public String getSku() {
        return sku;
    }
}
