/*
 * Event with no fields of its own, identified by the event_refresh_menu_ui string resource id.
 */
package com.alrizo.tmtlite.events;

import androidx.annotation.NonNull;

import com.alrizo.tmtlite.R;
import com.alvolor.sharedlibs.event.Event;

public class RefreshMenuUIEvent extends Event<Object, String> {

	@Override
	@NonNull
	public int getId() {
		return R.string.event_refresh_menu_ui;
	}
}
