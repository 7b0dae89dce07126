/*
 * Walks the layout and drawable source folders on disk, checks that each layout inflates and each
 * drawable loads, then pins the drawable classes that some resources must resolve to. File names
 * found on disk are turned into ids with getIdentifier, so a resource added to those folders is
 * tested without being listed anywhere.
 */
package com.alrizo.tmtlite;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LayoutsAndDrawablesTest {
    // Their fragments need a loaded game: GameActivity (SectionsTest) and LevelSelectionActivity
    // (MainMenuActivityTest) inflate them.
    private static final List<String> NEED_LOADED_GAME = Arrays.asList("game", "level_selection");

    @Test
    public void everyLayoutWithoutBindingInflates() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The path is relative to the working directory, which must be the module folder;
        // otherwise listFiles returns null and the loop throws.
        for (File file : new File("src/main/res/layout").listFiles()) {
            String xml = new String(Files.readAllBytes(file.toPath()));
            String name = file.getName().replace(".xml", "");
            // Layouts whose XML carries a layout/ tag are left out, as are the two names in
            // NEED_LOADED_GAME.
            if (xml.contains("android:tag=\"layout/") || NEED_LOADED_GAME.contains(name)) {
                continue;
            }
            int id = context.getResources().getIdentifier(name, "layout", context.getPackageName());
            // <fragment> tags need a FragmentActivity, one per layout since fragment ids repeat.
            Context host = xml.contains("<fragment")
                    ? Robolectric.buildActivity(FragmentActivity.class).setup().get() : context;
            assertNotNull(name, LayoutInflater.from(host).inflate(id, null));
        }
    }

    @Test
    public void everyDrawableLoadsAsTheCodeCastsIt() {
        Context context = RuntimeEnvironment.getApplication();
        for (String file : new File("src/main/res/drawable").list()) {
            // The name is cut at the first dot, so both icon.png and frame.9.png map to their base
            // name for the lookup.
            String name = file.substring(0, file.indexOf('.'));
            int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
            assertNotNull(name, context.getDrawable(id));
        }
        // Beyond loading at all, these resources must come back as the exact drawable subclass
        // tested, AnimationDrawable or BitmapDrawable.
        assertTrue(context.getDrawable(R.drawable.clapping_animation) instanceof AnimationDrawable);
        assertTrue(context.getDrawable(0x7f070419) instanceof AnimationDrawable);
        assertTrue(context.getDrawable(R.drawable.themorontest_share_banner) instanceof BitmapDrawable);
        assertTrue(context.getDrawable(R.drawable.themorontest_share_banner_no_alpha) instanceof BitmapDrawable);
        // decodeResource returns null for a resource it cannot decode as a bitmap, so this checks
        // that the icon is a bitmap file and not only some drawable.
        assertNotNull(BitmapFactory.decodeResource(context.getResources(), R.drawable.kppc_apple_icon));
    }
}
