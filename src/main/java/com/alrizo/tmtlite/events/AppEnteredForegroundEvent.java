/*
 * Foreground-entry event whose String user info is also kept in launchDetail. getId identifies it
 * by the event_app_entered_foreground string resource.
 */
package com.alrizo.tmtlite.events;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alrizo.tmtlite.R;
import com.alvolor.sharedlibs.event.Event;

public class AppEnteredForegroundEvent extends Event<Object, String> {

    public String launchDetail;

    public AppEnteredForegroundEvent(@Nullable Object source, @NonNull String userInfo) {
        super(source, userInfo);

        // Same string as passed to super, so getLaunchDetail matches the base user info.
        launchDetail = userInfo;
    }

    public String getLaunchDetail() {
        return launchDetail;
    }

    @Override
    @NonNull
    public int getId() {
        return R.string.event_app_entered_foreground;
    }
}
