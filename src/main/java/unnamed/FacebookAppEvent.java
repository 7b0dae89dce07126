package unnamed;

import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;

import java.math.BigDecimal;
import java.util.Currency;

/**
 * The parameters of one Facebook app event: its name, content type, content id, currency, quantity
 * (numItems), and valueToSum, the value (or the purchase amount). Only release builds send it.
 */
public class FacebookAppEvent {
    public String eventName;
    public float valueToSum;
    public String contentType;
    public String contentId;
    public String currency;
    public int numItems;
    public boolean release;

    private final AppEventsLogger logger;

    public FacebookAppEvent(AppEventsLogger logger) {
        this.logger = logger;
    }

    /**
     * Logs the event named eventName, with valueToSum summed as its value.
     */
    public void logEvent() {
        if (release && eventName != null) {
            logger.logEvent(eventName, valueToSum, parameters());
        }
    }

    /**
     * Logs a purchase of valueToSum in currency.
     */
    public void logPurchase() {
        if (release) {
            logger.logPurchase(BigDecimal.valueOf(valueToSum), Currency.getInstance(currency), parameters());
        }
    }

    private Bundle parameters() {
        Bundle bundle = new Bundle();
        if (contentType != null) bundle.putString("fb_content_type", contentType);
        if (contentId != null) bundle.putString("fb_content_id", contentId);
        if (currency != null) bundle.putString("fb_currency", currency);
        if (numItems > 0) bundle.putInt("fb_num_items", numItems);
        return bundle;
    }
}
