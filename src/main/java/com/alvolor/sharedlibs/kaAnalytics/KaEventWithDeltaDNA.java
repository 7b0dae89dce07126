/*
 * Extends KaEvent with a DeltaDNAEventType tag plus fields for virtual currency, product purchase
 * and ad data.
 */
package com.alvolor.sharedlibs.kaAnalytics;

public class KaEventWithDeltaDNA extends KaEvent {

    public DeltaDNAEventType deltaDNAEventType;
    public int virtualCurrencyAmount;
    public String virtualCurrencyName;
    public String productId;
    public String productDisplayName;
    public double productPrice;

    /**
     * Ad text fields start as empty strings except adPlacementId, which starts null; numeric
     * fields start at 0 and wasAdClicked at false.
     */
    public String adProviderName="";
    public String adProviderVersion="";
    public String adStatus="";
    public String adPlacementId;
    public String adType="";
    public String adPointShown="";
    public int adCPM;
    public String adNetworkName="";
    public boolean wasAdClicked;

    public enum DeltaDNAEventType{
        DELTA_DNA_EVENT_TYPE_REGULAR,
        DELTA_DNA_EVENT_TYPE_TRANSACTION,
        DELTA_DNA_EVENT_TYPE_ADS,
        DELTA_DNA_EVENT_TYPE_PROGRESSIVE
    }

    public DeltaDNAEventType getDeltaDNAEventType() {
        return deltaDNAEventType;
    }

    public void setDeltaDNAEventType(DeltaDNAEventType deltaDNAEventType) {
        this.deltaDNAEventType = deltaDNAEventType;
    }
}
