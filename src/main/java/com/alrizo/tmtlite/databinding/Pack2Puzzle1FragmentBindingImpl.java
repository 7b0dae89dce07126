/*
 * Finds the views of the Pack2Puzzle1 screen in one pass over the inflated tree and hands them to
 * the base binding's constructor. The id-to-slot table decides where mapBindings puts each view;
 * the private constructor reads those slots back in the base class's parameter order. A single
 * dirty flag, set by invalidateAll and cleared by executeBindings, is all the state there is,
 * since no expressions are bound.
 */
package com.alrizo.tmtlite.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.alrizo.tmtlite.R;

public class Pack2Puzzle1FragmentBindingImpl extends Pack2Puzzle1FragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so no nested bindings are built.
        sIncludes = null;
        // Slots 1 to 21 hold the identified views; slot 0 is left for the root, which is not
        // listed here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cages_top_guide, 1);
        sViewsWithIds.put(R.id.cages_bot_guide, 2);
        sViewsWithIds.put(R.id.buddy_cage_mid_guide, 3);
        sViewsWithIds.put(R.id.buddy_cage, 4);
        sViewsWithIds.put(R.id.monkey_cage_mid_guide, 5);
        sViewsWithIds.put(R.id.monkey_cage, 6);
        sViewsWithIds.put(R.id.angry_cage_mid_guide, 7);
        sViewsWithIds.put(R.id.angry_cage, 8);
        sViewsWithIds.put(R.id.open_door_top_guide, 9);
        sViewsWithIds.put(R.id.open_door_bot_guide, 10);
        sViewsWithIds.put(R.id.open_door, 11);
        sViewsWithIds.put(R.id.close_door, 12);
        sViewsWithIds.put(R.id.stopper_top_guide, 13);
        sViewsWithIds.put(R.id.stopper_bot_guide, 14);
        sViewsWithIds.put(R.id.stopper_mid_guide, 15);
        sViewsWithIds.put(R.id.door_stopper, 16);
        sViewsWithIds.put(R.id.ella_top_guide, 17);
        sViewsWithIds.put(R.id.ella_bot_guide, 18);
        sViewsWithIds.put(R.id.ella_mid_guide, 19);
        sViewsWithIds.put(R.id.ella, 20);
        sViewsWithIds.put(R.id.ella_no, 21);
    }

    public Pack2Puzzle1FragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the 21 table slots plus the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    /**
     * Arguments follow the base constructor's alphabetical order. For example, angryCage comes
     * first and reads slot 8, because angry_cage maps to 8. puzzleLayout reads slot 0, so it is
     * the root view itself.
     */
    private Pack2Puzzle1FragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (android.widget.ImageView) bindings[12]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[16]
            , (android.widget.ImageView) bindings[20]
            , (androidx.constraintlayout.widget.Guideline) bindings[18]
            , (androidx.constraintlayout.widget.Guideline) bindings[19]
            , (android.widget.ImageView) bindings[21]
            , (androidx.constraintlayout.widget.Guideline) bindings[17]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (android.widget.ImageView) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            );
        // puzzleLayout is the root, so this clears the root's tag before setRootTag stores this
        // binding there.
        this.puzzleLayout.setTag(null);
        setRootTag(root);
        // Last step, once all fields are set; it flags the first bind and schedules it.
        invalidateAll();
    }

    /**
     * Sets the one flag bit under the lock and schedules executeBindings after releasing it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports a bind as pending until executeBindings resets the flag to 0.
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
     * Accepts any id and value, stores nothing and returns true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * There are no observable fields, so no change causes a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the flag only; no view is updated, because nothing is bound.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
