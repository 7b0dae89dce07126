/*
 * Drives SimpleRewardManager through a run of three daily rewards (10, 20, 30) with a reset hour
 * of 6 and times given in seconds. It checks where the reset hour splits days, that a second
 * manager on the same context resumes the saved index, that the stored DailyReward tracker agrees
 * with that index, and that a missed day starts the run over at the first reward.
 */
package com.alvolor.sharedlibs.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.alrizo.tmtlite.managers.SimpleRewardManager;
import com.alvolor.sharedlibs.core.ObjectDeserializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DailyRewardHandlerTest {

    /**
     * 86,400 seconds, so every time in the test is counted in seconds.
     */
    private static final long DAY = 24 * 60 * 60;
    /** 2023-11-15 05:59 UTC, a minute before the 06:00 reset. */
    private static final long BEFORE_RESET = 19676 * DAY + 6 * 3600 - 60;

    @Test
    public void rewardDaysFollowTheResetHourAndStartOverAfterAMissedDay() {
        Context context = RuntimeEnvironment.getApplication();
        RewardArray<BasicReward> rewards = RewardArrayBuilder.<BasicReward>builder()
                .add(new BasicReward(10)).add(new BasicReward(20)).add(new BasicReward(30)).build();
        DailyRewardConfig<BasicReward> config = DailyRewardConfigBuilder.<BasicReward>builder()
                .setRewards(rewards).setResetHour(6).build();
        SimpleRewardManager<BasicReward> manager = new SimpleRewardManager<>(context, config);

        assertEquals(10, manager.collectReward(BEFORE_RESET).amount);
        // 120 s after 05:59 is 06:01, past the reset hour, so this counts as a new day and the
        // second reward is given.
        assertEquals(20, manager.collectReward(BEFORE_RESET + 120).amount);
        // BEFORE_RESET + DAY - 60 is 05:58 the next day, still before the next 06:00 reset. It
        // therefore falls in the same day as the 06:01 collection, so nothing can be collected.
        assertFalse(manager.canCollectReward(BEFORE_RESET + DAY - 60));
        assertNull(manager.collectReward(BEFORE_RESET + DAY - 60));

        // The saved run goes on in a new manager, and in the serialized tracker.
        SimpleRewardManager<BasicReward> reloaded = new SimpleRewardManager<>(context, config);
        // Two rewards were collected, so the next one to give is index 2, the 30 reward.
        assertEquals(2, reloaded.getCurrentIndex());
        assertEquals(2, ((DailyRewardDayTracker) ObjectDeserializer.deserialize(context, "DailyReward")).index);
        assertEquals(30, reloaded.collectReward(BEFORE_RESET + DAY + 120).amount);

        // A day without collecting starts the run over.
        assertEquals(10, reloaded.collectReward(BEFORE_RESET + 3 * DAY + 120).amount);
    }
}
