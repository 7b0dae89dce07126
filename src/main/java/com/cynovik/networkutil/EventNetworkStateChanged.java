/*
 * Event carrying a new network connection state; its id is an Android string resource id, so
 * listeners must register under that same constant.
 */
package com.cynovik.networkutil;

import android.net.NetworkInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynovik.event.Event;
import com.miterix.R;

public class EventNetworkStateChanged extends Event {

    public NetworkInfo.State state;

    @Override
    public @NonNull int getId() {
        return R.string.event_network_state_changed;
    }

    public EventNetworkStateChanged(@Nullable Object source, @NonNull NetworkInfo.State state) {
        // The state also becomes the base class's user info, while the source may be null.
        super(source, state);
        this.state = state;

    }

    public NetworkInfo.State getState() {
        return state;
    }
}
