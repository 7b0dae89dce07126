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
 * Exposes the views of a layout that declares no variables and no observable fields, so a rebind
 * has nothing to set and only clears the dirty flag.
 */
public class Pack1Puzzle16FragmentBindingImpl extends Pack1Puzzle16FragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        // view id -> index in the bindings array
        sViewsWithIds = new SparseIntArray();
        // Indices 1 to 40 are used here and index 0 is kept for the root, so a new view id needs
        // the next free index and a larger array size in the constructor.
        sViewsWithIds.put(2131232798, 1);
        sViewsWithIds.put(2131232129, 2);
        sViewsWithIds.put(2131232128, 3);
        sViewsWithIds.put(2131232130, 4);
        sViewsWithIds.put(2131232127, 5);
        sViewsWithIds.put(2131232126, 6);
        sViewsWithIds.put(2131232117, 7);
        sViewsWithIds.put(2131231162, 8);
        sViewsWithIds.put(2131231161, 9);
        sViewsWithIds.put(2131231155, 10);
        sViewsWithIds.put(2131231153, 11);
        sViewsWithIds.put(2131232145, 12);
        sViewsWithIds.put(2131232144, 13);
        sViewsWithIds.put(2131232143, 14);
        sViewsWithIds.put(2131232142, 15);
        sViewsWithIds.put(2131231366, 16);
        sViewsWithIds.put(2131231367, 17);
        sViewsWithIds.put(2131231371, 18);
        sViewsWithIds.put(2131231352, 19);
        sViewsWithIds.put(2131231365, 20);
        sViewsWithIds.put(2131232833, 21);
        sViewsWithIds.put(2131232834, 22);
        sViewsWithIds.put(2131232835, 23);
        sViewsWithIds.put(2131232831, 24);
        sViewsWithIds.put(2131232832, 25);
        sViewsWithIds.put(2131231202, 26);
        sViewsWithIds.put(2131231203, 27);
        sViewsWithIds.put(2131231204, 28);
        sViewsWithIds.put(2131231201, 29);
        sViewsWithIds.put(2131231200, 30);
        sViewsWithIds.put(2131231207, 31);
        sViewsWithIds.put(2131231208, 32);
        sViewsWithIds.put(2131231209, 33);
        sViewsWithIds.put(2131231206, 34);
        sViewsWithIds.put(2131231205, 35);
        sViewsWithIds.put(2131231212, 36);
        sViewsWithIds.put(2131231213, 37);
        sViewsWithIds.put(2131231214, 38);
        sViewsWithIds.put(2131231211, 39);
        sViewsWithIds.put(2131231210, 40);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // variables
    private long mDirtyFlags = -1L;

    public Pack1Puzzle16FragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 41 is the 40 mapped ids plus the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    private Pack1Puzzle16FragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts are positional: each index must hold the view type expected at that place in
        // the super constructor. A local field count of zero means no observables are tracked.
        super(bindingComponent, root, 0
            , (ImageView) bindings[11]
            , (Guideline) bindings[10]
            , (Guideline) bindings[9]
            , (Guideline) bindings[8]
            , (ImageView) bindings[30]
            , (Guideline) bindings[29]
            , (Guideline) bindings[26]
            , (Guideline) bindings[27]
            , (Guideline) bindings[28]
            , (TouchInputReactiveImageView) bindings[35]
            , (Guideline) bindings[34]
            , (Guideline) bindings[31]
            , (Guideline) bindings[32]
            , (Guideline) bindings[33]
            , (TouchInputReactiveImageView) bindings[40]
            , (Guideline) bindings[39]
            , (Guideline) bindings[36]
            , (Guideline) bindings[37]
            , (Guideline) bindings[38]
            , (Guideline) bindings[19]
            , (ImageView) bindings[20]
            , (Guideline) bindings[16]
            , (Guideline) bindings[17]
            , (Guideline) bindings[18]
            , (ImageView) bindings[7]
            , (ImageView) bindings[6]
            , (Guideline) bindings[5]
            , (Guideline) bindings[3]
            , (Guideline) bindings[2]
            , (Guideline) bindings[4]
            , (ImageView) bindings[15]
            , (Guideline) bindings[14]
            , (Guideline) bindings[13]
            , (Guideline) bindings[12]
            , (ConstraintLayout) bindings[1]
            , (Guideline) bindings[24]
            , (ImageView) bindings[25]
            , (Guideline) bindings[21]
            , (Guideline) bindings[22]
            , (Guideline) bindings[23]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Links the root view to this binding so later lookups on that view return this instance.
        setRootTag(root);
        // Marks the binding dirty right away, so the first rebind runs executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reads the flags under the same lock that invalidateAll and executeBindings write them under.
     * Any nonzero value, including the initial -1, counts as pending.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Always false: no observable field is registered, so no change here can trigger a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There is nothing to bind, so clearing the flags is the whole job. hasPendingBindings then
     * stays false until the next invalidateAll.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
