/*
 * Forwards push-notification events to one of two providers picked by setupPushNotification: with
 * Localytics enabled the Localytics manager gets the true flag and Firebase false, otherwise the
 * reverse. Both manager fields stay null until that setup runs, and each forwarding method returns
 * early while a field it checks is null. The registration ID is kept on this object even before
 * setup, so a later setup with Localytics enabled can hand it over.
 */
package com.alrizo.tmtlite.managers.pushnotification;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PushNotificationManager {

    @Nullable
    public LocalyticsPushNotificationManager localyticsManager;
    @Nullable
    public FirebasePushNotificationManager firebaseManager;

    public String pushRegistrationId;

    public void onNewIntent(@NonNull Activity activity, @NonNull Intent intent) {
        if (localyticsManager == null) {
            return;
        }

        if (localyticsManager.isPushEnabled()) {
            localyticsManager.onNewIntent(activity, intent);
        }
    }

    public void handlePushNotificationOpened(@NonNull Intent intent) {
        if (localyticsManager == null) {
            return;
        }

        if (firebaseManager == null) {
            return;
        }

        if (localyticsManager.isPushEnabled()) {
            localyticsManager.handlePushNotificationOpened(intent);
        }
    }

    public void setPushRegistrationID(@NonNull String pushRegistrationId) {
        // Stored before the null checks, so an ID that arrives before setup is not lost and
        // setupPushNotification can replay it.
        this.pushRegistrationId = pushRegistrationId;

        if (localyticsManager == null) {
            return;
        }
        if (firebaseManager == null) {
            return;
        }

        if (localyticsManager.isPushEnabled()) {
            localyticsManager.setPushRegistrationID(pushRegistrationId);
        } else {
            firebaseManager.isPushEnabled();
        }
    }

    public void setupPushNotification(boolean localyticsEnabled) {
        if (localyticsEnabled) {
            firebaseManager = new FirebasePushNotificationManager(false);
            localyticsManager = new LocalyticsPushNotificationManager(true);

            // Replays an ID received earlier; the Firebase branch below passes an empty string to
            // the Localytics manager instead.
            if (this.pushRegistrationId != null) {
                localyticsManager.setPushRegistrationID(this.pushRegistrationId);
            }
        } else {
            localyticsManager = new LocalyticsPushNotificationManager(false);
            localyticsManager.setPushRegistrationID("");
            firebaseManager = new FirebasePushNotificationManager(true);
        }
    }
}
