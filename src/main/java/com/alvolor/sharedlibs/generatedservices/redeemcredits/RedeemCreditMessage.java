/*
 * Holds the title and message shown to the user after a credit is redeemed;
 * RedeemCreditMessageBuilder fills both from string resources.
 */
package com.alvolor.sharedlibs.generatedservices.redeemcredits;

public class RedeemCreditMessage {

    public String title;
    public String message;

    public RedeemCreditMessage(String title, String message) {
        this.title = title;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }
}
