/*
 * Builds and posts system notifications for chat messages whose data bundle carries the "hc"
 * marker. showNotification picks a builder by Android version, resolves the small icon and creates
 * the notification channel on Android 8.0 and later. It then posts with an ID taken from the
 * current time. Tapping opens the given activity with the original bundle under "hcClick".
 */
package com.alvolor.privilin;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import unnamed.NotificationBuilderCompat;
import unnamed.NotificationChannelFactory;
import unnamed.NotificationChannelHelper;

public class NotificationHelper
{
    /**
     * User-visible channel name.
     */
    public static final CharSequence CHANNEL_NAME = "Help Chatter";

    /**
     * Up to Android 8.1 the second argument is used, and from Android 9 the first. A value of -1
     * in either means unset and falls back to the bundled ic_stat_name drawable.
     */
    public static int resolveSmallIcon(
            int conversationMessageNotificationSmallIcon,
            int conversationMessageNotificationSmallIconDefault)
    {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1)
        {
            if (conversationMessageNotificationSmallIconDefault != -1)
            {
                return conversationMessageNotificationSmallIconDefault;
            }
            else
            {
                return R.drawable.ic_stat_name;
            }
        }
        else // SDK_INT >= P
        {
            if (conversationMessageNotificationSmallIcon != -1)
            {
                return conversationMessageNotificationSmallIcon;
            }
            else
            {
                return R.drawable.ic_stat_name;
            }
        }
    }

    /**
     * Does nothing below Android 8.0, where channels do not exist, so it can be called on every
     * version.
     */
    public static void createChannel(NotificationManager notificationManager)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            NotificationChannelHelper.prepare();
            notificationManager.createNotificationChannel(NotificationChannelFactory.create("helpchatterandroidchannel", CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    public static void showNotification(
            Context context,
            Bundle messageData,
            Class<?> clickedActivityActivity,
            int conversationMessageNotificationSmallIcon,
            int conversationMessageNotificationSmallIconDefault
    )
    {
        // Bundles without the "hc" key are ignored.
        if (!messageData.containsKey("hc"))
        {
            return;
        }

        String title = messageData.getString("title","");
        String text = messageData.getString("message","");

        // The millisecond time cast to int serves as both notification ID and PendingIntent
        // request code, so each notification gets its own intent rather than replacing an earlier
        // one.
        int notificationId = (int) System.currentTimeMillis();
        Intent i = new Intent(context, clickedActivityActivity);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.putExtra("hcClick", messageData);
        // FLAG_UPDATE_CURRENT refreshes the extras if a request code repeats, and FLAG_IMMUTABLE
        // satisfies newer Android versions that require a mutability flag.
        PendingIntent pi = PendingIntent.getActivity(context, notificationId, i, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Notification notification = null;
        NotificationManager notificationManager = null;

        // The condition reduces to below Android 8.0, which uses the channel-less builder with
        // expanded text and default sound and vibration.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P && Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
        {
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context)
                    .setSmallIcon(resolveSmallIcon(
                            conversationMessageNotificationSmallIcon,
                            conversationMessageNotificationSmallIconDefault
                    ))
                    .setContentTitle(title)
                    .setContentText(text)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                    .setContentIntent(pi)
                    .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                    .setAutoCancel(true);
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            createChannel(notificationManager);
            notification = notificationBuilder.build();
        }
        else
        {
            // From Android 8.0 the builder is tied to the channel ID, and the channel is created
            // before notify below.
            notification = NotificationBuilderCompat.create(context, "helpchatterandroidchannel")
                    .setSmallIcon(resolveSmallIcon(
                            conversationMessageNotificationSmallIcon,
                            conversationMessageNotificationSmallIconDefault
                    ))
                    .setContentTitle(title)
                    .setContentText(text)
                    .setAutoCancel(true)
                    .setContentIntent(pi)
                    .build();
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            createChannel(notificationManager);
        }

        notificationManager.notify(notificationId, notification);
    }
}
