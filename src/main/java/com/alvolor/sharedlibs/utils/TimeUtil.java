/*
 * Date and duration helpers plus a process-wide elapsed-time clock. init() stores
 * SystemClock.elapsedRealtime() in startRealtime and the elapsedTime methods measure from it, so
 * init() must run first; before that, startRealtime is -1. The other methods keep no state: they
 * truncate dates to local midnight, add hours or minutes through Calendar, convert differences
 * with TimeUnit, and find daily reset boundaries from second-based timestamps and a reset hour.
 */
package com.alvolor.sharedlibs.utils;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class TimeUtil {

    public static long startRealtime = -1;
    public static final long UNSET_START_TIME = -1;

    public static void init() {
        startRealtime = SystemClock.elapsedRealtime();
    }

    @NonNull
    public static Date dateOnlyFromDate(@NonNull Date date) {
        return removeHourMinuteSecondMilliFromDate(date);
    }

    public static long daysBetweenDate(Date date, Date targetDate) {
        long duration = targetDate.getTime() - date.getTime();
        // TimeUnit.convert truncates toward zero: 47 hours gives 1 day, and a targetDate before
        // date gives a negative count.
        return TimeUnit.DAYS.convert(duration, TimeUnit.MILLISECONDS);
    }

    /**
     * Elapsed time in seconds since init().
     */
    public static final long elapsedTime() {
        return elapsedTimeInMillis() / 1000;
    }

    /**
     * Elapsed realtime in milliseconds since init().
     */
    public static final long elapsedTimeInMillis() {
        return SystemClock.elapsedRealtime() - startRealtime;
    }

    public static Date getTimeAfterHours(@NonNull Date date, int hoursToAdd) {
        // Locale.US only picks the calendar type; the time zone is still the device default.
        Calendar cal = Calendar.getInstance(Locale.US);
        cal.setTime(date);
        cal.add(Calendar.HOUR, hoursToAdd);
        return cal.getTime();
    }

    public static Date getTimeAfterMinutes(@NonNull Date date, int minutesToAdd) {
        Calendar cal = Calendar.getInstance(Locale.US);
        cal.setTime(date);
        cal.add(Calendar.MINUTE, minutesToAdd);
        return cal.getTime();
    }

    public static boolean isDateWithinTwoDates(@NonNull Date dateStart, @NonNull Date dateEnd, @NonNull Date dateToCheck) {
        // Both ends are inclusive: a date equal to dateStart or dateEnd counts as within.
        return !(dateToCheck.before(dateStart) || dateToCheck.after(dateEnd));
    }

    public static long getHoursBetweenTime(long startTimeInMillis, long endTimeInMillis) {
        return TimeUnit.HOURS.convert((endTimeInMillis - startTimeInMillis), TimeUnit.MILLISECONDS);
    }

    public static long getDaysBetweenTime(long startTimeInMillis, long endTimeInMillis) {
        return TimeUnit.DAYS.convert((endTimeInMillis - startTimeInMillis), TimeUnit.MILLISECONDS);
    }

    public static long getSecondsBetweenTime(long startTimeInMillis, long endTimeInMillis) {
        return TimeUnit.MILLISECONDS.toSeconds(endTimeInMillis - startTimeInMillis);
    }

    @NonNull
    public static Date removeHourMinuteSecondMilliFromDate(@NonNull Date date) {
        // Uses the default time zone, so the result is local midnight and differs between zones.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }


    public static long minutesToSeconds(long minutes) {
        return minutes * 60L;
    }

    public static long secondsToMillis(long seconds) {
        return seconds * 1000L;
    }

    public static long hoursToMinutes(int hours) {
        return hours * 60;
    }

    public static long hoursToMillis(int hours) {
        // The conversions chain as 2 hours → 120 minutes → 7200 seconds → 7,200,000 ms.
        return secondsToMillis(minutesToSeconds(hoursToMinutes(hours)));
    }

    public static long hoursToSeconds(int hours) {
        return hours * 60 * 60;
    }

    // ------------------------------
    // Reset Time
    // ------------------------------

    public static long getNextResetTimestamp(long startTimestamp, long resetTime) {
        // Timestamps are in seconds and resetTime is an hour of day; startTimestamp % 86400 is the
        // number of seconds since midnight UTC.
        long resetSecond = resetTime * 3600;

        long startOfDaySecond = startTimestamp % 86400;
        long startOfDay;

        // This steps back to the latest reset at or before startTimestamp. With resetTime 4 (14400
        // s), a start 10000 s into the day goes back 10000 + 72000 s, to 04:00 of the previous
        // day.
        if (startOfDaySecond >= resetSecond) {
            startOfDay = startTimestamp - (startOfDaySecond - resetSecond);
        } else {
            startOfDay = startTimestamp - startOfDaySecond - (86400 - resetSecond);
        }

        // One day later is the first reset strictly after the start; in the example, that is 04:00
        // of the start's own day.
        startOfDay += 86400;

        // Multiplying by 1000 converts to milliseconds for the log line only; the return value
        // stays in seconds.
        Date date = new Date((startOfDay) * 1000);
        Log.e("NextReset", date + "'");

        return startOfDay;
    }

    /**
     * The reset-boundary search matches getNextResetTimestamp; the result is true once
     * currentTimestamp reaches the boundary plus daysPast days, so daysPast 1 means the next reset
     * has passed.
     */
    public static boolean isDaysPastWithResetHour(long startTimestamp, long currentTimestamp, long resetTime, int daysPast) {
        long resetSecond = resetTime * 3600;

        long startOfDaySecond = startTimestamp % 86400;
        long startOfDay;

        if (startOfDaySecond >= resetSecond) {
            startOfDay = startTimestamp - (startOfDaySecond - resetSecond);
        } else {
            startOfDay = startTimestamp - startOfDaySecond - (86400 - resetSecond);
        }

        startOfDay += 86400L * daysPast;

        return currentTimestamp >= startOfDay;
    }
}
