/*
 * Event carrying a notification token. The constructor passes source and token to the base event
 * and also keeps the token in a public field. getId returns event_notification_token_registered.
 */
package com.alrizo.tmtlite.events;

import androidx.annotation.NonNull;

import com.alrizo.tmtlite.R;
import com.alvolor.sharedlibs.event.Event;

public class NotificationTokenRegisteredEvent extends Event<String, String> {

    public String token;

    public NotificationTokenRegisteredEvent(String source, String token) {
        super(source, token);
        this.token = token;
    }

    @Override
    @NonNull
    public int getId() {
        return R.string.event_notification_token_registered;
    }
}
