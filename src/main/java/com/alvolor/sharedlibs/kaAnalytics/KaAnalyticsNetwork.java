/*
 * Base type for one analytics backend: subclasses implement event, screen and activity-lifecycle
 * handling, while this class holds the settings that KaAnalytics and config parsing read and
 * write. onConfigUpdate copies values from a KaAnalyticsNetworkConfigData, including
 * isNetworkEnabled, which KaAnalytics checks before every call.
 */
package com.alvolor.sharedlibs.kaAnalytics;

import android.app.Activity;
import android.app.Application;

public abstract class KaAnalyticsNetwork {

    protected Application mApplication;
    /**
     * Bit flag whose VALUE KaAnalytics masks against the allowed networks; onConfigUpdate leaves
     * it as it is.
     */
    public KaAnalyticsNetworkType networkType;
    public String networkName;
    public boolean isNetworkEnabled;
    public KaAnalyticsNetworkDelegate delegate;
    public String releaseApiKey;
    public String debugApiKey;
    public boolean isInitialized;

    public String enabledGEOs;
    public String configurationValue3;
    public String configurationValue4;

    abstract public void logEvent(final KaEvent event);
    abstract public void logScreenDidAppear(String screenName);
    abstract public void doSomethingWithEvent(final KaEvent event);

    abstract public void onCreate(Activity activity);
    abstract public void onResume(Activity activity);
    abstract public void onPause(Activity activity);
    abstract public void onDestroy(Activity activity);

    /**
     * Stores the application and sets isInitialized back to false, also when called again on an
     * already set up network.
     */
    public void initializeClass(Application application){
        mApplication = application;
        isInitialized = false;
    }

    /**
     * Overwrites name, enabled flag, both keys, the two extra values and enabledGEOs, with null
     * where the config lacked the optional entries; the config's className and isDebug are not
     * copied.
     */
    public void onConfigUpdate(KaAnalyticsNetworkConfigData configData, Activity activity){
        this.networkName = configData.networkName;
        this.isNetworkEnabled = configData.isNetworkEnabled;
        this.releaseApiKey = configData.releaseKey;
        this.debugApiKey = configData.debugKey;
        this.configurationValue3 = configData.configurationValue3;
        this.configurationValue4 = configData.configurationValue4;
        this.enabledGEOs = configData.enabledGEOs;
    }

    public void onQuitting(){

    }

    public void onApplicationPause(){

    }

    public void onApplicationResume(){

    }
}
