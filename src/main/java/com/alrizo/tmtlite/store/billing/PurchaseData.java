/*
 * Copies the fields of a Play Purchase into plain values at construction and exposes them through
 * PurchaseDataInterface, with JSON built by PurchaseJsonConverter from this object. A null
 * purchase leaves every field at its default: null strings and zero numbers.
 */
package com.alrizo.tmtlite.store.billing;

import com.android.billingclient.api.Purchase;

import javax.annotation.Nullable;

import org.json.JSONObject;

import unnamed.PurchaseJsonConverter;

public class PurchaseData implements PurchaseDataInterface {
    private String originalJson;
    private double purchaseTime;
    private String signature;
    private String purchaseToken;
    private int quantity;
    private String orderId;
    private String purchaseProductId;

    public PurchaseData(Purchase purchase) {
        if (purchase == null)
            return;

        originalJson = purchase.getOriginalJson();
        // Converts milliseconds to fractional seconds, e.g. 1500 becomes 1.5.
        purchaseTime = (purchase.getPurchaseTime() / 1000.0);
        signature = purchase.getSignature();
        purchaseToken = purchase.getPurchaseToken();
        quantity = purchase.getQuantity();

        if (purchase.getOrderId() != null) {
            orderId = purchase.getOrderId();
        }
        // Only the first product id is kept; a purchase with no products leaves it null.
        if (!purchase.getProducts().isEmpty()) {
            purchaseProductId = purchase.getProducts().get(0);
        }
    }

    @Override
    public JSONObject getJson() {
        // Built anew from the current fields on each call.
        return PurchaseJsonConverter.toJson(this);
    }

    @Override
    public String getOrderId() {
        return orderId;
    }

    @Nullable
    @Override
    public String getOriginalJson() {
        return originalJson;
    }

    @Nullable
    @Override
    public String getPurchaseProductId() {
        return purchaseProductId;
    }

    @Override
    public double getPurchaseTime() {
        return purchaseTime;
    }

    @Nullable
    @Override
    public String getPurchaseToken() {
        return purchaseToken;
    }

    @Override
    public int getQuantity() {
        return quantity;
    }

    @Nullable
    @Override
    public String getSignature() {
        return signature;
    }
}
