/*
 * Converts session-manager state to JSON for the save file and rebuilds it again. toJSONObject
 * writes the current session, the optional previous session, the index, the birthday and the
 * session list; SessionMan.loadState reads the same keys back through getSession and getSessions.
 * Each Session is written by sessionToJSON and rebuilt by getSession with the same field names.
 * Any missing required value throws, and loadState catches that and returns false.
 */
package com.miterix;

import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SessionManSerializer {
    public static final String KEY_CURRENT_SESSION = "currentSession";
    public static final String KEY_PREVIOUS_SESSION = "previousSession";
    public static final String KEY_BIRTHDAY_SESSION = "birthDay";
    public static final String KEY_SESSION_SESSION = "sessions";
    public static final String KEY_INDEX_SESSION = "index";

    /**
     * The previous session and the list are left out when null, while index and birthDay are
     * always written.
     */
    public static JSONObject toJSONObject(Session currentSession,
                                          Session previousSession,
                                          int index,
                                          long birthDay,
                                          ArrayList<Session> sessionList) throws Exception {
        JSONObject json = new JSONObject();

        json.put(KEY_CURRENT_SESSION, sessionToJSON(currentSession));

        if (previousSession != null) {
            json.put(KEY_PREVIOUS_SESSION, sessionToJSON(previousSession));
        }

        json.put(KEY_INDEX_SESSION, index);

        json.put(KEY_BIRTHDAY_SESSION, birthDay);

        if (sessionList != null) {
            json.put(KEY_SESSION_SESSION, toJSONArray(sessionList));
        }

        return json;
    }

    public static SessionMan deserialize(LinkedTreeMap<String, Object> d) {
        return new SessionMan();
    }

    public static JSONArray toJSONArray(ArrayList<Session> sessionList) throws Exception {
        JSONArray sessionsJSON = new JSONArray();
        for (Session s : sessionList) {
            sessionsJSON.put(sessionToJSON(s));
        }
        return sessionsJSON;
    }

    /**
     * Its keys must match those read by getSession; starts and pauses are written as arrays of
     * timestamps.
     */
    public static JSONObject sessionToJSON(Session session) throws Exception {
        JSONObject sessionJSON = new JSONObject();
        sessionJSON.put("ID", session.ID);
        sessionJSON.put("previousID", session.previousID);
        sessionJSON.put("index", session.index);
        sessionJSON.put("starts", new JSONArray(session.starts));
        sessionJSON.put("pauses", new JSONArray(session.pauses));
        sessionJSON.put("closed", session.closed);
        sessionJSON.put("updated", session.updated);
        sessionJSON.put("expiry", session.expiry);
        return sessionJSON;
    }

    //region REHYDRATING SESSIONS
    public static Session getSession(JSONObject sessionJSON) throws Exception{
        Session rehydratedSession = new Session(
                sessionJSON.getLong("updated"),
                sessionJSON.getInt("index"));

        rehydratedSession.ID = sessionJSON.getString("ID");
        if(sessionJSON.has("previousID")) {
            rehydratedSession.previousID = sessionJSON.getString("previousID");
        }
        rehydratedSession.starts = toLongList(sessionJSON.getJSONArray("starts"));
        rehydratedSession.pauses = toLongList(sessionJSON.getJSONArray("pauses"));
        rehydratedSession.closed = sessionJSON.getLong("closed");
        rehydratedSession.expiry = sessionJSON.getLong("expiry");

        return rehydratedSession;
    }

    public static ArrayList<Session> getSessions(JSONArray sessionsJSONArray) throws Exception{
        return toSessionList(sessionsJSONArray);
    }

    /**
     * A null array gives an empty list, and a bad element throws before anything is returned.
     */
    public static ArrayList<Session> toSessionList(JSONArray sessionsJSONaRRAY) throws Exception {
        ArrayList<Session> sessionList = new ArrayList<>();
        if(sessionsJSONaRRAY != null) {
            for (int i = 0; i < sessionsJSONaRRAY.length(); i++) {
                Session session = getSession(sessionsJSONaRRAY.getJSONObject(i));
                sessionList.add(session);
            }
        }

        return sessionList;
    }

    /**
     * Each element is read with getLong, so a value that cannot be read as a number throws.
     */
    public static ArrayList<Long> toLongList(JSONArray longJSONArray) throws Exception {
        ArrayList<Long> longList = new ArrayList<>();
        if(longJSONArray != null) {
            for (int i = 0; i < longJSONArray.length(); i ++) {
                long value = longJSONArray.getLong(i);
                longList.add(value);
            }
        }

        return longList;
    }
    //endregion REHYDRATING SESSIONS

}
