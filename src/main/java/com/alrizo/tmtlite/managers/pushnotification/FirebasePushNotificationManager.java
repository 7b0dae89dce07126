/*
 * Holds an on/off flag for Firebase push and subscribes or unsubscribes the device from one fixed
 * Firebase Cloud Messaging topic through the FirebaseMessaging singleton; neither call checks the
 * flag.
 */
package com.alrizo.tmtlite.managers.pushnotification;

import com.google.firebase.messaging.FirebaseMessaging;

public class FirebasePushNotificationManager {
    public boolean pushEnabled;

    public FirebasePushNotificationManager(boolean pushEnabled) {
        this.pushEnabled = pushEnabled;
    }

    public boolean isPushEnabled() {
        return pushEnabled;
    }

    public void subscribeToTopic() {

        FirebaseMessaging.getInstance().subscribeToTopic("TheMoronTestGPNonKeyCountriesTopic");
    }

    public void unsubscribeToTopic() {
        FirebaseMessaging.getInstance().unsubscribeFromTopic("TheMoronTestGPNonKeyCountriesTopic");
    }
}
