/*
 * Holds one notification entry parsed from JSON, along with the key names under which each field
 * is read.
 */
package com.alrizo.tmtlite.managers.localnotifications;

public class LocalNotificationData {
    public static final String ACTION_FREE_WORD = "openPuzzleWithWord";
    public static final String ACTION_FREE_HINT = "openPuzzleWithHint";
    public static final String ACTION_REWARD_WITH_COIN = "freeCurrency";

    public static final String LOCAL_NOTIFICATION_IDENTIFIER_KEY = "id";
    public static final String LOCAL_NOTIFICATION_NOTIF_IDENTIFIER_KEY = "notifId";



    public static final String LOCAL_NOTIFICATION_TEXT_KEY = "text";
    public static final String LOCAL_NOTIFICATION_TITLE_KEY = "title";
    public static final String LOCAL_NOTIFICATION_TITLE_KEY_FOR_ANDROID_7_ABOVE = "titleAndroid7Above";
    public static final String LOCAL_NOTIFICATION_TITLE_KEY_FOR_ANDROID_6_BELOW = "titleAndroid6Below";




    public static final String LOCAL_NOTIFICATION_ACTION_KEY = "action";
    public static final String LOCAL_NOTIFICATION_TIME_INTERVAL_KEY = "timeIntervalInHours";
    public static final String LOCAL_NOTIFICATION_IS_REPEATING_KEY = "isRepeating";
    public static final String LOCAL_NOTIFICATION_IS_ENABLED_KEY = "isEnabled";

    /**
     * Used as the PendingIntent request code when alarms are set and cancelled, and in cheat mode
     * as a multiplier on a three-second step.
     */
    public int identifier;
    /**
     * Stays 0 when the JSON omits it, and the receiver shows nothing for an id of 0.
     */
    public int notifId;
    public String notificationText;
    /**
     * Filled with the title that matches the running Android version.
     */
    public String notificationTitle;
    public String notificationTitleForAndroid6Below;
    public String notificationTitleForAndroid7Above;
    public String action; //action to be executed when user taps on notification.
    public int timeIntervalInHours;
    public boolean repeating;
    public boolean isEnabled;

}
