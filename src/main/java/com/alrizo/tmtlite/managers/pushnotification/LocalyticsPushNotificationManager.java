/*
 * Carries an on/off push flag for the Localytics path next to intent and registration-ID hooks
 * whose bodies hold no statements, so each call returns at once without effect.
 */
package com.alrizo.tmtlite.managers.pushnotification;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

public class LocalyticsPushNotificationManager {
    public boolean pushEnabled;

    public LocalyticsPushNotificationManager(boolean pushEnabled) {
        this.pushEnabled = pushEnabled;
    }

    public boolean isPushEnabled() {
        return pushEnabled;
    }

    public void onNewIntent(@NonNull Activity activity, @NonNull Intent intent) {

    }

    public void handlePushNotificationOpened(@NonNull Intent intent) {

    }

    public void setPushRegistrationID(@NonNull String pushRegistrationId) {
    }

}
