/*
 * Wraps the mbridge interstitial video handler as an interstitial provider and passes
 * configurationValue1 and configurationValue2 as the handler's two id arguments. When nothing
 * ready is held, requestAd creates the handler once on the UI thread, registers this object as its
 * listener and starts a load. onVideoLoadSuccess marks the ad ready and onVideoLoadFail clears
 * that mark, while presentAd asks the handler itself whether it can show. canRequestAds is cleared
 * when a load starts and set again on a load failure, on close, or when presentAd finds nothing to
 * show.
 */
package com.solrino.providers;

import android.app.Activity;

import com.mbridge.msdk.interstitialvideo.out.InterstitialVideoListener;
import com.mbridge.msdk.interstitialvideo.out.MBInterstitialVideoHandler;

import java.util.HashMap;

import com.solrino.core.SolriNoProviderError;
import unnamed.KooAdsLogger;
import unnamed.MIntegralManager;

public class MIntegralInterstitialProvider extends SolriNoInterstitialProvider implements InterstitialVideoListener {
    /**
     * Created on the first load and reused for every later one; it is never set back to null here.
     */
    public MBInterstitialVideoHandler mMtgInterstitalVideoHandler;
    /**
     * Set only by onVideoLoadSuccess and cleared on load failure and on each present attempt, so
     * each load is shown at most once.
     */
    private boolean mIsAdReady;
    private static final String TAG			  = "MIntegral";

    private void createMIntegralInterstitialVideo() {
        if (mActivity == null) {
            return;
        }

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Later loads reuse the same handler with the same ids and listener.
                if(mMtgInterstitalVideoHandler == null){
                    mMtgInterstitalVideoHandler = new MBInterstitialVideoHandler(mActivity, configurationValue1, configurationValue2);
                    mMtgInterstitalVideoHandler.setInterstitialVideoListener(MIntegralInterstitialProvider.this);
                }
                // Cleared inside the posted task, so requests stay open until the UI thread runs
                // it.
                canRequestAds = false;
                mMtgInterstitalVideoHandler.load();
            }
        });
    }

    @Override
    public void initializeAdProvider(Activity activity) {
        super.initializeAdProvider(activity);

        final MIntegralManager manager = MIntegralManager.c();
        manager.d(activity);

        canRequestAds = true;
        didFailToFetchAd = false;
        mIsAdReady = false;
    }

    @Override
    public boolean isReadyToPresentAd() {
        if (!super.isReadyToPresentAd())
            return false;

        if (mMtgInterstitalVideoHandler == null)
            return false;

        // Readiness here comes from the local flag, while presentAd checks the handler's isReady.
        return mIsAdReady;
    }

    @Override
    public void onAdClose(boolean b) {
        KooAdsLogger.b(TAG, "onAdClose rewardinfo :"+"isCompleteView："+b);

        // Requests reopen on every close, whether the view was complete or not.
        canRequestAds = true;
        solriNoProviderListener.g(MIntegralInterstitialProvider.this, null);
    }

    @Override
    public void onAdCloseWithIVReward(boolean isCompleteView, int reward) {
    }

    @Override
    public void onAdShow() {
        KooAdsLogger.b(TAG, "onAdShow");
        solriNoProviderListener.f(MIntegralInterstitialProvider.this, null);
    }

    @Override
    public void onEndcardShow(String s, String s1) {
    }

    @Override
    public void onLoadSuccess(String s, String s1) {
        // Only logged; readiness waits for onVideoLoadSuccess.
        KooAdsLogger.b(TAG, "onLoadSuccess:"+Thread.currentThread());
    }

    @Override
    public void onShowFail(String s) {
        KooAdsLogger.b(TAG, "onShowFail="+s);

        HashMap<String, String> errorDetails = new HashMap<String, String>();
        errorDetails.put("details", s);
        // A show failure is passed on as an internal error with the SDK's message as details, and
        // canRequestAds is left as it is.
        solriNoProviderListener.e(MIntegralInterstitialProvider.this, errorDetails, SolriNoProviderError.SolriNoProviderErrorInternal);
    }

    @Override
    public void onVideoAdClicked(String s, String s1) {
        // Clicks are only logged and are not passed to the listener.
        KooAdsLogger.b(TAG, "onVideoAdClicked");
    }

    @Override
    public void onVideoComplete(String s, String s1) {
        KooAdsLogger.b(TAG, "onVideoComplete");
    }

    @Override
    public void onVideoLoadFail(String s) {
        mIsAdReady = false;
        // Marks the failure and reopens requests for a retry.
        didFailToFetchAd = true;
        canRequestAds = true;
    }

    @Override
    public void onVideoLoadSuccess(String s, String s1) {
        KooAdsLogger.b(TAG, "onVideoLoadSuccess:"+Thread.currentThread());
        mIsAdReady = true;
        didFailToFetchAd = false;
    }

    @Override
    public void presentAd() {
        super.presentAd();

        solriNoProviderListener.b(this, customData);
        // Showing depends on the handler's own isReady, not on mIsAdReady.
        if(mMtgInterstitalVideoHandler != null && mMtgInterstitalVideoHandler.isReady()){
            // The flag is cleared in both branches so neither a shown nor an unusable ad is
            // reported ready again.
            mIsAdReady = false;
            mMtgInterstitalVideoHandler.show();
        }else{
            mIsAdReady = false;
            // Reopens requests so the caller can load again after a failed present.
            canRequestAds = true;
            HashMap<String, String> errorDetails = new HashMap<String, String>();
            errorDetails.put("details", "Not ready to present Ad");
            solriNoProviderListener.e(this, errorDetails, SolriNoProviderError.SolriNoProviderErrorNotReadyToPresent);
        }
    }

    @Override
    public void requestAd() {
        super.requestAd();

        if (isReadyToPresentAd() == false) {
            createMIntegralInterstitialVideo();
        }
    }
}
