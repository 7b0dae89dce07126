/*
 * Raw-typed event with no payload, identified by the event_redeem_unlock_sections_received string
 * resource id.
 */
package com.alrizo.tmtlite.events;

import androidx.annotation.NonNull;

import com.alrizo.tmtlite.R;
import com.alvolor.sharedlibs.event.Event;

public class RedeemUnlockSectionsReceivedEvent extends Event {
    @Override
    @NonNull
    public int getId() {
        return R.string.event_redeem_unlock_sections_received;
    }
}
