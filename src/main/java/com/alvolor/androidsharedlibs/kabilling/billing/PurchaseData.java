package com.alvolor.androidsharedlibs.kabilling.billing;

import androidx.annotation.Nullable;

import com.android.billingclient.api.Purchase;
import com.alvolor.androidsharedlibs.kabilling.billing.interfaces.PurchaseDataInterface;

/**
 * Snapshot of a Purchase that can be passed to listeners and verifiers.
 */
public class PurchaseData implements PurchaseDataInterface {
    public String orderId;
    public double purchaseTime;
    public int quantity;
    public String originalJson;
    public String purchaseToken;
    public String signature;
    public String purchaseProductId;

    public PurchaseData(Purchase purchase) {
        // With a null purchase, every field keeps its default: null strings, 0 time and 0
        // quantity.
        if (purchase == null) {
            return;
        }

        this.originalJson = purchase.getOriginalJson();
        // Play reports milliseconds. Dividing by 1000.0 keeps the fraction, e.g. 1500 ms -> 1.5 s.
        this.purchaseTime = purchase.getPurchaseTime() / 1000.0;
        this.signature = purchase.getSignature();

        this.purchaseToken = purchase.getPurchaseToken();
        this.quantity = purchase.getQuantity();

        // Stays null when the purchase has no order id.
        if (purchase.getOrderId() != null) {
            orderId = purchase.getOrderId();
        }

        // Only the first product id is kept. It stays null when the list is empty.
        if (!purchase.getProducts().isEmpty()) {
            purchaseProductId = purchase.getProducts().get(0);
        }
    }

    // Getters -----------------------------------------------------
    /**
     * @return A unique order identifier for the transaction.
     */
    @Nullable
    @Override
    public String getOrderId() {
        return orderId;

    }

    /**
     * @return The time the product was purchased, in seconds since the epoch
     * (Jan 1, 1970).
     */
    @Override
    public double getPurchaseTime() {
        return purchaseTime;
    }

    /**
     * @return Quantity of the purchase.
     */
    @Override
    public int getQuantity() {
        return quantity;

    }

    /**
     * @return String containing the signature of the purchase data.
     */
    @Nullable
    @Override
    public String getSignature() {
        return signature;
    }

    /**
     * @return String in JSON format containing details of the purchase order.
     */
    @Nullable
    @Override
    public String getOriginalJson() {
        return originalJson;
    }

    /**
     * @return The token of the purchase.
     */
    @Nullable
    @Override
    public String getPurchaseToken() {
        return purchaseToken;
    }

    @Nullable
    @Override
    public String getPurchaseProductId() {
        return purchaseProductId;
    }
}
