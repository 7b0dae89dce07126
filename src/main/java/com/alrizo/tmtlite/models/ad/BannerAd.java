/*
 * Banner variant of MediationAd that keeps its own mediation name and event value fields and
 * overrides the base setters and getters to use them instead of the inherited ones. The bannerAd
 * factory sets the provider, the fetch flag and the raw data map, then copies the optional AD_UNIT
 * and EVENT_VALUE entries through the overridden setters.
 */
package com.alrizo.tmtlite.models.ad;

import androidx.annotation.Nullable;

import com.solrino.core.SolriNoProvider;

import java.util.HashMap;

public class BannerAd extends MediationAd
{
    @Nullable public String mediationName2;
    @Nullable public Double mediationEventValue2;

    public String bannerAdSource;
    public boolean isRecentlyFetched;

    public HashMap<String, Object> data;

    public static BannerAd bannerAd(SolriNoProvider provider, boolean recentlyFetched, HashMap<String, Object> data) {
        BannerAd bannerAd = new BannerAd();
        bannerAd.provider = provider;
        bannerAd.isRecentlyFetched = recentlyFetched;
        bannerAd.data = data;

        if (data != null) {
            if (data.containsKey("AD_UNIT"))
                bannerAd.setMediationName((String) data.get("AD_UNIT"));

            if (data.containsKey("EVENT_VALUE")) {
                Object value = data.get("EVENT_VALUE");
                // Only a Double is accepted; an Integer or String event value is ignored, which
                // leaves getEventValue falling back to the provider.
                if (value != null && value instanceof Double)
                    bannerAd.setMediationEventValue((Double) value);
            }
        }

        return bannerAd;
    }

    @Override
    public void setMediationName(String name) {
        mediationName2 = name;
    }

    @Override
    public String getProviderName()
    {
        // Unlike the base class, an empty name is returned as it is rather than falling back to
        // provider.name().
        if(mediationName2 != null)
        {
            return mediationName2;
        }
        return provider.name();
    }

    @Override
    public void setMediationEventValue(Double mediationEventValue) {
        mediationEventValue2 = mediationEventValue;
    }

    @Override
    public Double getEventValue()
    {
        if (mediationEventValue2 != null) {
            return mediationEventValue2;
        }
        return provider.eventValue();
    }
}
