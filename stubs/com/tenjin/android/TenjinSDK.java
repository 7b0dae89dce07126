// Stand-in for the Tenjin attribution SDK (not served by any registry): consent settings, the
// connection and events have no effect.
package com.tenjin.android;

import android.content.Context;

import org.json.JSONObject;

public class TenjinSDK {
    private static final TenjinSDK instance = new TenjinSDK();

    public enum AppStoreType {
        googleplay
    }

    /**
     * This stub ignores the context and API key and returns one shared instance, while Tenjin's
     * SDK sets itself up with that key.
     */
    public static TenjinSDK getInstance(Context context, String apiKey) {
        return instance;
    }

    public void optIn() {
    }

    public void optOut() {
    }

    public void optInParams(String[] params) {
    }

    public void optInOutUsingCMP() {
    }

    public void optInGoogleDMA() {
    }

    public void optOutGoogleDMA() {
    }

    public void connect() {
    }

    public void setAppStore(AppStoreType appStore) {
    }

    public void eventWithName(String name) {
    }

    public void transaction(String productId, String currency, int quantity, double unitPrice,
            String purchaseData, String dataSignature) {
    }

    public void eventAdImpression(String adNetwork, JSONObject json) {
    }

    public void eventAdImpressionAppLovin(Object impressionData) {
    }
}
