/*
 * Turns analytics events from the shared KaEvent pipeline into Facebook app events. logEvent picks
 * a case by event name, reads string values from the event's metrics map, parses them and hands
 * them to a private helper. Each helper that logs something builds a FacebookAppEvent around the
 * shared logger and sends it, with release set to the inverse of AppInfo.debuggable(). The logger
 * is created only in onConfigUpdate when the network is enabled. Until then logEvent drops every
 * event, so a config update must come before anything is sent.
 */
package com.alvolor.sharedlibs.kaAnalytics.analyticsNetwork;

import android.app.Activity;
import android.app.Application;

import com.facebook.appevents.AppEventsLogger;
import com.alvolor.sharedlibs.R;
import com.alvolor.sharedlibs.kaAnalytics.KaAnalyticsNetwork;
import com.alvolor.sharedlibs.kaAnalytics.KaAnalyticsNetworkConfigData;
import com.alvolor.sharedlibs.kaAnalytics.KaAnalyticsNetworkType;
import com.alvolor.sharedlibs.kaAnalytics.KaEvent;

import java.util.HashMap;
import java.util.Locale;

import unnamed.FacebookAppEvent;
import com.alvolor.sharedlibs.android.lib.appinfo.AppInfo;

public class KaFacebookAnalyticsNetwork extends KaAnalyticsNetwork
{
    /**
     * EVENT_* names are matched against KaEvent.evntName in logEvent, and KEY_* names are keys
     * into the event's metrics map.
     */
    private static final String EVENT_COINS_SPENT = "Coins_Spent";

    private static final String EVENT_TUTORIAL_COMPLETED = "Tutorial_Complete";
    private static final String EVENT_RETENTION_DAY = "Retention_Day";
    private static final String KEY_RETENTION_DAY = "retention_day_identifier";
    private static final String EVENT_NAME_PUZZLE_COMPLETED = "Puzzle_Complete";
    private static final String EVENT_PUZZLES_COMPLETED_IDENTIFIER = "level_identifier";
    private static final String EVENT_PURCHASE_START = "Purchase_Start";
    private static final String EVENT_PURCHASE_COMPLETE = "Purchase_Complete";
    private static final String EVENT_NAME_AD_VIDEO_SUCCESS = "Ad_Video_Success";
    private static final String KEY_EVENT_IAP_ID = "iap_id";
    private static final String KEY_EVENT_IAP_NAME = "iap_name";
    private static final String KEY_EVENT_VALUE = "value";

    private static final String KEY_EVENT_COINS_AMOUNT = "Coins_Amount";

    private static final int EVENT_LEVEL_COMPLETED_D0p5 = 75;
    private static final int EVENT_LEVEL_COMPLETED_D1 = 150;
    private static final int EVENT_LEVEL_COMPLETED_D3 = 190;
    private static final int EVENT_LEVEL_COMPLETED_D7 = 210;

    /**
     * Stays null until onConfigUpdate finds the network enabled; logEvent tests it before
     * dispatching.
     */
    private AppEventsLogger mAppEventsLogger;

    @Override
    public void initializeClass(Application application)
    {
        super.initializeClass(application);
        networkType = KaAnalyticsNetworkType.ANALYTICS_NETWORK_FACEBOOK;
    }

    @Override
    public void logEvent(KaEvent event)
    {
        // Every helper passes mAppEventsLogger to FacebookAppEvent, so this guard keeps them from
        // running with a null logger.
        if (mAppEventsLogger == null)
        {
            return;
        }

        // All metric values arrive as strings and are parsed inside the case that needs them.
        HashMap<String, String> eventData = event.getMetricsData();
        // Event names that match no case below fall through the switch and are ignored.
        String eventName = event.evntName;

        // A String switch throws NullPointerException on a null value, so event.evntName must be
        // set.
        switch (eventName)
        {
            // For example, retention_day_identifier "3" becomes logRetentionDay(3). A missing key
            // sends nothing, and a non-numeric value makes Integer.parseInt throw
            // NumberFormatException.
            case EVENT_RETENTION_DAY:
            {
                String value = eventData.get(KEY_RETENTION_DAY);

                if (value != null)
                {
                    int day = Integer.parseInt(value);
                    logRetentionDay(day);
                }

                break;
            }
            case EVENT_TUTORIAL_COMPLETED:
            {
                logTutorialComplete();
                break;
            }
            case EVENT_NAME_PUZZLE_COMPLETED:
            {
                String value = eventData.get(EVENT_PUZZLES_COMPLETED_IDENTIFIER);
                if (value == null)
                {
                    // Returning here has the same effect as break, since nothing follows the
                    // switch.
                    return;
                }

                // For example, "150" reaches logLevelComplete(150). Other numbers are parsed but
                // logPuzzleMilestone sends nothing for them.
                int puzzleNumber = Integer.parseInt(value);
                logPuzzleMilestone(puzzleNumber);

                break;
            }
            case EVENT_PURCHASE_COMPLETE:
            {
                logIAPSuccess(eventData);
                break;
            }
            case EVENT_PURCHASE_START:
            {
                logIAPAttempt(eventData);
                break;
            }
            case EVENT_NAME_AD_VIDEO_SUCCESS:
            {
                logAdImpression();
                break;
            }
            case EVENT_COINS_SPENT:
            {
                // For example, Coins_Amount "12.5" becomes logSpentCredits(12.5f). A missing key
                // sends nothing, and unparsable text makes Float.parseFloat throw.
                String value = eventData.get(KEY_EVENT_COINS_AMOUNT);
                if (value != null)
                {
                    float amount = Float.parseFloat(value);
                    logSpentCredits(amount);
                }

                break;
            }
        }
    }

    @Override
    public void doSomethingWithEvent(KaEvent event)
    {

    }

    @Override
    public void onCreate(Activity activity)
    {

    }

    @Override
    public void onDestroy(Activity activity)
    {

    }

    @Override
    public void onPause(Activity activity)
    {

    }

    @Override
    public void onResume(Activity activity)
    {

    }

    @Override
    public void onConfigUpdate(KaAnalyticsNetworkConfigData config, Activity activity)
    {
        // A new logger is created on each update that finds the network enabled. An update that
        // finds it disabled leaves any existing logger in place, so events keep flowing.
        super.onConfigUpdate(config, activity);
        if (isNetworkEnabled)
        {
            mAppEventsLogger = AppEventsLogger.newLogger(mApplication);
        }
    }

    private void logRetentionDay(int day)
    {
        FacebookAppEvent parameters = new FacebookAppEvent(mAppEventsLogger);
        parameters.release = !AppInfo.debuggable();
        // Locale.ENGLISH keeps the formatted day in ASCII digits whatever the device locale is.
        // The resource string supplies the format.
        parameters.eventName = String.format(Locale.ENGLISH, mApplication.getResources().getString(R.string.event_retention_milestone), day);
        parameters.logEvent();
    }

    private void logTutorialComplete()
    {
        FacebookAppEvent parameters = new FacebookAppEvent(mAppEventsLogger);
        parameters.release = !AppInfo.debuggable();
        parameters.eventName = "fb_mobile_tutorial_completion";
        parameters.logEvent();
    }

    /**
     * Only EVENT_LEVEL_COMPLETED_D1 is tested, so only puzzle 150 produces an event.
     */
    private void logPuzzleMilestone(int puzzleNumber)
    {
        switch (puzzleNumber)
        {
            case EVENT_LEVEL_COMPLETED_D1:
            {
                logLevelComplete(puzzleNumber);
                break;
            }
        }
    }

    private void logLevelComplete(int level)
    {
        FacebookAppEvent parameters = new FacebookAppEvent(mAppEventsLogger);
        parameters.release = !AppInfo.debuggable();

        // Locale.US fixes the digit format of the level number in the same way as the retention
        // event.
        parameters.eventName = String.format(Locale.US, mApplication.getString(R.string.event_puzzle_milestone_firebase), level);
        parameters.logEvent();
    }

    private void logIAPAttempt(HashMap<String, String> eventData)
    {
        // A missing value leaves valueToSum at 0. Id and name go into contentId and contentType,
        // with one item in USD.
        String valueString = eventData.get(KEY_EVENT_VALUE);
        float valueFloat = 0;

        if (valueString != null)
        {
            valueFloat = Float.parseFloat(valueString);
        }

        String id = eventData.get(KEY_EVENT_IAP_ID);
        String name = eventData.get(KEY_EVENT_IAP_NAME);

        FacebookAppEvent parameters = new FacebookAppEvent(mAppEventsLogger);
        parameters.release = !AppInfo.debuggable();
		parameters.eventName = "fb_mobile_initiated_checkout";
		parameters.valueToSum = valueFloat;
		parameters.numItems = 1;
		parameters.currency = "USD";
		parameters.contentId = id;
        parameters.contentType = name;
        parameters.logEvent();
    }

    private void logIAPSuccess(HashMap<String, String> eventData)
    {
        // Same parsing and fields as logIAPAttempt, including the default of 0 for a missing
        // value.
        String valueString = eventData.get(KEY_EVENT_VALUE);
        float valueFloat = 0;
        if (valueString != null)
        {
            valueFloat = Float.parseFloat(valueString);
        }

        String id = eventData.get(KEY_EVENT_IAP_ID);
        String name = eventData.get(KEY_EVENT_IAP_NAME);

        // Unlike the other helpers, no eventName is set here, and the event is sent through
        // logPurchase() instead of logEvent().
        FacebookAppEvent parameters = new FacebookAppEvent(mAppEventsLogger);
        parameters.release = !AppInfo.debuggable();
		parameters.valueToSum = valueFloat;
		parameters.numItems = 1;
		parameters.currency = "USD";
		parameters.contentId = id;
        parameters.contentType = name;
        parameters.logPurchase();
    }

    private void logAdImpression()
    {
        FacebookAppEvent parameters = new FacebookAppEvent(mAppEventsLogger);
        parameters.release = !AppInfo.debuggable();
        parameters.eventName = "AdImpression";
        parameters.logEvent();
    }

    /**
     * Callers can reach this directly, bypassing logEvent's null check, so FacebookAppEvent gets
     * whatever mAppEventsLogger holds at that moment.
     */
    public void logSpentCredits(float amount)
    {
        FacebookAppEvent parameters = new FacebookAppEvent(mAppEventsLogger);
        parameters.release = !AppInfo.debuggable();

        parameters.eventName = "fb_mobile_spent_credits";
		parameters.valueToSum = amount;

		parameters.numItems = 1;
		// No currency is set here, unlike the purchase events. The amount counts soft currency
		// rather than money.
		parameters.contentType = "softCurrency";
        parameters.logEvent();
    }

    @Override
    public void logScreenDidAppear(String screenName)
    {

    }
}
