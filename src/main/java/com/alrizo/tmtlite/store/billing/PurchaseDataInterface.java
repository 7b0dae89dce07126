/*
 * Read-only view of a stored purchase: token, signature, order and product ids, quantity, time,
 * raw JSON.
 */
package com.alrizo.tmtlite.store.billing;

import org.json.JSONObject;

public interface PurchaseDataInterface {
    JSONObject getJson();

    String getOrderId();

    String getOriginalJson();

    String getPurchaseProductId();

    double getPurchaseTime();

    String getPurchaseToken();

    int getQuantity();

    String getSignature();
}
