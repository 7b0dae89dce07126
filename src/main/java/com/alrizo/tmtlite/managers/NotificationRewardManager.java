/*
 * Keeps a saved list of rewards that come with push notifications, plus a separate temporary copy
 * of the latest notification bundle. One instance, created by init, saves the list to a local file
 * through SaveLoadManager and also hands it to cloud saves, in both cases as a JSON object whose
 * "array" holds one object per reward. Rewards are appended, read from the front, marked opened
 * and removed, and each change is saved at once. The temporary bundle lives in UserDefaults and is
 * cleared by writing an empty bundle.
 */
package com.alrizo.tmtlite.managers;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alrizo.tmtlite.factory.NotificationRewardFactory;
import com.alrizo.tmtlite.managers.pushnotification.PushNotificationManager;
import com.alrizo.tmtlite.managers.remotedata.CloudSaveIO;
import com.alrizo.tmtlite.models.NotificationReward;
import com.alrizo.tmtlite.systems.cloudmessaging.NotificationBroadcastReceiver;
import com.alrizo.tmtlite.systems.cloudmessaging.NotificationBuilder;
import com.alvolor.sharedlibs.core.UserDefaults;
import com.alvolor.sharedlibs.saveload.JsonIO;
import com.alvolor.sharedlibs.saveload.SaveLoadManager;
import com.alvolor.sharedlibs.utils.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationRewardManager implements JsonIO, CloudSaveIO{

    public static final String KEY_USER_DEFAULTS_PUSH_NOTIFICATION_DATA_SAVE = "KEY_USER_DEFAULTS_PUSH_NOTIFICATION_DATA";

    public SaveLoadManager saveLoadManager;
    public static NotificationRewardManager instance;
    public ArrayList<NotificationReward> rewards = new ArrayList<>();

    public static NotificationRewardManager getInstance() {
        return instance;
    }

    public static void init(Context context) {

        // Later calls are ignored, so the first context given sets up the save manager.
        if (instance == null){
            instance = new NotificationRewardManager();
            instance.saveLoadManager = new SaveLoadManager(context,
                    "notifrewards.sav", "SAVE_FILE_KEY_PLACEHOLDER");
            // This object is attached as the JsonIO before load() runs, so the loaded save can
            // reach its update method and later saves use its getJSON.
            instance.saveLoadManager.setJsonIO(instance);
            instance.saveLoadManager.load();
        }
    }

    /**
     * Posts a local notification whose tap sends a broadcast to NotificationBroadcastReceiver with
     * action "notificationclicked", a freeCurrency extra of "100" and the localytics origin.
     */
    public static void testPushNotif(Context context) {
		Bundle bundle = new Bundle();
		bundle.putString("freeCurrency", "100");
		Intent bclickIntent = new Intent(context,
				NotificationBroadcastReceiver.class);
		bclickIntent.setAction("notificationclicked");
		bclickIntent.putExtras(bundle);
		bclickIntent.putExtra("launchType",
				"launchTypePush");
		bclickIntent.putExtra("origin",
				"localytics");
        // Request code 1 with FLAG_CANCEL_CURRENT replaces any earlier pending intent made here.
        // FLAG_MUTABLE states the mutability that Android 12 and later require.
        PendingIntent bclickPIntent = PendingIntent.getBroadcast(context, 1,
                    bclickIntent, PendingIntent.FLAG_CANCEL_CURRENT
                            | PendingIntent.FLAG_MUTABLE);
		// The id is the current time cast to int, so repeated calls normally post separate
		// notifications.
		NotificationBuilder.buildNotification(context,
                    "test", bclickPIntent, (int)System.currentTimeMillis());
	}



    /**
     * Does nothing before init. Otherwise it appends to the end of the list and saves.
     */
    public static void saveNotificationData(NotificationReward reward){
        if (instance!=null){
            instance.rewards.add(reward);
            instance.saveLoadManager.saveState();
        }
    }

    public static void openPushNotification(NotificationReward reward){
        if (reward==null){
            return;
        }

        // Only unopened rewards from the localytics or firebase origins go on; any other origin
        // leaves the reward untouched.
        if (reward.isOpened() ||
                (!reward.getOrigin().equals("localytics") &&
                        !reward.getOrigin().equals("firebase"))){
            return;
        }

        PushNotificationManager pushNotificationManager = GameHandler.sharedInstance().getPushNotificationManager();

        if (pushNotificationManager!=null){
            pushNotificationManager.handlePushNotificationOpened(reward.getIntent());
        }
        // The opened flag is set even without a push notification manager, and the save keeps it
        // across restarts.
        reward.openReward();
        instance.saveLoadManager.saveState();
    }

    /**
     * Returns the front of the list, which is the earliest stored reward, because
     * saveNotificationData appends.
     */
    public static NotificationReward getAvailableNotificationReward(){
        if (instance.rewards.size()==0){
            return null;
        }

        return instance.rewards.get(0);
    }

    public static void removeNotificationReward(NotificationReward notificationReward){
        instance.rewards.remove(notificationReward);
        instance.saveLoadManager.saveState();
    }

    public static NotificationReward getNotificationReward(Bundle bundle){
        if (bundle==null){
            return null;
        }

        return NotificationRewardFactory.createNotificationReward(bundle);
    }

    /**
     * Uses one fixed key, so each call overwrites the previous bundle.
     */
    public static void saveBundleData(Context context, Bundle bundle){
        UserDefaults.init(context);
        UserDefaults.putBundle(KEY_USER_DEFAULTS_PUSH_NOTIFICATION_DATA_SAVE, bundle);
        UserDefaults.synchronize();
    }

    public static NotificationReward getPushNotifRewardFromTempData(){
        // Relies on UserDefaults having been initialized already, for example by saveBundleData.
        Bundle bundle = UserDefaults.getBundle(KEY_USER_DEFAULTS_PUSH_NOTIFICATION_DATA_SAVE);
        // clearNotifData leaves an empty bundle, so an empty bundle counts as no data.
        if (bundle==null||bundle.size()<=0){
            return null;
        }

        NotificationReward reward = NotificationRewardFactory.createNotificationReward(bundle);
        return reward;

    }

    public static void clearNotifData(){
        UserDefaults.putBundle(KEY_USER_DEFAULTS_PUSH_NOTIFICATION_DATA_SAVE, new Bundle());
        UserDefaults.synchronize();
    }


    public void resetData(){
        // The temporary bundle is cleared even if init never ran; only the saved list needs
        // saveLoadManager.
        clearNotifData();
        if (saveLoadManager==null){
            return;
        }

        rewards = new ArrayList<>();
        saveLoadManager.saveState();
    }

    //JSONIO
    @Override
    public String getDataIdentifier() {
        // Same name as the save file given to SaveLoadManager in init.
        return "notifrewards.sav";
    }

    @Override
    public JSONObject getJSON() {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        // Each reward becomes one object built from its value map. An empty list still writes an
        // empty "array".
        for (NotificationReward reward : rewards){
            JSONObject rewardJson = new JSONObject(reward.getHashmapValue());
            jsonArray.put(rewardJson);
        }

        try {
            jsonObject.put("array", jsonArray);
        } catch (JSONException e) {
            Log.e("NotifRewardManager", "error getJson", e);
        }

        return jsonObject;
    }

    @Override
    public void update(JSONObject jsonObject) {
        // Null input, or input without an "array" key, leaves the current rewards as they are.
        if (jsonObject==null||
                !jsonObject.has("array")){
            return;
        }
        // The list is cleared before parsing, so if one entry fails, only the rewards read before
        // it remain.
        rewards.clear();
        try {
            JSONArray jar = jsonObject.getJSONArray("array");

            for (int i=0; i<jar.length(); i++){
                JSONObject jo = jar.getJSONObject(i);
                NotificationReward reward = NotificationRewardFactory.createNotificationReward(jo);
                rewards.add(reward);
            }

        } catch (JSONException e) {
            Log.e("NotifRewardManager", "error update", e);
        }



    }

    public static void logConvertPushNotification(NotificationReward reward){
    }

    //CLOUD INTERFACE
    @Override
    public JSONObject getSaveDataForCloud() {
        return getJSON();
    }

    @Override
    public void loadDataFromCloud(JSONObject saveData) {
        if (saveData==null){
            return;
        }
        // Cloud data replaces the rewards and is then also written to the local save file, if
        // there is one.
        update(saveData);
        if (saveLoadManager!=null){
            saveLoadManager.saveState();
        }
    }
}
