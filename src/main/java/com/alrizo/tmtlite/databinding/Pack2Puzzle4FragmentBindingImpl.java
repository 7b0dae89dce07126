package com.alrizo.tmtlite.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Concrete binding for a layout with no variables or expressions. It only caches view references,
 * so executeBindings has nothing to apply.
 */
public class Pack2Puzzle4FragmentBindingImpl extends Pack2Puzzle4FragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, which
        // mapBindings finds by tag, so the mapped slots run 1 to 34.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131233057, 1);
        sViewsWithIds.put(2131233056, 2);
        sViewsWithIds.put(2131233055, 3);
        sViewsWithIds.put(2131233101, 4);
        sViewsWithIds.put(2131233094, 5);
        sViewsWithIds.put(2131233100, 6);
        sViewsWithIds.put(2131233093, 7);
        sViewsWithIds.put(2131233097, 8);
        sViewsWithIds.put(2131233096, 9);
        sViewsWithIds.put(2131233099, 10);
        sViewsWithIds.put(2131233095, 11);
        sViewsWithIds.put(2131233098, 12);
        sViewsWithIds.put(2131231691, 13);
        sViewsWithIds.put(2131231681, 14);
        sViewsWithIds.put(2131231682, 15);
        sViewsWithIds.put(2131231680, 16);
        sViewsWithIds.put(2131230899, 17);
        sViewsWithIds.put(2131230896, 18);
        sViewsWithIds.put(2131230897, 19);
        sViewsWithIds.put(2131230898, 20);
        sViewsWithIds.put(2131232259, 21);
        sViewsWithIds.put(2131232257, 22);
        sViewsWithIds.put(2131232258, 23);
        sViewsWithIds.put(2131232256, 24);
        sViewsWithIds.put(2131231046, 25);
        sViewsWithIds.put(2131231039, 26);
        sViewsWithIds.put(2131231044, 27);
        sViewsWithIds.put(2131231038, 28);
        sViewsWithIds.put(2131231045, 29);
        sViewsWithIds.put(2131231043, 30);
        sViewsWithIds.put(2131233401, 31);
        sViewsWithIds.put(2131233399, 32);
        sViewsWithIds.put(2131233400, 33);
        sViewsWithIds.put(2131233402, 34);
    }

    public Pack2Puzzle4FragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 35 must equal the highest slot plus one (34 + 1). A smaller size would
        // overflow when slot 34 is filled.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private Pack2Puzzle4FragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indexes follow field order, not slot order. Each cast must match the view actually
        // stored at that slot, or construction fails with a ClassCastException. A local field
        // count of 0 means nothing is observed.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[18]
            , (androidx.constraintlayout.widget.Guideline) bindings[19]
            , (android.view.View) bindings[20]
            , (androidx.constraintlayout.widget.Guideline) bindings[17]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[28]
            , (androidx.constraintlayout.widget.Guideline) bindings[26]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[30]
            , (androidx.constraintlayout.widget.Guideline) bindings[27]
            , (androidx.constraintlayout.widget.Guideline) bindings[29]
            , (androidx.constraintlayout.widget.Guideline) bindings[25]
            , (android.widget.ImageView) bindings[16]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (android.widget.ImageView) bindings[24]
            , (androidx.constraintlayout.widget.Guideline) bindings[22]
            , (androidx.constraintlayout.widget.Guideline) bindings[23]
            , (androidx.constraintlayout.widget.Guideline) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (android.widget.ImageView) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Group) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[32]
            , (androidx.constraintlayout.widget.Guideline) bindings[33]
            , (androidx.constraintlayout.widget.Guideline) bindings[31]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[34]
            );
        // Clears the tag that mapBindings used to find the root, then setRootTag stores this
        // binding on root so later lookups on that view return it.
        this.puzzleLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are replaced rather than ORed. A single bit is enough because there
                // are no variables to track separately.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock that executeBindings uses to clear the flags, so a pending
            // rebind is not missed across threads.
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
        // No observable fields are registered, so no change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * The all-ones start value is overwritten by invalidateAll in the constructor before any
     * caller can read it.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
