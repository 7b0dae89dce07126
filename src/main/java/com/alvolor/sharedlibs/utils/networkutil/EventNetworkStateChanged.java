/*
 * An event carrying a network connection state, which is passed to the Event base and also kept
 * for getState(); getId returns a string resource as its identifier.
 */
package com.alvolor.sharedlibs.utils.networkutil;

import android.net.NetworkInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvolor.sharedlibs.R;
import com.alvolor.sharedlibs.event.Event;

public class EventNetworkStateChanged extends Event {

    private NetworkInfo.State state;


    public EventNetworkStateChanged(@Nullable Object origin, @NonNull NetworkInfo.State state) {
        super(origin, state);

        this.state = state;
    }

    @Override
    public @NonNull
    int getId() {
        return R.string.event_network_state_changed;
    }


    public NetworkInfo.State getState() {
        return state;
    }
}
