/*
 * Names seventeen dialogs, each with a string value that spells its own constant name. Because all
 * the values are distinct, each one identifies a single dialog.
 */
package com.alrizo.tmtlite.helper;

public class DialogConstants {
    /**
     * Since each value equals its name, a value seen at run time points straight back to its
     * constant.
     */
    public static final String DIALOG_AUTO_RESTORE = "DIALOG_AUTO_RESTORE";
    public static final String DIALOG_BREAK_TIME = "DIALOG_BREAK_TIME";
    public static final String DIALOG_PLAY_NORMAL_MODE = "DIALOG_PLAY_NORMAL_MODE";
    public static final String DIALOG_TOO_HARD = "DIALOG_TOO_HARD";
    public static final String DIALOG_LANGUAGE_SELECT = "DIALOG_LANGUAGE_SELECT";
    public static final String DIALOG_COMPLETE_PACK_TO_UNLOCK = "DIALOG_COMPLETE_PACK_TO_UNLOCK";
    public static final String DIALOG_ENERGY = "DIALOG_ENERGY";
    public static final String DIALOG_FINAL_EXAM_UNLOCKED = "DIALOG_FINAL_EXAM_UNLOCKED";
    public static final String DIALOG_SETTINGS = "DIALOG_SETTINGS";
    /**
     * Changing a value's text, rather than the constant's name, changes what any lookup by that
     * string finds.
     */
    public static final String DIALOG_RATE_ME = "DIALOG_RATE_ME";
    public static final String DIALOG_RATE_ME_THANK_YOU = "DIALOG_RATE_ME_THANK_YOU";
    public static final String DIALOG_RATE_ME_NO_RATING = "DIALOG_RATE_ME_NO_RATING";
    public static final String DIALOG_EDIT_PROFILE = "DIALOG_EDIT_PROFILE";
    public static final String DIALOG_RESTORE_DATA_SELECTION = "DIALOG_RESTORE_DATA_SELECTION";
    public static final String DIALOG_TIME_MODE = "DIALOG_TIME_MODE";
    public static final String DIALOG_ABOUT_US = "DIALOG_ABOUT_US";
    public static final String DIALOG_DAILY_BONUS = "DIALOG_DAILY_BONUS";
}
