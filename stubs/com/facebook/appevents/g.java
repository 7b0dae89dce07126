// Stand-in for the Facebook SDK's app events logger under the name the code imports (no artifact has
// it): k(Context) gives the logger; events and purchases are dropped.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

import java.math.BigDecimal;
import java.util.Currency;

public class g {
    public static g k(Context context) {
        return new g();
    }

    public void logEvent(String eventName, double valueToSum, Bundle parameters) {
    }

    public void logPurchase(BigDecimal purchaseAmount, Currency currency, Bundle parameters) {
    }
}
