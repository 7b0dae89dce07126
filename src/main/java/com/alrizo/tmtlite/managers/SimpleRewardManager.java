/*
 * Persists a daily-reward day tracker and wraps a DailyRewardHandler that decides whether a reward
 * can be collected and which one. The tracker's index and last timestamp are saved to a local file
 * through SaveLoadManager, with this object as its JSON source and sink. The same data can also be
 * exported as cloud data or replaced from it. Each successful collection advances the stored index
 * and saves at once.
 */
package com.alrizo.tmtlite.managers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alrizo.tmtlite.managers.remotedata.CloudSaveIO;
import com.alvolor.sharedlibs.core.ObjectSerializer;
import com.alvolor.sharedlibs.reward.BasicDailyRewardDataSource;
import com.alvolor.sharedlibs.reward.BasicReward;
import com.alvolor.sharedlibs.reward.DailyRewardConfig;
import com.alvolor.sharedlibs.reward.DailyRewardDayTracker;
import com.alvolor.sharedlibs.reward.DailyRewardHandler;
import com.alvolor.sharedlibs.reward.Reward;
import com.alvolor.sharedlibs.saveload.JsonIO;
import com.alvolor.sharedlibs.saveload.SaveLoadManager;

import org.json.JSONException;
import org.json.JSONObject;

public class SimpleRewardManager<R extends Reward> implements JsonIO, CloudSaveIO{

    private final String filemame			    = "dailyRewardTracker.sav";
    private final String trackerIndexKey		= "trackerIndexKey";
    private final String trackerTimestampKey	= "trackerTimestampKey";

    public SaveLoadManager<SimpleRewardManager> saveLoadManager;
    public DailyRewardDayTracker dayTracker;
    public DailyRewardHandler<R> rewardHandler;

    @SuppressWarnings("CanBeFinal")
    public Context context;

    public SimpleRewardManager(@NonNull final Context _context, @NonNull DailyRewardConfig<BasicReward> rewardConfig){
        this.context  = _context;
        this.dayTracker = new DailyRewardDayTracker();

        // setJsonIO comes before load(), so this object is the JSON handler when loading runs.
        // Loading comes before the data source below, which takes dayTracker.index as it stands at
        // that point.
        saveLoadManager = new SaveLoadManager<>(context,filemame,null);
        saveLoadManager.setJsonIO(this);

        load();

        BasicDailyRewardDataSource rewardDataSource = new BasicDailyRewardDataSource(rewardConfig, dayTracker.index);
        rewardHandler = new DailyRewardHandler<>(rewardDataSource, dayTracker);
    }

    public boolean canCollectReward(long timeStamp){
        return rewardHandler.canCollectReward(timeStamp);
    }

    @Nullable
    public R collectReward(long timeStamp){
        R reward = rewardHandler.collectReward(timeStamp);

        if(reward != null){
            // The index taken from the reward is saved both through saveLoadManager and as a
            // separately serialized "DailyReward" object.
            dayTracker.index  = reward.index;
            save();
            ObjectSerializer.serialize(context, dayTracker, "DailyReward");
        }

        return reward;
    }

    public int getCurrentIndex(){
        return dayTracker.index;
    }

    @Override
    public String getDataIdentifier() {
        return filemame;
    }

    @Override
    @Nullable
    public JSONObject getJSON() {

        // Null signals that there is nothing to save.
        if(dayTracker == null){
            return null;
        }


        try {
            JSONObject json = new JSONObject();
            json.put(trackerTimestampKey, dayTracker.lastTimestamp);
            json.put(trackerIndexKey, dayTracker.index);

            return json;
        }
        catch (JSONException e){
            return null;
        }
    }

    public void load(){
        saveLoadManager.load();
    }

    public void save(){
        saveLoadManager.saveState();
    }

    @Override
    public void update(JSONObject json) {
        if(json == null || dayTracker == null){
            return;
        }

        try {
            // The index is read first, so data with an index but no timestamp keeps the new index
            // and the old timestamp.
            dayTracker.index = json.getInt(trackerIndexKey);
            dayTracker.lastTimestamp = json.getLong(trackerTimestampKey);
        }
        catch (JSONException e){
            // nothing to do.
        }
    }

    @Override
    public JSONObject getSaveDataForCloud() {
        return getJSON();
    }

    @Override
    public void loadDataFromCloud(JSONObject dataFromCloud) {

        // Missing cloud data resets the tracker to fresh values instead of keeping the local
        // values.
        if(dataFromCloud == null){
            // Reset to an empty day tracker if we don't have a remote
            DailyRewardDayTracker freshTracker = new DailyRewardDayTracker();
            // Copies a new tracker's starting values into the existing object, so dayTracker stays
            // the same instance.
            dayTracker.index = freshTracker.index;
            dayTracker.lastTimestamp = freshTracker.lastTimestamp;
        }
        else {
            update(dataFromCloud);
        }

        // Saved in both branches, so the local file matches what was just applied.
        save();
    }
}
