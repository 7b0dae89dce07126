/*
 * Wraps the Facebook ads SDK's RewardedVideoAd as a rewarded video provider keyed by
 * configurationValue1. Unless a loaded ad is already held, requestAd destroys the previous ad and
 * posts to the UI thread the creation and load of a new one. The new ad's callbacks come from a
 * fresh listener built by getListener. mIsShowing is true while an ad is on screen and keeps
 * onDestroy from tearing that ad down. canRequestAds is cleared when a load begins and set again
 * on a load error, on close, or when onDestroy discards the ad.
 */
package com.solrino.providers;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;

import java.util.HashMap;

import unnamed.FacebookManager;
import unnamed.KooAdsLogger;
import com.solrino.core.SolriNoProviderError;

public class FacebookVideoProvider extends SolriNoVideoProvider {
    public final static String TAG = "FacebookVideoProvider";
    /**
     * Replaced on each load and set to null only by onDestroy; destroyAd destroys the ad but keeps
     * the reference.
     */
    public RewardedVideoAd mFacebookVideoAd;
    /**
     * True from a show call until onRewardedVideoClosed.
     */
    public boolean mIsShowing = false;

    public void createFacebookRV(Activity activity, String placementId) {
        if (mFacebookVideoAd != null) {
            mFacebookVideoAd.destroy();
        }
        if (activity == null) {
            return;
        }


        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Because this runs inside the posted task, canRequestAds stays true until the UI
                // thread runs it.
                canRequestAds = false;

                // The ad is built with the application context rather than the activity.
                mFacebookVideoAd = new RewardedVideoAd(activity.getApplicationContext(), placementId);
                mFacebookVideoAd.loadAd(mFacebookVideoAd.buildLoadAdConfig().withAdListener(getListener()).build());
            }
        });
    }

    @Override
    public void destroyAd() {
        if (mFacebookVideoAd != null) {
            mFacebookVideoAd.destroy();
        }
    }

    public RewardedVideoAdListener getListener() {
        // Each load gets a new listener object, and every callback in it acts on this provider's
        // fields.
        return new RewardedVideoAdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                // Rewarded video ad failed to load
                canRequestAds = true;
                // Marks the failure and reopens requests for a retry.
                didFailToFetchAd = true;
                KooAdsLogger.b(TAG, "Rewarded video ad failed to load: " + error.getErrorMessage());

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Rewarded video ad is loaded and ready to be displayed
                didFailToFetchAd = false;
                solriNoProviderListener.c(FacebookVideoProvider.this, null);
                KooAdsLogger.b(TAG, "Rewarded video ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Rewarded video ad clicked
                solriNoProviderListener.a(FacebookVideoProvider.this);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Rewarded Video ad impression
                solriNoProviderListener.f(FacebookVideoProvider.this, null);
            }

            // Nothing is sent to the listener on completion; among these callbacks only
            // onRewardedVideoClosed calls g.
            @Override
            public void onRewardedVideoCompleted() {
                // Rewarded Video View Complete - the video has been played to
                // the end.
            }

            @Override
            public void onRewardedVideoClosed() {
                // Called after rewarded video is closed.
                mIsShowing = false;
                canRequestAds = true;
                solriNoProviderListener.g(FacebookVideoProvider.this, null);
            }
        };
    }

    @Override
    public String getPlacementId() {
        return configurationValue1;
    }

    @Override
    public void initializeAdProvider(Activity activity) {
        super.initializeAdProvider(activity);

        FacebookManager manager = FacebookManager.d();
        manager.c(activity.getApplicationContext());

        // Stored so requestAd can pass it to createFacebookRV.
        this.mActivity = activity;

        this.canRequestAds = true;
        this.didFailToFetchAd = false;
    }

    @Override
    public boolean isReadyToPresentAd() {
        if (!super.isReadyToPresentAd())
            return false;

        if (mFacebookVideoAd == null) {
            return false;
        }

        // Readiness follows the SDK's loaded flag; there is no separate ready field.
        return mFacebookVideoAd.isAdLoaded();
    }

    @Override
    public void onDestroy(Activity activity, boolean isFinished) {
        super.onDestroy(activity, isFinished);

        // An ad on screen is kept even when the activity is finishing.
        if (mIsShowing) {
            return;
        }

        if (mFacebookVideoAd != null) {
            // When the activity finishes, the ad is always discarded; otherwise it is discarded
            // only if it has not loaded. Example: isFinished false with a loaded ad keeps the ad.
            if (isFinished || !mFacebookVideoAd.isAdLoaded()) {
                mFacebookVideoAd.destroy();
                mFacebookVideoAd = null;
                // Reopens requests so requestAd can load a replacement.
                canRequestAds = true;
            }
        }
    }

    @Override
    public void presentAd() {
        super.presentAd();

        // b is called before the readiness check, whether or not an ad is then shown.
        solriNoProviderListener.b(this, null);

        if (isReadyToPresentAd()) {
            mIsShowing = true;
            mFacebookVideoAd.show();
        } else {
            HashMap<String, String> errorDetails = new HashMap<String, String>();
            errorDetails.put("details", "Not ready to present Ad");
            solriNoProviderListener.e(this, errorDetails, SolriNoProviderError.SolriNoProviderErrorNotReadyToPresent);
            mIsShowing = false;
        }
    }

    @Override
    public void requestAd() {
        super.requestAd();

        // A loaded ad is kept as it is; otherwise a new one is created from mActivity.
        if (isReadyToPresentAd() == true) {
            return;
        }

        createFacebookRV(mActivity, configurationValue1);
    }

    @Override
    public String sdkVersion() {
        return "5.4.0";
    }

    @Override
    public String getNetworkName() {
        return "facebook";
    }
}
