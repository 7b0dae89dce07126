/*
 * Each test first starts the app as the launcher does, so the engine singleton holds the sections
 * the loading screen loaded. One test checks every section's structure. The other plays section 1
 * through its levels with real GameActivity instances and collects the activities they start.
 */
package com.alrizo.tmtlite.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alrizo.tmtlite.GamePlay;
import com.alrizo.tmtlite.StartApp;
import com.alrizo.tmtlite.application.Util;
import com.alrizo.tmtlite.managers.GameHandler;
import com.alrizo.tmtlite.managers.TimeModeManager;
import com.alrizo.tmtlite.presentation.GameActivity;
import com.alrizo.tmtlite.presentation.SuccessActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The section files (res/xml/section0..8.xml) under the engine that plays them, in the application
 * of the manifest, which creates the engine.
 */
@RunWith(RobolectricTestRunner.class)
public class SectionsTest {
    private MoronEngine engine;

    @Before
    public void startGame() throws Exception {
        // The app starts as the launcher starts it; the loading screen loads the sections.
        StartApp.startApp();
        engine = MoronEngine.getInstance();
    }

    @Test
    public void everySectionLoadsWithItsLevelsAndImages() {
        // Expects 1 from init once the start has already loaded the sections.
        assertEquals(1, engine.init());
        // The bound is inclusive, so ids run from 0 through AMT_OF_SECTIONS; tests are keyed by
        // the id as a string.
        for (int id = 0; id <= Util.AMT_OF_SECTIONS; id++) {
            com.alrizo.tmtlite.engine.Test test = engine.getTests().get("" + id);
            assertEquals(id, test.getId());
            assertTrue(test.getCheckpointLength() > 1);
            for (Screen screen : test.getScreens()) {
                for (Item item : screen.getItems()) {
                    if (item instanceof Button) {
                        // A button whose resource is 0 would draw nothing; the button's name is
                        // the failure message.
                        assertNotEquals(((Button) item).getName(), 0, ((Button) item).getResource());
                    }
                }
            }
        }
    }

    /**
     * Section 1, the first one played, level by level as the level selection starts them, each
     * screen answered by the taps it asks for, until the success screen opens.
     */
    @Test
    public void sectionOneIsPlayedToItsEnd() {
        // Untimed mode, so no clock ends a level while the loop answers it.
        TimeModeManager.sharedInstance().setIsTimedMode(false);
        engine.setTestId(1);
        com.alrizo.tmtlite.engine.Test test = engine.getCurrentTest();
        int lastIndex = test.getScreens().size() - 1;
        List<String> started = new ArrayList<>();
        for (int level = 0; level < test.getCheckpointLength(); level++) {
            // Selects and resets the checkpoint as the level selection does, then opens the game
            // screen with the same index as an extra.
            engine.setSelectedCheckpointIndex(level);
            engine.resetCurrentCheckpoint();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameActivity.class).putExtra("selectedCheckpointIndex", level);
            GameActivity activity = Robolectric.buildActivity(GameActivity.class, intent).setup().get();
            // Answers screens until the last screen or a checkpoint screen ends the level. If an
            // answer does not move the index forward, the assert fails instead of looping forever.
            while (engine.getCurrentScreenIndex() < lastIndex && !engine.getCurrentScreen().isCheckPoint()) {
                int before = engine.getCurrentScreenIndex();
                GamePlay.answer(activity, engine.getCurrentScreen());
                assertTrue("screen " + before + " answered", engine.getCurrentScreenIndex() > before);
            }
            // Drains every activity this game screen started, so a later level's checks do not see
            // them again.
            for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
                started.add(next.getComponent().getClassName());
            }
        }
        assertEquals(lastIndex, engine.getCurrentScreenIndex());
        assertTrue(test.hasCompletedNormalMode());
        // Somewhere among the levels' started activities is the success screen.
        assertTrue(started.contains(SuccessActivity.class.getName()));
    }
}
