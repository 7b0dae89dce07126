/*
 * Plays level 0 of section 1 into the fail screen and checks its three ways out, then checks timed
 * runs. failUntilFailScreen answers wrong until the game starts another activity, with at most ten
 * tries, and returns that fail screen once its buttons have animated in. confirm presses the
 * neutral button of the latest TMTAlertView. In the untimed test, retry costs 5 apples and keeps
 * the screen index, start over costs one energy and moves back to an earlier screen, and quit
 * returns to the level selection with CLEAR_TOP. In the timed test one wrong answer opens the
 * final-exam fail screen, and the second fail in a row adds the too-hard popup.
 */
package com.alrizo.tmtlite.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alrizo.tmtlite.GamePlay;
import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.StartApp;
import com.alrizo.tmtlite.engine.MoronEngine;
import com.alrizo.tmtlite.managers.EnergyManager;
import com.alrizo.tmtlite.managers.TimeModeManager;
import com.alrizo.tmtlite.managers.usermanager.UserManager;
import com.alrizo.tmtlite.presentation.dialogs.TooHardDialog;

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
public class FailScreenActivityTest {

    /** Wrong answers until the game gives up on the player, then the fail screen, its buttons shown. */
    private static Activity failUntilFailScreen(GameActivity game) throws Exception {
        // peek leaves the started intent in place, so StartApp.next can still take it to build the
        // fail screen.
        for (int i = 0; shadowOf(game).peekNextStartedActivity() == null; i++) {
            // Ten wrong answers without a fail screen end the test instead of looping forever.
            if (i == 10) throw new AssertionError("the game never gave up");
            GamePlay.answerWrong(game);
        }
        Activity fail = StartApp.next(game);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)); // the buttons bounce in
        return fail;
    }

    /** The alert's button that says yes, as the player taps it. */
    private static void confirm() {
        TMTAlertView alert = (TMTAlertView) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        alert.getButton(TMTAlertView.BUTTON_NEUTRAL).performClick();
        // Idling runs what the confirmation posted before callers assert.
        GamePlay.idle();
    }

    @Test
    public void failScreenRetriesStartsOverOrQuitsToTheLevelSelection() throws Exception {
        Activity menu = StartApp.startApp();
        GamePlay.collectDailyBonus(menu);
        GamePlay.tileOf(menu, 1).findViewById(R.id.sectionBackgroundImageView).performClick();
        GameActivity game = (GameActivity) GamePlay.tapLevel(StartApp.next(menu), 0);
        MoronEngine engine = MoronEngine.getInstance();
        UserManager user = UserManager.sharedInstance();

        // One correct answer first moves past the checkpoint's first screen, so start over later
        // has an earlier screen to go back to.
        GamePlay.answer(game, engine.getCurrentScreen());
        Activity fail = failUntilFailScreen(game);
        assertEquals(FailScreenNormalActivity.class, fail.getClass());
        // The index where the fail happened; retry and start over are compared against it.
        int failedScreen = engine.getCurrentScreenIndex();
        assertEquals("5", ((TextView) fail.findViewById(R.id.txt_retry_cost)).getText().toString());
        assertEquals(View.VISIBLE, fail.findViewById(R.id.btn_retry).getVisibility());
        assertEquals(View.VISIBLE, fail.findViewById(R.id.btn_start_over).getVisibility());

        int apples = user.getCurrencyCount();
        fail.findViewById(R.id.btn_retry).performClick();
        // Retry deducts exactly the 5 shown on its button.
        assertEquals(apples - 5, user.getCurrencyCount());
        assertTrue(fail.isFinishing());
        // Retry keeps the player on the screen they failed.
        assertEquals(failedScreen, engine.getCurrentScreenIndex());

        // Start over: one energy, back to the checkpoint's first question.
        fail = failUntilFailScreen(game);
        int energy = EnergyManager.getSharedInstance().getCurrentEnergy();
        fail.findViewById(R.id.btn_start_over).performClick();
        // Idling lets the confirmation alert open before confirm looks it up.
        GamePlay.idle();
        confirm();
        assertEquals(energy - 1, EnergyManager.getSharedInstance().getCurrentEnergy());
        assertTrue(fail.isFinishing());
        // Start over moves below the failed index, which works because the first screen was
        // answered and the checkpoint's start is earlier.
        assertTrue(engine.getCurrentScreenIndex() < failedScreen);

        fail = failUntilFailScreen(game);
        fail.findViewById(R.id.btn_quit).performClick();
        GamePlay.idle();
        confirm();
        Intent quit = shadowOf(fail).getNextStartedActivity();
        assertEquals(LevelSelectionActivity.class.getName(), quit.getComponent().getClassName());
        // With CLEAR_TOP, the level selection already on the stack is reused and the activities
        // above it are removed, instead of a new copy being stacked.
        assertTrue((quit.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(fail.isFinishing());
    }

    @Test
    public void timedRunsFailAtOnceAndOfferTheTooHardPopupAfterRepeatedFails() throws Exception {
        Activity menu = StartApp.startApp();
        GamePlay.collectDailyBonus(menu);
        MoronEngine engine = MoronEngine.getInstance();
        // Timed mode, section 1 and checkpoint 0 are set by hand, so the game opens straight into
        // a timed run without going through the menus.
        TimeModeManager.sharedInstance().setIsTimedMode(true);
        engine.setTestId(1);
        engine.setSelectedCheckpointIndex(0);
        // Resets the chosen checkpoint before GameActivity is built from the engine state.
        engine.resetCurrentCheckpoint();

        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        GamePlay.answerWrong(game);
        Activity fail = StartApp.next(game);
        // In timed mode a single wrong answer is enough to fail, and the fail screen is the
        // final-exam one.
        assertEquals(FailScreenFinalExamActivity.class, fail.getClass());
        GamePlay.idle();
        // The first fail does not offer the too-hard popup.
        assertNull(GamePlay.fragment(fail, TooHardDialog.class));

        // A retry goes back into the same run; the next wrong answer is the second fail in a row.
        fail.findViewById(R.id.btn_retry).performClick();
        assertTrue(fail.isFinishing());
        // The same game activity takes the next answer, since retry only finished the fail screen.
        GamePlay.answerWrong(game);
        fail = StartApp.next(game);
        GamePlay.idle();
        TooHardDialog tooHard = GamePlay.fragment(fail, TooHardDialog.class);
        assertNotNull(tooHard);
        // Quitting from the popup leads to the level selection.
        tooHard.getView().findViewById(R.id.tooHardQuitButton).performClick();
        GamePlay.idle();
        assertEquals(LevelSelectionActivity.class.getName(), shadowOf(fail).getNextStartedActivity().getComponent().getClassName());
    }
}
