/*
 * Checks the main menu's section tiles. Tapping the tile of the section at order 2 opens
 * LevelSelectionActivity, with that section set in MoronEngine and its title as the header.
 * Tapping the section at order 5, locked on a fresh start, opens nothing. The unlock button then
 * opens the store with a request to unlock sections.
 */
package com.alrizo.tmtlite.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;


import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.GamePlay;
import com.alrizo.tmtlite.StartApp;
import com.alrizo.tmtlite.engine.MoronEngine;
import com.alrizo.tmtlite.managers.SectionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;


@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
public class MainMenuActivityTest {

    @Test
    public void tappingASectionOpensItsLevelSelection() throws Exception {
        Activity menu = StartApp.startApp();
        // The tile is found by the id of the section at order 2, since ids and order are looked up
        // separately.
        int sectionId = SectionManager.getInstance().getSectionIdByOrder(2);
        View tile = GamePlay.tileOf(menu, sectionId);
        // The title is read from the tile before the tap, so the header must match what the menu
        // showed.
        String title = ((TextView) tile.findViewById(R.id.section_title)).getText().toString();
        tile.findViewById(R.id.sectionBackgroundImageView).performClick();

        Activity levelSelection = StartApp.next(menu);
        assertEquals(LevelSelectionActivity.class, levelSelection.getClass());
        // The tap records the section as the engine's current test id.
        assertEquals(sectionId, MoronEngine.getInstance().getTestId());
        assertEquals(title, ((TextView) levelSelection.findViewById(R.id.headerText)).getText().toString());
    }

    @Test
    public void tappingALockedSectionOffersToUnlockSections() throws Exception {
        Activity menu = StartApp.startApp();
        GamePlay.tileOf(menu, SectionManager.getInstance().getSectionIdByOrder(5)).findViewById(R.id.sectionBackgroundImageView).performClick();
        // Idling runs anything the tap posted, so an activity start queued later would still be
        // seen.
        shadowOf(Looper.getMainLooper()).idle();
        // No activity starts for a locked section.
        assertNull(shadowOf(menu).getNextStartedActivity());

        menu.findViewById(R.id.unlock_sections_button).performClick();
        Intent store = shadowOf(menu).getNextStartedActivity();
        assertEquals(StoreActivity.class.getName(), store.getComponent().getClassName());
        // The store is started with the unlockSections extra set to true.
        assertTrue(store.getBooleanExtra("unlockSections", false));
    }
}
