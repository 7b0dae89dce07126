/*
 * Sets up and coordinates three AppLovin MAX mediation providers (interstitial, rewarded video and
 * banner) and relays their ad events to the rest of the app. initialize first builds or updates
 * the providers from the game config, then starts the AppLovin SDK, plus Amazon registration when
 * the maxAmazonEnabled feature is on; the SDK callback stores the country and calls requestAds.
 * The manager registers itself as the listener of each provider, writes most events to Crashlytics
 * keys, and forwards them to a general listener and then to a listener for the ad's type. Preload
 * and present failures arm a one-shot timer retry, app backgrounding cancels those timers, and
 * foregrounding either requests ads or re-runs initialization. Static fields hold the adaptive
 * banner size from initBannerSize, and stay -1 until it runs.
 */
package com.alrizo.tmtlite.managers;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.MRAIDPolicy;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;
import com.applovin.sdk.AppLovinSdkUtils;
import com.alrizo.tmtlite.config.ConfigHandler;
import com.alrizo.tmtlite.helper.CrashlyticsHelper;
import com.alrizo.tmtlite.helper.MaxAdsJSONHelper;
import com.alrizo.tmtlite.interfaces.AdsManagerInterface;
import com.alrizo.tmtlite.presentation.BannerAdsHolderFragment;
import com.solrino.core.KooAdType;
import com.solrino.core.SolriNoBidderInterface;
import com.solrino.core.SolriNoListeners;
import com.solrino.core.SolriNoProvider;
import com.solrino.core.SolriNoProviderError;
import com.solrino.providers.ApplovinMaxMediationBannerProvider;
import com.solrino.providers.ApplovinMaxMediationInterstitialProvider;
import com.solrino.providers.ApplovinMaxMediationVideoProvider;
import com.solrino.providers.SolriNoBannerProvider;
import com.solrino.providers.SolriNoBaseProvider;
import com.solrino.utils.AppLovinInitializeHelper;
import com.alvolor.sharedlibs.kaErrorLog.KaErrorLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import javax.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one provider per ad type instead of a list, so every bidder, waterfall and active query
 * below resolves to that same single provider.
 */
public class MaxApplovinManager implements SolriNoProvider.SolriNoProviderListenerOptional, AdsManagerInterface {
    /**
     * Banner height in pixels, shared by all instances through a static field and -1 until
     * initBannerSize runs with a non-null activity.
     */
    public static int bannerHeightPx = -1;

    public static int getBannerHeight() {
        return bannerHeightPx;
    }

    /**
     * Banner width in pixels, -1 until initBannerSize has run.
     */
    public static int bannerWidthPx = -1;

    public static int getBannerWidth() {
        return bannerWidthPx;
    }

    /**
     * Banner height in dp, from which bannerHeightPx is derived.
     */
    public static int bannerHeightDp = -1;

    public static int getBannerHeightDp() {
        return bannerHeightDp;
    }

    /**
     * Banner width in dp, from which bannerWidthPx is derived.
     */
    public static int bannerWidthDp = -1;

    public static int getBannerWidthDp() {
        return bannerWidthDp;
    }

    // Get the adaptive banner size in dp and px.
    public static void initBannerSize(Activity activity, int orientationDp) {
        // A null activity returns early and leaves all four sizes at their previous values, which
        // are -1 if the method never ran before.
        if (activity == null) {
            return;
        }
        Log.d("MAX", "Initializing banner size for " + activity.toString() + " " + orientationDp + "dp");
        // Tablets take their size from the LEADER format and other devices from BANNER; both
        // dimensions of a format come from calls with the same two arguments.
        if (AppLovinSdkUtils.isTablet(activity)) {
            bannerHeightDp = MaxAdFormat.LEADER.getAdaptiveSize(orientationDp, activity).getHeight();
            bannerWidthDp = MaxAdFormat.LEADER.getAdaptiveSize(orientationDp, activity).getWidth();
        } else {
            bannerHeightDp = MaxAdFormat.BANNER.getAdaptiveSize(orientationDp, activity).getHeight();
            bannerWidthDp = MaxAdFormat.BANNER.getAdaptiveSize(orientationDp, activity).getWidth();
        }

        // The dp sizes are scaled by the activity's display density, so a 50dp height at density
        // 2.0 gives 100px.
        bannerHeightPx = AppLovinSdkUtils.dpToPx(activity, bannerHeightDp);
        bannerWidthPx = AppLovinSdkUtils.dpToPx(activity, bannerWidthDp);

        Log.d("MAX", "Banner Size (px): " + bannerWidthPx + "x" + bannerHeightPx);
        Log.d("MAX", "Banner Size (dp): " + bannerWidthDp + "x" + bannerHeightDp);
    }

    //Applovin
    public ApplovinMaxMediationInterstitialProvider interstitialProvider;
    /**
     * Each provider is created at most once in initializeProviders or setupBannerProvider, and
     * later calls only update its IDs and activity.
     */
    public ApplovinMaxMediationVideoProvider videoProvider;
    public ApplovinMaxMediationBannerProvider bannerProvider;

    //Timers
    public Timer interstitialReloadTimer;
    /**
     * Each timer holds the pending retry for its provider; scheduleReload replaces it and
     * onAppBackground cancels it and sets it to null.
     */
    public Timer videoReloadTimer;

    /**
     * Receives every forwarded event before the per-type listener. The dismiss, present,
     * fail-to-present, video preload and reward paths call the per-type listeners without a null
     * check, so those listeners must be set before providers report.
     */
    public SolriNoListeners.SolriNoListenerOptional mListener;
    public SolriNoListeners.SolriNoInterstitialListener interstitialAdListener;
    public SolriNoListeners.SolriNoVideoAdListenerOptional videoAdListener;
    public SolriNoListeners.SolriNoBannerListener bannerListener;

    /**
     * Given to the banner provider whenever setupBannerProvider re-attaches the banner view.
     */
    public BannerAdsHolderFragment bannerHolderFragment;

    /**
     * Set from the SDK configuration in onSdkInitialized and added to impression data in
     * onAdRevenue.
     */
    public String countryCode;

    /**
     * A weak reference so a finished Activity is not kept alive. It starts empty, so get() returns
     * null until setActivity or onResume stores an activity.
     */
    public WeakReference<Activity> activityRef = new WeakReference<>(null);

    @Override
    public ArrayList<SolriNoProvider> allProviders() {
        ArrayList<SolriNoProvider> providers = new ArrayList<>();
        if (interstitialProvider != null)
            providers.add(interstitialProvider);

        if (videoProvider != null)
            providers.add(videoProvider);

        return providers;
    }

    @Override
    public void setupAds(Activity activity) {

    }

    @Override
    public void cancelAd() {

    }

    @Nullable
    public final String getStringOrNull(JSONObject jsonObject, String key) {
        try {
            return jsonObject.getString(key);
        } catch (JSONException e) {
            return null;
        }
    }

    @Nullable
    public final SolriNoProvider getProviderOfType(KooAdType adProviderType) {
        switch (adProviderType) {
            case KooAdTypeInterstitial:
                return interstitialProvider;
            case KooAdTypeBanner:
                return bannerProvider;
            case KooAdTypeVideo:
                return videoProvider;
            default:
                return null;
        }
    }

    /**
     * Amazon registration and the metadata processing options are both set before
     * AppLovinSdk.initialize is called, and ad requests wait for the SDK's initialization
     * callback.
     */
    public final void initializeApplovin(Activity activity) {
        com.alvolor.sharedlibs.utils.Log.e("MAX", "initializeApplovin");

        if (FeatureManager.isFeatureEnabled("maxAmazonEnabled")) {
            com.alvolor.sharedlibs.utils.Log.e("MAX", "initializeAmazon");
            AdRegistration.getInstance("YOUR_AMAZON_APP_ID", activity);
            AdRegistration.setMRAIDSupportedVersions(new String[]{"1.0", "2.0", "3.0"});
            AdRegistration.setMRAIDPolicy(MRAIDPolicy.CUSTOM);
        }

        AppLovinSdkInitializationConfiguration initConfig = AppLovinSdkInitializationConfiguration.builder("YOUR_APPLOVIN_SDK_KEY", activity)
                .setMediationProvider("max").build();

        // Called before initialize so these options apply to the SDK start below.
        AppLovinInitializeHelper.sharedInstance().setMetaDataProcessingOptions();


        // When the SDK finishes, the callback stores the country code, sets consent status, sets
        // the geo tier and the interstitial country tier in that order, and then makes the first
        // ad requests.
        AppLovinSdk.getInstance(activity).initialize(initConfig, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration sdkConfig) {
                com.alvolor.sharedlibs.utils.Log.e("MAX", "onApplovinInitialized");
                countryCode = sdkConfig.getCountryCode();
                AppLovinInitializeHelper.sharedInstance().initConsentStatus(activity);
                GameHandler.sharedInstance().setGeoTier(sdkConfig.getCountryCode());
                InterstitialManager.sharedInstance().setCountryTier();
                requestAds();
            }
        });
    }

    //Listeners
    @Override
    public void didAttempToPresentAdWithInformation(@NonNull SolriNoProvider provider, @NonNull HashMap<String, String> hashMap) {
        com.alvolor.sharedlibs.utils.Log.e("MAX", "didAttempt : " + provider);
        // Every dispatch runs inside this try, so an exception thrown by any listener is logged
        // through KaErrorLog and does not reach the provider that reported the event.
        try {
            // The Crashlytics key is "AD" plus the identifier, such as
            // "ADbanner.applovinmax.mediation". Banners that are not bidders record "Presented" at
            // this point and every other provider records "AttemptedPresent";
            // didPresentAdWithInformation uses the two labels the other way round.
            if (provider.kooAdType() == KooAdType.KooAdTypeBanner && !(provider instanceof SolriNoBidderInterface))
                CrashlyticsHelper.setString("AD" + provider.identifier(), "Presented");
            else
                CrashlyticsHelper.setString("AD" + provider.identifier(), "AttemptedPresent");

            if (mListener != null) {
                mListener.didAttempToPresentAdWithInformation(provider, hashMap);
            }

            // After the general listener, only the listener for the provider's own type is told
            // about the attempt.
            switch (provider.kooAdType()) {
                case KooAdTypeInterstitial:
                    if (interstitialAdListener != null) {
                        interstitialAdListener.didAttempToPresentInsterstitialAdWithInformation(provider, hashMap);
                    }
                    break;

                case KooAdTypeVideo:
                    if (videoAdListener != null) {
                        videoAdListener.didAttemptToPresentVideoAdWithInformation(provider, hashMap);
                    }
                    break;

                case KooAdTypeBanner:
                    if (bannerListener != null) {
                        bannerListener.didAttemptToPresentBannerAdWithInformation(provider, hashMap);
                    }
                    break;


                default:
                    break;
            }
        } catch (Exception e) {
            KaErrorLog.getSharedInstance().logExceptionStack("didAttempToPresentAdWithInformation", "", e);

        }
    }

    @Override
    public void didClickAdWithInformation(@NonNull SolriNoProvider provider) {

    }

    @Override
    public void didDismissAdWithInformation(@NonNull SolriNoProvider provider, @NonNull HashMap<String, Object> hashMap) {
        com.alvolor.sharedlibs.utils.Log.e("MAX", "didDismissAdWithInformation : " + provider);
        // Non-banner providers fetch their next ad as soon as one is dismissed. The cast assumes
        // every non-banner provider is a SolriNoBaseProvider.
        if (!(provider instanceof SolriNoBannerProvider))
            ((SolriNoBaseProvider) provider).requestAd();
        // Recorded after the next request has been issued, so this key holds "Dismissed" even
        // while the new load runs.
        CrashlyticsHelper.setString("AD" + provider.identifier(), "Dismissed");
        CrashlyticsHelper.log("Dismissed: " + provider.identifier());
        if (mListener != null) {
            mListener.didDismissAdWithInformation(provider, hashMap);
        }

        // Each per-type listener is called directly, so a null listener for the dismissed type
        // throws here, because this method has no try block.
        switch (provider.kooAdType()) {
            case KooAdTypeInterstitial:
                interstitialAdListener.didDismissInterstitialAdWithInformation(provider, hashMap);
                break;

            case KooAdTypeVideo:
                videoAdListener.didDismissVideoAdWithInformation(provider, hashMap);
                break;

            case KooAdTypeBanner:
                bannerListener.didDismissBannerAdWithInformation(provider, hashMap);
                break;

            default:
                break;
        }
    }

    //Helpers
    public final void scheduleReload(SolriNoProvider provider) {
        // Banner providers are never retried through this timer and return before any cast.
        if (provider instanceof SolriNoBannerProvider)
            return;
        // The cast needs every non-banner provider to be a SolriNoBaseProvider.
        SolriNoBaseProvider baseProvider = (SolriNoBaseProvider) provider;
        // The delay goes to Timer.schedule in milliseconds after truncation to long, so a delay of
        // 30000.7 waits 30000 ms.
        double reloadTime = baseProvider.getNoFillRetryDelay();
        com.alvolor.sharedlibs.utils.Log.e("MAX", "reloadAd : " + provider + " " + reloadTime);


        // Each call cancels the previous timer of its type and stores a new one, which stops
        // itself after firing.
        final Timer timer = new Timer();
        // Matching is by identity with the two fields. A timer for any other provider is not
        // stored, so onAppBackground cannot cancel it.
        if (provider == interstitialProvider) {
            if (interstitialReloadTimer != null)
                interstitialReloadTimer.cancel();
            interstitialReloadTimer = timer;
        } else if (provider == videoProvider) {
            if (videoReloadTimer != null)
                videoReloadTimer.cancel();
            videoReloadTimer = timer;
        }
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                // The retry moves to the UI thread through the provider's activity. If that
                // activity is null when the timer fires, the retry is dropped and nothing
                // schedules another one.
                Activity activity = baseProvider.getActivity();
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            baseProvider.requestAd();
                        }
                    });
                }
            }
        }, (long) reloadTime);
    }

    @Override
    public void didFailToPreloadAdWithInformation(SolriNoProvider provider, String errorString) {
        com.alvolor.sharedlibs.utils.Log.e("MAX", "didFailToPreloadAdWithInformation : " + provider);
        // A null error text is stored as "NA", so the key reads "FailedPreload-NA".
        if (errorString == null)
            errorString = "NA";
        CrashlyticsHelper.setString("AD" + provider.identifier(), "FailedPreload-" + errorString);
        CrashlyticsHelper.log("FailedPreload-" + errorString + ": " + provider.identifier());
        // Every preload failure arms a retry; scheduleReload itself ignores banners.
        scheduleReload(provider);
    }

    @Override
    public void didFailToPresentAdWithInformation(@NonNull SolriNoProvider provider, @NonNull HashMap<String, String> hashMap, @NonNull SolriNoProviderError solriNoProviderError) {
        com.alvolor.sharedlibs.utils.Log.e("MAX", "didFailToPresentAdWithInformation : " + provider);
        // The retry is armed before any reporting, so it is in place even if a listener below
        // throws.
        scheduleReload(provider);
        try {
            // The error becomes a short label, so a not-ready error records
            // "FailedPresent-NotReady".
            CrashlyticsHelper.setString("AD" + provider.identifier(), "FailedPresent-" + describeError(solriNoProviderError));
            CrashlyticsHelper.log("FailedPresent: " + provider.identifier());
            if (mListener != null) {
                mListener.didFailToPresentAdWithInformation(provider, hashMap, solriNoProviderError);
            }

            switch (provider.kooAdType()) {

                case KooAdTypeInterstitial:
                    interstitialAdListener.didFailToPresentInterstitialAdWithInformation(provider, hashMap, solriNoProviderError);
                    break;

                case KooAdTypeVideo:
                    videoAdListener.didFailToPresentVideoAdWithInformation(provider, hashMap, solriNoProviderError);
                    break;

                case KooAdTypeBanner:
                    // For banners, a present failure is reported to the banner listener as a
                    // failure to receive.
                    bannerListener.didFailToReceiveBannerAdWithError(provider, solriNoProviderError);
                    break;

                default:
                    break;
            }
        } catch (Exception e) {
            KaErrorLog.getSharedInstance().logExceptionStack("didFailToPresentAdWithInformation", "", e);

        }
    }

    @NonNull
    public final String describeError(@NonNull SolriNoProviderError solriNoProviderError) {
        switch (solriNoProviderError) {
            case SolriNoProviderErrorSkipped:
                return "Skipped";
            case SolriNoProviderErrorInternal:
                return "Internal";
            case SolriNoProviderErrorNotReadyToPresent:
                return "NotReady";

            default:
                return "Unset";
        }
    }

    @Override
    public void didGiveRewardWithInformation(@NonNull SolriNoProvider provider, @NonNull HashMap<String, String> hashMap, double amount) {
        com.alvolor.sharedlibs.utils.Log.e("MAX", "didGiveRewardWithInformation : " + provider);
        // Rewards are forwarded only for interstitial-type providers. For any other type,
        // including video, this method forwards nothing and mListener is not called.
        if (provider.kooAdType() == KooAdType.KooAdTypeInterstitial) {
            interstitialAdListener.didGiveRewardWithInformation(provider, hashMap, amount);
        }
    }

    @Override
    public void didPreloadAdWithInformation(@NonNull SolriNoProvider provider, @NonNull HashMap<String, String> hashMap) {
        com.alvolor.sharedlibs.utils.Log.e("MAX", "didPreloadAdWithInformation : " + provider);
        CrashlyticsHelper.setString("AD" + provider.identifier(), "Preloaded");
        CrashlyticsHelper.log("Preloaded: " + provider.identifier());
        if (mListener != null) {
            mListener.didPreloadAdWithInformation(provider, hashMap);
        }

        // Only video preloads reach a per-type listener; interstitial and banner preloads are seen
        // only by mListener.
        switch (provider.kooAdType()) {
            case KooAdTypeVideo:
                videoAdListener.didPreloadVideoAdWithInformation(provider, hashMap);
                break;

            default:
                break;
        }
    }

    @Override
    public void didPresentAdWithInformation(@NonNull SolriNoProvider provider, @NonNull HashMap<String, String> hashMap) {
        com.alvolor.sharedlibs.utils.Log.e("MAX", "didPresentAdWithInformation : " + provider);
        try {
            // The labels are the reverse of those in didAttempToPresentAdWithInformation, so a
            // non-bidder banner ends with "AttemptedPresent" after both callbacks.
            if (provider.kooAdType() == KooAdType.KooAdTypeBanner && !(provider instanceof SolriNoBidderInterface))
                CrashlyticsHelper.setString("AD" + provider.identifier(), "AttemptedPresent");
            else
                CrashlyticsHelper.setString("AD" + provider.identifier(), "Presented");

            if (mListener != null) {
                mListener.didPresentAdWithInformation(provider, hashMap);
            }

            switch (provider.kooAdType()) {

                case KooAdTypeInterstitial:
                    interstitialAdListener.didPresentInterstitialAdWithInformation(provider, hashMap);
                    break;

                case KooAdTypeVideo:
                    videoAdListener.didPresentVideoAdWithInformation(provider, hashMap);
                    break;

                case KooAdTypeBanner:
                    // A presented banner is reported to the banner listener as received.
                    bannerListener.didReceiveBannerAdWithInformation(provider, hashMap);
                    break;

                default:
                    break;
            }
        } catch (Exception e) {
            KaErrorLog.getSharedInstance().logExceptionStack("didPresentAdWithInformation", "", e);

        }
    }

    @Override
    public void refreshAllProviders() {

    }

    @Override
    public void refreshProvidersOfType(KooAdType adProviderType) {

    }

    @Override
    public ArrayList<SolriNoProvider> getActiveBidderProvidersOfType(KooAdType adProviderType) {
        // The list always holds exactly one element, the type's provider, and that element is null
        // when the provider does not exist.
        ArrayList<SolriNoProvider> arrayList = new ArrayList<>();
        SolriNoProvider provider = getProviderOfType(adProviderType);
        arrayList.add(provider);
        return arrayList;
    }

    @Override
    public ArrayList<SolriNoProvider> getActiveProvidersOfType(KooAdType adProviderType) {
        // The same single-element result as the bidder query, because this manager does not tell
        // bidders and waterfall providers apart.
        ArrayList<SolriNoProvider> arrayList = new ArrayList<>();
        SolriNoProvider provider = getProviderOfType(adProviderType);
        arrayList.add(provider);
        return arrayList;
    }

    @Override
    public ArrayList<SolriNoProvider> getActiveWaterfallProvidersOfType(KooAdType adProviderType) {
        // Again one element, the type's single provider, which may be null.
        ArrayList<SolriNoProvider> arrayList = new ArrayList<>();
        SolriNoProvider provider = getProviderOfType(adProviderType);
        arrayList.add(provider);
        return arrayList;
    }

    @Override
    public SolriNoProvider getAvailableProviderOfType(KooAdType adProviderType) {
        // A provider is returned only when it reports it is ready to present; otherwise the result
        // is null.
        SolriNoProvider provider = getProviderOfType(adProviderType);
        if (provider == null)
            return null;
        return provider.isReadyToPresentAd() ? provider : null;
    }

    @Override
    public SolriNoProvider getAvailableProviderOfTypeExcluding(KooAdType adProviderType, SolriNoProvider excludeProvider) {
        // Returns the same result as getAvailableProviderOfType for the same type.
        SolriNoProvider provider = getProviderOfType(adProviderType);
        if (provider == null)
            return null;
        return provider.isReadyToPresentAd() ? provider : null;
    }

    @Override
    public void setActivity(@NonNull Activity activity) {
        // Only the reference is stored here. The providers receive this activity on the next
        // onAppForeground.
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void setDeviceForBannerAds(boolean isTablet) {

    }

    @Override
    public void setBannerHolderFragment(BannerAdsHolderFragment bannerHolderFragment) {
        this.bannerHolderFragment = bannerHolderFragment;
    }

    @Override
    public void setVideoAdListener(SolriNoListeners.SolriNoVideoAdListenerOptional videoAdListener) {
        this.videoAdListener = videoAdListener;
    }

    @Override
    public void setInterstitialListener(SolriNoListeners.SolriNoInterstitialListener interstitialListener) {
        this.interstitialAdListener = interstitialListener;
    }

    @Override
    public void setBannerListener(SolriNoListeners.SolriNoBannerListener bannerListener) {
        this.bannerListener = bannerListener;
    }

    @Override
    public void startPreloadingAdsOfType(KooAdType adType) {
        // Preloading starts on the type's single provider, and nothing happens if that provider is
        // not yet created.
        com.alvolor.sharedlibs.utils.Log.e("MAX", "startPreloadingAdsOfType : " + adType);
        SolriNoProvider provider = getProviderOfType(adType);

        if (provider != null) {
            provider.startPreloadingAds();
        }

    }

    @Override
    public void startPreloadingBiddersOfType(KooAdType adType) {
        // Bidders are not separate here, so this just starts preloading the same provider.
        this.startPreloadingAdsOfType(adType);
    }

    @Override
    public void stopPreloadingAdsOfType(KooAdType adType) {
        com.alvolor.sharedlibs.utils.Log.e("MAX", "stopPreloadingAdsOfType : " + adType);
        SolriNoProvider provider = getProviderOfType(adType);

        if (provider != null) {
            provider.stopPreloadingAds();
        }
    }

    @Override
    public void stopPreloadingBiddersOfType(KooAdType adType) {
        // Stops preloading the same single provider that stopPreloadingAdsOfType stops.
        this.stopPreloadingAdsOfType(adType);
    }

    @Override
    public void showNextAdExluding(@Nullable SolriNoProvider excludeProvider, @Nullable String story) {

    }

    @Override
    public Boolean getConsentStatus(Context context, int purposeId) {
        // AppLovin's additional consent status for the purpose ID is returned as given, as a boxed
        // Boolean; the context is not used.
        Boolean consentStatus = AppLovinPrivacySettings.getAdditionalConsentStatus(purposeId);
        return consentStatus;
    }

    @Override
    public void updateConsentStatus(Context context, boolean hasUserConsent) {
        // Consent updates go through the shared helper and are not stored on this manager.
        AppLovinInitializeHelper.sharedInstance().updateConsentStatus(context, hasUserConsent);
    }

    public void initialize(Activity activity) {
        // Providers are built before the SDK starts so they exist when onSdkInitialized calls
        // requestAds, which skips any provider that is still null.
        initializeProviders(activity);
        initializeApplovin(activity);
    }

    public void initializeProviders(@Nullable Activity activity) {
        com.alvolor.sharedlibs.utils.Log.e("MAX", "initializeProviders : " + activity);
        // Ad unit IDs come from the game config. Any missing key gives a null ID, which is still
        // passed to the provider.
        JSONObject configs = ConfigHandler.getInstance().getConfig().gameConfig;
        String interstitialID = getStringOrNull(configs, "maxInterstitial");
        String videoID = getStringOrNull(configs, "maxRV");
        String bannerID = getStringOrNull(configs, "maxBanner");
        // The Amazon flag is read once and applied to all three providers.
        boolean isAmazonEnabled = FeatureManager.isFeatureEnabled("maxAmazonEnabled");
        String interstitialAmazonID = getStringOrNull(configs, "amazonMaxInterstitial");
        String videoAmazonID = getStringOrNull(configs, "amazonMaxRV");
        String bannerAmazonID = getStringOrNull(configs, "amazonMaxBanner");

        // The provider is created, named, initialized and registered only on the first call. IDs
        // are re-applied on every call, which lets onConfigUpdate change them later.
        if (interstitialProvider == null) {
            interstitialProvider = new ApplovinMaxMediationInterstitialProvider();
            interstitialProvider.setIdentifier("interstitial.applovinmax.mediation");
            interstitialProvider.initializeAdProvider(activity);
            interstitialProvider.setListener(this);
        }
        interstitialProvider.setConfigurationValue1(interstitialID);
        interstitialProvider.setAmazonID(interstitialAmazonID);
        interstitialProvider.setIsAmazonEnabled(isAmazonEnabled);


        if (videoProvider == null) {
            videoProvider = new ApplovinMaxMediationVideoProvider();
            videoProvider.setIdentifier("video.applovinmax.mediation");
            videoProvider.initializeAdProvider(activity);
            videoProvider.setListener(this);
        }
        videoProvider.setConfigurationValue1(videoID);
        videoProvider.setAmazonID(videoAmazonID);
        videoProvider.setIsAmazonEnabled(isAmazonEnabled);


        // The banner is handled on its own because changing its IDs also re-attaches its view.
        setupBannerProvider(activity, bannerID, isAmazonEnabled, bannerAmazonID);

        // A null activity, as from onConfigUpdate, leaves each provider with the activity it
        // already had.
        if (activity != null) {
            if (interstitialProvider != null)
                interstitialProvider.setActivity(activity);
            if (bannerProvider != null)
                bannerProvider.setActivity(activity);
            if (videoProvider != null)
                videoProvider.setActivity(activity);
        }
    }

    public final void setupBannerProvider(@Nullable Activity activity, String bannerID, boolean isAmazonEnabled, String bannerAmazonID) {
        // If this is the first call and the activity is null, initializeAdProvider receives null.
        if (bannerProvider == null) {
            bannerProvider = new ApplovinMaxMediationBannerProvider();
            bannerProvider.setIdentifier("banner.applovinmax.mediation");
            bannerProvider.initializeAdProvider(activity);
            bannerProvider.setListener(this);
        }
        com.alvolor.sharedlibs.utils.Log.e("MAX", "SET BANNER HOLDER " + bannerHolderFragment);

        // The view is re-attached only when the config ID or the Amazon ID differs, or when either
        // stored value is null. If the config lacks amazonMaxBanner, the stored Amazon ID stays
        // null, so every call takes this branch.
        if (bannerProvider.getConfigurationValue1() == null || !bannerProvider.getConfigurationValue1().equals(bannerID)
                || bannerProvider.getAmazonID() == null || !bannerProvider.getAmazonID().equals(bannerAmazonID)) {
            bannerProvider.setConfigurationValue1(bannerID);
            bannerProvider.setAmazonID(bannerAmazonID);
            bannerProvider.setIsAmazonEnabled(isAmazonEnabled);
            // The view work runs on the UI thread, using the given activity first and the
            // provider's own activity second. If neither exists, the IDs change but the view is
            // not re-attached.
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The view is removed from its current parent before the holder fragment
                        // is set and the view is added to that holder.
                        bannerProvider.removeFromParent();
                        bannerProvider.setBannerAdsHolderFragment(bannerHolderFragment);
                        bannerProvider.addToParent();
                    }
                });
            } else {
                if (bannerProvider.getActivity() != null) {
                    bannerProvider.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            bannerProvider.removeFromParent();
                            bannerProvider.setBannerAdsHolderFragment(bannerHolderFragment);
                            bannerProvider.addToParent();
                        }
                    });
                }
            }
        }
    }

    //Lifecycle Observer
    @Override
    public void onAppForeground() {
        // topActivity is null if no activity was stored or the one stored has been collected, and
        // that null is still passed to each provider.
        Activity topActivity = activityRef.get();

        if (interstitialProvider != null)
            interstitialProvider.setActivity(topActivity);
        if (bannerProvider != null)
            bannerProvider.setActivity(topActivity);
        if (videoProvider != null)
            videoProvider.setActivity(topActivity);
        // An SDK that is already initialized only needs fresh requests. Otherwise the full path
        // runs, which re-applies config and starts the SDK.
        if (AppLovinInitializeHelper.sharedInstance().isInitialized(topActivity))
            requestAds();
        else
            initialize(topActivity);
    }

    @Override
    public void onAppBackground() {
        // Pending retries are cancelled so none fires in the background. They are not restored
        // later; requestAds on foreground issues new requests instead.
        if (interstitialReloadTimer != null) {
            interstitialReloadTimer.cancel();
            interstitialReloadTimer = null;
        }
        if (videoReloadTimer != null) {
            videoReloadTimer.cancel();
            videoReloadTimer = null;
        }
    }

    @Override
    public void onAppNewSession() {

    }

    @Override
    public void onAdRevenue(String sdk, MaxAd ad) {
        JSONObject impressionData;
        try {
            // The ad is converted to JSON and the country is added. A JSON error becomes an
            // unchecked RuntimeException, so that impression is not logged.
            impressionData = MaxAdsJSONHelper.convertToJSON(ad);
            // A null or blank country is replaced by the text "null" in the field itself, so later
            // impressions reuse that value until the SDK callback sets it again.
            if (countryCode == null || countryCode.trim().length() == 0)
                countryCode = "null";
            impressionData.put("country", countryCode);
        } catch (JSONException e) {
            throw new RuntimeException();
        }
        AnalyticsManager.sharedInstance().logAdImpression(sdk, impressionData);
    }

    @Override
    public void onAdRevenue(MaxAd ad) {
        // This overload logs the ad directly without adding the country.
        AnalyticsManager.sharedInstance().logAdImpression(ad);
    }

    @Override
    public void onConfigUpdate() {
        // Config changes re-read the IDs with no activity, so a banner re-attach uses the banner
        // provider's stored activity.
        initializeProviders(null);
    }

    @Override
    public void onCreate(Activity activity) {
        com.alvolor.sharedlibs.utils.Log.e("MAX", "ONCREATE");
        // Each call runs the full initialize path, including another SDK initialization request.
        initialize(activity);
    }

    @Override
    public void onStart(Activity activity) {
    }

    @Override
    public void onResume(Activity activity) {
        // Stored for onAppForeground, which hands this activity to the providers.
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity, boolean isFinishing) {
    }

    @Override
    public void requestAds() {
        // Only the interstitial and video providers are asked for an ad; the banner provider is
        // not requested here.
        com.alvolor.sharedlibs.utils.Log.e("MAX", "requestAds " + interstitialProvider + " " + videoProvider);
        if (interstitialProvider != null)
            interstitialProvider.requestAd();
        if (videoProvider != null)
            videoProvider.requestAd();
    }
}
