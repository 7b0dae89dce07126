/*
 * Bundles a redeemed credit's type, metadata, amount and user-facing message for
 * RedeemCreditsListener.
 */
package com.alvolor.sharedlibs.generatedservices.redeemcredits;

public class RedeemCreditResult {

    public RedeemCreditType creditType;
    public String metaData;
    public int credit;
    public RedeemCreditMessage redeemCreditMessage;

}
