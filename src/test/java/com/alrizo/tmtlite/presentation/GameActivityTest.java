package com.alrizo.tmtlite.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alrizo.tmtlite.GamePlay;
import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.StartApp;
import com.alrizo.tmtlite.engine.MoronEngine;
import com.alrizo.tmtlite.helper.StringResourceHelper;
import com.alrizo.tmtlite.managers.GameHandler;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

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

    /**
     * The help row under a question, above the banner: a hint paid in apples, a friend asked with a
     * screenshot, the apple bar leading to the store; the watch-ad button waits for a loaded video.
     */
    @Test
    public void inGameHelpChargesForHintsAndLeadsToShareAndStore() throws Exception {
        Activity menu = StartApp.startApp();
        GamePlay.tileOf(menu, 1).findViewById(R.id.sectionBackgroundImageView).performClick();
        GameActivity game = (GameActivity) GamePlay.tapLevel(StartApp.next(menu), 0);
        MoronEngine engine = MoronEngine.getInstance();
        UserManager user = UserManager.sharedInstance();
        int apples = user.getCurrencyCount();
        // The banner keeps to the bottom, below the field and its help row.
        View banner = game.findViewById(R.id.bannerLayout);
        assertTrue(banner.getHeight() > 0 && banner.getHeight() < game.getWindow().getDecorView().getHeight() / 4);
        assertTrue(game.findViewById(R.id.untimedModeFragment).getBottom() <= banner.getTop());

        game.findViewById(R.id.getHintButton).performClick();
        assertEquals(apples - 10, user.getCurrencyCount());
        assertTrue(engine.getCheatModeEnabled());
        assertEquals(View.VISIBLE, game.cheatImg.get(0).getVisibility());
        assertNull(shadowOf(game).getNextStartedActivity());

        // The next question's hint, without the apples for it: the store opens instead.
        GamePlay.answer(game, engine.getCurrentScreen());
        user.setCurrencyCount(3);
        game.findViewById(R.id.getHintButton).performClick();
        assertEquals(3, user.getCurrencyCount());
        assertEquals(StringResourceHelper.getString(R.string.not_enough_apples_text), ShadowToast.getTextOfLatestToast());
        ShadowActivity.IntentForResult store = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(StoreActivity.class.getName(), store.intent.getComponent().getClassName());
        assertEquals(1234, store.requestCode);
        StoreActivity.setStoreActivityOpenStatus(false); // the store closes again

        game.findViewById(R.id.appleBarFragment).performClick();
        assertEquals(StoreActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());

        game.findViewById(R.id.askFriendButton).performClick();
        assertEquals(ShareActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        assertNotNull(GameHandler.sharedInstance().getSocialShareManager().screenshot);

        assertEquals(View.GONE, game.findViewById(R.id.watchAdContainer).getVisibility());

        // The level bar takes a new, larger max before its progress.
        GameScreenProgressBarFragment levels = GamePlay.fragment(game, GameScreenProgressBarFragment.class);
        levels.setupProgress(150, 200);
        assertEquals(150, ((ProgressBar) levels.requireView().findViewById(R.id.progressbar)).getProgress());

        // The engine reads a touch after onTouchEvent returns, when the framework has reused it.
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 80, 0);
        game.onTouchEvent(down);
        down.setLocation(5, 5);
        GamePlay.idle();
        assertEquals(100f, engine.touchX, 0f);
    }
}
