/*
 * Event carrying a NotificationReward from a String source. The reward is passed to the base event
 * as user info and also kept in pushNotifData. getId returns the event_push_notification_received
 * string resource id.
 */
package com.alrizo.tmtlite.events;

import androidx.annotation.NonNull;

import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.models.NotificationReward;
import com.alvolor.sharedlibs.event.Event;

public class PushNotificationReceivedEvent extends Event<String, NotificationReward> {

    public NotificationReward pushNotifData;

    public PushNotificationReceivedEvent(String source, NotificationReward userInfo) {
        super(source, userInfo);
        pushNotifData = userInfo;
    }

    @Override
    @NonNull
    public int getId() {
        return R.string.event_push_notification_received;
    }
}
