/*
 * Adapts AdColony interstitials to the SolriNo interstitial provider base class.
 * initializeAdProvider configures the SDK and builds one shared listener and options object.
 * requestAd then asks AdColony for an interstitial in the zone held in configurationValue1, and
 * presentAd shows whatever ad the listener last stored. The mAd field links the SDK callbacks and
 * the public methods: it is set when a request is filled and cleared on no fill, expiry or close.
 * initializeAdProvider must run before requestAd, because until then mListener and mAdOptions are
 * null.
 */
package com.solrino.providers;

import android.app.Activity;

import androidx.annotation.Nullable;

import java.util.HashMap;

import unnamed.AdColony;
import unnamed.AdColonyAdOptions;
import unnamed.AdColonyInterstitial;
import unnamed.AdColonyInterstitialListener;
import unnamed.AdColonyManager;
import unnamed.AdColonyZone;
import com.alvolor.sharedlibs.userConsent.KaUserConsent;
import com.solrino.core.SolriNoProviderError;

public class AdColonyInterstitialProvider extends SolriNoInterstitialProvider implements KaUserConsent {
    @Nullable
    private AdColonyInterstitial mAd;
    private AdColonyInterstitialListener mListener;
    private AdColonyAdOptions mAdOptions;

    @Override
    public void updateData(HashMap data) {
        super.updateData(data);
        // Runs after the base class has processed the new data, so the manager receives whatever
        // configurationValue1 holds once that update is done.
        AdColonyManager.setPlacementId(configurationValue1);
    }

    @Override
    public void updateUserDidProvideConsent(boolean isConsentProvided) {
        AdColonyManager.setGdprConsent(isConsentProvided);
    }

    @Override
    public int lowestSupportedSystemVersion() {
        return super.lowestSupportedSystemVersion();
    }

    @Override
    public void initializeAdProvider(Activity activity) {
        super.initializeAdProvider(activity);
        mActivity = activity;
        canRequestAds = true;
        // Builds the listener and options that requestAd passes to the SDK, so requestAd depends
        // on this having run.
        createNewAdColonyInterstitialAd();
    }

    private void createNewAdColonyInterstitialAd() {
        AdColonyManager.configure(mActivity, configurationValue2);

        mAdOptions = new AdColonyAdOptions();

        mListener = new AdColonyInterstitialListener() {
            @Override
            public void onRequestFilled(AdColonyInterstitial ad) {
                mAd = ad;
                didFailToFetchAd = false;
                solriNoProviderListener.c(AdColonyInterstitialProvider.this, null);
            }

            @Override
            public void onRequestNotFilled(AdColonyZone zone) {
                mAd = null;
                didFailToFetchAd = true;
                // A no fill reopens requests, which requestAd had closed, and marks the fetch as
                // failed before passing a details entry to the listener's h.
                canRequestAds = true;

                HashMap<String, String> extraInfo = new HashMap<>();
                extraInfo.put("details", "Not ready to present Ad");
                solriNoProviderListener.h(AdColonyInterstitialProvider.this, extraInfo);
            }

            @Override
            public void onExpiring(AdColonyInterstitial ad) {
                canRequestAds = true;
                didFailToFetchAd = false;
                // An expiring ad is dropped without any listener call, which makes
                // isReadyToPresentAd false so the next requestAd fetches again.
                mAd = null;
            }

            @Override
            public void onOpened(AdColonyInterstitial ad) {
                solriNoProviderListener.f(AdColonyInterstitialProvider.this, null);
            }

            @Override
            public void onClosed(AdColonyInterstitial ad) {
                mAd = null;
                canRequestAds = true;
                // The stored ad is cleared first, then d is called with null and 0.0, followed by
                // g.
                solriNoProviderListener.d(AdColonyInterstitialProvider.this, null, 0.0);
                solriNoProviderListener.g(AdColonyInterstitialProvider.this, null);
            }
        };

        canRequestAds = true;
        didFailToFetchAd = false;
    }

    @Override
    public void requestAd() {
        super.requestAd();

        // A stored ad is reused rather than replaced: when mAd is set and the base check passes,
        // no request is sent and canRequestAds keeps its value.
        if (isReadyToPresentAd()) {
            return;
        }

        // Cleared before the asynchronous request is sent, then set back to true by a no fill, an
        // expiry or a close.
        canRequestAds = false;
        AdColony.requestInterstitial(configurationValue1, mListener, mAdOptions);
    }

    @Override
    public void presentAd() {
        super.presentAd();
        // b is sent before the readiness check, so it fires even when the show fails and e
        // follows.
        solriNoProviderListener.b(this, customData);
        // If AdColony's ad provider is currently ready to present, show it
        if (isReadyToPresentAd()) {
            AdColonyInterstitial ad = mAd;
            // mAd is read once into a local, so the null check and show use the same reference
            // even if a callback clears the field in between.
            if (ad != null) {
                ad.show();
                canRequestAds = true;
                return;
            }
        }
        // If not ready to present, then send error information
        HashMap<String, String> errorMessage = new HashMap<>();
        errorMessage.put("details", "Not ready to present Ad");
        solriNoProviderListener.e(this, errorMessage, SolriNoProviderError.SolriNoProviderErrorNotReadyToPresent);
    }

    @Override
    public boolean isReadyToPresentAd() {
        if (!super.isReadyToPresentAd()) {
            return false;
        }

        // A loaded AdColony ad is kept until it is shown or expires
        return (mAd != null);
    }

    @Override
    public String sdkVersion() {
        return AdColony.getSDKVersion();
    }

    @Override
    public void destroyAd() {
        super.destroyAd();
    }

    @Override
    public String getNetworkName() {
        return "adcolony";
    }

    @Override
    public String getPlacementId() {
        return configurationValue1;
    }
}
