/*
 * Wraps the Facebook ads SDK's InterstitialAd as an interstitial provider keyed by
 * configurationValue1. When no usable ad is held, requestAd destroys any earlier ad object,
 * creates a new one and starts its load on the UI thread with this object as listener. onAdLoaded
 * and onError only update the fetch flags, and readiness is taken from the SDK object being loaded
 * and not invalidated. canRequestAds is cleared when a load starts and set again on a load error
 * or on dismissal, and dismissal also destroys the shown ad.
 */
package com.solrino.providers;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.solrino.core.SolriNoProviderError;

import java.util.HashMap;

import unnamed.FacebookManager;
import unnamed.KooAdsLogger;

public class FacebookInterstitialProvider extends SolriNoInterstitialProvider implements InterstitialAdListener {
    public InterstitialAd facebookInterstitialAd;

    public void createFacebookInterstitial(Activity activity, String placementId) {
        // Requests stay closed until onError or onInterstitialDismissed; a successful load alone
        // does not reopen them.
        canRequestAds = false;
        if (facebookInterstitialAd != null) {
            facebookInterstitialAd.destroy();
        }
        facebookInterstitialAd = new InterstitialAd(activity, placementId);
        // The posted task reads facebookInterstitialAd when it runs, not when it is posted.
        activity.runOnUiThread(() -> { facebookInterstitialAd.loadAd(facebookInterstitialAd.buildLoadAdConfig().withAdListener(this).build());});
    }

    @Override
    public void destroyAd() {
        if (facebookInterstitialAd != null)
            facebookInterstitialAd.destroy();
    }

    @Override
    public String getPlacementId() {
        return configurationValue1;
    }

    @Override
    public void initializeAdProvider(Activity activity) {
        super.initializeAdProvider(activity);
        KooAdsLogger.b("FbInterstitial", "INIT "+this.identifier);
        FacebookManager.d().c(activity.getApplicationContext());
        canRequestAds = true;
        setActivity(activity);
    }

    @Override
    public boolean isReadyToPresentAd() {
        // All four must hold: base readiness, an ad object, a finished load and an ad that the SDK
        // has not invalidated.
        if (super.isReadyToPresentAd() && facebookInterstitialAd != null && facebookInterstitialAd.isAdLoaded() && !facebookInterstitialAd.isAdInvalidated()) {
            return true;
        }
        return false;
    }

    // InterstitialListener listeners

    @Override
    public void onInterstitialDisplayed(Ad ad) { solriNoProviderListener.f(this, customData); }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // The listener call comes first, then requests reopen and the shown ad is destroyed; the
        // field still points at it until the next create.
        solriNoProviderListener.g(this, customData);
        canRequestAds = true;
        facebookInterstitialAd.destroy();
    }

    @Override
    public void onError(Ad ad, AdError error) {
        // Marks the failure and reopens requests so requestAd may start a new load.
        didFailToFetchAd = true;
        canRequestAds = true;
    }
    @Override
    public void onAdLoaded(Ad ad) {
        // Success only clears the failure flag; isReadyToPresentAd asks the SDK whether the ad is
        // loaded.
        didFailToFetchAd = false;
    }

    @Override
    public void onAdClicked(Ad ad) {
        solriNoProviderListener.a(this);
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public String sdkVersion() {
        return "5.4.0";
    }

    @Override
    public void presentAd() {
        // b is called before the readiness check, even if nothing is then shown. When not ready,
        // the listener gets a not-ready error.
        if (customData != null) {
            solriNoProviderListener.b(this, customData);
        }
        if (isReadyToPresentAd() == true) {
            facebookInterstitialAd.show();
        } else {
            HashMap<String, String> errorMessage = new HashMap<>();
            errorMessage.put("details", "Not ready to present Ad");
            solriNoProviderListener.e(this, errorMessage, SolriNoProviderError.SolriNoProviderErrorNotReadyToPresent);
        }
    }

    @Override
    public void requestAd() {
        super.requestAd();
        // No load can start without an activity, since the ad object is built from it.
        if (this.mActivity == null){
            return;
        }
        // Loads only when nothing usable is held, so repeated requests do not replace a loaded ad.
        if (isReadyToPresentAd() == false) {
            Activity activity = mActivity;
            if (activity == null)
                return;

            KooAdsLogger.b("FbInterstitial", "REQUEST "+identifier);
            createFacebookInterstitial(activity, configurationValue1);
        }
    }

    @Override
    public String getNetworkName() {
        return "facebook";
    }
}
