/*
 * Drives the push-message service end to end after a full app start. A new token has to reach both
 * the default shared preferences and the push manager. A reward message received while the game is
 * in the foreground adds its free currency at once. After the player leaves, a message posts a
 * notification instead, and that notification's PendingIntent starts LoadingActivity with the
 * launch extras the test checks.
 */
package com.alrizo.tmtlite.systems.cloudmessaging;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.alrizo.tmtlite.GamePlay;
import com.alrizo.tmtlite.StartApp;
import com.alrizo.tmtlite.managers.GameHandler;
import com.alrizo.tmtlite.managers.usermanager.UserManager;
import com.alrizo.tmtlite.presentation.LoadingActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
public class TheMoronTestFMSListenerTest {

    @Test
    public void aRewardPushPaysInTheGameOrBringsThePlayerBackFromItsNotification() throws Exception {
        Activity menu = StartApp.startApp();
        // Robolectric creates the service and runs onCreate, so its callbacks can be called
        // directly.
        TheMoronTestFMSListener service = Robolectric.setupService(TheMoronTestFMSListener.class);

        service.onNewToken("token-1");
        assertEquals("token-1", PreferenceManager.getDefaultSharedPreferences(menu).getString("token", null));
        assertEquals("token-1", GameHandler.sharedInstance().getPushNotificationManager().pushRegistrationId);

        // In the game: the main menu pays the apples at once.
        int apples = UserManager.sharedInstance().getCurrencyCount();
        service.onMessageReceived(new RemoteMessage.Builder("push@fcm.example")
                .addData("origin", "firebase").addData("freeCurrency", "7").build());
        // The reward is applied through the main looper, so the looper is idled before the apples
        // are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(apples + 7, UserManager.sharedInstance().getCurrencyCount());

        // In the background: a notification whose tap opens the launcher with the push's extras.
        GamePlay.leave();
        service.onMessageReceived(new RemoteMessage.Builder("push@fcm.example")
                .addData("ll", "campaign").addData("freeCurrency", "5").addData("message", "Free apples!").build());
        List<Notification> posted = shadowOf(menu.getSystemService(NotificationManager.class)).getAllNotifications();
        // Exactly one notification is showing, so the earlier in-game message left none.
        assertEquals(1, posted.size());
        assertEquals("Free apples!", posted.get(0).extras.getString(Notification.EXTRA_TEXT));
        // Empties the queue of started activities, so the next one read is the activity started by
        // the notification.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Sending the PendingIntent is what a tap on the notification does.
        posted.get(0).contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent launch = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoadingActivity.class.getName(), launch.getComponent().getClassName());
        // This push carried an "ll" key and no "origin", yet the launch reports the origin
        // "localytics".
        assertEquals("localytics", launch.getStringExtra("origin"));
        assertEquals("launchTypePush", launch.getStringExtra("launchType"));
        assertEquals("5", launch.getStringExtra("freeCurrency"));
    }
}
