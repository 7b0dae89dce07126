/*
 * Builds the list of notification entries from a JSON array and localizes the title and text of
 * each. Entries are read in array order. If an entry lacks a required key or has one of the wrong
 * type, a JSONException is thrown and printed. Only that entry is skipped, so the list can be
 * shorter than the array.
 */
package com.alrizo.tmtlite.managers.localnotifications;

import android.content.Context;
import android.os.Build;

import com.alrizo.tmtlite.helper.localizationhelper.LocalizationStringsListHelper;
import com.alvolor.sharedlibs.utils.StringUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocalNotificationsConfig {

    public ArrayList<LocalNotificationData> notifications;

    public LocalNotificationsConfig(JSONArray notificationsJsonArray, Context context){
        notifications = new ArrayList<>();
        JSONObject notificationJson;
        for (int i = 0; i < notificationsJsonArray.length(); i++) {
            try {
                notificationJson = notificationsJsonArray.getJSONObject(i);
                LocalNotificationData notificationData = new LocalNotificationData();
                notificationData.identifier = notificationJson.getInt(LocalNotificationData.LOCAL_NOTIFICATION_IDENTIFIER_KEY);
                // notifId is optional and stays 0 when absent; it is also passed to the
                // localization lookups below.
                if(notificationJson.has(LocalNotificationData.LOCAL_NOTIFICATION_NOTIF_IDENTIFIER_KEY)){
                    notificationData.notifId = notificationJson.getInt(LocalNotificationData.LOCAL_NOTIFICATION_NOTIF_IDENTIFIER_KEY);
                }

                //has to differentiate title for android6 and below and android7 and above
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.N){
                    // Below API 24 (Android 7.0) the titleAndroid6Below key is read, and otherwise
                    // titleAndroid7Above. Each raw value is unescaped and handed to the
                    // localization helper with its own key prefix and the notifId.
                    notificationData.notificationTitle = LocalizationStringsListHelper.getStringForLocalizableStringWithId(StringUtil.unescapeJavaString(notificationJson.getString(LocalNotificationData.LOCAL_NOTIFICATION_TITLE_KEY_FOR_ANDROID_6_BELOW)),
                            "localNotifications_titleAndroid6Below_", notificationData.notifId, context);
                }
                else{
                    notificationData.notificationTitle = LocalizationStringsListHelper.getStringForLocalizableStringWithId(StringUtil.unescapeJavaString(notificationJson.getString(LocalNotificationData.LOCAL_NOTIFICATION_TITLE_KEY_FOR_ANDROID_7_ABOVE)),
                            "localNotifications_titleAndroid7Above_", notificationData.notifId, context);
                }
                notificationData.notificationText = LocalizationStringsListHelper.getStringForLocalizableStringWithId(StringUtil.unescapeJavaString(notificationJson.getString(LocalNotificationData.LOCAL_NOTIFICATION_TEXT_KEY)),
                        "localNotifications_text_", notificationData.notifId, context);
                notificationData.timeIntervalInHours = notificationJson.getInt(LocalNotificationData.LOCAL_NOTIFICATION_TIME_INTERVAL_KEY);
                // Only the integer 1 counts as repeating; 0, 2 or any other value gives false.
                notificationData.repeating = notificationJson.getInt(LocalNotificationData.LOCAL_NOTIFICATION_IS_REPEATING_KEY) == 1;
                notificationData.action = notificationJson.getString(LocalNotificationData.LOCAL_NOTIFICATION_ACTION_KEY);
                // Entries without isEnabled default to enabled, while an explicit 0 turns one off.
                if(notificationJson.has(LocalNotificationData.LOCAL_NOTIFICATION_IS_ENABLED_KEY)) {
                    notificationData.isEnabled = notificationJson.getInt(LocalNotificationData.LOCAL_NOTIFICATION_IS_ENABLED_KEY) == 1 ? true : false;
                }
                else{
                    notificationData.isEnabled = true;
                }
                // The entry is added only after every required key has parsed, so a half-filled
                // entry is never kept.
                notifications.add(notificationData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
