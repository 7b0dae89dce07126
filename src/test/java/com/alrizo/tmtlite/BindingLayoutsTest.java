/*
 * Inflates each listed layout through data binding in a Robolectric FragmentActivity and checks
 * two things per layout: the binding's class name follows from the layout's file name, and every
 * public instance field of that class holds a view of its declared type. Each failure message
 * names the layout, or the layout and the field, so the broken entry shows without a stack trace.
 */
package com.alrizo.tmtlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BindingLayoutsTest {
    /** Every layout with a *Binding class; each must come back from DataBindingUtil with all its views bound. */
    private static final int[] BINDING_LAYOUTS = {
        R.layout.activity_about_us, R.layout.activity_daily_bonus, R.layout.activity_settings,
        R.layout.activity_win_screen, R.layout.pack1_puzzle1_fragment, R.layout.pack1_puzzle2_fragment,
        R.layout.pack1_puzzle3_fragment, R.layout.pack1_puzzle5_fragment, R.layout.pack1_puzzle5a_fragment,
        R.layout.pack1_puzzle5b_fragment, R.layout.pack1_puzzle6_fragment, R.layout.pack1_puzzle7_fragment,
        R.layout.pack1_puzzle8_fragment, R.layout.pack1_puzzle9_fragment, R.layout.pack1_puzzle10_fragment,
        R.layout.pack1_puzzle11_fragment, R.layout.pack1_puzzle12_fragment, R.layout.pack1_puzzle14_fragment,
        R.layout.pack1_puzzle15_fragment, R.layout.pack1_puzzle16_fragment, R.layout.pack1_puzzle18_fragment,
        R.layout.pack1_puzzle19_fragment, R.layout.pack1_puzzle20_fragment, R.layout.pack2_puzzle1_fragment,
        R.layout.pack2_puzzle2_fragment, R.layout.pack2_puzzle3_fragment, R.layout.pack2_puzzle4_fragment,
        R.layout.pack2_puzzle5_fragment, R.layout.popup_about_us, R.layout.popup_complete_pack_to_unlock,
        R.layout.popup_final_exam_unlocked, R.layout.popup_hint, R.layout.popup_language_select,
        R.layout.popup_play_normal_mode, R.layout.popup_restore_data_collection, R.layout.popup_settings,
    };

    @Test
    public void everyBindingLayoutInflatesWithEveryBoundViewOfItsClass() throws Exception {
        // A FragmentActivity's inflater, so that <fragment> tags are hosted.
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        // A layout is checked here only if it appears in BINDING_LAYOUTS; one that is not listed
        // is never inflated by this test.
        for (int layout : BINDING_LAYOUTS) {
            String name = activity.getResources().getResourceEntryName(layout);
            // A null parent with attachToRoot false returns the root unattached; DataBindingUtil
            // gives null for a layout it has no binding for, and the next assert reports that by
            // the layout's name.
            ViewDataBinding binding = DataBindingUtil.inflate(activity.getLayoutInflater(), layout, null, false);
            assertNotNull(name, binding);
            // The runtime class is a subclass; its superclass is the one whose name and declared
            // fields are checked below.
            Class<?> type = binding.getClass().getSuperclass();
            StringBuilder expected = new StringBuilder();
            // Each underscore-separated word gets a capital first letter, so
            // pack1_puzzle5a_fragment becomes Pack1Puzzle5aFragment, and with Binding appended it
            // must equal the superclass name.
            for (String word : name.split("_")) {
                expected.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
            }
            assertEquals(expected + "Binding", type.getSimpleName());
            // Only fields declared on that class are read; isInstance is false for null, so a view
            // left unbound fails with its layout and field name.
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isPublic(field.getModifiers()) && !Modifier.isStatic(field.getModifiers())) {
                    assertTrue(name + "." + field.getName(), field.getType().isInstance(field.get(binding)));
                }
            }
        }
    }
}
