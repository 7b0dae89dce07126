/*
 * Handles a consumable purchase by telling the listener that consumption has started, verifying
 * the purchase through the injected Verifier, and asking the store manager to consume it only once
 * verification succeeds. Each outcome goes to one listener callback: verification failure, consume
 * failure with its response code, or consume success. The store manager comes from
 * setTmtKaStoreManager in the base class and must be set before a verification succeeds, because
 * the success callback dereferences it.
 */
package com.alrizo.tmtlite.store.purchaseHandling;

import androidx.annotation.Nullable;

import com.android.billingclient.api.Purchase;
import com.alrizo.tmtlite.store.billing.ConsumeListener;
import com.alrizo.tmtlite.store.billing.PurchaseData;
import com.alrizo.tmtlite.store.billing.PurchaseDataInterface;
import com.alrizo.tmtlite.store.verifiers.Verifier;
import com.alrizo.tmtlite.store.verifiers.VerifyListener;
import com.alvolor.androidsharedlibs.kabilling.billing.verifier.PurchaseResult;
import com.alvolor.androidsharedlibs.kaserverutils.KaError;

public class ConsumablePurchaseHandler extends PurchaseHandling{

    public final Verifier verifier;

    public ConsumablePurchaseHandler(Verifier verifier) {
        this.verifier = verifier;
    }

    @Override
    public void handlePurchase(final Purchase purchase, final Listener listener) {
        // Sent before verification, so the listener sees a start even when verification later
        // fails.
        listener.onConsumeStart(purchase);

        verifier.verify(new PurchaseData(purchase), new VerifyListener() {
            @Override
            public void onVerificationSuccess(PurchaseDataInterface purchaseData, @Nullable PurchaseResult verifyResult) {
                // Consumes the original Purchase rather than the wrapped purchaseData;
                // verifyResult is not read.
                tmtKaStoreManager.consumePurchase(purchase, new ConsumeListener() {
                    @Override
                    public void onPurchaseConsumeFailed(Purchase purchase, int responseCode) {
                        listener.onConsumeFail(purchase, responseCode);
                    }

                    @Override
                    public void onPurchaseConsumed(Purchase purchase) {
                        listener.onConsumeSuccess(purchase);
                    }
                });
            }

            @Override
            public void onVerificationFailed(PurchaseDataInterface purchaseData, @Nullable KaError error, @Nullable Throwable t, @Nullable String payload) {
                listener.onVerificationFailed(purchaseData, error, t, payload);
            }
        });
    }
}
