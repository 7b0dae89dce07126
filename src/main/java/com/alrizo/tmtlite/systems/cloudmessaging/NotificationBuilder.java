/*
 * Builds the app's notifications and posts them through NotificationManager. Each of the three
 * buildNotification overloads picks a builder by SDK level, uses the app name as title, and calls
 * setNotificationChannel before notify. That keeps the channel present on Oreo and later before
 * anything is posted to it. The overloads differ in the fields they set: a tap intent, ticker,
 * time, style, accent color and default sound. They also differ in where the notification id comes
 * from.
 */
package com.alrizo.tmtlite.systems.cloudmessaging;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.helper.Constants;

import unnamed.NotificationBuilderCompat;
import unnamed.NotificationChannelFactory;
import unnamed.NotificationChannelHelper;

public class NotificationBuilder {

    /**
     * Used both when creating the channel and when building Oreo-and-later notifications. The two
     * uses must stay identical, or the notifications are posted to a channel that was never
     * created.
     */
    public static final String NOTIFICATION_CHANNEL_ID = "themorontestandroidchannel";
    public static final CharSequence CHANNEL_NAME = "The Moron Test";

    /**
     * Sets ticker, post time and a tap intent. Below Oreo it also adds big-text style and the
     * default sound, while the Oreo branch sets neither. Auto-cancel removes the notification when
     * it is tapped. Posting again with the same notificationId replaces the earlier notification.
     */
    public static void buildNotification(Context context, String text, String ticker, long when, PendingIntent contentIntent, int notificationId) {

        // Notifications on Oreo and later are posted to a notification channel

        // below Oreo
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
            // Built without a channel id, since channels do not exist below Oreo.
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
                    .setSmallIcon(Constants.notificationIcon())
                    .setContentTitle(context.getString(R.string.app_name))
                    .setContentText(text)
                    .setTicker(ticker)
                    .setWhen(when)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                    .setContentIntent(contentIntent)
                    .setDefaults(Notification.DEFAULT_SOUND)
                    .setAutoCancel(true);

            //show the notification
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // setNotificationChannel does nothing below Oreo, so this call has no effect on this
            // branch.
            setNotificationChannel(mNotificationManager);
            mNotificationManager.notify(notificationId, mBuilder.build());

            // Oreo and onwards
        } else {
            // The builder receives NOTIFICATION_CHANNEL_ID, and setNotificationChannel below
            // creates the channel with that id before notify.
            Notification notification = NotificationBuilderCompat.newBuilder(context, NOTIFICATION_CHANNEL_ID)
                    .setSmallIcon(Constants.notificationIcon())
                    .setContentTitle(context.getString(R.string.app_name))
                    .setTicker(ticker)
                    .setWhen(when)
                    .setContentText(text)
                    .setAutoCancel(true)
                    .setContentIntent(contentIntent)
                    .build();

            //show the notification
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            setNotificationChannel(mNotificationManager);
            mNotificationManager.notify(notificationId, notification);
        }
    }

    /**
     * Creates the channel at default importance on Oreo and later and does nothing below that. It
     * runs before every notify, so the channel exists whichever overload posts first.
     */
    public static void setNotificationChannel(NotificationManager mNotificationManager) {

        // Oreo
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannelHelper.prepare();
            NotificationChannel channel = NotificationChannelFactory.newChannel(NOTIFICATION_CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            mNotificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Has three branches, for Pie and later, for Oreo up to Pie, and for below Oreo. All three use
     * big-text style with the message and a tap intent. The two lower branches add the light gray
     * accent color, and only the branch below Oreo adds the default sound.
     */
    public static void buildNotification(Context context, String message, PendingIntent contentIntent, int notificationId) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            Notification notification = NotificationBuilderCompat.newBuilder(context, NOTIFICATION_CHANNEL_ID)
                    .setSmallIcon(Constants.notificationIcon())
                    .setContentTitle(context.getString(R.string.app_name))
                    .setContentText(message)
                    .setStyle(new Notification.BigTextStyle().bigText(message))
                    .setAutoCancel(true)
                    .setContentIntent(contentIntent)
                    .build();

            //show the notification
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            setNotificationChannel(mNotificationManager);
            mNotificationManager.notify(notificationId, notification);

        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

            // The accent color is resolved from resources through ContextCompat, which works on
            // every supported SDK level.
            int color = ContextCompat.getColor(context, R.color.colorLightGray);

            Notification notification = NotificationBuilderCompat.newBuilder(context, NOTIFICATION_CHANNEL_ID)
                    .setSmallIcon(Constants.notificationIcon())
                    .setColor(color)
                    .setContentTitle(context.getString(R.string.app_name))
                    .setContentText(message)
                    .setStyle(new Notification.BigTextStyle().bigText(message))
                    .setAutoCancel(true)
                    .setContentIntent(contentIntent)
                    .build();
            //show the notification
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            setNotificationChannel(mNotificationManager);
            mNotificationManager.notify(notificationId, notification);

        } else {
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
                    .setSmallIcon(Constants.notificationIcon())
                    .setContentTitle(context.getString(R.string.app_name))
                    .setContentText(message)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                    .setContentIntent(contentIntent)
                    .setDefaults(Notification.DEFAULT_SOUND)
                    .setAutoCancel(true);

            // setColor is called after the chain, which has the same effect as setting it inside
            // the chain, because the builder is only built at notify.
            mBuilder.setColor(ContextCompat.getColor(context, R.color.colorLightGray));

            //show the notification
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            setNotificationChannel(mNotificationManager);
            mNotificationManager.notify(notificationId, mBuilder.build());

        }
    }

    /**
     * This function builds the notification for external push notification
     */
    public static void buildNotification(Context context, String message) {
        // Below Oreo
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
            // This overload sets no content intent. The id is taken from the clock rather than
            // passed in.
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
                    .setSmallIcon(Constants.notificationIcon())
                    .setContentTitle(context.getString(R.string.app_name))
                    .setContentText(message)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                    .setDefaults(Notification.DEFAULT_SOUND)
                    .setAutoCancel(true);

            //show the notification
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            setNotificationChannel(mNotificationManager);
            // The id is the current time in milliseconds cast to int, which keeps the low 32 bits.
            // Two calls 5 ms apart get ids that differ by 5, so they post separate notifications
            // instead of replacing each other. The cast can produce negative ids.
            mNotificationManager.notify((int) System.currentTimeMillis(), mBuilder.build());
        }
        // Oreo and onwards
        else {
            Notification notification = NotificationBuilderCompat.newBuilder(context, NOTIFICATION_CHANNEL_ID)
                    .setSmallIcon(Constants.notificationIcon())
                    .setAutoCancel(true)
                    .setContentTitle(context.getString(R.string.app_name))
                    .setContentText(message)
                    .setStyle(new Notification.BigTextStyle().bigText(message))
                    .build();

            //show the notification
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            setNotificationChannel(mNotificationManager);
            // Uses the same time-based id as the branch below Oreo.
            mNotificationManager.notify((int) System.currentTimeMillis(), notification);
        }
    }
}
