/*
 * Follows the config through its life: defaults parsed at start, the game server's flight once the
 * app has it, then answers handed in directly. Config events are recorded on the shared
 * dispatcher. The one Config object is read throughout, so each answer is seen in the same
 * instance.
 */
package com.alrizo.tmtlite.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alrizo.tmtlite.GamePlay;
import com.alrizo.tmtlite.R;
import com.alvolor.sharedlibs.event.EagerEventDispatcher;
import com.alvolor.sharedlibs.event.Event;
import com.alvolor.sharedlibs.event.EventListener;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class ConfigHandlerTest {

    /**
     * A flights answer: every value is a string, and "flight" is the flight number.
     */
    private static JSONObject remoteConfig(String freeLunchSeconds) throws Exception {
        return new JSONObject("{\"flight\":7,\"analyticsNetworks\":[],\"smallGameConfig\":[],"
                + "\"gameConfig\":[{\"configKey\":\"economy_interval_dailyreward\",\"configValue\":\"" + freeLunchSeconds + "\"}],"
                + "\"enableFeatures\":[{\"name\":\"energySystem\",\"enable\":\"0\"}],\"iapProducts\":[],\"localNotifications\":[],"
                + "\"SolriNoProviderAdvanced\":[],\"SolriNoProviderBasic\":[],\"checkpoints\":[],\"sections\":[],\"finalExam\":[]}");
    }

    @Test
    public void defaultsLoadThenTheGameServersFlightAndLaterAnswersReplaceThem() throws Exception {
        // The app parses its defaults as it starts, then asks the game server (the stand-in,
        // README) for its flight.
        ConfigHandler handler = ConfigHandler.getInstance();
        Config config = handler.getConfig();
        assertEquals(9, config.sections.length());
        assertTrue(handler.didAppUpdate());
        // Waits until the server's flight has replaced the parsed defaults, which happens off the
        // test's own flow.
        GamePlay.waitUntil(() -> !config.isUsingBinaryConfig());
        assertEquals("1", config.getSyncedFlightNumber());
        assertEquals(14400, config.gameConfig.getInt("economy_interval_dailyreward"));

        // A copy-on-write list, so listeners can add events while the test streams over the list.
        List<Event> events = new CopyOnWriteArrayList<>();
        EventListener<Event> recorder = events::add;
        EagerEventDispatcher.addListener(R.string.event_config_download_complete, recorder);
        EagerEventDispatcher.addListener(R.string.event_config_download_failed, recorder);
        handler.onRemoteConfigReceived(remoteConfig("600"));
        assertEquals(600, config.gameConfig.getInt("economy_interval_dailyreward"));
        assertEquals("7", config.getSyncedFlightNumber());
        assertTrue(events.stream().anyMatch(e -> e instanceof ConfigUpdateCompleteEvent));

        // A broken answer is announced as a failure.
        events.clear();
        // An answer with only a flight number is announced as a failure. The interval stays at the
        // 600 set before.
        handler.onRemoteConfigReceived(new JSONObject("{\"flight\":8}"));
        assertTrue(events.stream().anyMatch(e -> e instanceof ConfigUpdateFailedEvent));
        assertFalse(events.stream().anyMatch(e -> e instanceof ConfigUpdateCompleteEvent));
        assertEquals(600, config.gameConfig.getInt("economy_interval_dailyreward"));

        // The dispatcher is shared and static, so the recorder is removed to keep it from hearing
        // later tests.
        EagerEventDispatcher.removeListener(R.string.event_config_download_complete, recorder);
        EagerEventDispatcher.removeListener(R.string.event_config_download_failed, recorder);
    }
}
