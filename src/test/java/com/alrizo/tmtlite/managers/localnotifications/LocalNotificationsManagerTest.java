/*
 * Checks the reminder set when the player leaves the game. GamePlay.leave schedules exactly one
 * alarm about a day ahead, and its broadcast goes to LocalNotificationsReceiver with the default
 * title and text. GamePlay.comeBack cancels that alarm. With notifications blocked by the system,
 * a later leave schedules nothing. All checks read one ShadowAlarmManager taken from the started
 * menu, in this order, so the final empty check starts from the list the come-back step emptied.
 */
package com.alrizo.tmtlite.managers.localnotifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.alrizo.tmtlite.GamePlay;
import com.alrizo.tmtlite.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocalNotificationsManagerTest {

    @Test
    public void leavingTheAppSetsTheConfiguredReminderAndComingBackCancelsIt() throws Exception {
        Activity menu = StartApp.startApp();
        // Robolectric's alarm shadow records alarms instead of firing them, so what leaving the
        // app scheduled can be listed afterwards.
        ShadowAlarmManager alarms = shadowOf((AlarmManager) menu.getSystemService(Context.ALARM_SERVICE));

        GamePlay.leave();
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
        assertEquals(1, scheduled.size());
        // The default config's one reminder: a day after the player left.
        long fromNow = scheduled.get(0).getTriggerAtMs() - System.currentTimeMillis();
        // The test checks a range, not an exact value: the milliseconds between scheduling and
        // this read leave the gap slightly under 24 hours, so 24h is the upper bound and 23h
        // leaves slack.
        assertTrue(fromNow > Duration.ofHours(23).toMillis() && fromNow <= Duration.ofHours(24).toMillis());
        Intent alarm = shadowOf(scheduled.get(0).operation).getSavedIntent();
        assertEquals(LocalNotificationsReceiver.class.getName(), alarm.getComponent().getClassName());
        assertEquals("Your brain misses you", alarm.getStringExtra("title"));
        assertEquals("Come back and test it again!", alarm.getStringExtra("text"));

        GamePlay.comeBack();
        assertTrue(alarms.getScheduledAlarms().isEmpty());

        // Notifications the system blocks: no reminder is set.
        shadowOf(menu.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        GamePlay.leave();
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }
}
