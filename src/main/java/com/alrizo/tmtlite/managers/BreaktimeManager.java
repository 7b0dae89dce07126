package com.alrizo.tmtlite.managers;

import com.alrizo.tmtlite.config.Config;
import com.alrizo.tmtlite.helper.ConfigHelper;
import com.alrizo.tmtlite.helper.JSONHelper;

import org.json.JSONObject;

/**
 * Decides when the break-time popup shows at a checkpoint and what its two choices pay.
 */
public class BreaktimeManager {

    public static BreaktimeManager instance = new BreaktimeManager();

    public boolean mEnabled;
    public int mWatchReward;
    public int mSkipReward;

    public boolean mBreaktimeDialogActive;
    /**
     * Checkpoint of the last break, -1 at the start of a run; each checkpoint offers one break.
     */
    public int mLastCheckPointIndex = -1;

    public static BreaktimeManager getInstance() {
        return instance;
    }

    /**
     * Reads "breaktime_enabled", "breaktime_watch_reward" and "breaktime_skip_reward"; missing
     * keys leave the break off and pay 30 for the video and 5 for skipping.
     */
    public void init() {
        JSONObject gameConfig = ConfigHelper.getGameConfig();
        mEnabled = JSONHelper.getIntWithJsonObjectOrDefaultValue(gameConfig, Config.CONFIG_TMT_BREAKTIME_ENABLED, 0) == 1;
        mWatchReward = JSONHelper.getIntWithJsonObjectOrDefaultValue(gameConfig, Config.CONFIG_TMT_BREAKTIME_WATCH_REWARD, 30);
        mSkipReward = JSONHelper.getIntWithJsonObjectOrDefaultValue(gameConfig, Config.CONFIG_TMT_BREAKTIME_SKIP_REWARD, 5);
    }

    /**
     * Due when enabled, no break is showing, and the break was not already offered at this
     * checkpoint (reaching it again after a fail does not repeat it).
     */
    public boolean canShowBreaktimePopup(int checkPointIndex) {
        return mEnabled && !mBreaktimeDialogActive && checkPointIndex != mLastCheckPointIndex;
    }

    public void setBreaktimeDialogActive(boolean active) {
        mBreaktimeDialogActive = active;
    }

    public void setLastCheckPointIndex(int checkPointIndex) {
        mLastCheckPointIndex = checkPointIndex;
    }

    public int getmWatchReward() {
        return mWatchReward;
    }

    public int getmSkipReward() {
        return mSkipReward;
    }
}
