/*
 * Collects debug messages and hands them to one registered listener. Messages dispatched before a
 * listener exists are buffered in pendingLogs. They are replayed in order on the first dispatch
 * after a listener is set. Every log overload funnels into dispatchLog, which is synchronized on
 * the class so buffering and replay do not interleave between callers. Timed logs pair a start
 * call, which stores the current time under a key, with an end call that appends the elapsed
 * milliseconds.
 */
package com.miterix;

import com.cynovik.KoreHashMap;

import java.util.ArrayList;
import java.util.List;

public class Debugger {
    /**
     * Buffer for messages dispatched while listener is null; it is set to null once replayed, so
     * the replay happens at most once.
     */
    public static List<DebuggerPending> pendingLogs = new ArrayList<>();

    //timestamps
    public static KoreHashMap<String, Long> logTimestamps = new KoreHashMap<>();

    protected static DebugLogListener listener;

    public static interface DebugLogListener {
        public void onDebugLogUpdated(String screen, String logs, Object inflatableToWiki);

    }

    public static synchronized void dispatchLog(String screen, String logs, Object inflatableToWiki) {
        if (listener != null) {
            if (pendingLogs != null) {
                for (DebuggerPending pending : pendingLogs) {
                    listener.onDebugLogUpdated(pending.screen, pending.logs, pending.inflatableToWiki);
                }
                pendingLogs = null;
            }
            listener.onDebugLogUpdated(screen, logs, inflatableToWiki);
        } else {
            DebuggerPending pending = new DebuggerPending();
            pending.screen = screen;
            pending.logs = logs;
            pending.inflatableToWiki = inflatableToWiki;
            pendingLogs.add(pending);
        }
    }

    /**
     * Builds one line per map, e.g. "\n42 home" for uuid 42 and name home; an empty list yields an
     * empty string.
     */
    public static String getLogIds(List<KoreHashMap<String, Object>> maps) {
        String s = "";
        for (KoreHashMap<String, Object> map : maps) {
            s += "\n" + map.get("uuid") + " " + map.get("name");
        }
        return s;
    }

    /**
     * With isStart false and no stored start for the key, the start defaults to 0, so the appended
     * figure is the full current epoch time.
     */
    public static void log(String context, String message, boolean isStart, String timestampKey) {
        if (isStart) {
            logTimestamps.put(timestampKey, System.currentTimeMillis());
        } else {
            Long timestamp = logTimestamps.get(timestampKey);
            if (timestamp == null) {
                timestamp = Long.valueOf(0L);
            }
            // Example: a start stored at 1000 and an end call at 1250 turn "load" into
            // "load\n250ms".
            message = message + "\n" + (System.currentTimeMillis() - timestamp) + "ms";
        }
        dispatchLog(context, message, null);
    }

    public static void log(String context, String message) {
        dispatchLog(context, message, null);
    }

    public static void log(String context, String message, Object inflatableToWiki) {
        dispatchLog(context, message, inflatableToWiki);
    }


    /**
     * The map size is prefixed to the message, e.g. 3 entries and "saved" give "3 saved"; the map
     * itself reaches the listener as the third argument.
     */
    public static void log(String context, String message, KoreHashMap<String, Object> params) {
        dispatchLog(context, params.size() + " " + message, params);
    }

    public static void log(String context, String message, List<KoreHashMap<String, Object>> params) {
        dispatchLog(context, params.size() + " " + message, params);
    }
}
