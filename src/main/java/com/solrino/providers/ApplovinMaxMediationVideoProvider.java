/*
 * Wraps a MAX rewarded ad. requestAd lazily builds the MaxRewardedAd from configuration value 1
 * and the game's Application, can wait once for an Amazon video bid, and then loads. MAX load,
 * display, reward and hide callbacks become listener calls. Load and display failures raise
 * retryAttempt, which getNoFillRetryDelay turns into an exponential back-off capped by
 * AppLovinInitializeHelper. A successful load records the winning network and revenue and resets
 * the back-off, and presentAd relies on the load having finished, as isReadyToPresentAd reports.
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
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.alrizo.tmtlite.managers.GameHandler;
import com.solrino.core.SolriNoProviderError;
import com.solrino.utils.AppLovinInitializeHelper;
import com.alvolor.sharedlibs.kaErrorLog.KaErrorLog;
import com.alvolor.sharedlibs.utils.Log;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * Rewarded-video provider built on AppLovin MAX. It can attach one Amazon bid before its first
 * load. MAX callbacks are forwarded to solriNoProviderListener, and that listener must be set
 * before any ad callback arrives.
 */
public class ApplovinMaxMediationVideoProvider extends SolriNoVideoProvider implements MaxRewardedAdListener, MaxAdRevenueListener, MaxAdInterface {

    private static final String TAG = "MAXVID";
    private static final String AD_NETWORK_NAME = "applovin";
    /**
     * Stays true until a request actually sends the Amazon bid; after that, requests load MAX
     * directly.
     */
    private boolean isFirstLoad = true;
    /**
     * Counts load or display failures since the last successful load and serves as the exponent in
     * getNoFillRetryDelay.
     */
    private int retryAttempt;
    private MaxRewardedAd ad;
    private boolean isAmazonAdEnabled;
    private String amazonID;

    /**
     * Network that filled the last loaded ad, taken from MAX in onAdLoaded.
     */
    @Nullable
    private String mediatedNetworkName;

    @Nullable
    private Double mediatedNetworkRevenue;

    @Override
    public void setAmazonID(String amazonID) {
        this.amazonID = amazonID;
    }

    @Override
    public String getAmazonID() {
        return amazonID;
    }

    @Override
    public void setIsAmazonEnabled(boolean isAdEnabled) {
        this.isAmazonAdEnabled = isAdEnabled;
    }

    @Nullable
    @Override
    public String getMediatedNetworkName() {
        return mediatedNetworkName;
    }

    @Override
    public String name() {
        return "MaxRV";
    }

    @Override
    public void onAdClicked(MaxAd clickedAd) {
        Log.e(TAG, "onAdClicked ");

    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        Log.e(TAG, "onAdDisplayFailed " + error.getMessage());
        // A display failure adds to the back-off just as a load failure does, and the MAX error
        // message reaches the listener under the DETAILS key.
        retryAttempt++;
        HashMap<String, String> additionalInformation = new HashMap<String, String>();
        additionalInformation.put(SolriNoVideoProvider.DETAILS, error.getMessage());
        solriNoProviderListener.didFailToPresentAdWithInformation(this, additionalInformation, SolriNoProviderError.SolriNoProviderErrorInternal);

    }

    @Override
    public void onAdDisplayed(MaxAd displayedAd) {
        Log.e(TAG, "onAdDisplayed ");
        solriNoProviderListener.didPresentAdWithInformation(this,null);

    }

    @Override
    public void onAdHidden(MaxAd hiddenAd) {
        Log.e(TAG, "onAdHidden ");
        solriNoProviderListener.didDismissAdWithInformation(this, null);

    }

    @Override
    public void onAdLoadFailed(String unitId, MaxError error) {
        Log.e(TAG, "onAdLoadFailed " + error.getMessage());
        // The listener receives the error as a single "code:message" string.
        retryAttempt++;
        solriNoProviderListener.didFailToPreloadAdWithInformation(this, error.getCode() + ":" + error.getMessage());

    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        Log.e(TAG, "onAdLoaded ");
        // Network and revenue are stored before the listener is notified, so both are already set
        // when the listener runs.
        mediatedNetworkName = ad.getNetworkName();
        mediatedNetworkRevenue = ad.getRevenue();
        solriNoProviderListener.didPreloadAdWithInformation(this, null);
        // Resetting here means the next failure restarts the back-off at 2^1 = 2 s.
        retryAttempt = 0;

    }

    @Override
    public void onUserRewarded(MaxAd rewardedAd, MaxReward reward) {
        Log.e(TAG, "onUserRewarded ");
        // The reward amount is always passed as 0.0, and the MaxReward itself is not forwarded.
        solriNoProviderListener.didGiveRewardWithInformation(this, null, 0.0);

    }

    @Override
    public void presentAd(Activity currentActivity) {
        Log.e(TAG, "presentAd ");
        // The attempt is reported with customData before showing. Any exception from showAd, for
        // example while ad is still null, becomes an internal present failure with no details.
        solriNoProviderListener.didAttempToPresentAdWithInformation(this, customData);
        try {
            ad.showAd(currentActivity);
        }catch (Exception e){
            solriNoProviderListener.didFailToPresentAdWithInformation(this, null, SolriNoProviderError.SolriNoProviderErrorInternal);
        }

    }

    @Override
    public void requestAd() {
        Log.e(TAG, "requestAd ");
        Application context = GameHandler.sharedInstance(). getApplication();
        // The MaxRewardedAd is created only once. If configuration value 1 or the Application is
        // still null, the request stops at the null check below and logs an error.
        if (ad == null && getConfigurationValue1() != null && context != null) {
            this.ad = MaxRewardedAd.getInstance(getConfigurationValue1(), context);
            // Listeners are attached before any loadAd, so no load callback can be missed.
            ad.setListener(ApplovinMaxMediationVideoProvider.this);
            ad.setRevenueListener(this);
        }

        MaxRewardedAd localAd = ad;
        if (localAd == null) {
            KaErrorLog.getSharedInstance().logError("ApplovinMaxRV", "RequestAd() fail, ad null");
            return;
        }

        if(isAmazonAdEnabled) {
            if (isFirstLoad) {
                // isFirstLoad is cleared only here, so without an Amazon ID the bid is tried again
                // on a later request instead of being dropped.
                if (amazonID != null && context != null) {
                    isFirstLoad = false;
                    DTBAdRequest loader = new DTBAdRequest(context,
                            new DTBAdNetworkInfo(ApsAdNetwork.MAX));
                    loader.setSizes(new DTBAdSize.DTBVideo(320, 480, amazonID));
                    // MAX loading waits for the bid callback. On success the response, and on
                    // failure the error, is attached as a local extra under its MaxAdInterface key
                    // before loadAd.
                    loader.loadAd(new DTBAdCallback() {
                        @Override
                        public void onSuccess(@NonNull DTBAdResponse response) {
                            ad.setLocalExtraParameter(AMAZON_AD_RESPONSE, response);
                            ad.loadAd();
                            Log.e(TAG, "Amazon Ad Load Success");
                        }

                        @Override
                        public void onFailure(@NonNull AdError adError) {
                            ad.setLocalExtraParameter(AMAZON_AD_ERROR, adError);
                            // Amazon failed to load the creative; load the MAX ad anyway
                            ad.loadAd();
                            Log.e(TAG, "Amazon Ad Load Fail: " + adError.getMessage());

                        }
                    });
                } else {
                    localAd.loadAd();
                }
            } else {
                localAd.loadAd();
            }

        } else {
            localAd.loadAd();
        }
    }

    @Override
    public boolean isReadyToPresentAd() {
        // This replaces the base availability-delay check, so readiness depends only on the MAX ad
        // existing and having finished loading.
        return ad != null && ad.isReady();
    }

    @Override
    public double getNoFillRetryDelay() {
        // The delay is 2^min(6, retryAttempt) seconds, then capped. retryAttempt 0 gives 1 s and 3
        // gives 8 s (8000 ms); 10 or more gives 64 s unless the cap is lower.
        long delaySec = (long) Math.pow(2, Math.min(6, retryAttempt));

        if (delaySec > AppLovinInitializeHelper.getMaxRetrySec())
            delaySec = AppLovinInitializeHelper.getMaxRetrySec();
        Log.e(TAG, "getNoFillRetryDelay " + delaySec);
        return TimeUnit.SECONDS.toMillis(delaySec);
    }

    @Override
    public void initializeAdProvider(Activity activity) {
        super.initializeAdProvider(activity);
        Log.e(TAG, "initializeAdProvider");
        // Requests are enabled right after the base marks the provider initialized.
        setCanRequestAds(true);
    }

    @Override
    public void onAdRevenuePaid(@NonNull MaxAd maxAd) {
        // Revenue is the only callback here that tolerates a missing listener.
        if(solriNoProviderListener != null) {
            solriNoProviderListener.onAdRevenue(maxAd);
        }
    }
}
