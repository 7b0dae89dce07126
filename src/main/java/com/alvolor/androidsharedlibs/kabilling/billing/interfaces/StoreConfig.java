/*
 * Supplies a billing setup's switches, such as server verification, verifying before reward,
 * production mode and reverting fake purchases, plus the products to offer.
 */
package com.alvolor.androidsharedlibs.kabilling.billing.interfaces;

import com.alvolor.androidsharedlibs.kabilling.billing.Product;

import java.util.List;

public interface StoreConfig{
     boolean iapVerifyOnServer();

     boolean verifyBeforeReward();

     boolean isProduction();

     boolean subscriptionTimerEnabled();

     List<Product> products();

    boolean revertFakeIAP();

    boolean logToTenjin();
}
