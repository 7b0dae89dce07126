/*
 * Keeps a lazily created singleton that pushes privacy settings to the AppLovin SDK and reports
 * whether the SDK is initialized. It also sets Facebook ads data processing options when a feature
 * flag allows it. Consent decisions combine stored UserDefaults values with the
 * GoogleMobileAdsConsentManager held by GameHandler.
 */
package com.solrino.utils;

import android.content.Context;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.alrizo.tmtlite.managers.FeatureManager;
import com.alrizo.tmtlite.managers.GameHandler;
import com.alrizo.tmtlite.managers.GoogleMobileAdsConsentManager;
import com.facebook.ads.AdSettings;
import com.alvolor.sharedlibs.core.UserDefaults;

public class AppLovinInitializeHelper {
    public interface AppLovinInitializeHelperListener {
        void onApplovinInitialized(String callbackMessage);
    }

    public static AppLovinInitializeHelper instance;

    public static int maxRetrySec=64;

    static public int getMaxRetrySec() {
        return maxRetrySec;
    }

    static public AppLovinInitializeHelper sharedInstance() {
        if (instance == null) {
            instance = new AppLovinInitializeHelper();
        }
        return instance;
    }

    public void updateConsentStatus(Context context, boolean isConsent) {
        AppLovinPrivacySettings.setHasUserConsent(isConsent, context);
    }

    /**
     * Suppose CMP is enabled, the stored isCmpConsent flag is false and there is no opt-out. Then
     * the manager's default consent and do-not-sell values are applied only if no positive consent
     * date was stored; otherwise the SDK settings are left as they are. In every other case,
     * consent is granted and do-not-sell is cleared.
     */
    public void initConsentStatus(Context context) {
        long cmpConsentDate = UserDefaults.getLong("cmpConsentDate");
        boolean cmpConsent = UserDefaults.getBoolean("isCmpConsent");

        GoogleMobileAdsConsentManager googleMobileAdsConsentManager = GameHandler.sharedInstance().getGoogleMobileAdsConsentManager();

        if (googleMobileAdsConsentManager.isCmpEnabled() && !cmpConsent && !googleMobileAdsConsentManager.isCmpOptOut()) {
            if(cmpConsentDate <= 0) {
                AppLovinPrivacySettings.setHasUserConsent(googleMobileAdsConsentManager.getDefaultConsent(), context);
                AppLovinPrivacySettings.setDoNotSell(googleMobileAdsConsentManager.isDefaultDoNotSell(), context);
            }
        } else {
            AppLovinPrivacySettings.setHasUserConsent(true, context);
            AppLovinPrivacySettings.setDoNotSell(false, context);
        }
    }

    public boolean isInitialized(Context context) {
        return AppLovinSdk.getInstance(context).isInitialized();
    }

    public void setMetaDataProcessingOptions() {
        // Does nothing unless the named feature flag is enabled; when it is, an empty options
        // array is passed to AdSettings.
        if(!FeatureManager.isFeatureEnabled("enableFbPdoLdu")) {
            return;
        }

        AdSettings.setDataProcessingOptions(new String[]{});
    }
}
