/*
 * An event carrying loaded InventoryProducts, identified by the string resource
 * event_inventory_loaded. Both the source and the payload may be null.
 */
package com.alvolor.sharedlibs.billing;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvolor.sharedlibs.R;
import com.alvolor.sharedlibs.event.Event;

public class InventoryLoadedEvent extends Event<Object, InventoryProducts> {
    public InventoryLoadedEvent(@Nullable Object source, @Nullable InventoryProducts object) {
        super(source, object);
    }

    @NonNull
    @Override
    public int getId() {
        return R.string.event_inventory_loaded;
    }
}
