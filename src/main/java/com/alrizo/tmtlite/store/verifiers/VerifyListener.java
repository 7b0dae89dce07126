/*
 * Callback pair for a verification result. Success may carry a PurchaseResult, which the on-device
 * verifier leaves null. Failure may carry an error, a throwable and a payload, any of which may be
 * null.
 */
package com.alrizo.tmtlite.store.verifiers;

import androidx.annotation.Nullable;

import com.alrizo.tmtlite.store.billing.PurchaseDataInterface;
import com.alvolor.androidsharedlibs.kabilling.billing.verifier.PurchaseResult;
import com.alvolor.androidsharedlibs.kaserverutils.KaError;

public interface VerifyListener {
    void onVerificationSuccess(PurchaseDataInterface purchaseData, @Nullable PurchaseResult verifyResult);

    void onVerificationFailed(PurchaseDataInterface purchaseData,
                              @Nullable KaError error,
                              @Nullable Throwable t,
                              @Nullable String payload);
}
