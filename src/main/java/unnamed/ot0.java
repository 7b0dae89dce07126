package unnamed;

import android.os.Bundle;

import com.facebook.appevents.g;

import java.math.BigDecimal;
import java.util.Currency;

/**
 * The parameters of one Facebook app event: a name, c content type, d content id, e currency, f
 * quantity, and b the value (or the purchase amount). Only release builds (n) send it.
 */
public class ot0 {
    public String a;
    public float b;
    public String c;
    public String d;
    public String e;
    public int f;
    public boolean n;

    private final g logger;

    public ot0(g logger) {
        this.logger = logger;
    }

    /**
     * Logs the event named a, with b summed as its value.
     */
    public void b() {
        if (n && a != null) {
            logger.logEvent(a, b, parameters());
        }
    }

    /**
     * Logs a purchase of b in currency e.
     */
    public void f() {
        if (n) {
            logger.logPurchase(BigDecimal.valueOf(b), Currency.getInstance(e), parameters());
        }
    }

    private Bundle parameters() {
        Bundle bundle = new Bundle();
        if (c != null) bundle.putString("fb_content_type", c);
        if (d != null) bundle.putString("fb_content_id", d);
        if (e != null) bundle.putString("fb_currency", e);
        if (f > 0) bundle.putInt("fb_num_items", f);
        return bundle;
    }
}
