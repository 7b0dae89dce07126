/*
 * Handles a purchase by announcing the start of consumption, verifying it, and only after
 * verification succeeds asking kaStoreManager to consume it. A verification failure is passed to
 * the Listener unchanged and ends the flow, so nothing is consumed; consume success or failure is
 * forwarded to onConsumeSuccess or onConsumeFail.
 */
package com.alvolor.androidsharedlibs.kabilling.billing.purchasehandling;

import com.android.billingclient.api.Purchase;
import com.alvolor.androidsharedlibs.kabilling.billing.PurchaseData;
import com.alvolor.androidsharedlibs.kabilling.billing.PurchaseHandling;
import com.alvolor.androidsharedlibs.kabilling.billing.interfaces.ConsumeListener;
import com.alvolor.androidsharedlibs.kabilling.billing.interfaces.PurchaseDataInterface;
import com.alvolor.androidsharedlibs.kabilling.billing.verifier.PurchaseResult;
import com.alvolor.androidsharedlibs.kabilling.billing.verifier.Verifier;
import com.alvolor.androidsharedlibs.kabilling.billing.verifier.VerifyListener;
import com.alvolor.androidsharedlibs.kaserverutils.KaError;

public class ConsumablePurchaseHandler extends PurchaseHandling {
    public Verifier verifier;

    public ConsumablePurchaseHandler(Verifier verifier) {
        this.verifier = verifier;
    }

    @Override
    public void handlePurchase(Purchase purchase, Listener listener) {
        // Fires before verification, so the listener hears it even for purchases that then fail
        // verification and are never consumed.
        listener.onConsumeStart(purchase);
        verifier.verify(new PurchaseData(purchase), new VerifyListener() {
            @Override
            public void onVerificationFailed(PurchaseDataInterface purchase, KaError kaError, Throwable error, String errorString) {
                listener.onVerificationFailed(purchase, kaError, error, errorString);
            }

            @Override
            public void onVerificationSuccess(PurchaseDataInterface purchaseData, PurchaseResult purchaseResult) {
                // Consumes the original Purchase given to handlePurchase, not the verifier's
                // purchaseData, and needs kaStoreManager to be set by this point.
                kaStoreManager.consumePurchase(purchase, new ConsumeListener() {
                    @Override
                    public void onPurchaseConsumed(Purchase purchase) {
                        listener.onConsumeSuccess(purchase);
                    }

                    @Override
                    public void onPurchaseConsumeFailed(Purchase purchase, int err) {
                        listener.onConsumeFail(purchase, err);
                    }
                });
            }
        });
    }
}
