/*
 * Callback contract for store results: inventory finished, a restorable product grant, and
 * purchase or consume success or failure with their result data.
 */
package com.alrizo.tmtlite.store;

import com.alvolor.sharedlibs.billing.PurchaseResult;

public interface StoreManagerListener
{

    void onQueryInventoryFinished();

    void handleRestorableIAP(Product product);

    void onPurchaseSuccessful(PurchaseResult purchaseResult);

    void onPurchaseFail(int response, Exception e);

    void onConsumeSuccessful(PurchaseResult purchaseResult);

    void onConsumeFail(int response, PurchaseResult purchaseResult, Exception e);
}
