/*
 * Finds the 21 id-bearing views of pack1_puzzle6_fragment, plus its root, in one pass and hands
 * them to the abstract binding's fields. A static table gives each id a slot, mapBindings fills a
 * 22-slot array, and the constructor casts each slot in the superclass's parameter order. With no
 * variables or observed fields, mDirtyFlags only tracks whether a rebind is pending.
 */
package com.alrizo.tmtlite.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.alrizo.tmtlite.R;

public class Pack1Puzzle6FragmentBindingImpl extends Pack1Puzzle6FragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps a view id to its bindings-array index. Views whose ids are missing from this table
        // are not captured.
        sViewsWithIds = new SparseIntArray();
        // Numbering starts at 1 because slot 0 holds the root, read from bindings[0] in the
        // constructor.
        sViewsWithIds.put(R.id.puzzle_layout, 1);
        sViewsWithIds.put(R.id.couch_top_guide, 2);
        sViewsWithIds.put(R.id.couch_bottom_guide, 3);
        sViewsWithIds.put(R.id.couch_left_guide, 4);
        sViewsWithIds.put(R.id.boss_top_guide, 5);
        sViewsWithIds.put(R.id.boss_bottom_guide, 6);
        sViewsWithIds.put(R.id.boss_left_guide, 7);
        // boss (slot 8) is the one image cast to plain ImageView. jack, cushion and feather (13,
        // 17, 21) are cast to TouchInputReactiveImageView.
        sViewsWithIds.put(R.id.boss, 8);
        sViewsWithIds.put(R.id.scene1, 9);
        sViewsWithIds.put(R.id.jack_top_guide, 10);
        sViewsWithIds.put(R.id.jack_bottom_guide, 11);
        sViewsWithIds.put(R.id.jack_left_guide, 12);
        sViewsWithIds.put(R.id.jack, 13);
        sViewsWithIds.put(R.id.cushion_top_guide, 14);
        sViewsWithIds.put(R.id.cushion_bottom_guide, 15);
        sViewsWithIds.put(R.id.cushion_left_guide, 16);
        sViewsWithIds.put(R.id.cushion, 17);
        sViewsWithIds.put(R.id.feather_top_guide, 18);
        sViewsWithIds.put(R.id.feather_bottom_guide, 19);
        sViewsWithIds.put(R.id.feather_left_guide, 20);
        sViewsWithIds.put(R.id.feather, 21);
    }
    /**
     * Starts with every bit set, so a binding counts as pending even before invalidateAll sets it
     * to 1.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public Pack1Puzzle6FragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is one more than the highest slot, 21. Adding a table entry with a new slot means
        // raising it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private Pack1Puzzle6FragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass's alphabetical parameter order, not slot order. For
        // example, boss in slot 8 goes first, then its guides from slots 6, 7 and 5. The 0 means
        // no observable local fields.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[17]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[21]
            , (androidx.constraintlayout.widget.Guideline) bindings[19]
            , (androidx.constraintlayout.widget.Guideline) bindings[20]
            , (androidx.constraintlayout.widget.Guideline) bindings[18]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the marker tag that identified the root during mapBindings.
        this.mboundView0.setTag(null);
        // Stores this binding on the root, so later lookups for that view return this instance.
        setRootTag(root);
        // Called last, so the scheduled rebind sees every field already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because there are no variables to track separately.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag is 1 after invalidateAll and 0 after executeBindings, so this returns true
            // only between those two calls.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and returns true without storing anything, because there is no variable
        // field to hold the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed fields, no field change can request a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // There are no expressions to evaluate, so only clearing the flag remains.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
