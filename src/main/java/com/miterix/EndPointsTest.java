/*
 * Stands in for EndPoints without contacting the network. executeRequest reports onQueued at once
 * and later, on a new thread after an optional delay, reports success or failure according to the
 * static success flag. Payloads are turned into readable text by flattenLog, which can also record
 * uuid values in seenUuids. The configuration lives in static fields shared by all instances, so
 * changing success or wait affects every later request.
 */
package com.miterix;

import com.cynovik.Konsole;
import com.miterix.interfaces.ResponseListener;

import cz.msebera.android.httpclient.entity.ContentType;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class EndPointsTest extends EndPoints {
    /**
     * Chooses whether test reports onSuccess or onFailure; both use code 200.
     */
    public static boolean success = true;
    public static CopyOnWriteArrayList<String> seenUuids = new CopyOnWriteArrayList<>();
    /**
     * Delay in milliseconds before the simulated response.
     */
    public static long wait = 1000;

    public static String formatLog(String data, boolean verifyUnique) {
        return flattenLog(data, verifyUnique);
    }

    /**
     * Treats each value whose text parses as a JSON array of objects as nested records and
     * flattens each one after a separator line. Any other value lands in the catch and is printed
     * as one entry. Keys uuid, session_uuid, at_millis, at and name are bracketed with [ ] and
     * others with { }, e.g. {"name":"x"} gives "\n\n[name]:[x]". Input that is not a JSON object
     * is returned unchanged.
     */
    public static String flattenLog(String data, boolean verifyUnique) {
        try {
            JSONObject json = new JSONObject(data);
            String out = "";
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                try {
                    String arrayStr = json.getString(key);
                    JSONArray array = new JSONArray(arrayStr);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.getJSONObject(i);
                        out += "\n===============\n" + flattenLog(obj.toString(), verifyUnique);
                    }
                } catch (Exception e) {
                    if (key.equals("uuid") || key.equals("session_uuid") || key.equals("at_millis") || key.equals("at") || key.equals("name")) {
                        out += "\n\n[" + key + "]:[" + json.getString(key) + "]";
                    } else {
                        out += "\n\n{" + key + "}:{" + json.getString(key) + "}";
                    }

                    // Only values under the uuid key are added to seenUuids, but every printed
                    // value is looked up in it.
                    if (verifyUnique) {
                        String objIdString = json.getString(key);
                        if (seenUuids.contains(objIdString)) {
                            new Exception();

                        }
                        if (key.equals("uuid")) {
                            seenUuids.add(objIdString);
                        }
                    }
                }
            }
            return out;
        } catch (Exception e) {
            return data;
        }
    }

    public EndPointsTest(String verifyAPI, String postLog, String postLogBatch, String birthDateUrl) {
        super(verifyAPI, postLog, postLogBatch, birthDateUrl);
    }

    /**
     * The listener may be null, as in the call from postJson; the callback runs on the new thread,
     * not the caller's.
     */
    public static void test(String apiURL, String data, ResponseListener listener, boolean test, int code, long wait) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (wait > 0) {
                    try {
                        Thread.sleep(wait);
                    } catch (Exception e) {
                    }
                }
                // Both branches pass test as verifyUnique, so uuids are recorded only on simulated
                // successes.
                if (test) {
                    formatLog(data, test);
                    if (listener != null) {
                        listener.onSuccess(code, null);
                    }
                } else {
                    formatLog(data, test);
                    if (listener != null) {
                        listener.onFailure(code, null, new Exception());
                    }
                }
            }
        }).start();
    }

    /**
     * Unlike the parent, a payload under four characters throws instead of returning null, and the
     * URL is only logged, never requested.
     */
    @Override
    public void executeRequest(RequestHandler handler) {
        String data = handler.getData();
        String apiURL = handler.isBatch() ? postLogBatch : postLog;
        ResponseListener listener = handler.getListener();
        if (data.length() < 4) {
            throw new RuntimeException();
        }
        Konsole.debugLink(apiURL, new StringEntity(data, ContentType.TEXT_PLAIN));
        listener.onQueued();
        test(apiURL, data, listener, success, 200, wait);
    }
}
