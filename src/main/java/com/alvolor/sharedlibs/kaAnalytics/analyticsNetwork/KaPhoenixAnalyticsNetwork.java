/*
 * Sends KaEvent objects to the PhoenixCloud SDK, which is built on each config update once the
 * network is enabled. initializeClass must run first, because the builder needs the stored
 * Application. Event logging and focus changes are gated on isNetworkEnabled. SDK errors go to
 * KaErrorLog when the config asks for error logging, and withdrawn consent calls
 * PhoenixCloud.panic.
 */
package com.alvolor.sharedlibs.kaAnalytics.analyticsNetwork;

import android.app.Activity;
import android.app.Application;

import com.alvolor.sharedlibs.core.Udid;
import com.alvolor.sharedlibs.kaAnalytics.KaAnalyticsNetwork;
import com.alvolor.sharedlibs.kaAnalytics.KaAnalyticsNetworkConfigData;
import com.alvolor.sharedlibs.kaAnalytics.KaAnalyticsNetworkType;
import com.alvolor.sharedlibs.kaAnalytics.KaEvent;
import com.alvolor.sharedlibs.kaErrorLog.KaErrorLog;
import com.alvolor.sharedlibs.userConsent.KaUserConsent;
import com.miterix.PhoenixCloud;
import com.miterix.PushDeliveryStyle;
import com.miterix.Schema;
import com.miterix.interfaces.PhoenixErrorListener;

public class KaPhoenixAnalyticsNetwork extends KaAnalyticsNetwork implements KaUserConsent, PhoenixErrorListener {

    /**
     * Public key name; it is not read anywhere in this class.
     */
    public static final String KAPHOENIX_CUSTOMER_VALUE_INCREASE_AMOUNT = "customerValueIncreaseAmount";

    private Application application;


    private void initializePhoenix(KaAnalyticsNetworkConfigData configData) {
        if(!isNetworkEnabled){
            return;
        }

        // The listener is registered only when the config enables error logging; onError below
        // then forwards each report to KaErrorLog.
        if (configData.errorLogging) {
            PhoenixCloud.setErrorListener(this);
        }

        String internalApiKey = releaseApiKey;
        // Push delivery is reported as disabled before the SDK is built.
        PushDeliveryStyle pushDeliveryStyle = PushDeliveryStyle.PUSH_DELIVERY_STYLE_DISABLED;
        PhoenixCloud.notifyPushPreference(pushDeliveryStyle);

        // The device UUID field is overridden with the Android ID from Udid, and the app name
        // comes from the config. This build runs again on every enabled config update.
        PhoenixCloud.newBuilder()
                .setDebugMode(false)
                .setupStaticEvents(true)
                .overrideSchemaValue(Schema.Base.DEVICE_UUID, Udid.getAndroidId())
                .build(application, configData.appName, internalApiKey);
    }

    @Override
    public void initializeClass(Application context) {
        super.initializeClass(context);

        networkType = KaAnalyticsNetworkType.ANALYTICS_NETWORK_PHOENIX;
        this.application = context;
    }

    @Override
    public void logEvent(KaEvent logEvent) {
        if(isNetworkEnabled) {
            // Metrics are passed as the raw map; nothing is sent while the network is disabled.
            PhoenixCloud.logEvent(logEvent.evntName, logEvent.getMetricsData());
        }
    }

    @Override
    public void doSomethingWithEvent(KaEvent logEvent) {

    }

    @Override
    public void logScreenDidAppear(String screenTitle) {

    }

    @Override
    public void onConfigUpdate(KaAnalyticsNetworkConfigData configData, Activity activity) {
        super.onConfigUpdate(configData, activity);
        initializePhoenix(configData);
    }

    @Override
    public void onCreate(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }

    /**
     * Application Lifecycle
     */

    @Override
    public void onApplicationPause() {
        // Reports the loss of focus to the SDK, but only while the network is enabled.
        if (isNetworkEnabled) {
            PhoenixCloud.onFocusChanged(false);
        }
    }

    @Override
    public void onApplicationResume() {
        if (isNetworkEnabled) {
            PhoenixCloud.onFocusChanged(true);
        }
    }

    @Override
    public void onQuitting() {
        super.onQuitting();
        // Unlike the focus and event callbacks, this is forwarded without checking
        // isNetworkEnabled.
        PhoenixCloud.onQuitting();
    }

    /**
     * PhoenixErrorListener
     */

    @Override
    public void onError(String tag, String errorMessage, Exception e) {
        KaErrorLog.getSharedInstance().logExceptionStack(tag, errorMessage, e);
    }

    /**
     * KaUserConsent Implementation
     */

    @Override
    public void updateUserDidProvideConsent(boolean consent) {
        // Only withdrawal has an effect: false calls panic, while true re-enables nothing here.
        if (!consent) {
            PhoenixCloud.panic();
        }
    }
}
