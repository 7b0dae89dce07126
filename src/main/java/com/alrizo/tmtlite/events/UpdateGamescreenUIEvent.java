/*
 * Carries a UiUpdateAction from a String source. The action is stored as the base event's user
 * info and getAction reads it back. getSource only adds a @Nullable marking to the base value.
 */
package com.alrizo.tmtlite.events;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.enums.UiUpdateAction;
import com.alvolor.sharedlibs.event.Event;

/**
 * Events for updating the HUD
 *
 */
public class UpdateGamescreenUIEvent extends Event<String, UiUpdateAction> {

	public UpdateGamescreenUIEvent(String source, UiUpdateAction userInfo) {
		super (source, userInfo);
	}
	
	public UiUpdateAction getAction() {
		return super.getUserInfo();
	}
	
	@Override
	@Nullable
	public String getSource() {
		return super.getSource();
	}

	@Override
	@NonNull
	public int getId() {
		return R.string.event_update_gamescreen_ui;
	}

	
}
