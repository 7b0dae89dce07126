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

import androidx.recyclerview.widget.RecyclerView;

import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.StartApp;
import com.alrizo.tmtlite.engine.MoronEngine;
import com.alrizo.tmtlite.managers.SectionManager;
import com.alrizo.tmtlite.models.SectionItemData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
public class MainMenuActivityTest {

    /** The tile that the grid shows for the section. */
    private static View tileOf(Activity menu, int sectionId) {
        RecyclerView grid = menu.findViewById(R.id.sectionListView);
        List<SectionItemData> items = SectionManager.getInstance().getMainMenuSections(true, false);
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getTag() == sectionId && !items.get(i).isIsInviteFriends()) {
                return grid.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        throw new AssertionError("no tile for section " + sectionId);
    }

    @Test
    public void tappingASectionOpensItsLevelSelection() throws Exception {
        Activity menu = StartApp.startApp();
        int sectionId = SectionManager.getInstance().getSectionIdByOrder(2);
        View tile = tileOf(menu, sectionId);
        String title = ((TextView) tile.findViewById(R.id.section_title)).getText().toString();
        tile.findViewById(R.id.sectionBackgroundImageView).performClick();

        Activity levelSelection = StartApp.next(menu);
        assertEquals(LevelSelectionActivity.class, levelSelection.getClass());
        assertEquals(sectionId, MoronEngine.getInstance().getTestId());
        assertEquals(title, ((TextView) levelSelection.findViewById(R.id.headerText)).getText().toString());
    }

    @Test
    public void tappingALockedSectionOffersToUnlockSections() throws Exception {
        Activity menu = StartApp.startApp();
        tileOf(menu, SectionManager.getInstance().getSectionIdByOrder(5)).findViewById(R.id.sectionBackgroundImageView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(menu).getNextStartedActivity());

        menu.findViewById(R.id.unlock_sections_button).performClick();
        Intent store = shadowOf(menu).getNextStartedActivity();
        assertEquals(StoreActivity.class.getName(), store.getComponent().getClassName());
        assertTrue(store.getBooleanExtra("unlockSections", false));
    }
}
