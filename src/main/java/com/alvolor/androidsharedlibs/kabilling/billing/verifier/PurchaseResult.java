/*
 * Holds the fields of the result object in a verification reply, giving each missing key a
 * default: null for purchaseType, and zero, an empty string or false for the rest. A key that is
 * present with the wrong type makes the constructor throw, which KaIapVerifier reports as a failed
 * verification.
 */
package com.alvolor.androidsharedlibs.kabilling.billing.verifier;

import org.json.JSONObject;

public class PurchaseResult {

    public Integer purchaseType = null;
    public final int consumptionState;
    public final String developerPayload;
    public final String kind;
    public final boolean purchaseState;
    public final long purchaseTimestamp;
    public boolean ignoreItemNotOwned;

    public PurchaseResult(JSONObject jsonObject) throws Exception {
        purchaseType = getOptionalInt(jsonObject, "purchaseType");

        if (jsonObject.has("consumptionState")) {
            consumptionState = jsonObject.getInt("consumptionState");
        } else {
            consumptionState = 0;
        }
        if (jsonObject.has("developerPayload")) {
            developerPayload = jsonObject.getString("developerPayload");
        } else {
            developerPayload = "";
        }
        if (jsonObject.has("kind")) {
            kind = jsonObject.getString("kind");
        } else {
            kind = "";
        }
        if (jsonObject.has("purchaseState")) {
            purchaseState = jsonObject.getBoolean("purchaseState");
        } else {
            purchaseState = false;
        }
        if (jsonObject.has("purchaseTimestamp")) {
            // The timestamp is read as an int and then widened to long.
            purchaseTimestamp = jsonObject.getInt("purchaseTimestamp");
        } else {
            purchaseTimestamp = 0;
        }

    }

    /**
     * Returns null both when the key is absent and when its value cannot be read as an int, since
     * every exception is swallowed.
     */
    public final Integer getOptionalInt(JSONObject jsonObject, String key) {
        Integer val = null;
        try {
            val = jsonObject.getInt(key);
        } catch (Exception e) {
            // null, no error needed, returned value differentiate if key
            // is not present.
        }
        return val;
    }
}
