/*
 * Fans analytics calls out to a list of KaAnalyticsNetwork objects and relays their success and
 * failure callbacks to one KaAnalyticsDelegate. loadAllNetworksFromAnalyticsNetworksArray fills
 * the networks list and makes this object each network's delegate. Every log, screen and
 * activity-lifecycle method then loops over that list and skips networks whose isNetworkEnabled is
 * false. The AllowedNetworks variants also filter by a bit mask on networkType.VALUE, and
 * logEventWithAllowedNetworks runs its loop through analyticsThread instead of in the caller's
 * loop.
 */
package com.alvolor.sharedlibs.kaAnalytics;

import android.app.Activity;

import com.alvolor.sharedlibs.utils.KaHandlerThread;

import java.util.ArrayList;

public class KaAnalytics implements KaAnalyticsNetworkDelegate {

    public KaAnalyticsDelegate delegate;
    public KaHandlerThread analyticsThread = new KaHandlerThread("AnalyticsThread");

    /**
     * Created lazily by getSharedInstance on its first call; the public constructor still allows
     * separate instances.
     */
    public static KaAnalytics sharedInstance = null;

    public static KaAnalytics getSharedInstance() {
        if(sharedInstance == null) {
            sharedInstance = new KaAnalytics();
        }
        return sharedInstance;
    }

    public boolean networksLoaded = false;
    public ArrayList<KaAnalyticsNetwork> networks = new ArrayList<KaAnalyticsNetwork>();

    public KaAnalytics() {

    }

    public void loadAllNetworksFromAnalyticsNetworksArray(ArrayList<KaAnalyticsNetwork> networkAnalyticsArray) {
        if(networkAnalyticsArray == null) {
            return;
        }

        // Copies the caller's list, so later additions or removals there do not change which
        // networks receive calls here; a null argument returns earlier and keeps the previous list
        // and flag.
        networks  = new ArrayList<KaAnalyticsNetwork>(networkAnalyticsArray);
        for (KaAnalyticsNetwork network: networks) {
            // Routes each network's analyticsNetworkDidLog and analyticsNetworkDidFailToLog
            // callbacks back into this object, which passes them on to delegate.
            network.delegate = this;
        }
        // SET FLAG.
        networksLoaded = true;
    }

    public void logEvent(KaEvent event) {
        for (KaAnalyticsNetwork network: networks) {
            if (network.isNetworkEnabled) {
                network.logEvent(event);
            }
        }
    }

    public void logScreenDidAppear(String screenName) {
        for (KaAnalyticsNetwork network: networks) {
            if (network.isNetworkEnabled) {
                network.logScreenDidAppear(screenName);
            }
        }
    }

    public void logScreenDidAppearWithAllowedNetworks(final String screenName, KaAnalyticsNetworkType allowedNetworks) {
        for (KaAnalyticsNetwork network: networks) {
            // Sends only when every bit of the network's type is inside the allowed mask: allowed
            // 3 (binary 011) with network 2 gives 3 & 2 = 2, so it is sent, while network 4 gives
            // 0 and is skipped.
            boolean shouldSendToNetwork = (allowedNetworks.VALUE & network.networkType.VALUE)==network.networkType.VALUE;

            if (network.isNetworkEnabled && shouldSendToNetwork) {
                network.logScreenDidAppear(screenName);
            }
        }
    }

    public void logEventWithAllowedNetworks(final KaEvent event, final KaAnalyticsNetworkType allowedNetworks) {
        // The loop runs inside a Runnable handed to analyticsThread, so networks and each
        // isNetworkEnabled flag are read when the runnable runs, not when this method is called.
        analyticsThread.doRunnable(new Runnable() {
            @Override
            public void run() {
                for (KaAnalyticsNetwork network: networks) {
                    // Here any shared bit is enough, unlike the other AllowedNetworks methods:
                    // allowed 3 with network 6 gives 3 & 6 = 2, which is non-zero, so the event is
                    // sent although bit 4 is not in the mask.
                    boolean shouldSendToNetwork = (allowedNetworks.VALUE & network.networkType.VALUE)!=0;

                    if (network.isNetworkEnabled && shouldSendToNetwork) {
                        network.logEvent(event);
                    }
                }
            }
        });

    }

    public void doSomethingWithEvent(KaEvent event, KaAnalyticsNetworkType allowedNetworks) {
        for (KaAnalyticsNetwork network: networks) {

            // Same all-bits test as logScreenDidAppearWithAllowedNetworks: allowed 1 with network
            // 3 gives 1, not 3, so that network is skipped.
            boolean shouldSendToNetwork = (allowedNetworks.VALUE & network.networkType.VALUE)==network.networkType.VALUE;

            if (network.isNetworkEnabled && shouldSendToNetwork) {
                network.doSomethingWithEvent(event);
            }
        }
    }

    // Network delegate
    @Override
    public void analyticsNetworkDidLog(KaAnalyticsNetwork analyticsNetwork) {
        // With no delegate set, the callback is dropped.
        if(delegate != null){
            delegate.analyticsLogDidSucceed(analyticsNetwork);
        }
    }

    @Override
    public void analyticsNetworkDidFailToLog(KaAnalyticsNetwork analyticsNetwork) {
        if(delegate != null){
            delegate.analyticsLogDidFail(analyticsNetwork);
        }
    }

    /**
     * Lifecycle calls go only to enabled networks, so a network whose flag changes between calls
     * can receive onResume or onPause without having received onCreate.
     */
    public void onCreate(Activity mActivity){
        for (KaAnalyticsNetwork network: networks) {
            if (network.isNetworkEnabled) {
                network.onCreate(mActivity);
            }
        }
    }

    public void onResume(Activity mActivity){
        for (KaAnalyticsNetwork network: networks) {
            if (network.isNetworkEnabled) {
                network.onResume(mActivity);
            }
        }
    }

    public void onPause(Activity mActivity){
        for (KaAnalyticsNetwork network: networks) {
            if (network.isNetworkEnabled) {
                network.onPause(mActivity);
            }
        }
    }

    public void onDestroy(Activity mActivity){
        for (KaAnalyticsNetwork network: networks) {
            if (network.isNetworkEnabled) {
                network.onDestroy(mActivity);
            }
        }
    }
}
