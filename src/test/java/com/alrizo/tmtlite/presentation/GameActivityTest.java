package com.alrizo.tmtlite.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alrizo.tmtlite.GamePlay;
import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.StartApp;
import com.alrizo.tmtlite.engine.MoronEngine;
import com.alrizo.tmtlite.managers.LevelProgressionManager;
import com.alrizo.tmtlite.managers.SectionManager;
import com.alrizo.tmtlite.managers.TimeModeManager;
import com.alrizo.tmtlite.managers.usermanager.UserManager;
import com.alrizo.tmtlite.models.LevelSelectionItemData.LevelSelectionItemStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
public class GameActivityTest {

    private static LevelSelectionItemStatus levelStatus(int section, int level) {
        return LevelProgressionManager.getInstance().getLevelSelectionItemsForSection(section).get(level).getStatus();
    }

    /**
     * The first section, as a player meets it: each level started from the level selection, each
     * checkpoint handing back to the level selection, the last level ending on the success
     * screen; then its final exam, timed, which a wrong answer fails.
     */
    @Test
    public void aSectionIsPlayedLevelByLevelThenAsItsTimedFinalExam() throws Exception {
        Activity menu = StartApp.startApp();
        int first = SectionManager.getInstance().getSectionIdByOrder(1);
        assertEquals(1, first);
        GamePlay.tileOf(menu, first).findViewById(R.id.sectionBackgroundImageView).performClick();
        Activity screen = StartApp.next(menu);

        int levels = LevelProgressionManager.getInstance().getLevelSelectionItemsForSection(first).size();
        for (int level = 0; level < levels; level++) {
            assertEquals(LevelSelectionActivity.class, screen.getClass());
            assertEquals(LevelSelectionItemStatus.UNLOCKED, levelStatus(first, level));
            GameActivity game = (GameActivity) GamePlay.tapLevel(screen, level);
            Intent left = GamePlay.playUntilLeaving(game);
            if (level < levels - 1) {
                // The level selection below the game takes over again.
                assertEquals(LevelSelectionActivity.class.getName(), left.getComponent().getClassName());
                assertTrue((left.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
                assertEquals(LevelSelectionItemStatus.COMPLETED, levelStatus(first, level));
            }
            screen = StartApp.next(game);
        }
        assertEquals(SuccessActivity.class, screen.getClass());
        assertTrue(MoronEngine.getInstance().getTests().get("" + first).hasCompletedNormalMode());

        // The final exam: its start pays the cost of the section's order and runs timed.
        Activity levelSelection = Robolectric.buildActivity(LevelSelectionActivity.class).setup().get();
        int apples = UserManager.sharedInstance().getCurrencyCount();
        assertEquals("-25", ((TextView) levelSelection.findViewById(R.id.finalExamCost)).getText().toString());
        levelSelection.findViewById(R.id.startButton).performClick();
        assertEquals(apples - 25, UserManager.sharedInstance().getCurrencyCount());
        assertTrue(TimeModeManager.sharedInstance().isTimedMode());
        GameActivity exam = (GameActivity) StartApp.next(levelSelection);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(SuccessActivity.class.getName(), GamePlay.playUntilLeaving(exam).getComponent().getClassName());
        assertTrue(UserManager.sharedInstance().getBestTime(first) >= 3);

        GameActivity again = Robolectric.buildActivity(GameActivity.class).setup().get();
        GamePlay.answerWrong(again);
        assertEquals(FailScreenFinalExamActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
