/*
 * Reports KaEvent objects to the Tenjin SDK. Purchases become transactions, four puzzle numbers
 * and each retention day become formatted milestone events, and any other event is sent by name
 * alone. initializeTenjin sets up and connects the SDK on each enabled config update and on each
 * resume. It applies the DMA and CMP flags from the two setters, so those setters must be called
 * beforehand to take effect. Event names and metric keys match the Firebase network's, so the same
 * KaEvent drives both.
 */
package com.alvolor.sharedlibs.kaAnalytics.analyticsNetwork;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alvolor.sharedlibs.R;
import com.alvolor.sharedlibs.kaAnalytics.KaAnalyticsNetwork;
import com.alvolor.sharedlibs.kaAnalytics.KaAnalyticsNetworkConfigData;
import com.alvolor.sharedlibs.kaAnalytics.KaAnalyticsNetworkType;
import com.alvolor.sharedlibs.kaAnalytics.KaEvent;
import com.alvolor.sharedlibs.userConsent.KaUserConsent;
import com.tenjin.android.TenjinSDK;

import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

public class KaTenjinAnalyticsNetwork extends KaAnalyticsNetwork implements KaUserConsent {

    private final static String TENJIN_PARAMETER_NAME_PRODUCT_ID     = "product_id";
    private final static String TENJIN_PARAMETER_NAME_CURRENCY       = "currency";
    private final static String TENJIN_PARAMETER_NAME_QUANTITY       = "quantity";
    private final static String TENJIN_PARAMETER_NAME_UNIT_PRICE     = "unit_price";
    private final static String TENJIN_PARAMETER_NAME_PURCHASE_DATA = "purchase_data";
    private final static String TENJIN_PARAMETER_NAME_DATA_SIGNATURE = "data_signature";
    /**
     * Same key strings the Firebase network uses, so one KaEvent carries values for both.
     */
    private final static String TENJIN_PARAMETER_NAME_LEVEL_IDENTIFIER  = "level_identifier";
    public final static String  TENJIN_PARAMETER_RETENTION_DAY_IDENTIFIER = "retention_day_identifier";

    private final static String TENJIN_OPT_IN_IP_REFRERRER            = "referrer";
    private final static String TENJIN_OPT_IN_IP_ADDRESS              = "ip_address";
    private final static String TENJIN_OPT_IN_IP_ADVERTISING_ID       = "advertising_id";
    private final static String TENJIN_OPT_IN_IP_DEVELOPER_DEVICE_ID  = "developer_device_id";
    private final static String TENJIN_OPT_IN_IP_LIMIT_AD_TRACKING    = "limit_ad_tracking";
    private final static String TENJIN_OPT_IN_IP_PLATFORM             = "platform";
    private final static String TENJIN_OPT_IN_IP_OS_VERSION           = "os_version";
    private final static String TENJIN_OPT_IN_IP_DEVICE_MODEL         = "device_model";
    private final static String TENJIN_OPT_IN_IP_DEVICE_BRAND         = "device_brand";
    private final static String TENJIN_OPT_IN_IP_CONNECTION_TYPE      = "connection_type";

    private final static String TENJIN_EVENT_PUZZLE_COMPLETE = "Puzzle_Complete";
    private final static String TENJIN_EVENT_IAP_SUCCESS = "IAP_Success";

    public  final static String TENJIN_EVENT_NAME_RETENTION       = "Retention_Day";

    private final static int TENJIN_LEVEL_COMPLETED_D0p5     = 75;
    private final static int TENJIN_LEVEL_COMPLETED_D1       = 150;
    private final static int TENJIN_LEVEL_COMPLETED_D3       = 190;
    private final static int TENJIN_LEVEL_COMPLETED_D7       = 210;

    /**
     * Device parameters handed to optInParams on every initialization.
     */
    private static String[] OPT_IN_PARAMS = {
            TENJIN_OPT_IN_IP_ADDRESS,
            TENJIN_OPT_IN_IP_ADVERTISING_ID,
            TENJIN_OPT_IN_IP_DEVELOPER_DEVICE_ID,
            TENJIN_OPT_IN_IP_LIMIT_AD_TRACKING,
            TENJIN_OPT_IN_IP_REFRERRER,
            TENJIN_OPT_IN_IP_PLATFORM,
            TENJIN_OPT_IN_IP_OS_VERSION,
            TENJIN_OPT_IN_IP_DEVICE_MODEL,
            TENJIN_OPT_IN_IP_DEVICE_BRAND,
            TENJIN_OPT_IN_IP_CONNECTION_TYPE
    };

    private Context context;

    /**
     * Both stay false until their setters run, and they are read only inside initializeTenjin.
     */
    private  boolean tenjinConsentDMA;
    private  boolean tenjinOptInOutUsingCMP;
    private String mAppLinkUri;
    private boolean mHasFetchedDeferredAppLinkData;

    private void initializeTenjin(Context context, Activity activity) {
        Handler mainLooperHandler = new Handler(Looper.getMainLooper());

        // getInstance is called with the stored API key here and in every other SDK call in this
        // class.
        TenjinSDK instance = TenjinSDK.getInstance(context, releaseApiKey);
        instance.optInParams(OPT_IN_PARAMS);

        if(tenjinOptInOutUsingCMP) {
            instance.optInOutUsingCMP();
        }
        // The DMA flag always picks one of the two calls: false opts out, true opts in.
        if(!tenjinConsentDMA){
            instance.optOutGoogleDMA();
        }else if(tenjinConsentDMA){
            instance.optInGoogleDMA();
        }

        // connect is called only after the opt-in list, CMP and DMA settings are applied; the app
        // store is set afterwards.
        instance.connect();
        instance.setAppStore(TenjinSDK.AppStoreType.googleplay);
    }

    private void log(String eventName) {
        TenjinSDK.getInstance(mApplication, releaseApiKey).eventWithName(eventName);
    }


    private void logLevel(int level_identifier) {

        // Only the exact puzzle numbers 75, 150, 190 and 210 are sent. For example, 100 is
        // dropped, and unlike the Firebase network there is no every-tenth event.
        if (level_identifier == TENJIN_LEVEL_COMPLETED_D0p5 ||
            level_identifier == TENJIN_LEVEL_COMPLETED_D1 ||
            level_identifier == TENJIN_LEVEL_COMPLETED_D3 ||
            level_identifier == TENJIN_LEVEL_COMPLETED_D7) {

            // Filled with the level number under Locale.ENGLISH, so the formatting does not follow
            // the device locale.
            String completeEventName = String.format(Locale.ENGLISH, mApplication.getResources().getString(R.string.event_puzzle_milestone), level_identifier);
            TenjinSDK.getInstance(mApplication, releaseApiKey).eventWithName(completeEventName);
        }

    }

    private void logRetentionDays(int retention_day) {
        // Every retention day is sent, with no filter on the value.
        String retentionEvent = String.format(Locale.ENGLISH, mApplication.getResources().getString(R.string.event_retention_milestone), retention_day);
        TenjinSDK.getInstance(mApplication, releaseApiKey).eventWithName(retentionEvent);
    }

    @Override
    public void initializeClass(Application context) {
        super.initializeClass(context);

        this.context = context;
        networkType = KaAnalyticsNetworkType.ANALYTICS_NETWORK_TENJIN;
    }

    @Override
    public void logEvent(KaEvent logEvent) {
        // No isNetworkEnabled check here, so events go to the SDK even while the network is
        // disabled.
        HashMap<String, String> metricsData = logEvent.getMetricsData();

        switch (logEvent.evntName) {
            case TENJIN_EVENT_IAP_SUCCESS:
                String product_id     = metricsData.get(TENJIN_PARAMETER_NAME_PRODUCT_ID);
                String currency       = metricsData.get(TENJIN_PARAMETER_NAME_CURRENCY);
                String quantity       = metricsData.get(TENJIN_PARAMETER_NAME_QUANTITY);
                String unit_price     = metricsData.get(TENJIN_PARAMETER_NAME_UNIT_PRICE);
                String purchase_data  = metricsData.get(TENJIN_PARAMETER_NAME_PURCHASE_DATA);
                String data_signature = metricsData.get(TENJIN_PARAMETER_NAME_DATA_SIGNATURE);

                // quantity must parse as int and unit_price as double, e.g. "2" and "0.99" give 2
                // and 0.99. A missing quantity makes parseInt throw NumberFormatException, and a
                // missing unit_price makes parseDouble throw NullPointerException, so no
                // transaction is sent.
                int      int_quantity   = Integer.parseInt(quantity);
                double   unitPrice_Double      = Double.parseDouble(unit_price);
                // The other four strings go through unparsed and are null if their keys are
                // absent.
                TenjinSDK.getInstance(mApplication, releaseApiKey).transaction(product_id, currency, int_quantity, unitPrice_Double, purchase_data, data_signature);
                break;

            case TENJIN_EVENT_PUZZLE_COMPLETE:

                String level_identifier = metricsData.get(TENJIN_PARAMETER_NAME_LEVEL_IDENTIFIER);
                // A missing or non-numeric level makes parseInt throw before logLevel runs.
                int level_identifier_int = Integer.parseInt(level_identifier);
                logLevel(level_identifier_int);

                break;

            case TENJIN_EVENT_NAME_RETENTION:
                String retentionDay = metricsData.get(TENJIN_PARAMETER_RETENTION_DAY_IDENTIFIER);
                int retentionDay_int = Integer.parseInt(retentionDay);
                logRetentionDays(retentionDay_int);
                break;

            default:
                // Only the name is sent; the event's metrics are dropped on this path.
                log(logEvent.evntName);
                break;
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
        if(isNetworkEnabled) {
            // The SDK instance uses the Application held by the base class, not the activity.
            initializeTenjin(mApplication, activity);
        }
    }

    @Override
    public void onCreate(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {
        // Re-initializes and reconnects on every resume while enabled, so flags changed through
        // the setters apply from the next resume.
        if(isNetworkEnabled) {
            initializeTenjin(mApplication, activity);
        }
    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }

    public void logImpression(String adNetwork, JSONObject jsonObject){
        // Sends the ad network name with its JSON payload. The call uses the context stored in
        // initializeClass, so that method must run first.
        TenjinSDK.getInstance(this.context, releaseApiKey).eventAdImpression(adNetwork, jsonObject);
        new StringBuilder().append("logImpression: ").append(adNetwork).append("\n").append(jsonObject);
    }
    public void logImpression(Object impressionData) {
        // Hands the impression object unchanged to eventAdImpressionAppLovin.
        TenjinSDK.getInstance(this.context, releaseApiKey).eventAdImpressionAppLovin(impressionData);
        new StringBuilder().append("logImpression: ").append(impressionData);
    }

    /**
     * Takes effect only at the next initializeTenjin call, which happens on a config update or a
     * resume.
     */
    public void setTenjinConsentDMA(boolean dmaConsent){
        tenjinConsentDMA = dmaConsent;
    }
    public void setTenjinOptInOutUsingCMP(boolean optInOut){
        tenjinOptInOutUsingCMP = optInOut;
    }

    /**
     * KaUserConsent Implementation
     */

    @Override
    public void updateUserDidProvideConsent(boolean consent) {
        TenjinSDK instance = TenjinSDK.getInstance(mApplication, releaseApiKey);
        // Applied at once to the SDK instance, whatever the value of isNetworkEnabled.
        if (consent) {
            instance.optIn();
        } else {
            instance.optOut();
        }
    }

}
