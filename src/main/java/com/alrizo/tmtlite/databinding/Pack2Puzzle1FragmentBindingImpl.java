package com.alrizo.tmtlite.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Same pattern as the other puzzle bindings: no variables, one dirty bit, views found by id.
 */
public class Pack2Puzzle1FragmentBindingImpl extends Pack2Puzzle1FragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root, so the 21 mapped ids fill slots 1 to 21.
        sViewsWithIds.put(2131231124, 1);
        sViewsWithIds.put(2131231123, 2);
        sViewsWithIds.put(2131231041, 3);
        sViewsWithIds.put(2131231040, 4);
        sViewsWithIds.put(2131232448, 5);
        sViewsWithIds.put(2131232447, 6);
        sViewsWithIds.put(2131230838, 7);
        sViewsWithIds.put(2131230837, 8);
        sViewsWithIds.put(2131232585, 9);
        sViewsWithIds.put(2131232584, 10);
        sViewsWithIds.put(2131232583, 11);
        sViewsWithIds.put(2131231225, 12);
        sViewsWithIds.put(2131233173, 13);
        sViewsWithIds.put(2131233171, 14);
        sViewsWithIds.put(2131233172, 15);
        sViewsWithIds.put(2131231535, 16);
        sViewsWithIds.put(2131231691, 17);
        sViewsWithIds.put(2131231681, 18);
        sViewsWithIds.put(2131231682, 19);
        sViewsWithIds.put(2131231680, 20);
        sViewsWithIds.put(2131231683, 21);
    }

    public Pack2Puzzle1FragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 slots are the root plus 21 mapped ids, matching the highest index 21 in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private Pack2Puzzle1FragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, is handed to the parent as puzzleLayout, so no separate root field is
        // kept.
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
        // puzzleLayout is the root here, so this clears the root's tag before setRootTag attaches
        // the binding.
        this.puzzleLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit suffices since nothing but a full refresh can be requested.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Starts at all ones, so pending work is reported until the first executeBindings.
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
        synchronized(this) {
            // No expressions exist, so execution just marks the binding clean.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
