/*
 * Turns the iap JSON object of a Config into the Product list used by the store manager, and
 * answers every feature switch with a constant false.
 */
package com.alrizo.tmtlite.store.billing;

import android.util.Log;

import com.alrizo.tmtlite.config.Config;
import com.alrizo.tmtlite.managers.TMTKAStoreConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TMTStoreConfig implements TMTKAStoreConfig {
    public List<Product> products;

    public TMTStoreConfig(Config config) {
        update(config);
    }

    @Override
    public List<Product> products() {
        return products;
    }

    @Override
    public boolean subscriptionTimerEnabled() {
        return false;
    }

    @Override
    public boolean iapVerifyOnServer() {
        return false;
    }

    @Override
    public boolean verifyBeforeReward() {
        return false;
    }

    @Override
    public boolean isProduction() {
        return false;
    }

    @Override
    public boolean revertFakeIAP() {
        return false;
    }

    /**
     * Each value of config.iap becomes one Product, in key order. If iap has no keys, org.json
     * yields a null array and the early return keeps the previous list, which is null right after
     * construction.
     */
    public void update(Config config) {

        JSONArray productsJSONArray = new JSONArray();

        // A JSONException leaves the empty array, so products becomes an empty list.
        try {
            productsJSONArray = config.iap.toJSONArray(config.iap.names());
        } catch (JSONException e) {

        }

        List<Product> products = new ArrayList<>();
        if (productsJSONArray == null) return;
        for (int i = 0; i < productsJSONArray.length(); i++) {
            // Entries that Product rejects are skipped; each accepted entry is logged under the
            // tag TMTSC.
            try {
                JSONObject productJSONObject = productsJSONArray.getJSONObject(i);
                Product product = createProduct(productJSONObject);
                Log.d("TMTSC", "update: "+productJSONObject);
                products.add(product);
            } catch (Exception e) {
                // skip entries that cannot be parsed into a product
            }
        }
        this.products = products;


    }


    public final Product createProduct(JSONObject jsonProduct) throws Exception {
        return new Product(jsonProduct);
    }

    @Override
    public boolean logToTenjin() {
        return false;
    }
}
