/*
 * Holds a purchase's order id, package, state, token, SKU, time, and optional signature data,
 * together with its JSON form. One constructor parses these fields from a JSONObject and keeps
 * that object. The other stores only the JSON of a library Purchase and leaves the fields for the
 * caller to fill. toString returns the JSON text.
 */
package com.alvolor.sharedlibs.billing;

import javax.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;
import org.solovyev.android.checkout.Purchase;

public class PurchaseResult {
    public String orderId;
    public String packageName;
    /**
     * Stays UNKNOWN until a constructor or caller sets it.
     */
    public PurchaseState state = PurchaseState.UNKNOWN;
    public String token;
    public String sku;
    public long purchaseTime;
    public String signature;
    public String signedData;

    public String jsonString;

    public JSONObject json;

    public PurchaseResult(JSONObject jsonObject) throws JSONException {
        // Throws JSONException if any of the six required keys is missing. "productId" maps to
        // sku.
        orderId = jsonObject.getString("orderId");
        packageName = jsonObject.getString("packageName");
        state = PurchaseState.f(jsonObject.getInt("purchaseState"));
        token = jsonObject.getString("token");
        sku = jsonObject.getString("productId");
        purchaseTime = jsonObject.getLong("purchaseTime");

        // signature and signed_data are optional and stay null when absent.
        if(jsonObject.has("signature")) {
            signature = jsonObject.getString("signature");
        }

        if(jsonObject.has("signed_data")) {
            signedData = jsonObject.getString("signed_data");
        }

        json = jsonObject;
        jsonString = jsonObject.toString();
    }

    public PurchaseResult(org.solovyev.android.checkout.Purchase purchase){
        try{
            json = new JSONObject(purchase.toJson());
            jsonString = json.toString();
        } catch (JSONException e) {
            // When the JSON does not parse, json stays null and jsonString holds the raw text, so
            // getJSONObject can return null.
            jsonString = purchase.toJson();
        }
    }


    @Nullable
    public JSONObject getJSONObject(){return json;}

    @Override
    public String toString() {
        return jsonString;
    }
}
