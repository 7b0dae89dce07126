/*
 * Describes one store product from the app's config: its ids, type, enabled flag and configured
 * prices, plus localized Play pricing filled in later by update. KaStoreManager looks products up
 * by productId and calls update when Play product details arrive.
 */
package com.alvolor.androidsharedlibs.kabilling.billing;

import com.android.billingclient.api.ProductDetails;

public class Product {

    public String id;
    public String productId; // for google play

    public ProductDetails productDetails;

    /**
     * Maps config integers to types; fromValue returns PRODUCT_TYPE_UNDEFINED for any value
     * without a match, so fromValue(5) gives PRODUCT_TYPE_UNDEFINED.
     */
    public enum ProductType {

        PRODUCT_TYPE_CONSUMABLE(0),
        PRODUCT_TYPE_RESTORABLE(1),
        PRODUCT_TYPE_SUBSCRIPTION(2),
        PRODUCT_TYPE_UNDEFINED(-1);

        public int value;

        ProductType(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }

        public static ProductType fromValue(int value) {
            for (ProductType type : ProductType.values()) {
                if (type.getValue() == value) {
                    return type;
                }
            }
            return ProductType.PRODUCT_TYPE_UNDEFINED;
        }
    }

    public ProductType type;

    public String name;
    /**
     * These stay null or zero until update runs. localPrice then holds Play's formatted price
     * string and priceInMicros the amount in millionths, so 0.99 becomes 990000.
     */
    public String localPrice;
    public String priceCurrencyCode;

    public boolean enabled;

    /**
     * Set only by the constructor and never changed by update, so the configured values sit
     * alongside the Play pricing.
     */
    public double dollarPrice;
    public double originalPrice;
    public double eventValue;

    public long priceInMicros;

    public Product(String id, String productId, String name, ProductType type, boolean enabled, double dollarPrice, double originalPrice, double eventValue) {
        this.id = id;
        this.productId = productId;
        this.name = name;
        this.type = type;
        this.enabled = enabled;
        this.dollarPrice = dollarPrice;
        this.originalPrice = originalPrice;
        this.eventValue = eventValue;
    }

    public String getId() {
        return id;
    }

    public String getProductId() {
        return productId;
    }

    /**
     * Returns the configured dollarPrice, the same value as getDollarPrice, not the Play price.
     */
    public double getPrice() {
        return dollarPrice;
    }

    public double getDollarPrice() {
        return dollarPrice;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public double getEventValue() {
        return eventValue;
    }

    public String getName() {
        return name;
    }

    public String getLocalPrice() {
        return localPrice;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public ProductDetails getProductDetails() {
        return productDetails;
    }

    public long getPriceInMicros() {
        return priceInMicros;
    }

    public ProductType getType() {
        return type;
    }

    /**
     * Stores the details, then copies the currency code, formatted price and micros. The source is
     * the first pricing phase of the first subscription offer, or otherwise the one-time purchase
     * offer.
     */
    public void update(ProductDetails productDetails) {
        this.productDetails = productDetails;

        if(this.type.toString().equals("subs")){
            ProductDetails.PricingPhases details = productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases();
            this.priceCurrencyCode = details.getPricingPhaseList().get(0).getPriceCurrencyCode();
            this.localPrice = details.getPricingPhaseList().get(0).getFormattedPrice();
            this.priceInMicros = details.getPricingPhaseList().get(0).getPriceAmountMicros();
        }else{
            //todo fix for subscription later
            this.priceCurrencyCode = this.productDetails.getOneTimePurchaseOfferDetails().getPriceCurrencyCode();
            this.localPrice = this.productDetails.getOneTimePurchaseOfferDetails().getFormattedPrice();
            this.priceInMicros = this.productDetails.getOneTimePurchaseOfferDetails().getPriceAmountMicros();
        }

    }

}
