/*
 * Serves AdColony video ads through the SolriNo video provider base class, loading them with the
 * same interstitial request call and listener type. initializeAdProvider configures
 * AdColonyManager with configurationValue2 and creates the listener and options that every later
 * requestAd reuses, so it must run first. The listener callbacks keep mAd in step with the SDK: a
 * fill stores the ad, while no fill, expiry and close clear it. presentAd shows the stored ad or
 * reports the not-ready error.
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

public class AdColonyVideoProvider extends SolriNoVideoProvider implements KaUserConsent {

    @Nullable
    private AdColonyInterstitial mAd;
    private AdColonyInterstitialListener mListener;
    private AdColonyAdOptions mAdOptions;

    @Override
    public void updateData(HashMap data) {
        super.updateData(data);
        // Hands configurationValue1, the same value requestAd and getPlacementId use, to the
        // manager once the base class has processed the new data.
        AdColonyManager.setPlacementId(configurationValue1);
    }

    @Override
    public void updateUserDidProvideConsent(boolean isConsentProvided) {
        // Consent goes straight to AdColonyManager and is not stored in this provider.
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
        createNewAdColonyInterstitialAd();
    }

    private void createNewAdColonyInterstitialAd() {
        AdColonyManager.configure(mActivity, configurationValue2);

        mAdOptions = new AdColonyAdOptions();

        // One listener is created per initialization and reused by every request.
        mListener = new AdColonyInterstitialListener() {

            @Override
            public void onRequestFilled(AdColonyInterstitial ad) {
                mAd = ad;
                didFailToFetchAd = false;
                solriNoProviderListener.c(AdColonyVideoProvider.this, null);
            }

            @Override
            public void onRequestNotFilled(AdColonyZone zone) {
                mAd = null;
                didFailToFetchAd = true;
                // canRequestAds returns to true so the next requestAd can try again, and h
                // receives a details entry describing the failure.
                canRequestAds = true;

                HashMap<String, String> extraInfo = new HashMap<>();
                extraInfo.put("details", "Not ready to present Ad");
                solriNoProviderListener.h(AdColonyVideoProvider.this, extraInfo);
            }

            @Override
            public void onExpiring(AdColonyInterstitial ad) {
                canRequestAds = true;
                didFailToFetchAd = false;
                // No listener call is made on expiry; clearing mAd is what lets the next requestAd
                // fetch a new ad.
                mAd = null;
            }

            @Override
            public void onOpened(AdColonyInterstitial ad) {
                solriNoProviderListener.f(AdColonyVideoProvider.this, null);
            }

            @Override
            public void onClosed(AdColonyInterstitial ad) {
                mAd = null;
                canRequestAds = true;
                // d gets null data and 0.0 before g is called; mAd is already null by then, so a
                // requestAd made from either callback sends a fresh request.
                solriNoProviderListener.d(AdColonyVideoProvider.this, null, 0.0);
                solriNoProviderListener.g(AdColonyVideoProvider.this, null);
            }
        };

        canRequestAds = true;
        didFailToFetchAd = false;
    }

    @Override
    public void requestAd() {
        super.requestAd();

        // Returns without touching canRequestAds when an ad is already stored.
        if (isReadyToPresentAd()) {
            return;
        }

        canRequestAds = false;
        // The result arrives later through mListener, and canRequestAds stays false until one of
        // its callbacks resets it.
        AdColony.requestInterstitial(configurationValue1, mListener, mAdOptions);
    }

    @Override
    public void presentAd() {
        super.presentAd();
        solriNoProviderListener.b(this, customData);
        // If AdColony's ad provider is currently ready to present, show it
        if (isReadyToPresentAd()) {
            AdColonyInterstitial ad = mAd;
            // The null check on a local copy covers a callback clearing mAd after the readiness
            // check.
            if (ad != null) {
                ad.show();
                canRequestAds = true;
                return;
            }
        }
        // If not ready to present, then send error information
        HashMap<String, String> errorMessage = new HashMap<>();
        errorMessage.put("details", "Not ready to present Ad");
        // Reached both when the readiness check fails and when mAd became null after it.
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
