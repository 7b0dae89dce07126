/*
 * Wraps an AppLovin MAX adaptive banner. requestAd creates the banner view once, attaches it to
 * the banner holder fragment's layout, and loads it, optionally after an Amazon bid whose response
 * or error is handed to MAX as a local extra parameter. MAX callbacks report load, display failure
 * and revenue to solriNoProviderListener, and presentAd moves the view into the current holder
 * when it sits elsewhere. When no holder fragment is available, attaching is remembered in a flag
 * and replayed once setBannerAdsHolderFragment supplies one. Starting and stopping preloading
 * switch visibility and auto refresh.
 */
package com.solrino.providers;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.amazon.aps.ads.model.ApsAdNetwork;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdNetworkInfo;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdSize;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;
import com.alrizo.tmtlite.managers.MaxApplovinManager;
import com.alrizo.tmtlite.presentation.BannerAdsHolderFragment;
import com.solrino.core.SolriNoProviderError;
import com.alvolor.sharedlibs.kaErrorLog.KaErrorLog;
import com.alvolor.sharedlibs.utils.Log;

public class ApplovinMaxMediationBannerProvider extends SolriNoBannerProvider implements MaxAdViewAdListener, MaxAdRevenueListener, MaxAdInterface
{
    private static final String TAG = "MAXBAN";

    private MaxAdView adView;

    private boolean hasRequestedAdsWhileNullFragment = false;
    /**
     * Set true when createBannerAd builds the view and cleared by stopPreloadingAds; while it is
     * true, startPreloadingAds does not call requestAd.
     */
    private boolean hasNotStartedRequestingAds = false;
    /**
     * Records that addToParent ran without a holder fragment, so setBannerAdsHolderFragment must
     * attach the view later.
     */
    private boolean hasAddedToParentWhileFragmentIsNull = false;
    private boolean isAmazonAdEnabled;
    private String amazonID;
    @Nullable
    private String mediatedNetworkName;
    @Nullable
    private Double mediatedNetworkRevenue;

    @Override
    public void startPreloadingAds()
    {
        super.startPreloadingAds();
        // On the first start, adView is null and the flag is false, so an ad is requested; after a
        // stop and restart, adView already exists, so only showBanner runs.
        if (!hasNotStartedRequestingAds && (hasRequestedAdsWhileNullFragment || adView == null))
        {
            hasRequestedAdsWhileNullFragment = false;
            requestAd();
        }

        // This runs even when no request was made, so a restart resumes auto refresh on the
        // existing view; it does nothing while adView is null.
        showBanner();
    }

    @Override
    public void stopPreloadingAds()
    {
        super.stopPreloadingAds();
        stopAutoRefresh();
        // Clearing the flag lets a later startPreloadingAds request again if the view was never
        // created.
        hasNotStartedRequestingAds = false;
    }

    /*
     * MAX AdListener Methods
     */

    @Override
    public void onAdLoaded(final MaxAd ad)
    {
        Log.e(TAG, "onAdLoaded");
        // The network and revenue are kept in customData so that later listener calls that receive
        // customData carry them.
        mediatedNetworkName = ad.getNetworkName();
        mediatedNetworkRevenue = ad.getRevenue();

        customData.put("mediatedNetwork", mediatedNetworkName);
        customData.put("mediatedNetworkRevenue", mediatedNetworkRevenue);

        // The view is already attached and visible, so a banner load is reported as a presentation
        // rather than a preload.
        solriNoProviderListener.didPresentAdWithInformation(this, null);
    }

    @Override
    public void onAdDisplayed(final MaxAd maxAd)
    {
        Log.e(TAG, "onAdDisplayed");
    }

    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error)
    {
        Log.e(TAG, "onAdLoadFailed " + error.getMessage());
        solriNoProviderListener.didFailToPreloadAdWithInformation(this, error.getMessage());
    }

    @Override
    public void onAdDisplayFailed(final MaxAd maxAd, MaxError maxError)
    {
        Log.e(TAG, "onAdDisplayFailed " + maxError.getMessage());
        // The mediation network name is added to customData before the failure is reported with
        // it.
        customData.put("MEDIATION_NAME", maxAd.getNetworkName());
        solriNoProviderListener.didFailToPresentAdWithInformation(this, customData, SolriNoProviderError.SolriNoProviderErrorInternal);
    }

    @Override
    public void onAdClicked(final MaxAd ad) { }

    @Override
    public void onAdHidden(final MaxAd ad)
    {
        Log.e(TAG, "onAdHidden");
    }

    /*
     * MAX AdViewAdListener Methods
     */

    @Override
    public void onAdExpanded(final MaxAd ad) { }

    @Override
    public void onAdCollapsed(final MaxAd ad) { }

    /*
     * MAX AdRevenueListener Method
     */

    @Override
    public void onAdRevenuePaid(@NonNull MaxAd ad)
    {
        if (solriNoProviderListener != null)
            solriNoProviderListener.onAdRevenue(ad);
    }

    /**
     * Applovin Max Ads Name
     *
     * @return String
     */
    @Override
    public String name()
    {
        return "MaxBanner";
    }

    private boolean isParentSame(View bannerParent)
    {
        // The parents are compared by identity: true only if the view is attached directly to
        // bannerParent.
        return adView != null && adView.getParent() != null && adView.getParent() == bannerParent;
    }

    /**
     * Set the banner holder fragment and add the banner to it
     * if adding was deferred while the fragment was null.
     *
     * @param bannerAdsHolderFragment
     */
    @Override
    public void setBannerAdsHolderFragment(BannerAdsHolderFragment bannerAdsHolderFragment)
    {
        super.setBannerAdsHolderFragment(bannerAdsHolderFragment);

        // This replays an attach that was deferred because no fragment was available when
        // addToParent first ran.
        if (hasAddedToParentWhileFragmentIsNull)
        {
            addToParent();
        }
    }

    @Override
    public void presentAd(Activity activity)
    {
        // Note: Call super first to delegate
        super.presentAd(activity);

        if (adView == null) return;

        // The attempt is reported only when a holder exists; otherwise presentAd does nothing
        // beyond super.
        if (bannerAdsHolderFragment != null && bannerAdsHolderFragment.get() != null)
        {
            solriNoProviderListener.didAttempToPresentAdWithInformation(this, customData);
            View bannerAdView = bannerAdsHolderFragment.get().getBannerAdHolderLayout();

            // The view is moved only when its parent differs from the holder layout, which avoids
            // removing and re-adding a view that is already in place.
            if (!isParentSame(bannerAdView))
            {
                // Remove our ad from the parent if it is not of the same parent.
                removeFromParent();

                // Add our ad view to the activity
                addToParent();
            }
        }
    }

    /**
     * Create banner ad data and view.
     */
    private void createBannerAd()
    {
        final Activity activity = getActivity();

        // configurationValue1 is passed to MaxAdView as the ad unit id, so without it or an
        // activity the preload fails with the message "null".
        if (activity == null || configurationValue1 == null)
        {
            solriNoProviderListener.didFailToPreloadAdWithInformation(this, "null");
            return;
        }

        try
        {
            // The view is built once per provider; later requestAd calls reuse it and only load
            // again.
            if ( adView == null)
            {
                adView = new MaxAdView( configurationValue1, activity );
                adView.setListener( this );
                // These extra parameters request an adaptive banner whose width comes from
                // MaxApplovinManager rather than from the layout.
                adView.setExtraParameter("adaptive_banner", "true");
                adView.setLocalExtraParameter("adaptive_banner_width", com.alrizo.tmtlite.managers.MaxApplovinManager.getBannerWidthDp());
                adView.setBackgroundColor(Color.TRANSPARENT);
                adView.setRevenueListener(this );

                // The view is attached before loading; with no holder, addToParent only sets the
                // deferral flag.
                addToParent();
                hasNotStartedRequestingAds = true;
            }

            if (adView == null)
            {
                KaErrorLog.getSharedInstance().logError("ApplovinMaxBan", "createBannerAd() fail, ad null");
                return;
            }

            // When Amazon is enabled with an ID, the MAX load waits for the bid callback; both
            // outcomes then call loadAd, so a failed bid still leads to a MAX load.
            if (isAmazonAdEnabled && amazonID != null) {

                // The Amazon slot uses the MAX banner format's width and height, so the bid
                // matches the MAX banner size.
                final AppLovinSdkUtils.Size size = MaxAdFormat.BANNER.getSize();
                final DTBAdSize amazonInterstitialAdSize = new DTBAdSize(size.getWidth(), size.getHeight(), amazonID);
                DTBAdRequest mAdLoader = new com.amazon.device.ads.DTBAdRequest(activity, new DTBAdNetworkInfo(ApsAdNetwork.MAX)); // Pass in MAX Network Enum value.
                mAdLoader.setSizes(amazonInterstitialAdSize);
                mAdLoader.loadAd(new DTBAdCallback() {
                    @Override
                    public void onFailure(@NonNull AdError adError) {
                        adView.setLocalExtraParameter( "amazon_ad_error", adError );
                        adView.loadAd();
                        Log.e(TAG, "Amazon Ad Load Fail: " + adError.getMessage());
                    }

                    @Override
                    public void onSuccess(@NonNull DTBAdResponse dtbAdResponse) {
                        adView.setLocalExtraParameter( "amazon_ad_response", dtbAdResponse );
                        adView.loadAd();
                        Log.e(TAG, "Amazon Ad Load Success");
                    }
                });
            } else {
                adView.loadAd();
            }
        }
        catch( Exception e )
        {
            // Any exception thrown while building or loading is reported as a preload failure
            // carrying the exception message.
            solriNoProviderListener.didFailToPreloadAdWithInformation(this, e.getMessage());
        }
    }

    @Override
    public void destroyAd()
    {
        super.destroyAd();
        // Hiding stops auto refresh but keeps adView, so a later start reuses the same view.
        hideBanner();
    }

    @Override
    public void requestAd()
    {
        super.requestAd();
        createBannerAd();
    }

    @Override
    public void addToParent()
    {
        if (adView == null) return;

        if (bannerAdsHolderFragment != null && bannerAdsHolderFragment.get() != null)
        {
            hasAddedToParentWhileFragmentIsNull = false;

            // The view gets fixed pixel dimensions from MaxApplovinManager, and it is detached
            // first because Android refuses to add a view that still has a parent.
            ConstraintLayout.LayoutParams clp = new ConstraintLayout.LayoutParams(MaxApplovinManager.getBannerWidth(), MaxApplovinManager.getBannerHeight());
            adView.setLayoutParams(clp);
            removeFromParent();
            bannerAdsHolderFragment.get().addBannerAdView(adView);
        }
        else
        {
            hasAddedToParentWhileFragmentIsNull = true;
        }
    }

    @Override
    public void removeFromParent()
    {
        if (adView == null) return;

        // The parent is assumed to be a ViewGroup, which holds whenever it was added through
        // addBannerAdView or any other container.
        if (adView.getParent() != null)
        {
            ((ViewGroup) adView.getParent()).removeView( adView );
        }
    }

    public void showBanner()
    {
        if ( adView != null )
        {
            adView.setVisibility( View.VISIBLE );
            // Auto refresh is restarted together with visibility, so hideBanner and showBanner
            // always pair the two.
            adView.startAutoRefresh();
        }
    }

    public void hideBanner()
    {
        if ( adView != null )
        {
            adView.setVisibility( View.GONE );
            stopAutoRefresh();
        }
    }

    public void stopAutoRefresh()
    {
        if ( adView != null )
        {
            adView.stopAutoRefresh();
        }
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
