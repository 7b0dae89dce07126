/*
 * Finds the views of one puzzle layout in a single pass over the inflated tree and hands them to
 * the superclass's typed fields. A static table gives each view id a slot number. mapBindings
 * fills a 138-slot array from the tree, and the private constructor casts each slot into the
 * superclass constructor's parameter order. Slot 0 holds the root ConstraintLayout, which this
 * class keeps to itself. The layout has no variables and no observed fields, so mDirtyFlags only
 * records whether a rebind was requested, and executeBindings just clears it.
 */
package com.alrizo.tmtlite.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.alrizo.tmtlite.R;

/**
 * Every read and write of mDirtyFlags happens inside synchronized(this), so invalidateAll,
 * hasPendingBindings and executeBindings all see the same flag value whichever thread calls them.
 */
public class Pack1Puzzle5bFragmentBindingImpl extends Pack1Puzzle5bFragmentBinding  {

    /**
     * Describes any included sub-layouts that mapBindings should bind separately; it is set to
     * null below because there are none.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its index in the bindings array. Only views whose id appears here are
     * captured, so a view with any other id is never reachable through a field.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // SparseIntArray keeps int keys and int values without boxing. Each value must be unique
        // and below the 138 passed to mapBindings, or two views collide or the write goes past the
        // end of the array.
        sViewsWithIds = new SparseIntArray();
        // Numbering starts at 1 because slot 0 is reserved for the root view, which the
        // constructor reads from bindings[0].
        sViewsWithIds.put(R.id.puzzle_layout, 1);
        sViewsWithIds.put(R.id.dwayne_image_left_guide, 2);
        sViewsWithIds.put(R.id.dwayne_image_right_guide, 3);
        sViewsWithIds.put(R.id.dwayne_image_top_guide, 4);
        sViewsWithIds.put(R.id.dwayne_image_bot_guide, 5);
        // Slots 6, 11, 16 and 137 are the only images cast to plain ImageView in the constructor.
        // The other images are cast to TouchInputReactiveImageView, so changing a view's class in
        // the layout also means changing its cast and the superclass field type.
        sViewsWithIds.put(R.id.dwayne_image, 6);
        sViewsWithIds.put(R.id.monkey_image_left_guide, 7);
        sViewsWithIds.put(R.id.monkey_image_right_guide, 8);
        sViewsWithIds.put(R.id.monkey_image_top_guide, 9);
        sViewsWithIds.put(R.id.monkey_image_bot_guide, 10);
        sViewsWithIds.put(R.id.monkey_image, 11);
        sViewsWithIds.put(R.id.desk_image_left_guide, 12);
        sViewsWithIds.put(R.id.desk_image_right_guide, 13);
        sViewsWithIds.put(R.id.desk_image_top_guide, 14);
        sViewsWithIds.put(R.id.desk_image_bot_guide, 15);
        sViewsWithIds.put(R.id.desk_image, 16);
        sViewsWithIds.put(R.id.game_area_left_guide, 17);
        sViewsWithIds.put(R.id.game_area_right_guide, 18);
        sViewsWithIds.put(R.id.game_area_top_guide, 19);
        sViewsWithIds.put(R.id.game_area_bot_guide, 20);
        // The scene slots (21, 38, 59, 72, 98, 115) are cast to ConstraintLayout, and so are
        // puzzle_layout at 1 and game_area at 136.
        sViewsWithIds.put(R.id.scene1, 21);
        // Buttons get only left, top and bot guides, with no right guide. Images such as
        // dwayne_image get all four, so each view's guide set must match the superclass fields
        // exactly.
        sViewsWithIds.put(R.id.red_button_left_guide, 22);
        sViewsWithIds.put(R.id.red_button_top_guide, 23);
        sViewsWithIds.put(R.id.red_button_bot_guide, 24);
        sViewsWithIds.put(R.id.red_button, 25);
        sViewsWithIds.put(R.id.blue_button_left_guide, 26);
        sViewsWithIds.put(R.id.blue_button_top_guide, 27);
        sViewsWithIds.put(R.id.blue_button_bot_guide, 28);
        sViewsWithIds.put(R.id.blue_button, 29);
        sViewsWithIds.put(R.id.green_button_left_guide, 30);
        sViewsWithIds.put(R.id.green_button_top_guide, 31);
        sViewsWithIds.put(R.id.green_button_bot_guide, 32);
        sViewsWithIds.put(R.id.green_button, 33);
        sViewsWithIds.put(R.id.orange_button_left_guide, 34);
        sViewsWithIds.put(R.id.orange_button_top_guide, 35);
        sViewsWithIds.put(R.id.orange_button_bot_guide, 36);
        sViewsWithIds.put(R.id.orange_button, 37);
        sViewsWithIds.put(R.id.scene2, 38);
        sViewsWithIds.put(R.id.planet_image_left_guide, 39);
        sViewsWithIds.put(R.id.planet_image_right_guide, 40);
        sViewsWithIds.put(R.id.planet_image_top_guide, 41);
        sViewsWithIds.put(R.id.planet_image_bot_guide, 42);
        sViewsWithIds.put(R.id.jupiter_image, 43);
        sViewsWithIds.put(R.id.duck_image_left_guide, 44);
        sViewsWithIds.put(R.id.duck_image_right_guide, 45);
        sViewsWithIds.put(R.id.duck_image_top_guide, 46);
        sViewsWithIds.put(R.id.duck_image_bot_guide, 47);
        sViewsWithIds.put(R.id.duck_image, 48);
        sViewsWithIds.put(R.id.earth_image_left_guide, 49);
        sViewsWithIds.put(R.id.earth_image_right_guide, 50);
        sViewsWithIds.put(R.id.earth_image_top_guide, 51);
        sViewsWithIds.put(R.id.earth_image_bot_guide, 52);
        sViewsWithIds.put(R.id.earth_image, 53);
        sViewsWithIds.put(R.id.sun_image_left_guide, 54);
        sViewsWithIds.put(R.id.sun_image_right_guide, 55);
        sViewsWithIds.put(R.id.sun_image_top_guide, 56);
        sViewsWithIds.put(R.id.sun_image_bot_guide, 57);
        sViewsWithIds.put(R.id.sun_image, 58);
        sViewsWithIds.put(R.id.scene3, 59);
        // The divide, minus, multiply and plus images have only left and right guides here.
        sViewsWithIds.put(R.id.divide_image_left_guide, 60);
        sViewsWithIds.put(R.id.divide_image_right_guide, 61);
        sViewsWithIds.put(R.id.divide_image, 62);
        sViewsWithIds.put(R.id.minus_image_left_guide, 63);
        sViewsWithIds.put(R.id.minus_image_right_guide, 64);
        sViewsWithIds.put(R.id.minus_image, 65);
        sViewsWithIds.put(R.id.multiply_image_left_guide, 66);
        sViewsWithIds.put(R.id.multiply_image_right_guide, 67);
        sViewsWithIds.put(R.id.multiply_image, 68);
        sViewsWithIds.put(R.id.plus_image_left_guide, 69);
        sViewsWithIds.put(R.id.plus_image_right_guide, 70);
        sViewsWithIds.put(R.id.plus_image, 71);
        sViewsWithIds.put(R.id.scene4, 72);
        sViewsWithIds.put(R.id.egg1_left_guide, 73);
        sViewsWithIds.put(R.id.egg1_right_guide, 74);
        sViewsWithIds.put(R.id.egg1_top_guide, 75);
        sViewsWithIds.put(R.id.egg1_bot_guide, 76);
        sViewsWithIds.put(R.id.egg1, 77);
        sViewsWithIds.put(R.id.egg2_left_guide, 78);
        sViewsWithIds.put(R.id.egg2_right_guide, 79);
        sViewsWithIds.put(R.id.egg2_top_guide, 80);
        sViewsWithIds.put(R.id.egg2_bot_guide, 81);
        sViewsWithIds.put(R.id.egg2, 82);
        sViewsWithIds.put(R.id.egg3_left_guide, 83);
        sViewsWithIds.put(R.id.egg3_right_guide, 84);
        sViewsWithIds.put(R.id.egg3_top_guide, 85);
        sViewsWithIds.put(R.id.egg3_bot_guide, 86);
        sViewsWithIds.put(R.id.egg3, 87);
        sViewsWithIds.put(R.id.egg4_left_guide, 88);
        sViewsWithIds.put(R.id.egg4_right_guide, 89);
        sViewsWithIds.put(R.id.egg4_top_guide, 90);
        sViewsWithIds.put(R.id.egg4_bot_guide, 91);
        sViewsWithIds.put(R.id.egg4, 92);
        sViewsWithIds.put(R.id.egg5_left_guide, 93);
        sViewsWithIds.put(R.id.egg5_right_guide, 94);
        sViewsWithIds.put(R.id.egg5_top_guide, 95);
        sViewsWithIds.put(R.id.egg5_bot_guide, 96);
        sViewsWithIds.put(R.id.egg5, 97);
        sViewsWithIds.put(R.id.scene5, 98);
        sViewsWithIds.put(R.id.blue_button2_left_guide, 99);
        sViewsWithIds.put(R.id.blue_button2_top_guide, 100);
        sViewsWithIds.put(R.id.blue_button2_bot_guide, 101);
        sViewsWithIds.put(R.id.blue_button2, 102);
        sViewsWithIds.put(R.id.orange_button2_left_guide, 103);
        sViewsWithIds.put(R.id.orange_button2_top_guide, 104);
        sViewsWithIds.put(R.id.orange_button2_bot_guide, 105);
        sViewsWithIds.put(R.id.orange_button2, 106);
        sViewsWithIds.put(R.id.red_button2_left_guide, 107);
        sViewsWithIds.put(R.id.red_button2_top_guide, 108);
        sViewsWithIds.put(R.id.red_button2_bot_guide, 109);
        sViewsWithIds.put(R.id.red_button2, 110);
        sViewsWithIds.put(R.id.green_button2_left_guide, 111);
        sViewsWithIds.put(R.id.green_button2_top_guide, 112);
        sViewsWithIds.put(R.id.green_button2_bot_guide, 113);
        sViewsWithIds.put(R.id.green_button2, 114);
        sViewsWithIds.put(R.id.scene6, 115);
        sViewsWithIds.put(R.id.duck1_left_guide, 116);
        sViewsWithIds.put(R.id.duck1_right_guide, 117);
        sViewsWithIds.put(R.id.duck1_top_guide, 118);
        sViewsWithIds.put(R.id.duck1_bot_guide, 119);
        sViewsWithIds.put(R.id.duck1, 120);
        sViewsWithIds.put(R.id.duck2_left_guide, 121);
        sViewsWithIds.put(R.id.duck2_right_guide, 122);
        sViewsWithIds.put(R.id.duck2_top_guide, 123);
        sViewsWithIds.put(R.id.duck2_bot_guide, 124);
        sViewsWithIds.put(R.id.duck2, 125);
        sViewsWithIds.put(R.id.duck3_left_guide, 126);
        sViewsWithIds.put(R.id.duck3_right_guide, 127);
        sViewsWithIds.put(R.id.duck3_top_guide, 128);
        sViewsWithIds.put(R.id.duck3_bot_guide, 129);
        sViewsWithIds.put(R.id.duck3, 130);
        sViewsWithIds.put(R.id.duck4_left_guide, 131);
        sViewsWithIds.put(R.id.duck4_right_guide, 132);
        sViewsWithIds.put(R.id.duck4_top_guide, 133);
        sViewsWithIds.put(R.id.duck4_bot_guide, 134);
        sViewsWithIds.put(R.id.duck4, 135);
        // game_area and wrong_image come last, and 137 is the highest slot, which is why
        // mapBindings is given an array size of 138.
        sViewsWithIds.put(R.id.game_area, 136);
        sViewsWithIds.put(R.id.wrong_image, 137);
    }
    /**
     * -1L has every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll overwrites it with 1.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Inflation paths construct the binding through this constructor. mapBindings walks the root's
     * view tree once and stores each matching view in its slot; a slot whose view isn't found
     * stays null.
     */
    public Pack1Puzzle5bFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 138 is one more than the highest slot, 137. Adding a view to the table with a new slot
        // means raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 138, sIncludes, sViewsWithIds));
    }
    /**
     * Takes the filled array in a separate constructor because Java requires the this(...) call to
     * come first, so mapBindings must run inside that call's arguments, before any field is
     * assigned.
     */
    private Pack1Puzzle5bFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass constructor's parameter order, not slot order. For
        // example, red_button sits in slot 25 of the table and travels as the
        // TouchInputReactiveImageView argument bindings[25]. A slot cast to the wrong type throws
        // ClassCastException here. The 0 is the count of observable local fields, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[29]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[102]
            , (androidx.constraintlayout.widget.Guideline) bindings[101]
            , (androidx.constraintlayout.widget.Guideline) bindings[99]
            , (androidx.constraintlayout.widget.Guideline) bindings[100]
            , (androidx.constraintlayout.widget.Guideline) bindings[28]
            , (androidx.constraintlayout.widget.Guideline) bindings[26]
            , (androidx.constraintlayout.widget.Guideline) bindings[27]
            , (android.widget.ImageView) bindings[16]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[62]
            , (androidx.constraintlayout.widget.Guideline) bindings[60]
            , (androidx.constraintlayout.widget.Guideline) bindings[61]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[120]
            , (androidx.constraintlayout.widget.Guideline) bindings[119]
            , (androidx.constraintlayout.widget.Guideline) bindings[116]
            , (androidx.constraintlayout.widget.Guideline) bindings[117]
            , (androidx.constraintlayout.widget.Guideline) bindings[118]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[125]
            , (androidx.constraintlayout.widget.Guideline) bindings[124]
            , (androidx.constraintlayout.widget.Guideline) bindings[121]
            , (androidx.constraintlayout.widget.Guideline) bindings[122]
            , (androidx.constraintlayout.widget.Guideline) bindings[123]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[130]
            , (androidx.constraintlayout.widget.Guideline) bindings[129]
            , (androidx.constraintlayout.widget.Guideline) bindings[126]
            , (androidx.constraintlayout.widget.Guideline) bindings[127]
            , (androidx.constraintlayout.widget.Guideline) bindings[128]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[135]
            , (androidx.constraintlayout.widget.Guideline) bindings[134]
            , (androidx.constraintlayout.widget.Guideline) bindings[131]
            , (androidx.constraintlayout.widget.Guideline) bindings[132]
            , (androidx.constraintlayout.widget.Guideline) bindings[133]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[48]
            , (androidx.constraintlayout.widget.Guideline) bindings[47]
            , (androidx.constraintlayout.widget.Guideline) bindings[44]
            , (androidx.constraintlayout.widget.Guideline) bindings[45]
            , (androidx.constraintlayout.widget.Guideline) bindings[46]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[53]
            , (androidx.constraintlayout.widget.Guideline) bindings[52]
            , (androidx.constraintlayout.widget.Guideline) bindings[49]
            , (androidx.constraintlayout.widget.Guideline) bindings[50]
            , (androidx.constraintlayout.widget.Guideline) bindings[51]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[77]
            , (androidx.constraintlayout.widget.Guideline) bindings[76]
            , (androidx.constraintlayout.widget.Guideline) bindings[73]
            , (androidx.constraintlayout.widget.Guideline) bindings[74]
            , (androidx.constraintlayout.widget.Guideline) bindings[75]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[82]
            , (androidx.constraintlayout.widget.Guideline) bindings[81]
            , (androidx.constraintlayout.widget.Guideline) bindings[78]
            , (androidx.constraintlayout.widget.Guideline) bindings[79]
            , (androidx.constraintlayout.widget.Guideline) bindings[80]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[87]
            , (androidx.constraintlayout.widget.Guideline) bindings[86]
            , (androidx.constraintlayout.widget.Guideline) bindings[83]
            , (androidx.constraintlayout.widget.Guideline) bindings[84]
            , (androidx.constraintlayout.widget.Guideline) bindings[85]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[92]
            , (androidx.constraintlayout.widget.Guideline) bindings[91]
            , (androidx.constraintlayout.widget.Guideline) bindings[88]
            , (androidx.constraintlayout.widget.Guideline) bindings[89]
            , (androidx.constraintlayout.widget.Guideline) bindings[90]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[97]
            , (androidx.constraintlayout.widget.Guideline) bindings[96]
            , (androidx.constraintlayout.widget.Guideline) bindings[93]
            , (androidx.constraintlayout.widget.Guideline) bindings[94]
            , (androidx.constraintlayout.widget.Guideline) bindings[95]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[136]
            , (androidx.constraintlayout.widget.Guideline) bindings[20]
            , (androidx.constraintlayout.widget.Guideline) bindings[17]
            , (androidx.constraintlayout.widget.Guideline) bindings[18]
            , (androidx.constraintlayout.widget.Guideline) bindings[19]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[33]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[114]
            , (androidx.constraintlayout.widget.Guideline) bindings[113]
            , (androidx.constraintlayout.widget.Guideline) bindings[111]
            , (androidx.constraintlayout.widget.Guideline) bindings[112]
            , (androidx.constraintlayout.widget.Guideline) bindings[32]
            , (androidx.constraintlayout.widget.Guideline) bindings[30]
            , (androidx.constraintlayout.widget.Guideline) bindings[31]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[43]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[65]
            , (androidx.constraintlayout.widget.Guideline) bindings[63]
            , (androidx.constraintlayout.widget.Guideline) bindings[64]
            , (android.widget.ImageView) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[68]
            , (androidx.constraintlayout.widget.Guideline) bindings[66]
            , (androidx.constraintlayout.widget.Guideline) bindings[67]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[37]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[106]
            , (androidx.constraintlayout.widget.Guideline) bindings[105]
            , (androidx.constraintlayout.widget.Guideline) bindings[103]
            , (androidx.constraintlayout.widget.Guideline) bindings[104]
            , (androidx.constraintlayout.widget.Guideline) bindings[36]
            , (androidx.constraintlayout.widget.Guideline) bindings[34]
            , (androidx.constraintlayout.widget.Guideline) bindings[35]
            , (androidx.constraintlayout.widget.Guideline) bindings[42]
            , (androidx.constraintlayout.widget.Guideline) bindings[39]
            , (androidx.constraintlayout.widget.Guideline) bindings[40]
            , (androidx.constraintlayout.widget.Guideline) bindings[41]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[71]
            , (androidx.constraintlayout.widget.Guideline) bindings[69]
            , (androidx.constraintlayout.widget.Guideline) bindings[70]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[25]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[110]
            , (androidx.constraintlayout.widget.Guideline) bindings[109]
            , (androidx.constraintlayout.widget.Guideline) bindings[107]
            , (androidx.constraintlayout.widget.Guideline) bindings[108]
            , (androidx.constraintlayout.widget.Guideline) bindings[24]
            , (androidx.constraintlayout.widget.Guideline) bindings[22]
            , (androidx.constraintlayout.widget.Guideline) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[59]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[72]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[98]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[115]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[58]
            , (androidx.constraintlayout.widget.Guideline) bindings[57]
            , (androidx.constraintlayout.widget.Guideline) bindings[54]
            , (androidx.constraintlayout.widget.Guideline) bindings[55]
            , (androidx.constraintlayout.widget.Guideline) bindings[56]
            , (android.widget.ImageView) bindings[137]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that marked this view as the layout root during mapBindings, so that
        // marker no longer stays on the view.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later lookup of the binding for that view
        // returns this instance instead of building a new one.
        setRootTag(root);
        // Runs last, after every field is assigned, so the rebind it schedules works on a complete
        // binding.
        invalidateAll();
    }

    /**
     * Marks the binding dirty and asks the base class to schedule executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit suffices because there are no variables whose changes would need
                // separate bits.
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released, so the monitor isn't held while the rebind is being
        // scheduled.
        requestRebind();
    }

    /**
     * Returns true while any flag bit is set. For example, it is true after invalidateAll sets the
     * flags to 1, and false once executeBindings resets them to 0.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ignores both variableId and variable and reports success for every call, because there is no
     * variable field to store anything in.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * With zero observed fields there is nothing to compare, so it always returns false and no
     * field change ever triggers a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There are no binding expressions to evaluate, so the pass consists only of clearing the
     * flags, which turns hasPendingBindings false.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
