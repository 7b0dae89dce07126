/*
 * Receives consumePurchase outcomes: the consumed purchase, or failure with its response code.
 */
package com.alrizo.tmtlite.store.billing;

import com.android.billingclient.api.Purchase;

public interface ConsumeListener {
    void onPurchaseConsumed(Purchase purchase);

    void onPurchaseConsumeFailed(Purchase purchase, int code);
}
