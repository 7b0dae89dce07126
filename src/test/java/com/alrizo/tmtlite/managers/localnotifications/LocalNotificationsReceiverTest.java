/*
 * Delivers an alarm intent straight to LocalNotificationsReceiver.onReceive and checks the
 * notification it posts. The notification takes id 7 from the notifId extra and joins the title
 * and text into one body. It goes on the NotificationBuilder channel, which must exist on the
 * manager, and its content intent hands the action on. The plain Application in the Robolectric
 * config keeps the game's own startup out of this run.
 */
package com.alrizo.tmtlite.managers.localnotifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.alrizo.tmtlite.systems.cloudmessaging.NotificationBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LocalNotificationsReceiverTest {
    @Test
    public void alarmBroadcastPostsTheReminderOnTheAppChannel() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent alarm = new Intent(app, LocalNotificationsReceiver.class)
                .putExtra("notifId", 7)
                .putExtra("title", "Come back")
                .putExtra("text", "a puzzle waits")
                .putExtra("action", "openStore");

        new LocalNotificationsReceiver().onReceive(app, alarm);

        NotificationManager manager = app.getSystemService(NotificationManager.class);
        ShadowNotificationManager shadow = shadowOf(manager);
        // Polls up to 250 × 20 ms, five seconds in all, for id 7, so the check holds even if the
        // post lands after onReceive returns.
        for (int i = 0; i < 250 && shadow.getNotification(7) == null; i++) Thread.sleep(20);
        Notification posted = shadow.getNotification(7);
        assertNotNull(posted);
        assertEquals("Come back a puzzle waits", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(NotificationBuilder.NOTIFICATION_CHANNEL_ID, posted.getChannelId());
        assertNotNull(manager.getNotificationChannel(NotificationBuilder.NOTIFICATION_CHANNEL_ID));
        Intent launch = shadowOf(posted.contentIntent).getSavedIntent();
        // The action extra reaches the launch intent under the key localNotifAction.
        assertEquals("openStore", launch.getStringExtra("localNotifAction"));
    }
}
