/*
 * Holds one store product read from a JSON record (identifier, store product id, coin amount,
 * dollar price, type code, enabled flag), later joined with its Play product details through
 * update. Those details feed the purchase and subscribe flows in BillingClient and, for one-time
 * products, also supply the localized price string and micros amount.
 */
package com.alrizo.tmtlite.store.billing;

import com.android.billingclient.api.ProductDetails;

import org.json.JSONException;
import org.json.JSONObject;

public class Product {

	/**
	 * Numeric codes match the type strings "1" to "3" parsed in the constructor.
	 */
	public enum ProductType
	{
		CONSUMABLE(1),
		RESTORABLE(2),
		SUBSCRIPTION(3);

		private final int value;

		ProductType(int value) {
			this.value = value;
		}

		public int getValue() {
			return  value;
		}
	}

	private final String id;
	private final String productId;
	private ProductType type;
	private final String name;
	private final int coins;
	private final double dollarPrice;
	private final boolean enabled;
	private long centPrice;
	private String price;
	private ProductDetails productDetails;

	/**
	 * A missing key throws JSONException; enabled is true only for the string "1", and a type
	 * other than "1", "2" or "3" leaves type null.
	 */
	public Product(JSONObject jsonObject) throws JSONException {
		id = jsonObject.getString("id");
		coins = jsonObject.getInt("coins");
		productId = jsonObject.getString("productId");
		enabled = jsonObject.getString("enabled").equals("1");
		String s = jsonObject.getString("type");
		switch (s) {
			case "1":
				type = ProductType.CONSUMABLE;
				break;
			case "2":
				type = ProductType.RESTORABLE;
				break;
			case "3":
				type = ProductType.SUBSCRIPTION;
				break;
			default:
				break;
		}
		dollarPrice = jsonObject.getDouble("price");
		name = jsonObject.getString("name");
	}

	public long getCentPrice() {
		return centPrice;
	}

	public int getCoins() {
		return coins;
	}

	public double getDollarPrice() {
		return dollarPrice;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getPrice() {
		return price;
	}

	public ProductDetails getProductDetails() {
		return productDetails;
	}

	public String getProductId() {
		return productId;
	}

	public ProductType getType() {
		return type;
	}

	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * When the details carry no one-time offer, as for subscriptions, price and centPrice keep
	 * their earlier values; centPrice holds micros, e.g. 1990000 for 1.99.
	 */
	public void update(ProductDetails paramProductDetails) {
		productDetails = paramProductDetails;
		if (productDetails.getOneTimePurchaseOfferDetails() == null)
			return;

		price = productDetails.getOneTimePurchaseOfferDetails().getFormattedPrice();
		centPrice = productDetails.getOneTimePurchaseOfferDetails().getPriceAmountMicros();
	}
}
