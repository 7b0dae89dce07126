/*
 * Outcome of verifying a purchase: success with an optional result, or failure with what is known
 * of a server error, an exception and a payload.
 */
package com.alvolor.androidsharedlibs.kabilling.billing.verifier;

import androidx.annotation.Nullable;

import com.alvolor.androidsharedlibs.kabilling.billing.interfaces.PurchaseDataInterface;
import com.alvolor.androidsharedlibs.kaserverutils.KaError;

public interface VerifyListener {
    void onVerificationSuccess(PurchaseDataInterface purchaseData, @Nullable PurchaseResult verifyResult);

    void onVerificationFailed(PurchaseDataInterface purchaseData, @Nullable KaError error, @Nullable Throwable t, @Nullable String payload);
}
