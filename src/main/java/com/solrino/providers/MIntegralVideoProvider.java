/*
 * Adapts the MBridge rewarded-video handler to the provider lifecycle. initializeAdProvider
 * initializes the shared manager and clears readiness. requestAd builds the handler on the UI
 * thread on first use, registers this object as its listener, and starts a load. The load
 * callbacks set mIsAdReady and didFailToFetchAd, and presentAd shows only if the handler itself
 * reports ready. canRequestAds goes false when a load starts and is set true again only on load
 * failure, show failure or close.
 */
package com.solrino.providers;

import android.app.Activity;
import android.text.TextUtils;

import com.mbridge.msdk.out.MBRewardVideoHandler;
import com.mbridge.msdk.out.RewardVideoListener;

import java.util.HashMap;

import com.solrino.core.SolriNoProviderError;
import unnamed.KooAdsLogger;
import unnamed.MIntegralManager;

public class MIntegralVideoProvider extends SolriNoVideoProvider implements RewardVideoListener {

    private static final String TAG = "MIntegral";
    /**
     * Created lazily by the first requestAd and reused afterwards, so it is null until then and
     * isReadyToPresentAd returns false before any request.
     */
    private MBRewardVideoHandler mMtgRewardVideoHandler;
    /**
     * Set true only by onVideoLoadSuccess; cleared by load failure, show failure and every
     * presentAd call.
     */
    private boolean mIsAdReady;

    @Override
    public void initializeAdProvider(Activity mActivity) {
        super.initializeAdProvider(mActivity);

        //initialize SDK
        MIntegralManager.getInstance().initialize(mActivity);
        mIsAdReady = false;
        canRequestAds = true;
    }

    @Override
    public boolean isReadyToPresentAd() {
        if (!super.isReadyToPresentAd())
            return false;

        // No handler means no load has ever been started, so nothing can be ready.
        if (mMtgRewardVideoHandler == null){
            return false;
        }else {
            return mIsAdReady ;
        }

    }

    @Override
    public void onAdClose(boolean isCompleteView, String rewardName, float rewardAmout) {
        KooAdsLogger.log(TAG,"onAdClose rewardinfo :RewardName:" + rewardName + "RewardAmout:" + rewardAmout + " isCompleteView：" + isCompleteView);
        // A completed view calls d on the listener before g; an unfinished view calls only g.
        if (isCompleteView) {//rewarded
            solriNoProviderListener.d(this,  null,0);
        }

        solriNoProviderListener.g(this,  null);
        // Closing ends the show, so a new load may be requested.
        canRequestAds = true;

    }

    @Override
    public void onAdShow() {
        KooAdsLogger.log(TAG,"onAdShow");
        solriNoProviderListener.f(this,  null);
    }

    @Override
    public void onEndcardShow(String placementId, String unitId) {
        KooAdsLogger.log(TAG,"onEndcardShow : " + (TextUtils.isEmpty(placementId) ? "" : placementId) + "  " + unitId);

    }

    @Override
    public void onLoadSuccess(String placementId, String unitId) {
        KooAdsLogger.log(TAG,"onLoadSuccess: " + (TextUtils.isEmpty(placementId) ? "" : placementId) + "  " + unitId);

    }

    @Override
    public void onShowFail(String message) {
        KooAdsLogger.log(TAG,"onShowFail=" + message);
        HashMap<String, String> customData = new HashMap<>();
        customData.put("details", message);
        // The readiness flag is cleared and requests are allowed again before the error is
        // reported, so a listener reacting to e can request a new ad straight away.
        mIsAdReady = false;
        canRequestAds = true;
        solriNoProviderListener.e(this,  customData, SolriNoProviderError.SolriNoProviderErrorNotReadyToPresent);
    }

    @Override
    public void onVideoAdClicked(String placementId, String unitId) {
        KooAdsLogger.log(TAG,"onVideoAdClicked : " + (TextUtils.isEmpty(placementId) ? "" : placementId) + "  " + unitId);

    }

    @Override
    public void onVideoComplete(String placementId, String unitId) {
        KooAdsLogger.log(TAG,"onVideoComplete : " + (TextUtils.isEmpty(placementId) ? "" : placementId) + "  " + unitId);

    }

    @Override
    public void onVideoLoadFail(String errorMsg) {
        KooAdsLogger.log(TAG,"onVideoLoadFail errorMsg:" + errorMsg);
        // Load failure only updates flags; no listener method is called for it.
        didFailToFetchAd = true;
        mIsAdReady = false;
        canRequestAds = true;
    }

    @Override
    public void onVideoLoadSuccess(String placementId, String unitId) {
        KooAdsLogger.log(TAG,"onVideoLoadSuccess: " + (TextUtils.isEmpty(placementId) ? "" : placementId) + "  " + unitId);
        didFailToFetchAd = false;
        mIsAdReady = true;
        // canRequestAds is left false here, so it stays false until the ad closes or fails to
        // show.
        solriNoProviderListener.c(this, null);

    }

    @Override
    public void presentAd() {
        super.presentAd();
        // b is called before the readiness check, so it fires even when the ad then fails to
        // present; this passes the inherited customData field, not the local map built below.
        solriNoProviderListener.b(this,  customData);

        // Readiness comes from the handler's own isReady, not from mIsAdReady.
        if(mMtgRewardVideoHandler != null && mMtgRewardVideoHandler.isReady()){
            // Cleared before showing so isReadyToPresentAd reports false while the ad is on
            // screen.
            mIsAdReady = false;
            String customId = "1";
            mMtgRewardVideoHandler.show(customId);
        }
        else {
            mIsAdReady = false;
            canRequestAds = true;
            HashMap<String, String> customData = new HashMap<>();
            customData.put("details", "Not ready to present Ad");
            solriNoProviderListener.e(this,  customData, SolriNoProviderError.SolriNoProviderErrorNotReadyToPresent);
        }

    }

    @Override
    public void requestAd() {

        super.requestAd();
        // Without an activity no handler can be built; the call returns with canRequestAds
        // unchanged.
        if(mActivity == null)
            return;

        // The handler is created and loaded on the UI thread, so canRequestAds turns false only
        // when this runnable actually runs.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only the first request constructs the handler with configurationValue1 and
                // configurationValue2; later requests reload the same one.
                if(mMtgRewardVideoHandler == null)
                {
                    mMtgRewardVideoHandler = new MBRewardVideoHandler(mActivity, configurationValue1, configurationValue2);
                    mMtgRewardVideoHandler.setRewardVideoListener(MIntegralVideoProvider.this);
                }

                canRequestAds = false;
                // preload ad data
                mMtgRewardVideoHandler.load();

            }
        });

    }
}
