package com.alrizo.tmtlite.helper;

import com.alrizo.tmtlite.managers.usermanager.UserManager;
import com.alvolor.sharedlibs.utils.TimeUtil;

import java.util.Date;

public final class DayOfPlayingHelper {

    /**
     * <p>
     * Updates the daysPlaying and nextDaysPlayingResetTime values
     * in the UserManager.
     *
     * @param userManager User's manager instance
     */
    public static void updateUserDayOfPlayingData(UserManager userManager) {
        // The current time is taken once so that the check and the new reset time use the same
        // instant.
        Date currentDate = new Date();

        // Once the stored reset time has passed, the count goes up by exactly one. Several missed
        // days still add only one, and extra sessions before the next reset add nothing.
        if (isNewDayOfPlaying(userManager, currentDate)) {
            int daysPlaying = userManager.getDaysOfPlaying();
            daysPlaying++;

            // The next reset is the start of the current day plus 24 hours, so it always falls at
            // the boundary of the following day, whatever the hour of play.
            Date nextResetTimeDate = TimeUtil.removeHourMinuteSecondMilliFromDate(currentDate);
            nextResetTimeDate = TimeUtil.getTimeAfterHours(nextResetTimeDate, 24);

            userManager.setDaysOfPlayingAndNextDaysOfPlayingResetTime
                    (daysPlaying, nextResetTimeDate.getTime());
        }
    }

    /**
     * <p>
     * Method to check if the user is playing in a new day. If the
     * next reset time in the user manager is not after the current
     * time, the user is re-entering the game in a new day.
     *
     * @param userManager        User's manager instance
     * @param currentDateInLocal Current time
     * @return true if user is playing in new day else false
     */
    public static boolean isNewDayOfPlaying(UserManager userManager, Date currentDateInLocal) {
        // A null time never counts as a new day.
        if (currentDateInLocal == null) {
            return false;
        }
        long createdTimeMilli = userManager.getNextDayOfPlayingResetTime();
        long currentDateTimeMilli = currentDateInLocal.getTime();
        // <= means a time exactly at the reset instant already counts as a new day.
        return (createdTimeMilli <= currentDateTimeMilli);
    }
}
