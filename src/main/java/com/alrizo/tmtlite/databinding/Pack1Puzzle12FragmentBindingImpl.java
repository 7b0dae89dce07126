/*
 * Binds the puzzle 12 fragment layout. A static table gives each view id a slot in the array that
 * mapBindings fills from the root view, and the constructor hands those slots, cast to their view
 * types, to the base binding. There are no variables or observed fields, so the only state is the
 * dirty flag. invalidateAll sets that flag and asks for a rebind, hasPendingBindings reports it,
 * and executeBindings only clears it because no values are written into the views.
 */
package com.alrizo.tmtlite.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alrizo.tmtlite.R;

/**
 * Binding for puzzle 12. It declares no variables or observed fields, so only one dirty flag is
 * tracked.
 */
public class Pack1Puzzle12FragmentBindingImpl extends Pack1Puzzle12FragmentBinding  {

    /**
     * Null because the layout includes no other layouts, so mapBindings resolves every slot from
     * this one view tree.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 1 to 17 in the layout's order, with slot 0 kept for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.puzzle_layout, 1);
        sViewsWithIds.put(R.id.pat_left_guide, 2);
        sViewsWithIds.put(R.id.pat_mid_guide, 3);
        sViewsWithIds.put(R.id.pat_right_guide, 4);
        sViewsWithIds.put(R.id.ballon_target_top_guide, 5);
        sViewsWithIds.put(R.id.vent1, 6);
        sViewsWithIds.put(R.id.vent2, 7);
        sViewsWithIds.put(R.id.vent3, 8);
        sViewsWithIds.put(R.id.balloon1, 9);
        sViewsWithIds.put(R.id.balloon2, 10);
        sViewsWithIds.put(R.id.balloon3, 11);
        sViewsWithIds.put(R.id.balloon_burst1, 12);
        sViewsWithIds.put(R.id.balloon_burst2, 13);
        sViewsWithIds.put(R.id.balloon_burst3, 14);
        sViewsWithIds.put(R.id.pat, 15);
        sViewsWithIds.put(R.id.timer_text, 16);
        sViewsWithIds.put(R.id.touch_area, 17);
    }
    /**
     * Starts at -1, which has every bit set, so the binding counts as pending until the
     * constructor's invalidateAll narrows it to the single 0x1 bit.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public Pack1Puzzle12FragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the slot count: the root at slot 0 plus the 17 ids in the table. A new view id
        // needs both a table entry and a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private Pack1Puzzle12FragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields. The casts follow the base constructor's
        // parameter order, not the slot order, so slot 5 (ballon_target_top_guide) comes first and
        // slot 17 (touch_area) comes near the end.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[16]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[17]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root layout needs no tag of its own once it is bound. setRootTag then attaches this
        // binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every method here reads or writes mDirtyFlags under the binding's lock.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout has no variable ids; the method stores nothing and returns true for any id
        // and value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag makes hasPendingBindings return false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
