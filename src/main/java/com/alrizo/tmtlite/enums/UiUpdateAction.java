package com.alrizo.tmtlite.enums;

public enum UiUpdateAction {
	ACTION_INCREMENT_PROGRESS, // swiping / taking items for progressBars
    ACTION_REFRESH_PROGRESS;
	
	/**
	 * Use this function to retrieve all possible UiUpdateAction enum values
	 * @return array containing all possible UiUpdateAction enum values.
	 */
	public static UiUpdateAction[] getAllActions() {
		// Lists both constants in declaration order as a new array on each call.
		return new UiUpdateAction[] {ACTION_INCREMENT_PROGRESS, ACTION_REFRESH_PROGRESS};
	}
}
