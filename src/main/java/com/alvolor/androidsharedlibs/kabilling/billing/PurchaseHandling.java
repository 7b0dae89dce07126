/*
 * Base for purchase handlers: a subclass takes a Purchase, processes it and reports each outcome
 * through the Listener callbacks. kaStoreManager must be set through setKaStoreManager before
 * handling, because both handlers in these files call it once verification succeeds.
 */
package com.alvolor.androidsharedlibs.kabilling.billing;

import androidx.annotation.Nullable;

import com.android.billingclient.api.Purchase;
import com.alvolor.androidsharedlibs.kabilling.billing.interfaces.PurchaseDataInterface;
import com.alvolor.androidsharedlibs.kaserverutils.KaError;

public abstract class PurchaseHandling {

    protected KaStoreManager kaStoreManager;

    public abstract void handlePurchase(Purchase purchase, Listener listener);

    public void setKaStoreManager(KaStoreManager kaStoreManager) {
        this.kaStoreManager = kaStoreManager;
    }

    /**
     * Callbacks for every stage of handling; a handler calls only those for the stages it actually
     * runs.
     */
    public interface Listener {
        void onVerificationFailed(PurchaseDataInterface purchaseData, @Nullable KaError kaError, @Nullable Throwable error, @Nullable String message);

        void onAcknowledgeFailed(int code, Purchase purchase, String err);

        void onAcknowledgeSuccess(Purchase purchase, boolean alreadyAckWarning);

        void onConsumeStart(Purchase purchase);

        void onConsumeFail(Purchase purchase, int err);

        void onConsumeSuccess(Purchase purchase);
    }
}
