/*
 * Event carrying the ad provider and ad type that were displayed. The constructor stores both in
 * public fields that the getters return, and getId identifies the event by the
 * event_ads_did_display string resource.
 */
package com.alrizo.tmtlite.events;

import androidx.annotation.NonNull;

import com.alrizo.tmtlite.R;
import com.solrino.core.KooAdType;
import com.solrino.core.SolriNoProvider;
import com.alvolor.sharedlibs.event.Event;

public class AdsDidDisplayEvent extends Event<Object, String> {
    public SolriNoProvider provider;
    public KooAdType type;

    public AdsDidDisplayEvent(SolriNoProvider provider, KooAdType type) {
        this.provider = provider;
        this.type = type;
    }

    public SolriNoProvider getProvider() {
        return provider;
    }

    public KooAdType getType() {
        return type;
    }

    @NonNull
    @Override
    public int getId() {
        return R.string.event_ads_did_display;
    }
}
