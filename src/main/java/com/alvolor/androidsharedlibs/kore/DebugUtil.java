/*
 * Measures elapsed milliseconds, either with one shared start time or with named timers kept in a
 * concurrent map.
 */
package com.alvolor.androidsharedlibs.kore;

import java.util.concurrent.ConcurrentHashMap;

public class DebugUtil {

    public static long startTime = 0;

    public static ConcurrentHashMap timers = new ConcurrentHashMap();

    public static void start() {
        startTime = System.currentTimeMillis();
    }

    /**
     * Returns 0 before any start(). The start time is not reset, so repeated calls keep measuring
     * from it.
     */
    public static long end() {
        if (startTime == 0) {
            return 0;
        }
        return System.currentTimeMillis() - startTime;
    }

    public static void start(String tag) {
        timers.put(tag, System.currentTimeMillis());
    }

    /**
     * Removes the tag, so a second end(tag) without a new start(tag) returns 0.
     */
    public static long end(String tag) {
        Long startTime = (Long) timers.get(tag);
        if (startTime == null) {
            return 0;
        }
        timers.remove(tag);
        return System.currentTimeMillis() - startTime;
    }

    public static void end(String printableMsg, String tag) {
        end(tag);
    }

}
