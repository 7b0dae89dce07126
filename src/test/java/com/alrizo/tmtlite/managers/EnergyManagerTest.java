/*
 * Plays the app from the main menu: five level starts use up five energy. A sixth tap opens the
 * energy popup, whose yes button refills. Moving the server clock forward two hours brings one
 * more point back. The energy text on the level selection screen is the value checked at each
 * step.
 */
package com.alrizo.tmtlite.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrizo.tmtlite.GamePlay;
import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.StartApp;
import com.alrizo.tmtlite.presentation.GameActivity;
import com.alrizo.tmtlite.presentation.LevelSelectionActivity;
import com.alrizo.tmtlite.presentation.dialogs.DialogEnergy;
import com.alvolor.sharedlibs.core.EagerServerTimeHandler;
import com.alvolor.sharedlibs.generatedservices.servertimestamp.ServerTimestamp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
public class EnergyManagerTest {

    private static String energyText(Activity levelSelection) {
        return ((TextView) levelSelection.findViewById(R.id.energyText)).getText().toString();
    }

    @Test
    public void levelsCostEnergyThatIsRefilledFreeAndRegeneratesOnAFirstRun() throws Exception {
        Activity menu = StartApp.startApp();
        GamePlay.collectDailyBonus(menu);
        // Taps the tile of the section that comes first in order, then follows the started
        // activity to the level selection.
        GamePlay.tileOf(menu, SectionManager.getInstance().getSectionIdByOrder(1)).findViewById(R.id.sectionBackgroundImageView).performClick();
        Activity levels = StartApp.next(menu);
        // Kept so the level selection can be rebuilt after each level start.
        Intent levelsIntent = levels.getIntent();
        assertEquals("5/5", energyText(levels));

        // Each tap on level 0 opens the game screen and costs one energy; five taps take it from 5
        // to 0.
        for (int i = 0; i < 5; i++) {
            levels = Robolectric.buildActivity(LevelSelectionActivity.class, levelsIntent).setup().get();
            assertEquals(GameActivity.class, GamePlay.tapLevel(levels, 0).getClass());
        }
        levels = Robolectric.buildActivity(LevelSelectionActivity.class, levelsIntent).setup().get();
        GamePlay.idle();
        // With no energy the text becomes a countdown matching 01:59 plus seconds. The actual text
        // is the failure message.
        assertTrue(energyText(levels), energyText(levels).matches("01:59:\\d\\d"));

        // Without energy a level opens the energy popup, whose refill is free for a new player.
        RecyclerView grid = levels.findViewById(R.id.levelSelectionListView);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.levelIconImageView).performClick();
        GamePlay.idle();
        // Without energy the tap starts no activity; it shows the DialogEnergy fragment instead.
        assertNull(shadowOf(levels).peekNextStartedActivity());
        DialogEnergy popup = GamePlay.fragment(levels, DialogEnergy.class);
        popup.getDialog().findViewById(R.id.yesButton).performClick();
        GamePlay.idle();
        // After the free refill the counter reads 2/5.
        assertEquals("2/5", energyText(levels));

        // Two hours of server time later one more has come back, though this first run had no save.
        EagerServerTimeHandler.serverTimeHandler.serverTimestamp = new ServerTimestamp(EagerServerTimeHandler.serverTimeHandler.serverTimestamp.value + 7200);
        long end = System.currentTimeMillis() + 5000;
        // The manager picks up the new time on its own; the loop polls for up to 5000 ms in 50 ms
        // steps until the energy leaves 2.
        while (EnergyManager.getSharedInstance().getCurrentEnergy() == 2 && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        GamePlay.idle();
        assertEquals("3/5", energyText(levels));
    }
}
