/*
 * Contract for checking a purchase, with the result delivered to a VerifyListener rather than
 * returned.
 */
package com.alrizo.tmtlite.store.verifiers;

import com.alrizo.tmtlite.store.billing.PurchaseDataInterface;

public interface Verifier {
    void verify(PurchaseDataInterface purchaseData,
                VerifyListener listener);
}
