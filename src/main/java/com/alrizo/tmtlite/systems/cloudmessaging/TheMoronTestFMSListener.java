/*
 * Receives Firebase Cloud Messaging messages and new registration tokens. A message passes two
 * enable checks before it is routed. A reward push reaches the app either directly as an event,
 * while the app is in the foreground, or through a posted notification. Tapping that notification
 * sends the "notificationclicked" broadcast handled by NotificationBroadcastReceiver. A new token
 * is dispatched as an event and then stored in the default shared preferences.
 */
package com.alrizo.tmtlite.systems.cloudmessaging;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.alrizo.tmtlite.application.MoronTestApplication;
import com.alrizo.tmtlite.events.NotificationTokenRegisteredEvent;
import com.alrizo.tmtlite.events.PushNotificationReceivedEvent;
import com.alrizo.tmtlite.helper.Constants;
import com.alrizo.tmtlite.helper.NotificationSettingsHelper;
import com.alrizo.tmtlite.managers.NotificationRewardManager;
import com.alrizo.tmtlite.models.NotificationReward;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.alvolor.privilin.Privilin;
import com.alvolor.sharedlibs.core.UserDefaults;
import com.alvolor.sharedlibs.event.EagerEventDispatcher;

import java.util.Map;

/**
 * Sorts incoming messages. Reward pushes are those with an "ll" key or origin "firebase". Messages
 * with an "hc" key go to Privilin. Everything else is shown as a plain notification.
 */
public class TheMoronTestFMSListener extends FirebaseMessagingService {

    @Override
    @SuppressLint("UnspecifiedImmutableFlag")
    public void onMessageReceived (RemoteMessage message){

        // There are two independent opt-outs: the settings helper and the stored
        // "notifications_enabled" flag. Either one being off drops the message.
        if (!NotificationSettingsHelper.isNotificationEnabled(this)) {
            return;
        }

        Map<String, String> data = message.getData();

        // UserDefaults is initialised here, before the flag is read.
        UserDefaults.init(this);
        boolean enabled = UserDefaults.getBoolean("notifications_enabled");

        if (!enabled) {
            return;
        }

        String origin = data.get("origin");
        boolean isLL = data.containsKey("ll");
        boolean isFirebase = false;

        Bundle extras = toBundle(data);

        if (origin != null) {
            isFirebase = origin.equals("firebase");
        }

        // Firebase takes precedence. A message that has both an "ll" key and origin "firebase" is
        // tagged "firebase".
        if (isLL || isFirebase) {

            String originValue;
            if (isFirebase) {
                originValue = "firebase";
            } else {
                originValue = "localytics";
            }

            // The origin is overwritten so that the receiver's switch recognises it. For example,
            // an "ll" message arriving with origin "local" is re-tagged "localytics".
            extras.putString("origin", originValue);

            if (MoronTestApplication.isApplicationOnForeground()) {
                NotificationReward notificationReward = NotificationRewardManager.getNotificationReward(extras);
                NotificationRewardManager.saveNotificationData(notificationReward);
                PushNotificationReceivedEvent pushNotificationReceivedEvent = new PushNotificationReceivedEvent(null, notificationReward);
                EagerEventDispatcher.dispatch(pushNotificationReceivedEvent);
            } else {
                // In the background, only reward pushes with a non-empty "message" value get a
                // notification. Others are dropped.
                String text = extras.getString("message");
                if (!TextUtils.isEmpty(text)) {
                    Intent intent = new Intent(this, NotificationBroadcastReceiver.class);
                    intent.setAction("notificationclicked");
                    intent.putExtras(extras);
                    intent.putExtra("launchType", "launchTypePush");
                    if (isFirebase) {
                        originValue = "firebase";
                    }
                    intent.putExtra("origin", originValue);
                    // The same time-based value serves as both the PendingIntent request code and
                    // the notification id. Each notification therefore gets its own PendingIntent.
                    // With FLAG_UPDATE_CURRENT, a reused request code would overwrite the extras
                    // of an earlier pending tap.
                    int notificationId = (int) System.currentTimeMillis();
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(this, notificationId, intent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                    NotificationBuilder.buildNotification(this, text, pendingIntent, notificationId);
                }
            }
        } else if (data.containsKey("hc")) {
            int notificationIcon = Constants.notificationIcon();
            Privilin.handleFirebaseMessage(getApplicationContext(), extras, notificationIcon, notificationIcon);
        } else {
            // Messages that are neither reward nor "hc" messages show the notification body
            // through the overload that uses a clock-based id and no tap action.
            String body = message.getNotification().getBody();
            NotificationBuilder.buildNotification(this, body);
        }
    }

    /**
     * Copies every entry as a string extra into a bundle sized to the map. A null map gives an
     * empty bundle.
     */
    public final Bundle toBundle(Map<String, String> data) {
        int size = 0;
        if (data != null) {
            size = data.size();
        }

        Bundle bundle = new Bundle(size);
        if (data != null) {
            for (Map.Entry<String, String> entry : data.entrySet()) {
                bundle.putString(entry.getKey(), entry.getValue());
            }
        }

        return bundle;
    }

    /**
     * The token is announced as an event before it is persisted.
     */
    @Override
    public void onNewToken(String s) {

        NotificationTokenRegisteredEvent notificationTokenRegisteredEvent = new NotificationTokenRegisteredEvent(null, s);
        EagerEventDispatcher.dispatch(notificationTokenRegisteredEvent);
        Log.d("Firebase", "Firebase Registration Token received");
        saveToken(s);
    }

    /**
     * Stores the token under "token". apply() writes to disk asynchronously, so this method
     * returns before the write finishes.
     */
    public final void saveToken( String s){
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("token", s).apply();
    }

}
