/*
 * Event for a failed consume that hands an untyped first value and the purchase data, either of
 * which may be null, to Event; getId returns the consume-failed string resource.
 */
package com.alrizo.tmtlite.store.events;

import androidx.annotation.Nullable;

import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.store.billing.PurchaseDataInterface;
import com.alvolor.sharedlibs.event.Event;

public class ConsumeFailedEvent extends Event<Object, PurchaseDataInterface> {
    public ConsumeFailedEvent(@Nullable Object s, @Nullable PurchaseDataInterface purchaseData) {
        super(s, purchaseData);
    }

    @Override
    public int getId() {
        return R.string.event_consume_failed;
    }
}
