/*
 * Raw-typed event with no payload; getId returns the event_energy_regenerated string resource id
 * to identify it.
 */
package com.alrizo.tmtlite.events;

import androidx.annotation.NonNull;

import com.alrizo.tmtlite.R;
import com.alvolor.sharedlibs.event.Event;

/**
 * Fires when energy regenerates
 */
public class EnergyRegeneratedEvent extends Event {

	@Override
	@NonNull
	public int getId() {
		return R.string.event_energy_regenerated;
	}
}
