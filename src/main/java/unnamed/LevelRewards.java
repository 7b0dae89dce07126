package unnamed;

import com.alrizo.tmtlite.config.Config;
import com.alrizo.tmtlite.helper.ConfigHelper;

/**
 * Apples paid for a completed puzzle level, from the game config: the basic reward, and the
 * amount on offer when the player watches a video instead.
 */
public final class LevelRewards {

    private static final LevelRewards sInstance = new LevelRewards();

    private LevelRewards() {
    }

    public static LevelRewards getInstance() {
        return sInstance;
    }

    /** Apples earned for the level. */
    public int getBasicReward() {
        return ConfigHelper.getGameConfig().optInt(Config.CONFIG_CHAPTER_REWARD_BASIC);
    }

    /** Apples the level pays with the video watched. */
    public int getVideoReward() {
        return ConfigHelper.getGameConfig().optInt(Config.CONFIG_CHAPTER_MID_WATCH_AD_REWARD);
    }
}
