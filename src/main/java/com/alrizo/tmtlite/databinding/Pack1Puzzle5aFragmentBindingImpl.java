/*
 * Concrete binding for pack1_puzzle5a_fragment that fills the abstract class's fields from one
 * pass over the view tree. The public constructor has mapBindings collect views into a 39-slot
 * array: slot 0 holds the outer root, and the static table sends each of 38 ids to its own slot
 * from 1 to 38. The private constructor casts those slots into the superclass's alphabetical
 * parameters, then tags the root and starts a binding pass. No variables or expressions are bound,
 * so each pass only clears dirtyFlags.
 */
package com.alrizo.tmtlite.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.customviews.TouchInputReactiveImageView;

public class Pack1Puzzle5aFragmentBindingImpl extends Pack1Puzzle5aFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. The table covers 38 ids in slots 1 to 38; with slot 0 for
        // the root this gives the 39 passed to mapBindings, so a new id needs both a table entry
        // and a larger count.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.puzzle_layout, 1);
        sViewsWithIds.put(R.id.door_back_top_guide, 2);
        sViewsWithIds.put(R.id.door_back_bottom_guide, 3);
        sViewsWithIds.put(R.id.door_back, 4);
        sViewsWithIds.put(R.id.dwayne_top_guide, 5);
        sViewsWithIds.put(R.id.dwayne_bottom_guide, 6);
        sViewsWithIds.put(R.id.dwayne, 7);
        sViewsWithIds.put(R.id.door, 8);
        sViewsWithIds.put(R.id.doorbell_top_guide, 9);
        sViewsWithIds.put(R.id.doorbell_bottom_guide, 10);
        sViewsWithIds.put(R.id.doorbell_left_guide, 11);
        sViewsWithIds.put(R.id.doorbell_right_guide, 12);
        sViewsWithIds.put(R.id.doorbell, 13);
        sViewsWithIds.put(R.id.key_bottom_guide, 14);
        sViewsWithIds.put(R.id.key_left_guide, 15);
        sViewsWithIds.put(R.id.key_right_guide, 16);
        sViewsWithIds.put(R.id.key, 17);
        sViewsWithIds.put(R.id.doormat_top_guide, 18);
        sViewsWithIds.put(R.id.doormat_bottom_guide, 19);
        sViewsWithIds.put(R.id.doormat_left_guide, 20);
        sViewsWithIds.put(R.id.doormat_right_guide, 21);
        sViewsWithIds.put(R.id.doormat, 22);
        sViewsWithIds.put(R.id.left_doormat_dragtarget, 23);
        sViewsWithIds.put(R.id.right_doormat_dragtarget, 24);
        sViewsWithIds.put(R.id.crate_top_guide, 25);
        sViewsWithIds.put(R.id.crate_bottom_guide, 26);
        sViewsWithIds.put(R.id.crate_left_guide, 27);
        sViewsWithIds.put(R.id.crate_right_guide, 28);
        sViewsWithIds.put(R.id.crate, 29);
        sViewsWithIds.put(R.id.left_crate_dragtaget_right_guide, 30);
        sViewsWithIds.put(R.id.left_crate_dragtarget, 31);
        sViewsWithIds.put(R.id.left_crate_monkey_arm, 32);
        sViewsWithIds.put(R.id.right_crate_dragtaget_left_guide, 33);
        sViewsWithIds.put(R.id.right_crate_dragtarget, 34);
        sViewsWithIds.put(R.id.right_crate_monkey_arm, 35);
        sViewsWithIds.put(R.id.no_solicit_vertical_guide, 36);
        sViewsWithIds.put(R.id.no_solicit_top_guide, 37);
        sViewsWithIds.put(R.id.no_solicit_bot_guide, 38);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Begins at -1, all bits set, so a pass is pending from the start; it is only touched under
     * this instance's lock.
     */
    private long dirtyFlags = -1L;

    public Pack1Puzzle5aFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    /**
     * Slot numbers follow the table's order while the arguments follow the superclass's
     * alphabetical order; for example, rightDoormatDragtarget, the last argument, comes from slot
     * 24 and crateTopGuide from slot 25.
     */
    private Pack1Puzzle5aFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields. Slots are read out of numeric order to match the parameter
        // order, e.g. crate comes from slot 29, filled from id R.id.crate.
        super(bindingComponent, root, 0
            , (TouchInputReactiveImageView) bindings[29]
            , (Guideline) bindings[26]
            , (Guideline) bindings[27]
            , (Guideline) bindings[28]
            , (Guideline) bindings[25]
            , (TouchInputReactiveImageView) bindings[8]
            , (ImageView) bindings[4]
            , (Guideline) bindings[3]
            , (Guideline) bindings[2]
            , (ImageView) bindings[13]
            , (Guideline) bindings[10]
            , (Guideline) bindings[11]
            , (Guideline) bindings[12]
            , (Guideline) bindings[9]
            , (TouchInputReactiveImageView) bindings[22]
            , (Guideline) bindings[19]
            , (Guideline) bindings[20]
            , (Guideline) bindings[21]
            , (Guideline) bindings[18]
            , (ImageView) bindings[7]
            , (Guideline) bindings[6]
            , (Guideline) bindings[5]
            , (TouchInputReactiveImageView) bindings[17]
            , (Guideline) bindings[14]
            , (Guideline) bindings[15]
            , (Guideline) bindings[16]
            , (Guideline) bindings[30]
            , (TouchInputReactiveImageView) bindings[31]
            , (TouchInputReactiveImageView) bindings[32]
            , (TouchInputReactiveImageView) bindings[23]
            , (Guideline) bindings[38]
            , (Guideline) bindings[37]
            , (Guideline) bindings[36]
            , (ConstraintLayout) bindings[1]
            , (Guideline) bindings[33]
            , (TouchInputReactiveImageView) bindings[34]
            , (TouchInputReactiveImageView) bindings[35]
            , (TouchInputReactiveImageView) bindings[24]
            );
        // The outer root from slot 0 has its tag cleared after mapping; setRootTag then attaches
        // this binding to root so DataBindingUtil can recover it from the view.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Marks the binding dirty and schedules the first pass, just as any later rebind would.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Shares the lock with hasPendingBindings and executeBindings, so a flag set on one thread
        // is visible on another.
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        // Called after the lock is released; it schedules executeBindings instead of running it
        // now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the starting -1, means a pass is still owed.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports true for every variableId and value without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observable fields registered no field change can arrive, and false asks for no
        // rebind.
        return false;
    }
    @Override
    public void executeBindings() {
        // No view receives a value, so the pass only resets the flags, and hasPendingBindings
        // returns false until invalidateAll runs again.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
