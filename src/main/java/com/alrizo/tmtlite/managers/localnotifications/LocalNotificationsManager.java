/*
 * Schedules one-shot alarms for the configured local notifications while the app is in the
 * background, and clears them when the app returns. The entry list comes from
 * updateWithLocalNotificationConfig. setUpMultitaskListeners must be called so that onEvent
 * receives the foreground and background events. Each alarm targets LocalNotificationsReceiver and
 * carries the entry's fields as extras. Scheduling is gated by the system notification setting and
 * by a user flag in UserDefaults.
 */
package com.alrizo.tmtlite.managers.localnotifications;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.helper.NotificationSettingsHelper;
import com.alvolor.sharedlibs.core.UserDefaults;
import com.alvolor.sharedlibs.event.EagerEventDispatcher;
import com.alvolor.sharedlibs.event.Event;
import com.alvolor.sharedlibs.event.EventListener;
import com.alvolor.sharedlibs.kaErrorLog.KaErrorLog;
import com.alvolor.sharedlibs.utils.TimeUtil;

import java.util.ArrayList;

public class LocalNotificationsManager implements EventListener {

    public ArrayList<LocalNotificationData> notifications;
    public Context context;
    public AlarmManager alarmManager;

    public LocalNotificationsManager(Context context) {
        notifications = new ArrayList<>();
        this.context = context;

        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // Only the first launch forces the user flag on; later launches keep whatever
        // disableNotifications or enableNotifications last stored.
        if (!UserDefaults.getBoolean("notifications_first_launch")) {
            UserDefaults.putBoolean("notifications_first_launch", true);
            UserDefaults.putBoolean("notifications_enabled", true);
            UserDefaults.synchronize();
        }
    }

    public void updateWithLocalNotificationConfig(LocalNotificationsConfig localNotificationsConfig) {
        if (localNotificationsConfig == null) {
            return;
        }
        // The config's list object itself is kept and replaces the previous one, so
        // cancelAllAlarms afterwards only reaches identifiers in the new list.
        notifications = localNotificationsConfig.notifications;
    }

    public void scheduleAllNotificationsForCheat() {
        cancelAllAlarms();
        scheduleAlarms(true);
    }

    public final void cancelAllAlarms() {
        for (LocalNotificationData notificationData : notifications) {
            Intent intentService = new Intent(context, LocalNotificationsReceiver.class);
            int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE;
            // The PendingIntent is rebuilt with the same receiver and request code used when
            // scheduling. Intent matching ignores extras, so this refers to the scheduled alarm
            // and can cancel it.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notificationData.identifier, intentService, flags);
            alarmManager.cancel(pendingIntent);
            pendingIntent.cancel();
        }
    }

    public final void scheduleNotifications() {
        scheduleAlarms(false);
    }

    public final void scheduleAlarms(boolean cheat) {
        if (context == null) {
            return;
        }
        if (!NotificationSettingsHelper.isNotificationEnabled(context)) {
            return;
        }
        if (!UserDefaults.getBoolean("notifications_enabled")) {
            return;
        }

        for (LocalNotificationData notificationData : notifications) {
            // shouldSchedule returns true for every identifier, so only isEnabled filters entries
            // here.
            if (shouldSchedule(notificationData.identifier) && notificationData.isEnabled) {
                Intent intentService = new Intent(context, LocalNotificationsReceiver.class);
                intentService.putExtra("id", notificationData.identifier);
                intentService.putExtra("timeIntervalInHours", notificationData.timeIntervalInHours);
                intentService.putExtra("action", notificationData.action);
                intentService.putExtra("title", notificationData.notificationTitle);
                intentService.putExtra("notifId", notificationData.notifId);
                intentService.putExtra("text", notificationData.notificationText);
                intentService.putExtra("isRepeating", notificationData.repeating);

                int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE;
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notificationData.identifier, intentService, flags);
                long triggerTime;
                // Cheat mode spaces alarms by identifier; for example, identifier 3 fires after
                // 9000 ms. Otherwise the configured hours are added to the current wall-clock
                // time.
                if (cheat) {
                    triggerTime = System.currentTimeMillis() + (notificationData.identifier * 3000);
                } else {
                    triggerTime = System.currentTimeMillis() + TimeUtil.hoursToMillis(notificationData.timeIntervalInHours);
                }
                try {
                    // Sets a single, non-repeating RTC_WAKEUP alarm; isRepeating only travels as
                    // an extra. A failure is logged and the loop moves on to the next entry.
                    alarmManager.set(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent);
                } catch (Exception e) {
                    KaErrorLog.getSharedInstance().logExceptionStack("Alarm error", "", e);
                }
            }
        }
    }

    public final boolean shouldSchedule(int identifier) {
        return true;
    }

    /**
     * Cancelling right away stops alarms that are already set from firing. enableNotifications
     * schedules nothing itself; alarms come back at the next background event.
     */
    public void disableNotifications() {
        UserDefaults.putBoolean("notifications_enabled", false);
        UserDefaults.synchronize();
        cancelAllAlarms();
    }

    public void enableNotifications() {
        UserDefaults.putBoolean("notifications_enabled", true);
        UserDefaults.synchronize();
    }

    public boolean isLocalNotificationsEnabled() {
        return UserDefaults.getBoolean("notifications_enabled");
    }

    @Override
    public void onEvent(@NonNull Event event) {
        // Entering the background clears old alarms and sets new ones, so each interval counts
        // from the moment the app was left; returning to the foreground only clears them.
        if (event.getId() == R.string.event_app_entered_background) {
            cancelAllAlarms();
            scheduleNotifications();
        } else if (event.getId() == R.string.event_app_entered_foreground) {
            cancelAllAlarms();
        }
    }

    public void setUpMultitaskListeners() {
        EagerEventDispatcher.addListener(R.string.event_app_entered_foreground, this);
        EagerEventDispatcher.addListener(R.string.event_app_entered_background, this);
    }
}
