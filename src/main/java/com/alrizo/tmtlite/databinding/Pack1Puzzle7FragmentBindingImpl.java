/*
 * Concrete binding for pack1_puzzle7_fragment that finds its views once and holds no variables or
 * expressions. A static table maps each view id to a slot in an array. The public constructor has
 * mapBindings fill that array from the view tree, and the private one casts each slot and hands it
 * to the superclass. mDirtyFlags, guarded by this object's lock, records whether a rebind is
 * pending. executeBindings only clears it, since there are no values to push into the views.
 */
package com.alrizo.tmtlite.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alrizo.tmtlite.R;

public class Pack1Puzzle7FragmentBindingImpl extends Pack1Puzzle7FragmentBinding {

    /**
     * Null, so mapBindings is given no included layouts to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is reserved for the root, so ids
     * take 1 through 57 and the array needs 58 slots.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each index here must match the bindings[...] read for that field in the private
        // constructor; puzzle_layout at 1, for example, is read as bindings[1] and passed as
        // puzzleLayout.
        sViewsWithIds.put(R.id.puzzle_layout, 1);
        sViewsWithIds.put(R.id.dwayne_right_guide, 2);
        sViewsWithIds.put(R.id.dwayne_top_guide, 3);
        sViewsWithIds.put(R.id.dwayne_bot_guide, 4);
        sViewsWithIds.put(R.id.dwayne_image, 5);
        sViewsWithIds.put(R.id.catapult_left_guide, 6);
        sViewsWithIds.put(R.id.catapult_right_guide, 7);
        sViewsWithIds.put(R.id.catapult_top_guide, 8);
        sViewsWithIds.put(R.id.catapult_bot_guide, 9);
        sViewsWithIds.put(R.id.catapult_image, 10);
        sViewsWithIds.put(R.id.reception_left_guide, 11);
        sViewsWithIds.put(R.id.reception_right_guide, 12);
        sViewsWithIds.put(R.id.reception_top_guide, 13);
        sViewsWithIds.put(R.id.reception_bot_guide, 14);
        sViewsWithIds.put(R.id.reception_image, 15);
        sViewsWithIds.put(R.id.coworker_left_guide, 16);
        sViewsWithIds.put(R.id.coworker_right_guide, 17);
        sViewsWithIds.put(R.id.coworker_top_guide, 18);
        sViewsWithIds.put(R.id.coworker_bot_guide, 19);
        sViewsWithIds.put(R.id.coworker_image, 20);
        sViewsWithIds.put(R.id.coworker_duck_left_guide, 21);
        sViewsWithIds.put(R.id.coworker_duck_right_guide, 22);
        sViewsWithIds.put(R.id.coworker_duck_top_guide, 23);
        sViewsWithIds.put(R.id.coworker_duck_bot_guide, 24);
        sViewsWithIds.put(R.id.coworker_duck_image, 25);
        sViewsWithIds.put(R.id.catapult_arm_left_guide, 26);
        sViewsWithIds.put(R.id.catapult_arm_right_guide, 27);
        sViewsWithIds.put(R.id.catapult_arm_top_guide, 28);
        sViewsWithIds.put(R.id.catapult_arm_bot_guide, 29);
        sViewsWithIds.put(R.id.catapult_arm, 30);
        sViewsWithIds.put(R.id.catapult_arm_area_top_guide, 31);
        sViewsWithIds.put(R.id.catapult_arm_area_bot_guide, 32);
        sViewsWithIds.put(R.id.catapult_arm_area, 33);
        sViewsWithIds.put(R.id.water_balloon_left_guide, 34);
        sViewsWithIds.put(R.id.water_balloon_right_guide, 35);
        sViewsWithIds.put(R.id.water_balloon_top_guide, 36);
        sViewsWithIds.put(R.id.water_balloon_bot_guide, 37);
        sViewsWithIds.put(R.id.water_balloon, 38);
        sViewsWithIds.put(R.id.water_balloon_target_left_guide, 39);
        sViewsWithIds.put(R.id.water_balloon_target_right_guide, 40);
        sViewsWithIds.put(R.id.water_balloon_target_top_guide, 41);
        sViewsWithIds.put(R.id.water_balloon_target_bot_guide, 42);
        sViewsWithIds.put(R.id.water_balloon_target, 43);
        sViewsWithIds.put(R.id.vertex_target_left_guide, 44);
        sViewsWithIds.put(R.id.vertex_target_right_guide, 45);
        sViewsWithIds.put(R.id.vertex_target_top_guide, 46);
        sViewsWithIds.put(R.id.vertex_target_bot_guide, 47);
        sViewsWithIds.put(R.id.vertex_target, 48);
        sViewsWithIds.put(R.id.buttons_top_guide, 49);
        sViewsWithIds.put(R.id.buttons_bot_guide, 50);
        sViewsWithIds.put(R.id.left_button_vertical_guide, 51);
        sViewsWithIds.put(R.id.left_button, 52);
        sViewsWithIds.put(R.id.right_button_vertical_guide, 53);
        sViewsWithIds.put(R.id.right_button, 54);
        sViewsWithIds.put(R.id.launch_button_vertical_guide, 55);
        sViewsWithIds.put(R.id.launch_button_top_guide, 56);
        sViewsWithIds.put(R.id.launch_button, 57);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings walks root and puts each view whose id is in sViewsWithIds into its slot, with
     * the root in slot 0; 58 is one more than the highest index, 57.
     */
    public Pack1Puzzle7FragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 58, sIncludes, sViewsWithIds));
    }
    /**
     * Slots are passed in the superclass's alphabetical parameter order, not index order:
     * buttonsBotGuide is bindings[50] and buttonsTopGuide is bindings[49]. A wrong index whose
     * type matches compiles and binds the wrong view, while a mismatched type throws
     * ClassCastException at its cast. The 0 after root means no observable fields are tracked.
     */
    private Pack1Puzzle7FragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[50]
            , (androidx.constraintlayout.widget.Guideline) bindings[49]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[30]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[33]
            , (androidx.constraintlayout.widget.Guideline) bindings[32]
            , (androidx.constraintlayout.widget.Guideline) bindings[31]
            , (androidx.constraintlayout.widget.Guideline) bindings[29]
            , (androidx.constraintlayout.widget.Guideline) bindings[26]
            , (androidx.constraintlayout.widget.Guideline) bindings[27]
            , (androidx.constraintlayout.widget.Guideline) bindings[28]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[19]
            , (androidx.constraintlayout.widget.Guideline) bindings[24]
            , (android.widget.ImageView) bindings[25]
            , (androidx.constraintlayout.widget.Guideline) bindings[21]
            , (androidx.constraintlayout.widget.Guideline) bindings[22]
            , (androidx.constraintlayout.widget.Guideline) bindings[23]
            , (android.widget.ImageView) bindings[20]
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (androidx.constraintlayout.widget.Guideline) bindings[17]
            , (androidx.constraintlayout.widget.Guideline) bindings[18]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (android.widget.ImageView) bindings[57]
            , (androidx.constraintlayout.widget.Guideline) bindings[56]
            , (androidx.constraintlayout.widget.Guideline) bindings[55]
            , (android.widget.ImageView) bindings[52]
            , (androidx.constraintlayout.widget.Guideline) bindings[51]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (android.widget.ImageView) bindings[54]
            , (androidx.constraintlayout.widget.Guideline) bindings[53]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[48]
            , (androidx.constraintlayout.widget.Guideline) bindings[47]
            , (androidx.constraintlayout.widget.Guideline) bindings[44]
            , (androidx.constraintlayout.widget.Guideline) bindings[45]
            , (androidx.constraintlayout.widget.Guideline) bindings[46]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[38]
            , (androidx.constraintlayout.widget.Guideline) bindings[37]
            , (androidx.constraintlayout.widget.Guideline) bindings[34]
            , (androidx.constraintlayout.widget.Guideline) bindings[35]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[43]
            , (androidx.constraintlayout.widget.Guideline) bindings[42]
            , (androidx.constraintlayout.widget.Guideline) bindings[39]
            , (androidx.constraintlayout.widget.Guideline) bindings[40]
            , (androidx.constraintlayout.widget.Guideline) bindings[41]
            , (androidx.constraintlayout.widget.Guideline) bindings[36]
            );
        // Slot 0 is the root view, kept apart from puzzleLayout in slot 1.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's plain tag once mapping is done; setRootTag then stores this binding on
        // the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules one pass of executeBindings, so a new binding
        // starts with a pending rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags in this class takes this object's lock, here as in
        // hasPendingBindings and executeBindings.
        synchronized(this) {
                // Bit 1 is the only flag this binding sets, and any nonzero value counts as
                // pending.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of calling it directly.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Nonzero flags mean a rebind is pending; the initial all-ones value also counts as
        // pending until executeBindings first runs.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // With no variables or expressions there is nothing to write to the views, so clearing the
        // flags is the whole pass, and hasPendingBindings returns false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
