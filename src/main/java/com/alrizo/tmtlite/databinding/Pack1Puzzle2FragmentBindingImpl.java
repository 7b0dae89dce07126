/*
 * Builds the concrete binding for pack1_puzzle2_fragment by locating its 36 views in one pass and
 * handing them to the parent's fields. A static table maps each view id to a slot index from 1 to
 * 35. The public constructor runs mapBindings over the root view with that table and 36 slots. The
 * private constructor then casts each slot to its field's type, keeps slot 0 as the root,
 * registers the binding on the root and schedules a first binding pass. The layout binds no
 * variables and observes no fields, so the dirty flag only records whether a pass is pending.
 */
package com.alrizo.tmtlite.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.alrizo.tmtlite.R;

public class Pack1Puzzle2FragmentBindingImpl extends Pack1Puzzle2FragmentBinding {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 35 are assigned here in layout order; slot 0 is the root, read back below as
        // mboundView0, giving 36 slots in all.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.puzzle_layout, 1);
        sViewsWithIds.put(R.id.scene1, 2);
        sViewsWithIds.put(R.id.desk_top_guide, 3);
        sViewsWithIds.put(R.id.desk_bottom_guide, 4);
        sViewsWithIds.put(R.id.left_drawer_top_guide, 5);
        sViewsWithIds.put(R.id.left_drawer_bottom_guide, 6);
        sViewsWithIds.put(R.id.left_drawer_left_guide, 7);
        sViewsWithIds.put(R.id.left_drawer, 8);
        sViewsWithIds.put(R.id.left_drawer_open_bottom_guide, 9);
        sViewsWithIds.put(R.id.left_drawer_open, 10);
        sViewsWithIds.put(R.id.right_drawer_top_guide, 11);
        sViewsWithIds.put(R.id.right_drawer_bottom_guide, 12);
        sViewsWithIds.put(R.id.right_drawer_left_guide, 13);
        sViewsWithIds.put(R.id.jello_left_guide, 14);
        sViewsWithIds.put(R.id.jello_right_guide, 15);
        sViewsWithIds.put(R.id.jello_top_guide, 16);
        sViewsWithIds.put(R.id.stapler_left_guide, 17);
        sViewsWithIds.put(R.id.stapler_right_guide, 18);
        sViewsWithIds.put(R.id.stapler, 19);
        sViewsWithIds.put(R.id.coworker_top_guide, 20);
        sViewsWithIds.put(R.id.coworker_bottom_guide, 21);
        sViewsWithIds.put(R.id.coworker_left_guide, 22);
        sViewsWithIds.put(R.id.coworker, 23);
        sViewsWithIds.put(R.id.spoon_left_guide, 24);
        sViewsWithIds.put(R.id.spoon_right_guide, 25);
        sViewsWithIds.put(R.id.spoon_top_guide, 26);
        sViewsWithIds.put(R.id.spoon, 27);
        sViewsWithIds.put(R.id.jello, 28);
        sViewsWithIds.put(R.id.jello_drag_area, 29);
        sViewsWithIds.put(R.id.coworker_touch_area_bottom_guide, 30);
        sViewsWithIds.put(R.id.coworker_touch_area, 31);
        sViewsWithIds.put(R.id.dwayne_topGuide, 32);
        sViewsWithIds.put(R.id.dwayne_bottomGuide, 33);
        sViewsWithIds.put(R.id.dwayne_left_guide, 34);
        sViewsWithIds.put(R.id.dwayne, 35);
    }
    /**
     * The root ConstraintLayout; it is kept here because no parent field exposes it.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public Pack1Puzzle2FragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and returns an array with each view at the slot
        // this table gives its id. The call sits inside this(...) because Java requires that call
        // to come first, so mapping cannot be a separate statement.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private Pack1Puzzle2FragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the parent constructor's parameters, not the slot numbers.
        // For example, bindings[23] (coworker) comes first, and bindings[1] (puzzle_layout)
        // becomes puzzleLayout.
        super(bindingComponent, root, 0
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[23]
            , (androidx.constraintlayout.widget.Guideline) bindings[21]
            , (androidx.constraintlayout.widget.Guideline) bindings[22]
            , (androidx.constraintlayout.widget.Guideline) bindings[20]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[31]
            , (androidx.constraintlayout.widget.Guideline) bindings[30]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (android.widget.ImageView) bindings[35]
            , (androidx.constraintlayout.widget.Guideline) bindings[33]
            , (androidx.constraintlayout.widget.Guideline) bindings[34]
            , (androidx.constraintlayout.widget.Guideline) bindings[32]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[28]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[29]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[27]
            , (androidx.constraintlayout.widget.Guideline) bindings[24]
            , (androidx.constraintlayout.widget.Guideline) bindings[25]
            , (androidx.constraintlayout.widget.Guideline) bindings[26]
            , (android.widget.ImageView) bindings[19]
            , (androidx.constraintlayout.widget.Guideline) bindings[17]
            , (androidx.constraintlayout.widget.Guideline) bindings[18]);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's plain tag once mapping is done; setRootTag then records this binding
        // against the root so later lookups on that view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty and requests a rebind, so executeBindings runs on a later pass or
        // when pending bindings are executed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means work is pending; bit 0 is the only flag used because
                // there are no variables.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that invalidateAll and executeBindings use to write, so the
        // check sees their latest value.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so the argument is not stored; callers get true back
        // for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count passed up is 0), so a field
        // change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // There are no expressions to evaluate, so a binding pass only clears the pending flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
