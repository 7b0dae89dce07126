package com.alvolor.androidsharedlibs.kabilling.billing.interfaces;

/**
 * The fields of a purchase that verification needs.
 */
public interface PurchaseDataInterface {
    String getOrderId();

    String getOriginalJson();

    String getPurchaseProductId();

    double getPurchaseTime();

    String getPurchaseToken();

    int getQuantity();

    String getSignature();
}
