package com.alvolor.androidsharedlibs.kabilling.billing.interfaces;

import com.android.billingclient.api.Purchase;

public interface AcknowledgeListener {
    /**
     * alreadyAcknowledged is true when the purchase was acknowledged before this call.
     */
    void onPurchaseAcknowledged(Purchase purchase, boolean alreadyAcknowledged);

    void onPurchaseAcknowledgeFailed(int responseCode, Purchase purchase, String message);
}
