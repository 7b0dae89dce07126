/*
 * Read-only store settings: a production flag, purchase-verification switches, the product
 * catalog, and toggles for logging and the subscription timer.
 */
package com.alrizo.tmtlite.managers;

import com.alrizo.tmtlite.store.billing.Product;

import java.util.List;

public interface TMTKAStoreConfig {

    boolean isProduction();

    boolean verifyBeforeReward();
    boolean iapVerifyOnServer();
    boolean revertFakeIAP();

    List<Product> products();

    boolean logToTenjin();

    boolean subscriptionTimerEnabled();
}
