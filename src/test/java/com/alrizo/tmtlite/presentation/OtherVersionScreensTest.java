/*
 * Starts the app before each test, then builds the win screen and the settings screen directly.
 * The win test sets a basic chapter reward of 5 and starts puzzle level 7 with 40 apples and a
 * listener on the next-puzzle event. It then checks the payout, the texts, the coin animation and
 * the next button. The settings test checks that the sound icon toggles sound and moves the volume
 * bar, and that a button opens the about-us dialog.
 */
package com.alrizo.tmtlite.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.StartApp;
import com.alrizo.tmtlite.config.Config;
import com.alrizo.tmtlite.helper.ConfigHelper;
import com.alrizo.tmtlite.managers.usermanager.UserManager;
import com.alvolor.sharedlibs.event.EagerEventDispatcher;
import com.alvolor.sharedlibs.event.EventListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.NextPuzzleEvent;
import unnamed.PuzzleSession;
import unnamed.PuzzleNavigator;
import unnamed.PuzzleDefinition;

/**
 * The screens of the other version, started as they are written, once the app has
 * started.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherVersionScreensTest {

    @Before
    public void startGame() throws Exception {
        StartApp.startApp();
    }

    @Test
    public void winScreenPaysTheLevelFliesTheCoinsAndGoesToTheNextPuzzle() throws Exception {
        // Only the basic reward of 5 is paid on the win screen; the watch-ad reward of 15 does not
        // reach the 45 checked below.
        ConfigHelper.getGameConfig().put(Config.CONFIG_CHAPTER_REWARD_BASIC, 5).put(Config.CONFIG_CHAPTER_MID_WATCH_AD_REWARD, 15);
        UserManager.sharedInstance().setCurrencyCount(40);
        // The definition's 7 is the level number shown, and Well$done is the story text, whose $
        // appears as a line break.
        PuzzleSession.getInstance().startPuzzle(new PuzzleDefinition(3, 7, "Well$done", Arrays.asList("first", "second")));
        AtomicInteger nextPuzzleAsked = new AtomicInteger();
        EventListener<NextPuzzleEvent> host = event -> nextPuzzleAsked.incrementAndGet();
        // The dispatcher is static, so the listener stays registered until it is removed at the
        // end.
        EagerEventDispatcher.addListener(R.string.event_next_puzzle, host);

        WinScreenActivityV2 win = Robolectric.buildActivity(WinScreenActivityV2.class).setup().get();
        // Three seconds let the coin fly-in finish before the bar is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(45, UserManager.sharedInstance().getCurrencyCount());
        assertEquals("Level 7 Completed!", ((TextView) win.findViewById(R.id.levels_text_view)).getText().toString());
        assertEquals("Well\ndone", ((TextView) win.findViewById(R.id.story_text)).getText().toString());
        assertEquals("5", ((TextView) win.findViewById(R.id.coin_text)).getText().toString());
        // The bar showed 40 until the five coins landed on it.
        assertEquals("45", ((TextView) win.findViewById(R.id.storeAppleCount)).getText().toString());

        win.findViewById(R.id.next_button).performClick();
        assertTrue(win.isFinishing());
        // Next fires the next-puzzle event once and clears the navigator's current puzzle.
        assertEquals(1, nextPuzzleAsked.get());
        assertNull(PuzzleNavigator.getInstance().getCurrentPuzzle());
        EagerEventDispatcher.removeListener(R.string.event_next_puzzle, host);
    }

    @Test
    public void settingsTurnsTheSoundOffAndOnAndShowsAboutUs() {
        UserManager.sharedInstance().setSoundEnabled(true);
        UserManager.sharedInstance().setSoundVolume(60);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SeekBar volume = settings.findViewById(R.id.volume_bar);
        // The bar opens at the stored volume.
        assertEquals(60, volume.getProgress());

        settings.findViewById(R.id.sound_icon).performClick();
        assertFalse(UserManager.sharedInstance().isSoundEnabled());
        // Turning sound off puts the bar at 0.
        assertEquals(0, volume.getProgress());
        // Switched off, the bar at 0 stored 0; switched on again, the volume is back at full.
        settings.findViewById(R.id.sound_icon).performClick();
        assertTrue(UserManager.sharedInstance().isSoundEnabled());
        assertEquals(100, volume.getProgress());

        // button6 opens the about-us dialog, shown as a fragment tagged DIALOG_ABOUT_US.
        settings.findViewById(R.id.button6).performClick();
        // Idling commits the dialog's fragment transaction before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(settings.getSupportFragmentManager().findFragmentByTag("DIALOG_ABOUT_US"));
    }
}
