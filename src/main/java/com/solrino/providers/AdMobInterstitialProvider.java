package com.solrino.providers;

import android.app.Activity;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.HashMap;

import com.alvolor.sharedlibs.userConsent.KaUserConsent;
import unnamed.ConsentManager;
import com.solrino.core.SolriNoProviderError;

/**
 * Interstitial provider backed by AdMob. Loading runs asynchronously on the UI thread. Readiness
 * follows mIsLoaded, which only the ad listener and destroyAd change.
 */
public class AdMobInterstitialProvider extends SolriNoInterstitialProvider implements KaUserConsent {

    private InterstitialAd mAdmobInterstitialAd;
    private boolean mIsLoaded = false;
    /**
     * Defaults to true, so no "rdp" or "npa" extras are sent until
     * updateUserDidProvideConsent(false) is called.
     */
    public boolean hasGDPRConsent = true;
    /**
     * Ad unit id the current InterstitialAd was built with. When configurationValue1 differs, a
     * new instance is created instead of reusing the old one.
     */
    private String mConfigurationValueInitialized = "";

    @Override
    public int lowestSupportedSystemVersion() {
        return super.lowestSupportedSystemVersion();
    }

    @Override
    public void initializeAdProvider(Activity activity) {
        super.initializeAdProvider(activity);
        // Save the Activity
        mActivity = activity;
        ConsentManager.getInstance().initialize(mActivity);
        canRequestAds = true;
    }

    @Override
    public void requestAd() {
        super.requestAd();
        boolean isReady = isReadyToPresentAd();
        if (!isReady) {
            // Request and load a new AdMob interstitial ad
            createNewAdMobInterstitialAd();
        }
        // Cleared on both paths, including when a loaded ad already exists and nothing is
        // requested.
        canRequestAds = false;
    }

    @Override
    public void presentAd() {
        super.presentAd();
        solriNoProviderListener.b(this, customData);
        // If AdMob's ad provider is currently ready to present, show it
        if (isReadyToPresentAd() && (mAdmobInterstitialAd.isLoaded())) {
            // Present the AdMob full screen ad to the user
            mAdmobInterstitialAd.show();
            // mIsLoaded stays true until onAdClosed, so requestAd does not start a new load while
            // the ad is on screen.
            canRequestAds = true;
        } else {
            // If not ready to present, then send error information
            HashMap<String, String> errorMessage = new HashMap<>();
            errorMessage.put("details", "Not ready to present Ad");
            solriNoProviderListener.e(this, errorMessage, SolriNoProviderError.SolriNoProviderErrorNotReadyToPresent);
        }
    }

    @Override
    public boolean isReadyToPresentAd() {
        if (!super.isReadyToPresentAd()) {
            return false;
        }

        // Ready only once an interstitial exists and has finished loading
        return (mAdmobInterstitialAd != null) ? mIsLoaded : false;
    }

    @Override
    public String sdkVersion() {
        return MobileAds.getVersionString();
    }

    @Override
    public void destroyAd() {
        super.destroyAd();
        // Makes isReadyToPresentAd false. The InterstitialAd itself is kept and reused by the next
        // request if the ad unit id is unchanged.
        mIsLoaded = false;
    }

    @Override
    public String getNetworkName() {
        return "admob";
    }

    @Override
    public String getPlacementId() {
        return configurationValue1;
    }

    private void createNewAdMobInterstitialAd() {
        // The Activity is needed both to build the InterstitialAd and to post the load to its UI
        // thread.
        if(mActivity == null) return;

        if (mAdmobInterstitialAd == null || !mConfigurationValueInitialized.equals(configurationValue1)) {
            mAdmobInterstitialAd = new InterstitialAd(mActivity);
            mAdmobInterstitialAd.setAdUnitId(configurationValue1);
            mConfigurationValueInitialized = configurationValue1;
        }

        Bundle bundle = new Bundle();
        // Without consent, the request carries "rdp"=1 and "npa"="1", and ConsentManager is given
        // status 1 before loading.
        if (!hasGDPRConsent) {
            bundle.putInt("rdp", 1);
            bundle.putString("npa", "1");
            ConsentManager.getInstance().setConsentStatus(mActivity, 1);
        }
        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, bundle)
                .build();

        // A new listener is attached on every request, replacing the previous one, before loadAd
        // runs.
        mActivity.runOnUiThread(() -> {
            // Set up an AdMob ad listener that will receive
            // timing information when new ads are received
            AdListener adListener = new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();

                    // Note that we are now ready to present an ad
                    mIsLoaded = true;
                    didFailToFetchAd = false;
                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                    solriNoProviderListener.a(AdMobInterstitialProvider.this);
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                    solriNoProviderListener.f(AdMobInterstitialProvider.this, customData);
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);

                    // A failed load leaves the provider not ready and free to request again.
                    mIsLoaded = false;
                    // Indicate that this ad provider is ready to request again
                    canRequestAds = true;
                    didFailToFetchAd = true;
                }

                @Override
                public void onAdClosed() {
                    // Note that we are no longer ready to present an ad
                    mIsLoaded = false;

                    canRequestAds = true;
                    solriNoProviderListener.g(AdMobInterstitialProvider.this, customData);
                }
            };

            // Apply the AdMob delegate to the AdMob interstitial ad
            mAdmobInterstitialAd.setAdListener(adListener);
            try {
                // Attempt to load an AdMob interstitial ad with the specified request
                mAdmobInterstitialAd.loadAd(adRequest);
            } catch (Exception e) {

            }
        });
        canRequestAds = false;
    }

    @Override
    public void updateUserDidProvideConsent(boolean isConsentProvided) {
        hasGDPRConsent = isConsentProvided;
    }

}
