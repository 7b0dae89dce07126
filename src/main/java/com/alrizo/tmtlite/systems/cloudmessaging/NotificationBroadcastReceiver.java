/*
 * Turns a tap on one of the app's push notifications into an app launch. A broadcast with action
 * "notificationclicked" becomes the package's launch intent, tagged with a push launch type and
 * carrying the tapped notification's extras. When those extras name the origin "local",
 * "localytics" or "firebase", routeNotification decides what happens. In the foreground the reward
 * is delivered in-process. In the background the extras are stored and the app is opened. Any
 * other origin, or none, just opens the app.
 */
package com.alrizo.tmtlite.systems.cloudmessaging;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alrizo.tmtlite.application.MoronTestApplication;
import com.alrizo.tmtlite.events.PushNotificationReceivedEvent;
import com.alrizo.tmtlite.managers.NotificationRewardManager;
import com.alrizo.tmtlite.models.NotificationReward;
import com.alvolor.sharedlibs.event.EagerEventDispatcher;
import com.safedk.android.utils.Logger;

public class NotificationBroadcastReceiver extends BroadcastReceiver {

    /**
     * In the foreground a reward parsed from the extras is saved and dispatched as an event, and
     * no activity is started. A null reward is dropped without any action. In the background the
     * extras are saved before the activity starts, so they are stored by the time the app comes
     * up.
     */
    public final void routeNotification(Context context, Intent i, Bundle extras) {

        if (MoronTestApplication.isApplicationOnForeground()) {
            NotificationReward notificationReward = NotificationRewardManager.getNotificationReward(extras);
            if (notificationReward != null) {
                NotificationRewardManager.saveNotificationData(notificationReward);
                PushNotificationReceivedEvent pushNotificationReceivedEvent = new PushNotificationReceivedEvent(null, notificationReward);
                EagerEventDispatcher.dispatch(pushNotificationReceivedEvent);
            }
        } else {
            NotificationRewardManager.saveBundleData(context, extras);
            startActivityIfNotNull(context, i);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent.getAction().equals("notificationclicked")) {
            Intent i = context.getPackageManager()
                    .getLaunchIntentForPackage("com.alrizo.tmtlite");
            i.putExtra("launchType", "launchTypePush");

            Bundle extras = intent.getExtras();
            if (extras != null) {
                i.putExtras(extras);
            }

            // Extras are read back from the launch intent, so they hold "launchType" plus every
            // copied tap extra, including the incoming "origin".
            Bundle bundle = i.getExtras();
            if (bundle != null) {
                String origin = bundle.getString("origin");
                // A tap whose extras carry no "origin" just opens the app.
                if (origin != null) {
                    switch (origin) {
                        case "local":
                        case "localytics":
                        case "firebase":
                            routeNotification(context, i, bundle);
                            break;
                        default:
                            startActivityIfNotNull(context, i);
                    }
                } else {
                    startActivityIfNotNull(context, i);
                }
            } else {
                startActivityIfNotNull(context, i);
            }
        }

    }

    // Logs the call for SafeDK, then starts the activity if an intent is given.
    public static void startActivityIfNotNull(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

}
