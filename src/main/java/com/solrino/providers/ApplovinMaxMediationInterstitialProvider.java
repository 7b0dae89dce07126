/*
 * Wraps an AppLovin MAX interstitial. requestAd creates one MaxInterstitialAd on the application
 * context and loads it; when Amazon is enabled, the first successful bid request runs before the
 * MAX load. MAX callbacks forward preload, present, dismiss and failure events to
 * solriNoProviderListener and update retryAttempt, which getNoFillRetryDelay turns into an
 * exponential backoff. isReadyToPresentAd reports whether presentAd has an ad to show.
 */
package com.solrino.providers;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amazon.aps.ads.model.ApsAdNetwork;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdNetworkInfo;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdSize;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.alrizo.tmtlite.managers.GameHandler;
import com.solrino.core.SolriNoProviderError;
import com.solrino.utils.AppLovinInitializeHelper;
import com.alvolor.sharedlibs.kaErrorLog.KaErrorLog;
import com.alvolor.sharedlibs.utils.Log;

import java.util.concurrent.TimeUnit;

public class ApplovinMaxMediationInterstitialProvider extends SolriNoInterstitialProvider implements MaxAdListener, MaxAdRevenueListener, MaxAdInterface
{
    private static final String TAG = "MAXINT";
    private static final String AD_NETWORK_NAME = "applovin";
    private MaxInterstitialAd ad;

    /**
     * Cleared once an Amazon bid request is sent, so only the first load per provider goes through
     * Amazon.
     */
    private boolean isFirstLoad = true;
    /**
     * Incremented on each load or display failure and reset to 0 on a successful load.
     */
    private int retryAttempt;
    private boolean isAmazonAdEnabled;
    private String amazonID;
    @Nullable
    private String mediatedNetworkName;
    @Nullable
    private Double mediatedNetworkRevenue;

    @Override
    public double getNoFillRetryDelay()
    {
        // When load fails, exponentially retry with an upper limit on the delay
        long delaySec = (long) Math.pow(2, Math.min(6, retryAttempt));
        if (delaySec > AppLovinInitializeHelper.getMaxRetrySec())
            delaySec = AppLovinInitializeHelper.getMaxRetrySec();

        Log.e(TAG, "delaySec " + delaySec);
        return TimeUnit.SECONDS.toMillis(delaySec);
    }

    /**
     * Applovin Max Ads Name
     *
     * @return String
     */
    @Override
    public String name()
    {
        return "MaxInterstitial";
    }

    @Override
    public void initializeAdProvider(Activity activity)
    {
        super.initializeAdProvider(activity);

        Log.e(TAG, "INIT");

        // Ads can be requested right after initialization, with no further setup step.
        setCanRequestAds(true);
    }

    @Override
    public boolean isReadyToPresentAd()
    {
        // This checks ad for null first because ad exists only after requestAd has run with an ad
        // unit id and an application context.
        return ad != null && ad.isReady();
    }

    /**
     * Show the loaded Applovin Max interstitial
     *
     * @param activity Activity
     */
    @Override
    public void presentAd(final Activity activity)
    {
        Log.e(TAG, "presentAd ");
        solriNoProviderListener.didAttempToPresentAdWithInformation(this, customData);

        try
        {
            // If requestAd never created ad, this call throws, and the catch reports it as an
            // internal presentation failure.
            ad.showAd(activity);
        }
        catch (Exception e)
        {
            solriNoProviderListener.didFailToPresentAdWithInformation(this, null, SolriNoProviderError.SolriNoProviderErrorInternal);
        }
    }

    /**
     * Request an Applovin Max interstitial
     */
    @Override
    public void requestAd()
    {
        Log.e(TAG, "requestAd " + getActivity() + " " + configurationValue1);
        final Application appContext = GameHandler.sharedInstance().getApplication();

        // The ad is created once, using configurationValue1 as the ad unit id and the application
        // context rather than the activity.
        if (ad == null && configurationValue1 != null && appContext != null)
        {
            ad = new MaxInterstitialAd(configurationValue1, appContext);
            ad.setListener(this);
            ad.setRevenueListener(this);
        }

        if (ad == null)
        {
            KaErrorLog.getSharedInstance().logError("ApplovinMaxINT", "RequestAd() fail, ad null");
            return;
        }

        if (isAmazonAdEnabled) {
            if (isFirstLoad) {
                // Without an ID or a context, the ad loads directly and isFirstLoad stays true, so
                // the next request tries Amazon again.
                if (amazonID == null || appContext == null) {
                    ad.loadAd();
                } else {
                    // The flag is cleared before the bid starts, so a request made while the bid
                    // is pending loads without Amazon.
                    isFirstLoad = false;
                    DTBAdRequest mAdLoader = new com.amazon.device.ads.DTBAdRequest(appContext, new DTBAdNetworkInfo(ApsAdNetwork.MAX)); // Pass in MAX Network Enum value.
                    mAdLoader.setSizes(new com.amazon.device.ads.DTBAdSize.DTBInterstitialAdSize(amazonID));
                    mAdLoader.loadAd(new DTBAdCallback() {
                        @Override
                        public void onFailure(@NonNull AdError adError) {
                            // Either bid outcome passes its result to MAX and then loads, so the
                            // load never depends on the bid succeeding.
                            ad.setLocalExtraParameter("amazon_ad_error", adError);
                            ad.loadAd();
                            Log.e(TAG, "Amazon Ad Load Fail: " + adError.getMessage());
                        }

                        @Override
                        public void onSuccess(@NonNull DTBAdResponse dtbAdResponse) {
                            ad.setLocalExtraParameter("amazon_ad_response", dtbAdResponse);
                            ad.loadAd();
                            Log.e(TAG, "Amazon Ad Load Success");
                        }
                    });
                }
            } else {
                ad.loadAd();
            }
        } else {
            ad.loadAd();
        }
    }

    /*
     * MAX AD Listener
     */

    @Override
    public void onAdLoaded(final MaxAd ad)
    {
        Log.e(TAG, "onAdLoaded ");

        mediatedNetworkName = ad.getNetworkName();
        mediatedNetworkRevenue = ad.getRevenue();

        // Interstitial ad is ready to be shown. ad.isReady() will now return 'true'
        solriNoProviderListener.didPreloadAdWithInformation(this, null);
        // Reset retry attempt
        retryAttempt = 0;
    }

    @Override
    public void onAdDisplayed(final MaxAd ad)
    {
        Log.e(TAG, "onAdDisplayed ");
        // Presentation is reported when MAX actually displays the ad, not when presentAd is
        // called.
        solriNoProviderListener.didPresentAdWithInformation(this, null);
    }

    @Override
    public void onAdClicked(final MaxAd ad)
    {
        Log.e(TAG, "onAdClicked ");
    }

    @Override
    public void onAdHidden(final MaxAd ad)
    {
        Log.e(TAG, "onAdHidden ");
        solriNoProviderListener.didDismissAdWithInformation(this, null);
    }

    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error)
    {
        Log.e(TAG, "onAdLoadFailed " + error.getMessage());
        retryAttempt++;
        // The failure message is built as "code:message" so the listener gets the MAX error code
        // as well.
        solriNoProviderListener.didFailToPreloadAdWithInformation(this, error.getCode()+":"+error.getMessage());
    }

    @Override
    public void onAdDisplayFailed(final MaxAd ad, final MaxError error)
    {
        Log.e(TAG, "onAdLoadFailed " + error.getMessage());
        // A display failure also lengthens the next retry delay, because it advances the same
        // counter as a load failure.
        retryAttempt++;
        solriNoProviderListener.didFailToPresentAdWithInformation(this, null, SolriNoProviderError.SolriNoProviderErrorInternal);
    }

    /**
     * On Ad Revenue
     */

    @Override
    public void onAdRevenuePaid(@NonNull MaxAd ad)
    {
        if (solriNoProviderListener != null)
            solriNoProviderListener.onAdRevenue(ad);
    }

    @Override
    public void setIsAmazonEnabled(boolean enabled) {
        isAmazonAdEnabled = enabled;
    }

    @Override
    public void setAmazonID(String amazonID) {
        this.amazonID = amazonID;
    }

    @Override
    public String getAmazonID() {
        return amazonID;
    }

    @Override
    public String getMediatedNetworkName() {
        return mediatedNetworkName;
    }
}
