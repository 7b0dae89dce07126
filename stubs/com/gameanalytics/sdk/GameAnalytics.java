// Stand-in for the GameAnalytics SDK (not served by any registry): events are dropped.
package com.gameanalytics.sdk;

public class GameAnalytics {
    public static void addBusinessEventWithCurrency(String currency, int amount, String itemType, String itemId,
            String cartType, String receipt, String store, String signature) {
    }

    public static void addDesignEventWithEventId(String eventId) {
    }
}
