/*
 * Reads the daily login reward amounts and a reset hour from the game config, turns the amounts
 * into a RewardArray, and hands both to a SimpleRewardManager built in the constructor.
 * Eligibility and collection are judged against server time. Collecting stores the reward and
 * credits its amount to the user as pending coins, then saves the user. The constructor depends on
 * loadConfig running first, because the builder reads the fields that loadConfig fills.
 */
package com.alrizo.tmtlite.managers;

import android.content.Context;

import com.alrizo.tmtlite.config.ConfigHandler;
import com.alrizo.tmtlite.managers.usermanager.UserManager;
import com.alvolor.sharedlibs.KaAppseeAndKaErrorLogHelper;
import com.alvolor.sharedlibs.core.EagerServerTimeHandler;
import com.alvolor.sharedlibs.reward.BasicReward;
import com.alvolor.sharedlibs.reward.DailyRewardConfig;
import com.alvolor.sharedlibs.reward.DailyRewardConfigBuilder;
import com.alvolor.sharedlibs.reward.RewardArray;
import com.alvolor.sharedlibs.reward.RewardArrayBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DailyRewardManager {
    public List<String> rewardAmounts;
    public int resetHour;
    public SimpleRewardManager<BasicReward> rewardManager;
    public BasicReward collectedReward;
    public RewardArray rewardArray;
    public static final int MAX_REWARDS_COUNT = 7;

    public DailyRewardManager(Context context) {
        loadConfig();

        DailyRewardConfigBuilder builder = DailyRewardConfigBuilder.builder();
        // If loadConfig hit a JSONException, this passes a null reward array and a reset hour of 0
        // to the builder.
        builder.setRewards(getRewardArray()).setResetHour(resetHour);

        DailyRewardConfig config = builder.build();

        rewardManager = new SimpleRewardManager<>(context, config);
    }

    public final void buildRewardArray() {
        RewardArrayBuilder rewardArrayBuilder = RewardArrayBuilder.builder();
        for (int i = 0; i < rewardAmounts.size(); i++) {
            String amount = rewardAmounts.get(i);
            // Integer.parseInt throws NumberFormatException on a non-numeric entry, and loadConfig
            // only catches JSONException.
            rewardArrayBuilder.add(new BasicReward(Integer.parseInt(amount)));
        }
        rewardArray = rewardArrayBuilder.build();
    }

    public final RewardArray<BasicReward> getRewardArray() {
        return rewardArray;
    }

    public final void loadConfig() {
        JSONObject gameConfig = ConfigHandler.getInstance().getConfig().gameConfig;
        try {
            String rewardArrayStr = gameConfig.getString("dailyLoginRewardArray");
            rewardAmounts = new ArrayList<>();
            // The regex also trims whitespace around each comma, so "5, 10 ,20" yields "5", "10"
            // and "20".
            for (String amount : rewardArrayStr.split("\\s*,\\s*")) {
                rewardAmounts.add(amount);
            }
            this.resetHour = gameConfig.getInt("dailyLoginNextServerResetHour");

            buildRewardArray();
        } catch (JSONException e) {
            KaAppseeAndKaErrorLogHelper.logError("Daily Reward Manager Error", "Error in loading daily reward info from config");
            e.printStackTrace();
        }
    }

    public boolean canCollectReward() {
        if (rewardManager == null) {
            return false;
        }

        long time = EagerServerTimeHandler.currentTime();
        return rewardManager.canCollectReward(time);
    }

    public void collectReward() {
        if (rewardManager == null) {
            return;
        }

        long time = EagerServerTimeHandler.currentTime();
        // Eligibility is checked again here, so a second call in the same period credits nothing.
        if (rewardManager.canCollectReward(time)) {
            collectedReward = rewardManager.collectReward(time);
            // getRewardAmount reads the reward that was just stored, so the order of these two
            // lines matters.
            UserManager.sharedInstance().addPendingDailyRewardCoins(getRewardAmount());
            UserManager.sharedInstance().saveUser();
        }
    }

    public int getCurrentIndex() {
        return rewardManager.getCurrentIndex();
    }

    public int getRewardAmount() {
        // Returns the amount of the last collected reward, or 0 before any collection in this
        // instance.
        return collectedReward == null ? 0 : (Integer) collectedReward.amount;
    }

    public SimpleRewardManager getRewardManager() {
        return rewardManager;
    }

    public RewardArray<BasicReward> getRewards() {
        return getRewardArray();
    }
}
