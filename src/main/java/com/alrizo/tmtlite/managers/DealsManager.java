/*
 * Wraps the KADeals library for cross-promotion flight data. setEnabled(true) gives the library
 * the context, the app name and the device identifier, and registers this object as its flights
 * listener. fetchDealsFlightData sends a request only while enabled, so setEnabled(true) must come
 * first. When the download succeeds, the library configs are cached and a CrossPromoDoneFetchEvent
 * is dispatched for other components to react to.
 */
package com.alrizo.tmtlite.managers;

import android.content.Context;
import android.util.Log;

import com.alrizo.tmtlite.events.CrossPromoDoneFetchEvent;
import com.solrino.CrossPromoAds;
import com.alvolor.sharedlibs.core.EagerPlayerSettings;
import com.alvolor.sharedlibs.event.EagerEventDispatcher;
import com.alvolor.sharedlibs.kaDeals.KADeals;
import com.alvolor.sharedlibs.kaDeals.KADealsConfigs;
import com.alvolor.sharedlibs.kaDeals.KADealsDownloader;

import java.util.ArrayList;

public class DealsManager implements KADeals.KADealsFlightsListener, KADealsDownloader.KaDealsDownloadResultListener {

    public Context mContext;

    public boolean enabled;
    public KADealsConfigs kaDealsConfigs;
    public ArrayList<CrossPromoAds> crossPromoBannerAds = new ArrayList<>();

    public DealsManager(Context context) {
        this.mContext = context;
    }

    public void fetchFlightData(Context context){

    }

    public ArrayList<CrossPromoAds> getCrossPromoBannerAds() {
        return crossPromoBannerAds;
    }

    @Override
    public void onAssetDownloaded(String appID) {

    }

    @Override
    public void onAssetFailed(String appID) {

    }

    @Override
    public void didSucceedDownloadingDealsFlightData() {
        // The configs are cached before the event is dispatched, so listeners that read
        // kaDealsConfigs see the new value.
        kaDealsConfigs = KADeals.configs();

        Log.d("video view", ": done fetching, deals manager");
        EagerEventDispatcher.dispatch(new CrossPromoDoneFetchEvent());

    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;

        if(enabled) {
            KADeals.sharedInstance().setContext(mContext);
            KADeals.setupWithAppName(EagerPlayerSettings.getAppName(), EagerPlayerSettings.getUniqueDeviceIdentifier());
            KADeals.sharedInstance().setKADealsFlightsListener(this);
        }
    }

    public void fetchDealsFlightData(){

        Log.d("video view", "onResume: ");

        // While disabled this returns without a request, and no listener would have been
        // registered to receive a result.
        if(!enabled) {
            return;
        }

        KADeals.requestFlightData();

    }
}
