/*
 * Binds the pack 2 puzzle 2 layout to its typed view fields. A static table gives each identified
 * view a slot, mapBindings fills an array of those slots from the root view, and the private
 * constructor passes each slot, cast to its view type, to the superclass. The layout has no
 * variables and observes no fields, so its only state is a dirty flag. invalidateAll sets that
 * flag and executeBindings clears it, each only inside synchronized(this).
 */
package com.alrizo.tmtlite.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.alrizo.tmtlite.R;

public class Pack2Puzzle2FragmentBindingImpl extends Pack2Puzzle2FragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because this layout includes no other binding layouts.
        sIncludes = null;
        // Slots run from 1 to 19 in layout order, and slot 0 is kept for the root, which is why
        // mapBindings is asked for 20 slots. For example, R.id.buddy goes to slot 4, and
        // bindings[4] is the first view argument passed to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.buddy_top_guide, 1);
        sViewsWithIds.put(R.id.buddy_bot_guide, 2);
        sViewsWithIds.put(R.id.buddy_left_guide, 3);
        sViewsWithIds.put(R.id.buddy, 4);
        sViewsWithIds.put(R.id.left_collar_top, 5);
        sViewsWithIds.put(R.id.left_collar_bot, 6);
        sViewsWithIds.put(R.id.left_collar_mid, 7);
        sViewsWithIds.put(R.id.left_collar, 8);
        sViewsWithIds.put(R.id.right_collar_mid, 9);
        sViewsWithIds.put(R.id.right_collar, 10);
        sViewsWithIds.put(R.id.collar_locked_bot_guide, 11);
        sViewsWithIds.put(R.id.collar_locked_mid_guide, 12);
        sViewsWithIds.put(R.id.collar_locked, 13);
        sViewsWithIds.put(R.id.left_arm_top_guide, 14);
        sViewsWithIds.put(R.id.left_arm_bot_guide, 15);
        sViewsWithIds.put(R.id.left_arm_mid_guide, 16);
        sViewsWithIds.put(R.id.left_arm, 17);
        sViewsWithIds.put(R.id.right_arm_mid_guide, 18);
        sViewsWithIds.put(R.id.right_arm, 19);
    }

    public Pack2Puzzle2FragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root once and returns an array of length 20. Each
        // identified view sits at its slot from sViewsWithIds, and the root sits at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private Pack2Puzzle2FragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes its views in field-name order, not slot order, so the indices below
        // jump around. A cast that does not match the view's class in the layout throws
        // ClassCastException during construction.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (android.widget.ImageView) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (android.widget.ImageView) bindings[17]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[19]
            , (androidx.constraintlayout.widget.Guideline) bindings[18]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            );
        // Clears the plain tag the root carried from the layout, and setRootTag then stores this
        // binding on root so it can be looked up from the view later.
        this.puzzleLayout.setTag(null);
        setRootTag(root);
        // Leaves one pending pass, so hasPendingBindings reports true until executeBindings has
        // run once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since the single bit 0x1 is the only flag this layout
                // uses.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings for a later frame instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes 0 local fields, so nothing is observed and there is never a
        // change to report.
        return false;
    }

    @Override
    public void executeBindings() {
        // The layout has no bound expressions; only the dirty state is cleared.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set, so the object counts as dirty even before the constructor's
     * invalidateAll replaces the value with 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
