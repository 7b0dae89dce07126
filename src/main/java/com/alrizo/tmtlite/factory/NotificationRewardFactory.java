/*
 * Turns a Bundle or a JSONObject into a NotificationReward in two steps. The payload is first
 * flattened into a HashMap of string keys to string values, and that map is then handed to the
 * NotificationReward constructor through fromMap. Both createNotificationReward overloads follow
 * this same path.
 */
package com.alrizo.tmtlite.factory;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.alrizo.tmtlite.models.NotificationReward;
import com.alvolor.sharedlibs.utils.Log;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationRewardFactory {
    public static HashMap<String, String> bundleToMap(Bundle bundle) {
        HashMap<String, String> hashMap = new HashMap<>();
        // Bundle.getString yields null for a key whose value is not a String, so such keys stay in
        // the map with a null value.
        for (String key : bundle.keySet()) {
            String value = bundle.getString(key);
            hashMap.put(key, value);
        }
        return hashMap;
    }

    public static HashMap<String, String> jsonToMap(JSONObject jsonObject) {
        HashMap<String, String> hashMap = new HashMap<>();

        Iterator<String> iterator = jsonObject.keys();

        // The try wraps the whole loop, so the first key that fails ends the copy. The error is
        // logged, not thrown, and the keys read so far are returned.
        try {
            while (iterator.hasNext()) {
                String key = iterator.next();
                String value = jsonObject.getString(key);
                hashMap.put(key, value);
            }
        } catch (JSONException e) {
            Log.e("NotificationRewardFactory", "error convert", e);
        }

        return hashMap;
    }

    public static NotificationReward fromMap(HashMap<String, String> objectHashMap) {
        NotificationReward notificationReward = new NotificationReward(objectHashMap);
        return notificationReward;
    }

    @NonNull
    public static NotificationReward createNotificationReward(Bundle bundle) {
        HashMap<String, String> dataMap = bundleToMap(bundle);
        NotificationReward notificationReward = fromMap(dataMap);

        return notificationReward;
    }

    @NonNull
    public static NotificationReward createNotificationReward(JSONObject jsonObject) {
        HashMap<String, String> dataMap = jsonToMap(jsonObject);
        NotificationReward notificationReward = fromMap(dataMap);

        return notificationReward;
    }
}
