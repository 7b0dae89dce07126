/*
 * Handles a purchase by verifying it and, only after verification succeeds, asking kaStoreManager
 * to acknowledge it instead of consuming it, so the purchase stays owned. Unlike the consumable
 * handler there is no start callback; the Listener first hears of the purchase through a
 * verification failure or an acknowledge result.
 */
package com.alvolor.androidsharedlibs.kabilling.billing.purchasehandling;

import com.android.billingclient.api.Purchase;
import com.alvolor.androidsharedlibs.kabilling.billing.PurchaseData;
import com.alvolor.androidsharedlibs.kabilling.billing.PurchaseHandling;
import com.alvolor.androidsharedlibs.kabilling.billing.interfaces.AcknowledgeListener;
import com.alvolor.androidsharedlibs.kabilling.billing.interfaces.PurchaseDataInterface;
import com.alvolor.androidsharedlibs.kabilling.billing.verifier.PurchaseResult;
import com.alvolor.androidsharedlibs.kabilling.billing.verifier.Verifier;
import com.alvolor.androidsharedlibs.kabilling.billing.verifier.VerifyListener;
import com.alvolor.androidsharedlibs.kaserverutils.KaError;

public class RestorablePurchaseHandler extends PurchaseHandling {
    public Verifier verifier;

    public RestorablePurchaseHandler(Verifier verifier) {
        this.verifier = verifier;
    }

    @Override
    public void handlePurchase(Purchase purchase, Listener listener) {
        // A verification failure ends the flow here without acknowledging; the verifier's error
        // details are forwarded unchanged.
        verifier.verify(new PurchaseData(purchase), new VerifyListener() {
            @Override
            public void onVerificationFailed(PurchaseDataInterface purchase, KaError kaError, Throwable error, String errorString) {
                listener.onVerificationFailed(purchase, kaError, error, errorString);
            }

            @Override
            public void onVerificationSuccess(PurchaseDataInterface purchaseData, PurchaseResult purchaseResult) {
                // Acknowledges the original Purchase, not purchaseData; alreadyAckWarning reaches
                // onAcknowledgeSuccess as given, so an already acknowledged purchase still counts
                // as success.
                kaStoreManager.acknowledgePurchase(purchase, new AcknowledgeListener() {
                    @Override
                    public void onPurchaseAcknowledged(Purchase purchase, boolean alreadyAckWarning) {
                        listener.onAcknowledgeSuccess(purchase, alreadyAckWarning);
                    }

                    @Override
                    public void onPurchaseAcknowledgeFailed(int code, Purchase purchase, String err) {
                        listener.onAcknowledgeFailed(code, purchase, err);
                    }
                });
            }
        });

    }
}
