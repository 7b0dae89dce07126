/*
 * Names the kinds of redeemable credit with the strings the server sends in an entry's type field.
 * enumValue maps those strings back to constants and falls back to UNKNOWN, and toString returns
 * the string.
 */
package com.alvolor.sharedlibs.generatedservices.redeemcredits;

public enum RedeemCreditType {
    UNKNOWN("unknown"),
    COIN("coin"),
    NOADS("noAds"),
    SECTION("section"),
    UNLOCK_SECTIONS("unlockSections");

    /**
     * Public and not final, so toString returns whatever value was last assigned.
     */
    public String value;

    RedeemCreditType(String value) {
        this.value = value;
    }

    public static RedeemCreditType[] allTypes() {
        return new RedeemCreditType[] {
                RedeemCreditType.UNKNOWN,
                RedeemCreditType.COIN,
                RedeemCreditType.NOADS,
                RedeemCreditType.SECTION,
                RedeemCreditType.UNLOCK_SECTIONS
        };
    }

    /**
     * Matching is case sensitive, so "NoAds" maps to UNKNOWN; a null argument throws
     * NullPointerException on the first equals call.
     */
    public static RedeemCreditType enumValue(final String creditMessageType) {
        if(creditMessageType.equals("unknown")) {
            return UNKNOWN;
        }
        else if (creditMessageType.equals("coin")) {
            return COIN;
        }
        else if (creditMessageType.equals("noAds")) {
            return NOADS;
        }
        else if (creditMessageType.equals("section")) {
            return SECTION;
        }
        else if (creditMessageType.equals("unlockSections")) {
            return UNLOCK_SECTIONS;
        }
        return UNKNOWN;
    }

    public String toString() {
        return this.value;
    }
}
