/*
 * Forwards KaEvent objects to Firebase Analytics. Puzzle-completion and retention events become
 * numbered milestone events, and any other event passes through with its metrics as string
 * parameters. initializeClass stores the Application context, but the FirebaseAnalytics instance
 * is fetched only in onConfigUpdate when isNetworkEnabled is set. Until then, logEvent and consent
 * updates do nothing. logEvent dispatches by event name to logPuzzleCompleted, logRetention or the
 * generic bundle path, and every private helper uses the instance fetched earlier.
 */
package com.alvolor.sharedlibs.kaAnalytics.analyticsNetwork;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.alvolor.sharedlibs.R;
import com.alvolor.sharedlibs.kaAnalytics.KaAnalyticsNetwork;
import com.alvolor.sharedlibs.kaAnalytics.KaAnalyticsNetworkConfigData;
import com.alvolor.sharedlibs.kaAnalytics.KaAnalyticsNetworkType;
import com.alvolor.sharedlibs.kaAnalytics.KaEvent;
import com.alvolor.sharedlibs.userConsent.KaUserConsent;

import java.util.HashMap;
import java.util.Locale;

public class KaFirebaseAnalyticsNetwork extends KaAnalyticsNetwork implements KaUserConsent {

    /**
     * Puzzle numbers that trigger a milestone event in logPuzzleCompleted; 150 also caps the
     * every-tenth-puzzle UA events.
     */
    private final static int EVENT_LEVEL_COMPLETED_D0p5           = 75;
    private final static int EVENT_LEVEL_COMPLETED_D1             = 150;
    private final static int EVENT_LEVEL_COMPLETED_D3             = 190;
    private final static int EVENT_LEVEL_COMPLETED_D7             = 210;

    /**
     * Metric keys read from the KaEvent. Their values must parse as int, because Integer.parseInt
     * throws NumberFormatException on a missing (null) or non-numeric value.
     */
    private final static String EVENT_PUZZLES_COMPLETED_IDENTIFIER  = "level_identifier";
    private final static String EVENT_RETENTION_IDENTIFIER = "retention_day_identifier";

    private final static String EVENT_NAME_PUZZLE_COMPLETED = "Puzzle_Complete";
    private final static String EVENT_NAME_RETENTION       = "Retention_Day";
    private final static String EVENT_NAME_UA_LEVEL_COMPLETED = "UA_Level_Completed";

    private Context mContext;

    private FirebaseAnalytics mFireBaseAnalytics;

    @Override
    public void initializeClass(Application context){
        super.initializeClass(context);

        networkType = KaAnalyticsNetworkType.ANALYTICS_NETWORK_FIREBASE;
        this.mContext = context;
    }

    @Override
    public void logEvent(KaEvent logEvent) {
        // Null until onConfigUpdate runs with the network enabled, so events arriving before that
        // are dropped, not queued.
        if(mFireBaseAnalytics == null) return;

        HashMap<String, String> metricsData = logEvent.getMetricsData();

        switch (logEvent.evntName) {
            case EVENT_NAME_PUZZLE_COMPLETED:
                int puzzle_identifer = Integer.parseInt(metricsData.get(EVENT_PUZZLES_COMPLETED_IDENTIFIER));
                logPuzzleCompleted(puzzle_identifer);
                break;

            case EVENT_NAME_RETENTION:
                int retention_day = Integer.parseInt(metricsData.get(EVENT_RETENTION_IDENTIFIER));
                logRetention(retention_day);
                break;

            // Any other name is sent unchanged, with every metric copied into a string parameter.
            default:
                Bundle bundle = mapToBundle(metricsData);
                logEvent(logEvent.evntName, bundle);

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
            // Fetched on each enabled config update; FirebaseAnalytics.getInstance hands back the
            // shared instance for the context.
            mFireBaseAnalytics = FirebaseAnalytics.getInstance(mContext);
        }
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

    private void logPuzzleCompleted(int puzzle_identifier) {
        // Every tenth puzzle up to 150 gets its own event. 40 passes (40 <= 150 and 40 % 10 == 0),
        // 75 fails the modulo test and 190 fails the cap. 150 passes this test and also the
        // milestone test below, so it logs two events.
        if (puzzle_identifier <= EVENT_LEVEL_COMPLETED_D1 && puzzle_identifier % 10 == 0) {
            // The resource string is a format pattern filled with the puzzle number;
            // Locale.ENGLISH keeps the number formatting independent of the device locale.
            String completeEventName = String.format(Locale.ENGLISH, mContext.getResources().getString(R.string.event_retention_ua_level_completed), puzzle_identifier);
            Bundle eventBundle = new Bundle();
            mFireBaseAnalytics.logEvent(completeEventName, eventBundle);
        }

        // Only these four exact puzzle numbers (75, 150, 190, 210) produce a milestone event.
        if (puzzle_identifier == EVENT_LEVEL_COMPLETED_D0p5  ||
            puzzle_identifier == EVENT_LEVEL_COMPLETED_D1  ||
            puzzle_identifier == EVENT_LEVEL_COMPLETED_D3  ||
            puzzle_identifier == EVENT_LEVEL_COMPLETED_D7

            ) {
            String completeEventName = String.format(Locale.ENGLISH, mContext.getResources().getString(R.string.event_puzzle_milestone_firebase), puzzle_identifier);
            Bundle eventBundle = new Bundle();
            mFireBaseAnalytics.logEvent(completeEventName, eventBundle);
        }
    }

    private void logRetention(int retention_day) {
        // Every retention day is logged; unlike the puzzle path, there is no filter on the value.
        String retentionEvent = String.format(Locale.ENGLISH, mContext.getResources().getString(R.string.event_retention_milestone_firebase), retention_day);
        Bundle eventBundle = new Bundle();
        mFireBaseAnalytics.logEvent(retentionEvent, eventBundle);
    }

    private Bundle mapToBundle(@NonNull HashMap<String, String> metricsData) {
        // An empty map yields null instead of an empty Bundle, and the nullable logEvent helper
        // passes that null on to Firebase.
        int count = metricsData.keySet().size();
        if (count == 0) {
            return null;
        }

        Bundle eventBundle = new Bundle();
        for (String k : metricsData.keySet()) {
            eventBundle.putString(k, metricsData.get(k));
        }
        return eventBundle;
    }

    private void logEvent(@NonNull String eventName, @Nullable Bundle eventBundle) {
        mFireBaseAnalytics.logEvent(eventName, eventBundle);
    }

    /**
     * KaUserConsent Implementation
     */

    @Override
    public void updateUserDidProvideConsent(boolean consent) {
        // Ignored until the Firebase instance exists, so consent given before the enabling config
        // update is not applied here.
        if(mFireBaseAnalytics != null){
            mFireBaseAnalytics.setAnalyticsCollectionEnabled(consent);
        }
    }
}
