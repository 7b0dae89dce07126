/*
 * Binds the puzzle 11 layout. The static table gives each view with an id a slot, and mapBindings
 * fills a 34-slot array from the view tree. The private constructor passes slots 1 to 33 to the
 * parent's fields and keeps slot 0, the root ConstraintLayout, here. mDirtyFlags holds one bit:
 * invalidateAll sets it and requests a rebind, hasPendingBindings reports it, and executeBindings
 * clears it without touching any view. Every access to the flag is synchronized on the binding.
 */
package com.alrizo.tmtlite.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alrizo.tmtlite.R;

/**
 * Binding for puzzle 11. It declares no variables or observed fields, so only one dirty flag is
 * tracked.
 */
public class Pack1Puzzle11FragmentBindingImpl extends Pack1Puzzle11FragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null means the layout pulls in no nested binding layouts, so mapBindings creates no
        // child bindings.
        sIncludes = null;
        // Maps view ids to slots 1 to 33 in the layout's order, with slot 0 kept for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.puzzle_layout, 1);
        sViewsWithIds.put(R.id.balloon1, 2);
        sViewsWithIds.put(R.id.balloon1_guideline_bot, 3);
        sViewsWithIds.put(R.id.balloon1_guideline_left, 4);
        sViewsWithIds.put(R.id.balloon1_guideline_right, 5);
        sViewsWithIds.put(R.id.balloon1_guideline_top, 6);
        sViewsWithIds.put(R.id.balloon2, 7);
        sViewsWithIds.put(R.id.balloon2_guideline_bot, 8);
        sViewsWithIds.put(R.id.balloon2_guideline_left, 9);
        sViewsWithIds.put(R.id.balloon2_guideline_right, 10);
        sViewsWithIds.put(R.id.balloon2_guideline_top, 11);
        sViewsWithIds.put(R.id.balloon3, 12);
        sViewsWithIds.put(R.id.balloon3_guideline_bot, 13);
        sViewsWithIds.put(R.id.balloon3_guideline_left, 14);
        sViewsWithIds.put(R.id.balloon3_guideline_right, 15);
        sViewsWithIds.put(R.id.balloon3_guideline_top, 16);
        sViewsWithIds.put(R.id.faucet, 17);
        sViewsWithIds.put(R.id.faucet_guideline_bot, 18);
        sViewsWithIds.put(R.id.faucet_guideline_left, 19);
        sViewsWithIds.put(R.id.faucet_guideline_right, 20);
        sViewsWithIds.put(R.id.faucet_guideline_top, 21);
        sViewsWithIds.put(R.id.hitbox_guideline_bot, 22);
        sViewsWithIds.put(R.id.hitbox_guideline_left, 23);
        sViewsWithIds.put(R.id.hitbox_guideline_right, 24);
        sViewsWithIds.put(R.id.hitbox_guideline_top, 25);
        sViewsWithIds.put(R.id.mid_line, 26);
        sViewsWithIds.put(R.id.sink, 27);
        sViewsWithIds.put(R.id.water, 28);
        sViewsWithIds.put(R.id.water_guideline_bot, 29);
        sViewsWithIds.put(R.id.water_guideline_left, 30);
        sViewsWithIds.put(R.id.water_guideline_right, 31);
        sViewsWithIds.put(R.id.water_guideline_top, 32);
        sViewsWithIds.put(R.id.water_hitbox, 33);
    }
    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows it to the single 0x1 bit.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public Pack1Puzzle11FragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 34 is the root's slot 0 plus the 33 slots in sViewsWithIds. The count must stay above
        // the highest slot in that table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private Pack1Puzzle11FragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields. The views follow the parent's parameter
        // order, which sorts by view name, not by slot: puzzle_layout, in slot 1, comes after
        // mid_line, in slot 26. Many arguments share the type Guideline, so a swapped argument
        // would still compile but would bind the wrong guideline.
        super(bindingComponent, root, 0
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[17]
            , (androidx.constraintlayout.widget.Guideline) bindings[18]
            , (androidx.constraintlayout.widget.Guideline) bindings[19]
            , (androidx.constraintlayout.widget.Guideline) bindings[20]
            , (androidx.constraintlayout.widget.Guideline) bindings[21]
            , (androidx.constraintlayout.widget.Guideline) bindings[22]
            , (androidx.constraintlayout.widget.Guideline) bindings[23]
            , (androidx.constraintlayout.widget.Guideline) bindings[24]
            , (androidx.constraintlayout.widget.Guideline) bindings[25]
            , (androidx.constraintlayout.widget.Guideline) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[27]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[28]
            , (androidx.constraintlayout.widget.Guideline) bindings[29]
            , (androidx.constraintlayout.widget.Guideline) bindings[30]
            , (androidx.constraintlayout.widget.Guideline) bindings[31]
            , (androidx.constraintlayout.widget.Guideline) bindings[32]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[33]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared before setRootTag links the root view to this binding, which
        // lets the binding be found again from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requests the first rebind, so executeBindings runs once and clears the flag set here.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because 0x1 is the only bit this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending. There are no included bindings whose pending
            // state would also need asking.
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
        // With no observed fields, no field change can mark the binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the only work, because there are no variables whose values
            // would reach the views.
            mDirtyFlags = 0;
        }
    }
}
