/*
 * Holds one shared ads manager and asks it for an available ad provider of the requested type,
 * logging when there is none. initialize must be called before getBestAd, because getBestAd reads
 * adsManager from the shared instance.
 */
package com.alrizo.tmtlite.helper;

import com.alrizo.tmtlite.interfaces.AdsManagerInterface;
import com.solrino.core.KooAdType;
import com.solrino.providers.SolriNoBaseProvider;
import com.alvolor.sharedlibs.utils.Log;

import javax.annotation.Nullable;

public class AdProviderHelper {
    public static final AdProviderHelper instance = new AdProviderHelper();

    public AdsManagerInterface adsManager;

    @Nullable
    public static SolriNoBaseProvider getBestAd(KooAdType bannerType) {
        SolriNoBaseProvider bestAd = (SolriNoBaseProvider) instance.adsManager.getAvailableProviderOfType(bannerType);
        if (bestAd == null) {
            Log.e("AdProviderHelper", bannerType + " null");
        }
        return bestAd;
    }

    public static void initialize(AdsManagerInterface adsManager) {
        instance.adsManager = adsManager;
    }
}
