/*
 * Ad categories that key view counts, limits and providers; allTypes returns every constant in
 * declaration order.
 */
package com.solrino.core;

public enum KooAdType {

    KooAdTypeAny, KooAdTypeUnset, KooAdTypeInterstitial, KooAdTypeOfferwall, KooAdTypeVideo, KooAdTypeBanner;

    public static KooAdType[] allTypes() {
        return new KooAdType[] {KooAdType.KooAdTypeAny, KooAdType.KooAdTypeUnset, KooAdType.KooAdTypeInterstitial,
                KooAdType.KooAdTypeOfferwall, KooAdType.KooAdTypeVideo , KooAdType.KooAdTypeBanner};
    }
}
