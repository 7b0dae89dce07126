/*
 * Amazon bid settings for MAX providers, plus the keys under which the bid response or error is
 * passed to MAX.
 */
package com.solrino.providers;

public interface MaxAdInterface
{
    String AMAZON_AD_ERROR    = "amazon_ad_error";
    String AMAZON_AD_RESPONSE = "amazon_ad_response";
    void setIsAmazonEnabled(boolean isAmazonAdEnabled);
    String getAmazonID();
    void setAmazonID(String amazonID);

}
