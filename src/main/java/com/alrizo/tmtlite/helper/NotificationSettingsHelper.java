package com.alrizo.tmtlite.helper;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

public class NotificationSettingsHelper {

    /**
     * False when the user turned this app's notifications off in the system settings.
     */
    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
