/*
 * Base provider that reports the offerwall ad type; its credit-check and timer methods do nothing
 * unless overridden.
 */
package com.solrino.core;

import com.solrino.providers.SolriNoBaseProvider;

public class SolriNoOfferwallProvider extends SolriNoBaseProvider {

    public static final String OFFFERWALL_DISMISS = "offerwalldismiss";

    @Override
    public KooAdType kooAdType() {
        return KooAdType.KooAdTypeOfferwall;
    }

    public void checkCredits() {

    }

    public void startCheckTimer() {

    }

    public void stopCheckTimer() {

    }
}
