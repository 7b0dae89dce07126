/*
 * refreshProviders, showBannerAd, setBannerAdsHolderFragment and the refresh methods all
 * dereference adsManager, so initializeManagers must run before them. The ad layer calls back into
 * didReceive and didFailToReceive. A received banner is presented at once when the front screen
 * allows it; otherwise it waits in pendingBannerAd. presentBannerAd also parks the banner there
 * when no holder or activity is attached, and showPendingBannerAd drains it later. The listener,
 * holder fragment and pending banner live on the single static instance that every screen shares.
 */
package com.alrizo.tmtlite.managers;

import android.app.Activity;

import com.alrizo.tmtlite.interfaces.AdsManagerInterface;
import com.alrizo.tmtlite.managers.usermanager.UserManager;
import com.alrizo.tmtlite.models.ad.BannerAd;
import com.alrizo.tmtlite.presentation.BannerAdsHolderFragment;
import com.solrino.core.KooAdType;
import com.solrino.core.SolriNoListeners;
import com.solrino.core.SolriNoProvider;
import com.solrino.core.SolriNoProviderError;
import com.solrino.providers.SolriNoBannerProvider;

import java.util.HashMap;

/**
 * Singleton between the ad layer's banner provider and the screen that holds the banner: it
 * decides whether banners show, presents them in the current screen's holder fragment and reports
 * each result to that screen.
 */
public class BannerAdManager implements SolriNoListeners.SolriNoBannerListener {

    /**
     * The screen in front answers whether banners may be requested and shown now, and hears
     * whether each banner was presented or failed.
     */
    public interface BannerAdManagerListener {
        void didFailToPresentBannerAd(BannerAd bannerAd);

        void didPresentBannerAd(BannerAd bannerAd);

        boolean isBannerRequestAvailable();

        boolean isBannerShowAvailable();
    }

    public static BannerAdManager instance = new BannerAdManager();

    public AdsManagerInterface adsManager;
    public BannerAdManagerListener listener;
    public BannerAdsHolderFragment bannerAdsHolderFragment;
    /**
     * A banner that arrived while the screen could not show it; shown by showPendingBannerAd.
     */
    public BannerAd pendingBannerAd;

    public static BannerAdManager sharedInstance() {
        return instance;
    }

    /**
     * The screen in front registers itself on every resume.
     */
    public static void setBannerAdManagerListener(BannerAdManagerListener listener) {
        // Only one listener is kept, so each registration replaces the previous screen's.
        instance.listener = listener;
    }

    public void initializeManagers(AdsManagerInterface adsManager) {
        this.adsManager = adsManager;
        // Registers this object with the ad layer, so banner load results arrive in the callbacks
        // below.
        adsManager.setBannerListener(this);
    }

    /**
     * Banners need the banner feature and the user's ad behavior to allow them, and no
     * remove-ads purchase.
     */
    public boolean isBannerAdsEnabled() {
        AdBehaviorManager adBehaviorManager = GameHandler.sharedInstance().getAdBehaviorManager();
        // The checks run in order and stop at the first false; the null check guards
        // isBannerAdEnabled when the game handler has no ad behavior manager yet.
        return FeatureManager.isFeatureEnabled(FeatureManager.BANNER_ADS_ENABLED)
                && !UserManager.sharedInstance().hasNoAds()
                && adBehaviorManager != null && adBehaviorManager.isBannerAdEnabled();
    }

    public static void refreshProviders() {
        instance.adsManager.refreshProvidersOfType(KooAdType.KooAdTypeBanner);
    }

    public void setBannerAdsHolderFragment(BannerAdsHolderFragment bannerAdsHolderFragment) {
        this.bannerAdsHolderFragment = bannerAdsHolderFragment;
        // The ad layer gets the same holder, so providers and this manager point at one fragment.
        adsManager.setBannerHolderFragment(bannerAdsHolderFragment);
    }

    /**
     * Moves a loaded banner into the given holder; nothing happens until one has loaded.
     */
    public static void showBannerAd(Activity activity, BannerAdsHolderFragment bannerAdsHolderFragment) {
        SolriNoProvider provider = instance.adsManager.getAvailableProviderOfType(KooAdType.KooAdTypeBanner);
        // With no loaded provider or no holder, nothing is shown and the last-shown time is left
        // as it was.
        if (provider == null || bannerAdsHolderFragment == null) {
            return;
        }
        provider.presentAd(activity);
        bannerAdsHolderFragment.updateLastShownBannerTime();
    }

    public void resumeBannerRefresh() {
        // A missing listener, or one that refuses requests, leaves preloading stopped.
        if (listener != null && listener.isBannerRequestAvailable()) {
            adsManager.startPreloadingAdsOfType(KooAdType.KooAdTypeBanner);
        }
    }

    public void stopBannerRefresh() {
        adsManager.stopPreloadingAdsOfType(KooAdType.KooAdTypeBanner);
    }

    public void showPendingBannerAd() {
        BannerAd bannerAd = pendingBannerAd;
        // A banner stays parked while the screen can't show it; it is cleared only once presenting
        // begins.
        if (bannerAd == null || listener == null || !listener.isBannerShowAvailable()) {
            return;
        }
        // Cleared before presenting; if the holder is gone, presentBannerAd parks it again.
        pendingBannerAd = null;
        presentBannerAd(bannerAd);
    }

    /**
     * Takes the banner view out of the screen, e.g. after remove-ads was bought.
     */
    public static void removeBannerAd() {
        // Cleared first so that showPendingBannerAd cannot bring a stored banner back after
        // removal.
        instance.pendingBannerAd = null;
        final BannerAdsHolderFragment holder = instance.bannerAdsHolderFragment;
        // Without a holder or activity there is no UI thread to post to, so only the pending
        // banner is dropped.
        if (holder == null || holder.getActivity() == null) {
            return;
        }
        holder.getActivity().runOnUiThread(() -> {
            for (SolriNoProvider provider : instance.adsManager.getActiveProvidersOfType(KooAdType.KooAdTypeBanner)) {
                // Only banner providers can be detached; other active providers are skipped.
                if (provider instanceof SolriNoBannerProvider) {
                    ((SolriNoBannerProvider) provider).removeFromParent();
                }
            }
            holder.hideBannerAdsFragment();
        });
    }

    public final void presentBannerAd(BannerAd bannerAd) {
        // With no holder, or a holder detached from its activity, the banner is parked and the
        // listener is not told.
        if (bannerAdsHolderFragment == null || bannerAdsHolderFragment.getActivity() == null) {
            pendingBannerAd = bannerAd;
            return;
        }
        bannerAd.provider.presentAd(bannerAdsHolderFragment.getActivity());
        bannerAdsHolderFragment.updateLastShownBannerTime();
        listener.didPresentBannerAd(bannerAd);
    }

    // SolriNoBannerListener

    @Override
    public void didReceiveBannerAdWithInformation(SolriNoProvider adProvider, HashMap<String, String> providerData) {
        // The String-valued provider data is copied into an Object-valued map for the model; null
        // data stays null, and true marks a successful load.
        BannerAd bannerAd = BannerAd.bannerAd(adProvider, true, providerData == null ? null : new HashMap<String, Object>(providerData));
        // A null listener counts as unable to show, so the banner is parked.
        if (listener != null && listener.isBannerShowAvailable()) {
            presentBannerAd(bannerAd);
        } else {
            pendingBannerAd = bannerAd;
        }
    }

    @Override
    public void didFailToReceiveBannerAdWithError(SolriNoProvider adProvider, SolriNoProviderError error) {
        if (listener != null) {
            // The failure is reported as a banner with a false flag and no data; with no listener
            // it is dropped.
            listener.didFailToPresentBannerAd(BannerAd.bannerAd(adProvider, false, null));
        }
    }

    /**
     * The remaining lifecycle callbacks take no action here.
     */
    @Override
    public void willPresetBannerAdWithInformation(SolriNoProvider adProvider, HashMap<String, String> providerData) {
    }

    @Override
    public void didAttemptToPresentBannerAdWithInformation(SolriNoProvider adProvider, HashMap<String, String> providerData) {
    }

    @Override
    public void willDismissBannerAdWithInformation(SolriNoProvider adProvider, HashMap<String, String> providerData) {
    }

    @Override
    public void didDismissBannerAdWithInformation(SolriNoProvider adProvider, HashMap<String, Object> extraData) {
    }

    @Override
    public void onImpression(SolriNoProvider adProvider, HashMap<String, Object> extraData) {
    }
}
