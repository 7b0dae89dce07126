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

import com.alrizo.tmtlite.customviews.TouchInputReactiveImageView;

/**
 * Binds a layout with no variables and no expressions, so binding only tracks one dirty flag.
 */
public class Pack1Puzzle5aFragmentBindingImpl extends Pack1Puzzle5aFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array mapBindings returns. Slot 0 is the root and
        // has no entry; slots 1 to 38 must each appear once. The table's order need not match
        // field order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131232798, 1);
        sViewsWithIds.put(2131231538, 2);
        sViewsWithIds.put(2131231537, 3);
        sViewsWithIds.put(2131231536, 4);
        sViewsWithIds.put(2131231635, 5);
        sViewsWithIds.put(2131231631, 6);
        sViewsWithIds.put(2131231610, 7);
        sViewsWithIds.put(2131231534, 8);
        sViewsWithIds.put(2131231543, 9);
        sViewsWithIds.put(2131231540, 10);
        sViewsWithIds.put(2131231541, 11);
        sViewsWithIds.put(2131231542, 12);
        sViewsWithIds.put(2131231539, 13);
        sViewsWithIds.put(2131232172, 14);
        sViewsWithIds.put(2131232173, 15);
        sViewsWithIds.put(2131232174, 16);
        sViewsWithIds.put(2131232171, 17);
        sViewsWithIds.put(2131231548, 18);
        sViewsWithIds.put(2131231545, 19);
        sViewsWithIds.put(2131231546, 20);
        sViewsWithIds.put(2131231547, 21);
        sViewsWithIds.put(2131231544, 22);
        sViewsWithIds.put(2131232284, 23);
        sViewsWithIds.put(2131232903, 24);
        sViewsWithIds.put(2131231382, 25);
        sViewsWithIds.put(2131231379, 26);
        sViewsWithIds.put(2131231380, 27);
        sViewsWithIds.put(2131231381, 28);
        sViewsWithIds.put(2131231378, 29);
        sViewsWithIds.put(2131232281, 30);
        sViewsWithIds.put(2131232282, 31);
        sViewsWithIds.put(2131232283, 32);
        sViewsWithIds.put(2131232900, 33);
        sViewsWithIds.put(2131232901, 34);
        sViewsWithIds.put(2131232902, 35);
        sViewsWithIds.put(2131232514, 36);
        sViewsWithIds.put(2131232513, 37);
        sViewsWithIds.put(2131232512, 38);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Starts at -1, so hasPendingBindings is true before the constructor's invalidateAll sets it
     * to 1.
     */
    private long dirtyFlags = -1L;

    public Pack1Puzzle5aFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 39 is the slot count: the root plus the 38 ids in the table. A new id needs both a table
        // entry and a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    private Pack1Puzzle5aFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields. Slots are read out of numeric order to match the parameter
        // order, e.g. crate comes from slot 29, filled from id 2131231378.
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
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag attaches this binding to the root view.
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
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
            this.dirtyFlags = 0;
        }
    }
}
