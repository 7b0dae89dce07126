/*
 * Receives the alarm broadcast and posts a notification that opens the app's launch activity.
 * onReceive starts a new thread, which calls showNotification with the alarm's intent.
 */
package com.alrizo.tmtlite.managers.localnotifications;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alrizo.tmtlite.systems.cloudmessaging.NotificationBuilder;

public class LocalNotificationsReceiver extends BroadcastReceiver {

    public final void showNotification(Context context, Intent intent){
        int notificationId = 0;
        String title = "";
        String text = "";
        String description = "";
        String action = "";
        if (intent.getExtras() != null) {
            notificationId = intent.getExtras().getInt("id");
            // This overwrites the id read on the line above, so the notifId extra decides both
            // whether a notification is shown and its request code.
            notificationId = intent.getExtras().getInt("notifId");
            title = intent.getExtras().getString("title");
            text = intent.getExtras().getString("text");
            description = intent.getExtras().getString("text");
            action = intent.getExtras().getString("action");
        }

        // An intent without extras, or with notifId missing or 0, posts nothing.
        if (notificationId == 0) return;

        String packageName = "com.alrizo.tmtlite";
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        launchIntent.setAction("notificationclicked");
        launchIntent.putExtra("launchType", "launchTypeLocal");
        launchIntent.putExtra("localNotifAction", action);
        launchIntent.putExtra("origin", "local");
        int pendingIntentFlags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE;
        // Using notifId as the request code keeps one pending intent per notifId;
        // FLAG_UPDATE_CURRENT refreshes the extras of an existing one.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, launchIntent, pendingIntentFlags);
        // Title and text are joined with one space; for example, "Bonus" and "Come back" give
        // "Bonus Come back".
        NotificationBuilder.buildNotification(context, title + " " + text, pendingIntent, notificationId);
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                showNotification(context, intent);
            }
        }, "LocalNotificationReceiverThread");

        thread.start();
    }
}
