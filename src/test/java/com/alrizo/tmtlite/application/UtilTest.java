/*
 * Checks Util's formatting and arithmetic helpers, and its reward timing against a config and user
 * times that the test sets itself. It runs on a bare Application, so nothing of the app's start
 * runs first.
 */
package com.alrizo.tmtlite.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alrizo.tmtlite.config.ConfigHandler;
import com.alrizo.tmtlite.managers.usermanager.UserManager;
import com.alvolor.sharedlibs.core.EagerServerTimeHandler;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UtilTest {

    @Test
    public void formatsIntervalsImageNamesAndOffsets() {
        // 3723000 ms is 1 h 2 min 3 s, giving "1:02:03". 59999 ms shows as 59 seconds, so the
        // spare 999 ms are dropped, not rounded.
        assertEquals("1:02:03", Util.formatInterval(3723000));
        assertEquals("0:00:59", Util.formatInterval(59999));
        // Lowercased, hyphen turned into an underscore, extension dropped.
        assertEquals("blue_button", Util.formatImgName("Blue-Button.png"));
        // Precedence holds: 2*(3-1) is 4, plus 10 is 14. -5/2 gives -2.5, so a leading minus is
        // read and division is not integer division.
        assertEquals(14.0, Util.eval("10+2*(3-1)"), 0);
        assertEquals(-2.5, Util.eval("-5/2"), 0);
    }

    @Test
    public void freeLunchComesOneIntervalAfterTheLastRewardAndAfterTheDelay() throws Exception {
        // A 3600 s reward interval and a 600 s free lunch delay.
        ConfigHandler.getInstance().getConfig().gameConfig = new JSONObject()
                .put("economy_interval_dailyreward", 3600).put("freeLunchDelay", 600);
        UserManager user = UserManager.sharedInstance();
        // The device time is read after now, so the server time is no earlier than now less a second.
        long now = System.currentTimeMillis();
        EagerServerTimeHandler.forceToUseDeviceTime(true);

        user.setLastRewardTimeStamp(now - 600_000);
        long left = Util.timeUntilNextReward();
        long taken = System.currentTimeMillis() - now;
        // The last reward was 600 s ago, so 3600 - 600 = 3000 s, or 3,000,000 ms, remain, less the
        // time the calls took; the upper bound leaves one second of slack.
        assertTrue(left >= 3_000_000 - taken && left < 3_001_000);
        // 3601 s ago is one second past the interval, so nothing is left to wait.
        user.setLastRewardTimeStamp(now - 3_601_000);
        assertTrue(Util.timeUntilNextReward() <= 0);

        user.setFirstLaunchTimestamp(now - 300_000);
        assertFalse(Util.canShowFreeLunch());
        user.setFirstLaunchTimestamp(now - 601_000);
        assertTrue(Util.canShowFreeLunch());
    }
}
