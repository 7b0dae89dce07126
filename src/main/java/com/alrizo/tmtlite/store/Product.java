/*
 * Holds one in-app product. The constructor builds it from a JSON config entry, including a config
 * price kept in dollarPrice. The price and centPrice fields stay unset until update is called with
 * the matching Sku from the store.
 */
package com.alrizo.tmtlite.store;

import org.json.JSONException;
import org.json.JSONObject;
import org.solovyev.android.checkout.Sku;

public class Product
{
    public enum ProductType
    {
        /**
         * Each constant's code equals the string the constructor matches in the JSON type field.
         */
        CONSUMABLE(1),
        RESTORABLE(2),
        SUBSCRIPTION(3);

        public int code;

        ProductType(int code)
        {
            this.code = code;
        }

        public static ProductType[] getAllTypes()
        {
            // Builds a fresh array on every call, in the order 1, 2, 3.
            return new ProductType[]{CONSUMABLE, RESTORABLE, SUBSCRIPTION};
        }
    }

    public String id;
    public int coins;
    public long centPrice;
    public String productId;
    public boolean enabled;
    public ProductType type;
    public String price;
    public String name;
    public double dollarPrice;

    /**
     * Throws JSONException when a required key is missing. A type value other than "1", "2" or "3"
     * leaves type null.
     */
    public Product(JSONObject jsonObject) throws JSONException
    {
        id = jsonObject.getString("id");
        coins = jsonObject.getInt("coins");
        productId = jsonObject.getString("productId");
        // Only the exact string "1" enables the product; any other value disables it.
        enabled = jsonObject.getString("enabled").equals("1") ? true : false;

        switch(jsonObject.getString("type"))
        {
            case "1":
                type = ProductType.CONSUMABLE;
                break;
            case "2":
                type = ProductType.RESTORABLE;
                break;
            case "3":
                type = ProductType.SUBSCRIPTION;
                break;
        }

        dollarPrice = jsonObject.getDouble("price");
        name = jsonObject.getString("name");
    }

    public void update(Sku sku)
    {
        // Integer division truncates the remainder: an amount of 1990000 gives 199.
        centPrice = sku.detailedPrice.amount/ 10000;
        price = sku.price;
    }

    public String getPrice()
    {
        return price;
    }

    public long getCentPrice()
    {
        return centPrice;
    }

    public ProductType getType()
    {
        return type;
    }

    public int getCoins()
    {
        return this.coins;
    }

    public boolean isEnabled()
    {
        return this.enabled;
    }

    public String getProductId()
    {
        return this.productId;
    }

    public String getId()
    {
        return this.id;
    }

    public double getDollarPrice()
    {
        return dollarPrice;
    }

    public String getName()
    {
        return name;
    }
}
