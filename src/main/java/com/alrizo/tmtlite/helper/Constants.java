/*
 * Gathers shared string keys and values, two button border scales and the notification icon
 * resource as static members of one final class.
 */
package com.alrizo.tmtlite.helper;

import com.alrizo.tmtlite.R;

public final class Constants {
    public static final String ORIGIN = "origin";
    public static final String ORIGIN_FIREBASE = "firebase";
    public static final String ORIGIN_LOCAL = "local";
    public static final String ORIGIN_LOCALYTICS = "localytics";
    public static final String LAUNCH_TYPE = "launchType";
    public static final String LAUNCH_TYPE_PUSH = "launchTypePush";
    public static final String LAUNCH_TYPE_LOCAL_NOTIF = "launchTypeLocal";

    public static final String KEY_LOCALYTICS_PUSH_DATA = "ll";
    public static final String KEY_LAUNCH_SECTION = "launchSection";

    public static final String IAP_PRODUCT_IDENTIFIER = "iapProductIdentifier";

    public static final String NOTIFICATION_CLICKED = "notificationclicked";
    public static final String NOTIFICATIONS_ENABLED = "notifications_enabled";

    /**
     * The value is "shouldAnimateCoinToolBar", not the constant's name, so anything stored or read
     * under this key uses that text.
     */
    public static final String SHOULD_GET_PREVIOUS_USER_COINS = "shouldAnimateCoinToolBar";
    public static final String SHOULD_REWARD_COINS = "shouldRewardCoins";

    public static final String PACKAGE_NAME = "com.alrizo.tmtlite";
    public static final int DID_START_FREE_LUNCH = 5999999;
    public static final String NOTIFICATIONS_FIRST_LAUNCH = "notifications_first_launch";
    public static final String CMP_GDPR_POPUP = "cmp_gdpr";

    /**
     * The five CMP_GDPR_CHOICE_VALUE_ constants hold distinct lower-case strings. Changing a
     * string's text changes every use at once, while renaming the constant leaves the text as it
     * was.
     */
    public static final String CMP_GDPR_CHOICE =  "cmp_gdpr_choice";
    public static final String CMP_GDPR_CHOICE_VALUE_SPECIFIC_CONSENT_OBTAINED = "specific_consent_obtained";

    public static final String CMP_GDPR_CHOICE_VALUE_UNKNOWN = "unknown";
    public static final String CMP_GDPR_CHOICE_VALUE_DENY = "deny";
    public static final String CMP_GDPR_CHOICE_VALUE_CONSENT = "consent";
    public static final String CMP_GDPR_CHOICE_VALUE_NOT_REQUIRED = "not_required";

    public static final String KEY_FREE_CURRENCY = "freeCurrency";

    /**
     * Both border scales are 0.9f but are separate constants, so each button can be tuned on its
     * own.
     */
    public static final float SHUFFLE_BUTTON_BORDER_SCALE = 0.9f;

    public static final String LOCAL_NOTIF_ACTION = "localNotifAction";

    public static final float FREE_HINTS_BUTTON_BORDER_SCALE = 0.9f;

    public static final String REPLACEMENT_STRING = "|";

    public static final String KEY_IS_OPENED = "isOpened";

    /**
     * Returns the R.mipmap.ic_stat_icon resource ID. Being a method, its result is not inlined at
     * compile time into other classes the way the static final constants are.
     */
    public static int notificationIcon() {
        int whiteIcon = R.mipmap.ic_stat_icon;
        return whiteIcon;
    }

    public static final String STORAGE_PERMISSION_FIRSTASK = "storagePermissionFirstAsk";
    public static final String NO_VALUE = "";
}
