/*
 * Plays a timed final exam in GameActivity up to its checkpoints and checks the break dialog that
 * each one opens. Answering screens until the engine's current screen is a checkpoint leaves three
 * things in place: the BreaktimeDialog is up, the break flag is set on BreaktimeManager, and
 * MoronEngine.mUThread's counter is paused. Skipping pays 5 apples and resumes the counter. The
 * video button, with no video loaded, shows the not-downloaded alert and keeps the counter paused.
 * A VideoAd with the break-time source passed to successfullyPlayedAd pays its reward, clears the
 * break flag and resumes the counter.
 */
package com.alrizo.tmtlite.presentation.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;

import com.alrizo.tmtlite.GamePlay;
import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.StartApp;
import com.alrizo.tmtlite.engine.MoronEngine;
import com.alrizo.tmtlite.helper.StringResourceHelper;
import com.alrizo.tmtlite.managers.BreaktimeManager;
import com.alrizo.tmtlite.managers.TimeModeManager;
import com.alrizo.tmtlite.managers.usermanager.UserManager;
import com.alrizo.tmtlite.models.ad.VideoAd;
import com.alrizo.tmtlite.presentation.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
public class BreaktimeDialogTest {

    /**
     * The do-while answers at least once even when the current screen is already a checkpoint, so
     * each call moves past the previous break to the next checkpoint.
     */
    private static void answerUpToCheckpoint(GameActivity game) {
        MoronEngine engine = MoronEngine.getInstance();
        do {
            GamePlay.answer(game, engine.getCurrentScreen());
        } while (!engine.getCurrentScreen().isCheckPoint());
    }

    /**
     * In a timed run each checkpoint stops the clock for a break: skipping pays the small reward
     * and runs the clock on; watching needs a loaded video, whose reward the game pays when it
     * has played.
     */
    @Test
    public void checkpointsOfferABreakThatPausesTheClock() throws Exception {
        Activity menu = StartApp.startApp();
        GamePlay.collectDailyBonus(menu);
        MoronEngine engine = MoronEngine.getInstance();
        UserManager user = UserManager.sharedInstance();
        // As the level selection starts a final exam.
        TimeModeManager.sharedInstance().setIsTimedMode(true);
        // Timed mode, test 1, checkpoint index 0 and a reset checkpoint give the engine the state
        // of a final exam started from level selection.
        engine.setTestId(1);
        engine.setSelectedCheckpointIndex(0);
        engine.resetCurrentCheckpoint();
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();

        answerUpToCheckpoint(game);
        BreaktimeDialog dialog = GamePlay.fragment(game, BreaktimeDialog.class);
        assertNotNull(dialog);
        assertTrue(BreaktimeManager.getInstance().mBreaktimeDialogActive);
        assertTrue(MoronEngine.mUThread.counterPaused);
        int apples = user.getCurrencyCount();
        dialog.getView().findViewById(R.id.imageSkip).performClick();
        GamePlay.idle();
        // Skip pays the small reward of 5 apples and closes the dialog.
        assertEquals(apples + 5, user.getCurrencyCount());
        assertNull(GamePlay.fragment(game, BreaktimeDialog.class));
        assertFalse(MoronEngine.mUThread.counterPaused);

        answerUpToCheckpoint(game);
        dialog = GamePlay.fragment(game, BreaktimeDialog.class);
        dialog.getView().findViewById(R.id.imageTimeRewardBonus).performClick();
        GamePlay.idle();
        AlertDialog noVideo = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(StringResourceHelper.getString(R.string.video_not_downloaded), shadowOf(noVideo).getMessage().toString());
        // Without a video the break goes on: the counter stays paused while the alert shows.
        assertTrue(MoronEngine.mUThread.counterPaused);

        // The rewarded video's end, as the ad manager reports it to the game.
        VideoAd video = new VideoAd();
        video.reward = 30;
        // The break-time source marks the ad as this break's video, so successfullyPlayedAd ends
        // the break as well as paying the 30 apples.
        video.videoAdSource = VideoAd.VIDEO_AD_SOURCE_BREAKTIME;
        apples = user.getCurrencyCount();
        game.successfullyPlayedAd(video);
        GamePlay.idle();
        assertEquals(apples + 30, user.getCurrencyCount());
        assertFalse(BreaktimeManager.getInstance().mBreaktimeDialogActive);
        assertFalse(MoronEngine.mUThread.counterPaused);
    }
}
