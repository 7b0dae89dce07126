/*
 * Contract for the app's ad manager. It picks ad providers of a given KooAdType, either any
 * available one or the active ones split into bidder and waterfall groups. It also starts and
 * stops preloading, stores and reads ad consent, and holds the banner, interstitial and video
 * listeners. Activity and app lifecycle events are forwarded to it through the hook methods.
 */
package com.alrizo.tmtlite.interfaces;

import android.app.Activity;
import android.content.Context;

import com.alrizo.tmtlite.presentation.BannerAdsHolderFragment;
import com.solrino.core.KooAdType;
import com.solrino.core.SolriNoListeners;
import com.solrino.core.SolriNoProvider;

import java.util.ArrayList;

public interface AdsManagerInterface {

    // Provider Getters
    SolriNoProvider getAvailableProviderOfType(KooAdType type);
    /**
     * Same as getAvailableProviderOfType, except the passed provider is not returned.
     */
    SolriNoProvider getAvailableProviderOfTypeExcluding(KooAdType type, SolriNoProvider excludeProvider);
    ArrayList<SolriNoProvider> allProviders();
    ArrayList<SolriNoProvider> getActiveProvidersOfType(KooAdType type);
    ArrayList<SolriNoProvider> getActiveBidderProvidersOfType(KooAdType type);
    ArrayList<SolriNoProvider> getActiveWaterfallProvidersOfType(KooAdType type);

    // Ad Control
    void cancelAd();
    void refreshAllProviders();
    void refreshProvidersOfType(KooAdType type);
    /**
     * Preloading is controlled separately for waterfall providers and for bidders, so a full start
     * or stop may need both calls.
     */
    void startPreloadingAdsOfType(KooAdType type);
    void startPreloadingBiddersOfType(KooAdType type);
    void stopPreloadingAdsOfType(KooAdType type);
    void stopPreloadingBiddersOfType(KooAdType type);

    // Consent
    void updateConsentStatus(Context context, boolean newStatus);
    /**
     * The result is a boxed Boolean, so callers should allow for null before unboxing it.
     */
    Boolean getConsentStatus(Context context, int consentType);

    // Listeners / Config
    void setActivity(Activity activity);
    void setBannerListener(SolriNoListeners.SolriNoBannerListener listener);
    void setInterstitialListener(SolriNoListeners.SolriNoInterstitialListener listener);
    void setVideoAdListener(SolriNoListeners.SolriNoVideoAdListenerOptional listener);
    void onConfigUpdate();
    void setBannerHolderFragment(BannerAdsHolderFragment fragment);

    void setDeviceForBannerAds(boolean isPhone);

    // Core Setup
    void requestAds();
    void setupAds(Activity activity);

    // Lifecycle Hooks
    void onAppNewSession();
    void onCreate(Activity activity);
    void onDestroy(Activity activity, boolean showAd);
    void onPause(Activity activity);
    void onResume(Activity activity);
    void onStart(Activity activity);
    void onAppForeground();
    void onAppBackground();
}
