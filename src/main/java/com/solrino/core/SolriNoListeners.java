/*
 * Groups the callback contracts through which ad events reach the app: a general listener with an
 * optional preload and load-failure extension, and separate listeners for interstitial, offerwall,
 * video and banner ads. Every callback receives the SolriNoProvider that raised it, and many also
 * get a map of string details. Dismiss and impression callbacks take Object-valued maps instead,
 * and present failures carry a SolriNoProviderError. The nested interfaces are implicitly public
 * and static, so they can be implemented without implementing SolriNoListeners itself.
 */
package com.solrino.core;

import java.util.HashMap;

public interface SolriNoListeners {

    /**
     * Events for any ad type; dismissal passes a map of Object values, unlike the String maps of
     * the other events.
     */
    interface SolriNoListener{
        void didPresentAdWithInformation(SolriNoProvider adProvider, HashMap<String, String> providerData);

        void didAttempToPresentAdWithInformation(SolriNoProvider adProvider, HashMap<String, String> providerData);

        void didFailToPresentAdWithInformation(SolriNoProvider adProvider, HashMap<String, String> providerData, SolriNoProviderError error);

        void didDismissAdWithInformation(SolriNoProvider adProvider, HashMap<String, Object> extraData);

        void didClickAdWithInformation(SolriNoProvider adProvider);
    }

    /**
     * Implementors must also provide every SolriNoListener method.
     */
    interface SolriNoListenerOptional extends SolriNoListener{

        /**
         * Load failures arrive as a string map here, with no SolriNoProviderError.
         */
        void didFailToLoadAd(SolriNoProvider adProvider, HashMap<String, String> failData);

        void didPreloadAdWithInformation(SolriNoProvider adProvider, HashMap<String, String> providerData);
    }

    /**
     * Interstitial events; this interface does not extend SolriNoListener, so it declares its own
     * click callback plus a reward callback.
     */
    interface SolriNoInterstitialListener {
        void didPresentInterstitialAdWithInformation(SolriNoProvider adProvider, HashMap<String, String> providerData);

        void didAttempToPresentInsterstitialAdWithInformation(SolriNoProvider adProvider, HashMap<String, String> providerData);

        void didFailToPresentInterstitialAdWithInformation(SolriNoProvider adProvider, HashMap<String, String> providerData, SolriNoProviderError error);

        void didDismissInterstitialAdWithInformation(SolriNoProvider adProvider, HashMap<String, Object> extraData);

        /**
         * Takes a plain message here, while SolriNoListenerOptional.didFailToLoadAd takes a map. A
         * class implementing both interfaces needs both overloads.
         */
        void didFailToLoadAd(SolriNoProvider adProvider, String errorMessage);

        /**
         * The reward arrives as a plain double beside the string details, with no unit attached.
         */
        void didGiveRewardWithInformation(SolriNoProvider adProvider, HashMap<String, String> providerData, double rewardAmount);

        void didClickAdWithInformation(SolriNoProvider adProvider);
    }

    /**
     * Offerwall events, independent of the other listeners; completion reports the currency earned
     * as a double.
     */
    interface SolriNoOfferwallListener {

        void didPresentOfferwallWithInformation(SolriNoProvider adProvider, HashMap<String, String> providerData);

        void didAttemptToPresentOfferwallWithInformation(SolriNoProvider adProvider, HashMap<String, String> providerData);

        void didFailToPresentOfferwallWithInformation(SolriNoProvider adProvider, HashMap<String, String> providerData, SolriNoProviderError error);

        void didDismissOfferwallWithInformation(SolriNoProvider adProvider, HashMap<String, Object> extraData);

        void didCompleteOfferwallWithInformation(SolriNoProvider adProvider, HashMap<String, String> providerData, double currencyAmount);

        /**
         * Called with the provider and its string details.
         */
        void didReceiverOfferwall(SolriNoProvider adProvider, HashMap<String, String> providerData);
    }

    /**
     * Video events; this interface declares its own click callback rather than inheriting one from
     * SolriNoListener.
     */
    interface SolriNoVideoAdListener{
        void didPresentVideoAdWithInformation(SolriNoProvider adProvider, HashMap<String, String> providerData);

        void didAttemptToPresentVideoAdWithInformation(SolriNoProvider adProvider, HashMap<String, String> providerData);

        void didFailToPresentVideoAdWithInformation(SolriNoProvider adProvider, HashMap<String, String> providerData, SolriNoProviderError error);

        void didDismissVideoAdWithInformation(SolriNoProvider adProvider, HashMap<String, Object> extraData);

        void didClickAdWithInformation(SolriNoProvider adProvider);

        /**
         * Named differently from SolriNoProviderListenerOptional.showNextAdExluding, so one method
         * does not implement both.
         */
        void showNextAdExcluding(SolriNoProvider adProvider, String identifier);
    }

    /**
     * Implementors must also provide every SolriNoVideoAdListener method.
     */
    interface SolriNoVideoAdListenerOptional extends SolriNoVideoAdListener {

        /**
         * Preload details arrive as a String map named extraData, unlike the Object-valued maps of
         * the dismiss callbacks.
         */
        void didPreloadVideoAdWithInformation(SolriNoProvider adProvider, HashMap<String, String> extraData);
    }

    /**
     * Banner events, with will and did callbacks around dismissal; a receive failure carries only
     * the error and no detail map.
     */
    interface SolriNoBannerListener {
        void didReceiveBannerAdWithInformation(SolriNoProvider adProvider, HashMap<String, String> providerData);

        void willPresetBannerAdWithInformation(SolriNoProvider adProvider, HashMap<String, String> providerData);

        void didAttemptToPresentBannerAdWithInformation(SolriNoProvider adProvider, HashMap<String, String> providerData);

        void didFailToReceiveBannerAdWithError(SolriNoProvider adProvider, SolriNoProviderError error);

        void willDismissBannerAdWithInformation(SolriNoProvider adProvider, HashMap<String, String> providerData);

        void didDismissBannerAdWithInformation(SolriNoProvider adProvider, HashMap<String, Object> extraData);

        /**
         * Impressions take an Object-valued map, like the dismiss callbacks.
         */
        void onImpression(SolriNoProvider adProvider, HashMap<String, Object> extraData);
    }
}
