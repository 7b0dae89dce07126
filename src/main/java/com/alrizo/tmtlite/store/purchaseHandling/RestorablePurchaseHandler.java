/*
 * Handles a restorable purchase by verifying it through the injected Verifier and, on success,
 * asking the store manager to acknowledge it instead of consuming it. Outcomes reach the listener
 * as verification failure, acknowledge failure with response code and message, or acknowledge
 * success with the alreadyOwned flag passed through unchanged. Unlike the consumable handler, it
 * sends no start callback. The store manager must already be set on the base class when
 * verification succeeds.
 */
package com.alrizo.tmtlite.store.purchaseHandling;

import androidx.annotation.Nullable;

import com.android.billingclient.api.Purchase;
import com.alrizo.tmtlite.store.billing.PurchaseData;
import com.alrizo.tmtlite.store.billing.PurchaseDataInterface;
import com.alrizo.tmtlite.store.verifiers.Verifier;
import com.alrizo.tmtlite.store.verifiers.VerifyListener;
import com.alvolor.androidsharedlibs.kabilling.billing.interfaces.AcknowledgeListener;
import com.alvolor.androidsharedlibs.kabilling.billing.verifier.PurchaseResult;
import com.alvolor.androidsharedlibs.kaserverutils.KaError;

public class RestorablePurchaseHandler extends PurchaseHandling {
    public final Verifier verifier;

    public RestorablePurchaseHandler(Verifier verifier) {
        this.verifier = verifier;
    }

    @Override
    public void handlePurchase(final Purchase purchase, final Listener listener) {
        verifier.verify(new PurchaseData(purchase), new VerifyListener() {
            @Override
            public void onVerificationSuccess(PurchaseDataInterface purchaseData, @Nullable PurchaseResult verifyResult) {
                // Acknowledges the original Purchase; neither the verified purchaseData nor
                // verifyResult is read.
                tmtKaStoreManager.acknowledgePurchase(purchase, new AcknowledgeListener() {
                    @Override
                    public void onPurchaseAcknowledgeFailed(int responseCode, Purchase purchase, String message) {
                        // Keeps the acknowledge listener's argument order, with the response code
                        // first.
                        listener.onAcknowledgeFailed(responseCode, purchase, message);
                    }

                    @Override
                    public void onPurchaseAcknowledged(Purchase purchase, boolean alreadyOwned) {
                        listener.onAcknowledgeSuccess(purchase, alreadyOwned);
                    }
                });
            }

            @Override
            public void onVerificationFailed(PurchaseDataInterface purchaseData, @Nullable KaError kaError, @Nullable Throwable t, @Nullable String payload) {
                listener.onVerificationFailed(purchaseData, kaError, t, payload);
            }
        });
    }
}
