/*
 * Callback contract through which billing code reports purchase, consumption, setup,
 * inventory-query and verification outcomes to a listener.
 */
package com.alvolor.sharedlibs.billing.interfaces;

import com.alvolor.sharedlibs.billing.PurchaseResult;

import javax.annotation.Nonnull;

import org.solovyev.android.checkout.Inventory;
import org.solovyev.android.checkout.Purchase;

public interface BillingListener {

    void onPurchaseSuccessful(PurchaseResult purchaseResult);
    /**
     * Failure callbacks pass an integer response code alongside the exception.
     */
    void onPurchaseFail(int response, Exception e);

    void onConsumeSuccessful(PurchaseResult purchaseResult, boolean assetConsumed);
    void onConsumeFail(int response, PurchaseResult purchaseResult, Exception e);

    void onInitializeFinished();

    /**
     * Products is declared non-null, so it should be supplied even when success is false.
     */
    void onQueryInventoryFinished(@Nonnull Inventory.Products products, boolean success);

    /**
     * Verification callbacks receive the checkout library's Purchase rather than a PurchaseResult.
     */
    void onVerificationStarted(Purchase purchase);
    void onVerificationSuccess(Purchase purchase);
    void onVerificationFailed(Purchase purchase);
}
