/*
 * Checks a purchase's data and reports the outcome to the listener it is given.
 */
package com.alvolor.androidsharedlibs.kabilling.billing.verifier;

import com.alvolor.androidsharedlibs.kabilling.billing.interfaces.PurchaseDataInterface;

public interface Verifier {
    void verify(PurchaseDataInterface purchaseData, VerifyListener listener);
}
