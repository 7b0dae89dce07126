/*
 * Gives the current wall-clock time in epoch milliseconds, compares timestamps by day, and stores
 * a birth-day timestamp in shared preferences; initialize must run before the birth-day methods.
 */
package com.miterix;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import java.util.Date;

public class PhoenixTime {
    public static SharedPreferences preferences;

    public static Long getBirthDay() {
        // Returns 0 when nothing has been stored.
        return preferences.getLong("birthDay", 0L);
    }

    public static long getLocalTime() {
        return new Date().getTime();
    }

    public static long getTimeNow() {
        return getLocalTime();
    }

    public static void initialize(@NonNull Context context) {
        preferences = context.getSharedPreferences("PhoenixTime", Context.MODE_PRIVATE);
    }

    public static boolean isSameDay(final long time1, final long time2) {
        // Days are counted in UTC by dividing by 86,400,000 ms, so 86,399,999 and 86,400,000 fall
        // on days 0 and 1.
        long daysSinceEpochForTime1 = time1 / (1000L * 60 * 60 * 24);
        long daysSinceEpochForTime2 = time2 / (1000L * 60 * 60 * 24);
        return daysSinceEpochForTime1 == daysSinceEpochForTime2;
    }

    public static void setBirthDay(final long time) {
        preferences.edit().putLong("birthDay", time).apply();
    }
}
