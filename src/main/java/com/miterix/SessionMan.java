/*
 * Tracks the app's usage sessions through one shared instance, holding a list of Session records,
 * an index into that list, current and previous references, and the install birth time. initialize
 * loads saved state from the "sessionmanv2" save file and opens the "SessionMan" preferences.
 * start either begins afresh, opens a new session after closing the previous one at its last
 * pause, or resumes the indexed session. pause and close act on sessions.get(index) and persist
 * through saveState, which serializes with SessionManSerializer. onActivityPause records a
 * timestamp in preferences that a later start uses to pause a session left running when the
 * process stopped.
 */
package com.miterix;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.cynovik.DeviceInfo;
import com.cynovik.Konsole;
import com.cynovik.KoreHashMap;
import com.cynovik.SaveFileHelper;
import com.miterix.interfaces.ResponseListener;

import java.util.ArrayList;

import org.json.JSONObject;

public class SessionMan {

    public static final String KEY_CLOSED = "closed";
    public static final String KEY_PREV = "prev";

    public static final String KEY_START = "start";
    /**
     * Kept apart from the list and serialized under their own keys, so they can differ from the
     * entries at index and index - 1.
     */
    public Session currentSession;
    public Session previousSession;
    public ArrayList<Session> sessions;
    /**
     * The cap is applied only in loadState, where the oldest entries are dropped; start keeps
     * appending in memory.
     */
    public final int maxSessions = 4;
    /**
     * Position in sessions of the session that pause and close act on; saveState wraps it modulo
     * the list size.
     */
    public int index = 0;
    /**
     * Install time in milliseconds; it starts as local time and is replaced by the server's
     * birth_date (seconds) times 1000 on a 200 response.
     */
    public long birthTime;
    public boolean bornToday;
    public int eventCount;
    public String clientVersion;

    public boolean existingSession = false;
    /**
     * Marked transient and not read back by loadState, so after a restart it is false until start
     * runs, and the first start then opens a new session.
     */
    public transient boolean started = false;
    public Context context;
    public static SessionMan instance;

    /**
     * Prefers the stored birthday in seconds and falls back to birthTime converted from
     * milliseconds, e.g. 1700000000000 becomes 1700000000.
     */
    public long getBirthDay() {
        if(PhoenixTime.getBirthDay() > 0L) {
            return PhoenixTime.getBirthDay();
        } else {
            return birthTime/1000;
        }
    }

    /**
     * Returns a Session(0, 0) placeholder when there are no sessions rather than null.
     */
    public Session getCurrentSession() {
        if (sessions.size() == 0 || sessions.size() < index) {
            return new Session(0, 0);
        }

        return sessions.get(index);
    }

    public int getEventCount() {
        return eventCount;
    }

    /**
     * At index 0 there is no earlier list entry, so a placeholder is returned; otherwise it uses
     * the entry before index, then the stored previousSession.
     */
    public Session getPreviousSession() {
        if (index == 0) {
            return new Session(0, 0);
        }

        if ((index - 1) < sessions.size()) {
            return sessions.get(index - 1);
        } else if (previousSession != null) {
            return previousSession;
        } else {
            return new Session(0, 0);
        }
    }

    public static SessionMan getInstance() {
        if (instance == null) {
            instance = new SessionMan();
        }

        return instance;
    }

    /**
     * True only when some listed session carries the given index value.
     */
    public boolean find(int index) {
        boolean found = false;
        for (int j = 0; j < sessions.size(); j++) {
            if (sessions.get(j).index == index) {
                return true;
            }
        }

        long timeNow = PhoenixTime.getTimeNow();
        new Session(timeNow, index);
        return found;
    }

    //region lifecycle events from Phoenix

    public void save() {
        saveState();
    }

    /**
     * Returns a pooled map under KEY_START and KEY_PREV that names the session now running and the
     * one before it.
     */
    public KoreHashMap<String, Object> start() {
        long timeNow = getTimeNow();
        String existingSessionLogInfo = "existingSession:" + existingSession
                + " alreadyStarted" + started
                + " session size:" + sessions.size()
                + " mIndex:" + index;

        // With no loaded state or an empty list, it resets everything through freshStart and
        // reports no previous session.
        if (!existingSession || sessions.size() == 0) {

            existingSession = true;
            freshStart(timeNow);
            started = true;

            PhoenixErrorChecker.debugStartSession(existingSessionLogInfo + " doFreshStart:[" + currentSession + "] s:[" + sessions.size()+"]");
            return buildStartMap(currentSession, null);
        }

        // The session at index is the one last running, so it is treated as the previous one from
        // here on.
        Session previous = sessions.get(index);

        // A new session opens when this process has not started one yet or when the indexed
        // session is already closed or expired.
        if (!started || previous.isClosedOrExpired(timeNow)) {
            started = true;

            if (prefs != null) {
                //support for a session stopped during pause
                if(previous.closed == 0 && (previous.pauses.size() == 0 || previous.pauses.size() < previous.starts.size())) {
                    long lastPauseTime = prefs.getLong(KEY_LAST_ACTIVITY_PAUSE, 0);
                    if (lastPauseTime > 0) {
                        prefs.edit().putLong(KEY_LAST_ACTIVITY_PAUSE, 0).apply();
                        previous.tryPause(lastPauseTime);
                    }
                }
            }

            // close the previous session at its last pause
            previous.tryCloseAtPause(timeNow);

            // The new session's index is the list size before adding, and it is linked to the
            // previous session's ID.
            Session current = new Session(timeNow, sessions.size(), previous.ID);

            sessions.add(current);
            previousSession = previous;
            currentSession = current;
            // With index 0 and one session, the add makes the size 2 and (0 + 1) % 2 = 1, so index
            // points at the new session.
            index = (index + 1) % sessions.size();

            Konsole.e("SessionMan", "Session Started " + sessions.size());
            PhoenixErrorChecker.debugStartSession(existingSessionLogInfo + " session started:" + current + " " + sessions.size());

            return buildStartMap(current, previous);
        } else {
            // Inside a live, unexpired session, start resumes that session instead of opening a
            // new one.
            if (previous.tryResume(timeNow)) {
                Konsole.e("SessionMan", "Session Resumed " + sessions.size());
                PhoenixErrorChecker.debugStartSession(existingSessionLogInfo + " session resumed:" + previous + " " + sessions.size());

                return buildStartMap(previous, previous);
            } else {
                Konsole.w("SessionMan", "(state error) FNX tried to double Start() a session." + " " + sessions.size());
                previous = currentSession;
                currentSession = previous;
                previousSession = currentSession;

                PhoenixErrorChecker.debugStartSession(existingSessionLogInfo + " session double start:" + currentSession + " " + sessions.size());

                return buildStartMap(currentSession, previousSession);
            }
        }
    }

    public Session pause() {
        return pause(true);
    }

    /**
     * Passing false skips the disk write; pause() always saves.
     */
    public Session pause(boolean save) {
        long timeNow = getTimeNow();

        Konsole.v("SessionMan", "session pausing : " + timeNow);

        Session currentSession = sessions.get(index);

        if (!currentSession.tryPause(timeNow)) {
            Konsole.w("SessionMan", "(state error) FNX tried to double Pause() a session.");
        } else {
            Konsole.e("SessionMan", "Session Paused");
        }

        if (save) {
            if (!saveState()) {
                Konsole.e("SessionMan", "(on Pause) FNX failed to serialize sessions via Kore.Filesystem :(");
            } else {
                Konsole.e("SessionMan", "Session Saved");
            }
        }

        // Returns the indexed session after the pause attempt, whether or not tryPause succeeded.
        return sessions.get(index);
    }

    public KoreHashMap<String, Object> close() {

        // An index outside the list would make sessions.get throw, so close clears both references
        // and returns null instead.
        if (checkInitError()) {
            currentSession = null;
            previousSession = null;
            return null;
        }

        long timeNow = getTimeNow();

        Konsole.e("SessionMan", "session closing : " + timeNow);

        // This local shadows the field; the session closed here is the indexed one, while the
        // returned map reports the currentSession field.
        Session currentSession = sessions.get(index);

        if (!currentSession.tryClose(timeNow)) {
            Konsole.w("SessionMan", "(state error) FNX tried to double Close() a session.");
        } else {
            Konsole.e("SessionMan", "Session Closed");
        }

        if (!saveState()) {
            Konsole.e("SessionMan", "(on Close) FNX failed to serialize sessions via Kore.Filesystem :(");
        } else {
            Konsole.e("SessionMan", "Session Saved");
        }

        return buildCloseMap(this.currentSession, previousSession);
    }

    //endregion lifecycle events from Phoenix

    public ArrayList<Session> getSessions() {
        return sessions;
    }

    /**
     * Sets the birth time, reports it to the server, and then replaces the session list with a
     * single session at index 0.
     */
    public final void freshStart(long time) {

        birthTime = PhoenixTime.getLocalTime();

        if (overrideTime > 0) {
            birthTime = overrideTime;
        }

        // When no birthday is stored, local birth time in seconds is stored so that getBirthDay
        // and the request agree.
        long serverTime = PhoenixTime.getBirthDay();
        if(serverTime <= 0) {
            serverTime = birthTime / 1000;
            PhoenixTime.setBirthDay(serverTime);
        }

        PhoenixCloud.getEndpoints().postBirthDate(DeviceInfo.getUDID(), serverTime, new ResponseListener() {
            @Override
            public void onSuccess(int code, String response) {
                if (code == 200) {
                    try {
                        final long serverTime = new JSONObject(response).getLong("birth_date");
                        // The server reply, in seconds, wins over the local value, and birthTime
                        // is kept in milliseconds.
                        birthTime = serverTime * 1000L;

                        PhoenixTime.setBirthDay(serverTime);
                        // Applying the date to Schema and remapping queued logs runs on
                        // PhoenixThread, off the response callback.
                        PhoenixThread.execute(() -> {
                            applyBirthDate(serverTime);
                        });
                    } catch (Exception e) {
                        String message = e.getMessage();
                    }
                }
            }

            @Override
            public void onFailure(int code, String error, Throwable throwable) {

            }

            @Override
            public void onQueued() {

            }

            public final void applyBirthDate(long serverTime) {
                Schema.overrideBase(Schema.Base.BIRTH_DATE, serverTime);
                // It passes a method reference, so Schema can read isBornToday later instead of
                // taking a fixed value.
                Schema.overrideBase(Schema.Base.DEVICE_NEW, SessionMan.this::isBornToday);
                PhoenixCloud.getLogQueue().remapBirthDate(serverTime);
            }
        });

        index = 0;
        sessions = new ArrayList<>();
        currentSession = new Session(time, sessions.size());
        sessions.add(currentSession);

        started = true;

        Konsole.e("SessionMan", "doFreshStart " + sessions.size());
    }

    public SessionMan() {
        sessions = new ArrayList<>();
        existingSession = false;
        started = false;
    }

    /**
     * True when index is outside [0, size); for example, an empty list with index 0 counts as an
     * error.
     */
    public final boolean checkInitError() {
        if (index < 0 || index >= sessions.size()) {
            PhoenixErrorChecker.onException("detectInitError", index + " " + sessions.size(), new Exception());
            Konsole.v("SessionMan", "(init error) we're still seeing the code stripping issue...");
            return true;
        }

        return false;
    }

    public final long getTimeNow() {
        return PhoenixTime.getTimeNow();
    }

    /**
     * The map comes from InternalPools, and a null prev is stored as is.
     */
    public final KoreHashMap<String, Object> buildStartMap(Session start, Session prev) {
        KoreHashMap<String, Object> d = InternalPools.getMap();
        d.put(KEY_START, start);
        d.put(KEY_PREV, prev);

        return d;
    }

    public final KoreHashMap<String, Object> buildCloseMap(Session closed, Session prev) {
        KoreHashMap<String, Object> d = InternalPools.getMap();
        d.put(KEY_CLOSED, closed);
        d.put(KEY_PREV, prev);

        return d;
    }

    /**
     * A stored birthday of 0 seconds gives 0 here, which is below 1, so the local birthTime field
     * decides.
     */
    public boolean isBornToday() {
        long birthTime = PhoenixTime.getBirthDay()*1000;
        this.bornToday = PhoenixTime.isSameDay(birthTime < 1 ? this.birthTime : birthTime, PhoenixTime.getLocalTime());

        return this.bornToday;
    }

    /**
     * Parses everything into locals first, so a missing key or bad value throws before any field
     * changes and the method returns false.
     */
    public final boolean loadState() {
        try {
            JSONObject json = SaveFileHelper.loadDataAsJSONObject(context, "sessionmanv2");
            if (json == null) {
                return false;
            }

            Session currentSession = SessionManSerializer.getSession(json.getJSONObject(SessionManSerializer.KEY_CURRENT_SESSION));
            Session previousSession = json.has(SessionManSerializer.KEY_PREVIOUS_SESSION) ?
                    SessionManSerializer.getSession(json.getJSONObject(SessionManSerializer.KEY_PREVIOUS_SESSION)): null;

            int index = json.getInt(SessionManSerializer.KEY_INDEX_SESSION);
            long birthDay = json.getLong(SessionManSerializer.KEY_BIRTHDAY_SESSION);
            ArrayList<Session> sessions = SessionManSerializer.getSessions(json.getJSONArray(SessionManSerializer.KEY_SESSION_SESSION));

            this.currentSession = currentSession;
            this.previousSession = previousSession;
            this.index = index;
            this.birthTime = birthDay;

            this.sessions = sessions;

            // Keeps the newest four entries; with six loaded, two are removed and index becomes 3,
            // the last slot.
            while(this.sessions.size() > maxSessions) {
                this.sessions.remove(0);
                this.index = maxSessions - 1;
            }

            return true;
        } catch (Exception e) {
            String message = e.getMessage();
            return false;
        }
    }

    /**
     * Returns false when serializing or writing fails, and callers only log that.
     */
    public final boolean saveState() {
        this.clientVersion = PhoenixCloud.getInstance().getClientVersion();
        if (sessions.isEmpty()) {
            sessions = new ArrayList<>();
        }

        if (!sessions.isEmpty()) {
            // Wraps index into range before writing, e.g. index 5 with 4 sessions becomes 1.
            index %= sessions.size();
        }

        try {
            JSONObject json = SessionManSerializer.toJSONObject(this.currentSession, this.previousSession, this.index, this.birthTime, this.sessions);
            return SaveFileHelper.save(context, "sessionmanv2", json);
        } catch (Exception e) {
            String message = e.getMessage();
            return false;
        }
    }

    public int incrementEventCount(){
        return ++eventCount;
    }

    /**
     * existingSession reflects whether saved state loaded, which decides between a fresh start and
     * continuing in start.
     */
    public void initialize(Context context, String sessionName) {
        this.context = context;
        this.sessionName = sessionName;
        this.existingSession = loadState();
        PhoenixErrorChecker.sessionManDeserialized();

        // prefs is created after loading; until then start and onActivityPause skip the pause-time
        // handling.
        prefs = this.context.getSharedPreferences("SessionMan", Context.MODE_PRIVATE);
    }

    /**
     * Stores the pause time so that, if the process stops, the next start can close the running
     * session at that moment.
     */
    public void onActivityPause() {
        if (prefs == null) {
            return;
        }

        long timeNow = getTimeNow();

        prefs.edit().putLong(KEY_LAST_ACTIVITY_PAUSE, timeNow).apply();
    }

    //region debug

    @NonNull
    @Override
    public String toString() {
        String current = currentSession != null ? currentSession.toString() : "null current";
        String prev = previousSession != null ? previousSession.toString() : "null prev";
        int sessionCount = sessions != null ? sessions.size() : 0;

        return " c:" + current
                + " p:" + prev
                + " bt:" + bornToday
                + " bd:" + birthTime
                + " ec:" + eventCount
                + " i:" + index
                + " ss:" + sessionCount
                + " hes" + existingSession
                + " as:" + started;
    }

    //endregion debug
    private static final String KEY_LAST_ACTIVITY_PAUSE = "lastActivityPause";
    /**
     * Static, so the name set by initialize is shared across instances.
     */
    public static String sessionName;

    /**
     * When positive, freshStart uses this instead of local time as the birth time.
     */
    public long overrideTime;

    /**
     * Static and null until initialize runs, which is why start and onActivityPause check it.
     */
    public static SharedPreferences prefs;

}
