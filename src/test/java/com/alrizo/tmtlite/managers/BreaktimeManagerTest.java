/*
 * Drives BreaktimeManager through its config and popup state, with no app start behind it. Each
 * init reads gameConfig again, so the config must be set before it.
 */
package com.alrizo.tmtlite.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alrizo.tmtlite.config.ConfigHandler;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BreaktimeManagerTest {

    @Test
    public void breakIsOfferedOncePerCheckpointWhileNoneIsShowing() throws Exception {
        ConfigHandler.getInstance().getConfig().gameConfig = new JSONObject()
                .put("breaktime_enabled", 1).put("breaktime_watch_reward", 40).put("breaktime_skip_reward", 8);
        BreaktimeManager breaktime = new BreaktimeManager();
        breaktime.init();
        assertEquals(40, breaktime.getmWatchReward());
        assertEquals(8, breaktime.getmSkipReward());

        // Offered at checkpoint 3. While the dialog is active nothing is offered, not even at
        // checkpoint 4.
        assertTrue(breaktime.canShowBreaktimePopup(3));
        breaktime.setBreaktimeDialogActive(true);
        breaktime.setLastCheckPointIndex(3);
        assertFalse(breaktime.canShowBreaktimePopup(4));
        breaktime.setBreaktimeDialogActive(false);
        // With the dialog closed, checkpoint 3, the last one recorded, is not offered again;
        // checkpoint 4 is.
        assertFalse(breaktime.canShowBreaktimePopup(3));
        assertTrue(breaktime.canShowBreaktimePopup(4));

        // An empty gameConfig followed by init turns the break off entirely.
        ConfigHandler.getInstance().getConfig().gameConfig = new JSONObject();
        breaktime.init();
        assertFalse(breaktime.canShowBreaktimePopup(5));
    }
}
