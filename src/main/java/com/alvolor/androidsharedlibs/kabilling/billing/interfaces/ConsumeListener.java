/*
 * Callbacks for consuming a purchase: success with the purchase, or failure with a code.
 */
package com.alvolor.androidsharedlibs.kabilling.billing.interfaces;

import com.android.billingclient.api.Purchase;

public interface ConsumeListener {
    void onPurchaseConsumed(Purchase purchase);

    void onPurchaseConsumeFailed(Purchase purchase, int code);
}
