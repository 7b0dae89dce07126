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
 * Binds a layout with no variables and no expressions, so its binding work comes down to tracking
 * one dirty flag.
 */
public class Pack1Puzzle5FragmentBindingImpl extends Pack1Puzzle5FragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array mapBindings returns. Slot 0 is the root view
        // and has no entry, while slots 1 to 21 must each appear exactly once.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131232798, 1);
        sViewsWithIds.put(2131231502, 2);
        sViewsWithIds.put(2131231494, 3);
        sViewsWithIds.put(2131231495, 4);
        sViewsWithIds.put(2131231565, 5);
        sViewsWithIds.put(2131231566, 6);
        sViewsWithIds.put(2131231567, 7);
        sViewsWithIds.put(2131231564, 8);
        sViewsWithIds.put(2131231563, 9);
        sViewsWithIds.put(2131231570, 10);
        sViewsWithIds.put(2131231571, 11);
        sViewsWithIds.put(2131231568, 12);
        sViewsWithIds.put(2131232193, 13);
        sViewsWithIds.put(2131232200, 14);
        sViewsWithIds.put(2131232201, 15);
        sViewsWithIds.put(2131232187, 16);
        sViewsWithIds.put(2131232186, 17);
        sViewsWithIds.put(2131231951, 18);
        sViewsWithIds.put(2131231950, 19);
        sViewsWithIds.put(2131232556, 20);
        sViewsWithIds.put(2131231956, 21);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Starts at -1, so hasPendingBindings is true even before the constructor's invalidateAll sets
     * it to 1.
     */
    private long dirtyFlags = -1L;

    public Pack1Puzzle5FragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the slot count: the root plus the 21 ids in the table. A new id needs both a table
        // entry and a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private Pack1Puzzle5FragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields. Each cast reads the slot the table gave that view, e.g.
        // deskBotGuide comes from slot 3, filled from id 2131231494.
        super(bindingComponent, root, 0
            , (Guideline) bindings[3]
            , (ImageView) bindings[4]
            , (Guideline) bindings[2]
            , (TouchInputReactiveImageView) bindings[9]
            , (Guideline) bindings[8]
            , (Guideline) bindings[5]
            , (Guideline) bindings[6]
            , (Guideline) bindings[7]
            , (TouchInputReactiveImageView) bindings[12]
            , (Guideline) bindings[10]
            , (Guideline) bindings[11]
            , (Guideline) bindings[19]
            , (Guideline) bindings[18]
            , (TouchInputReactiveImageView) bindings[21]
            , (TouchInputReactiveImageView) bindings[17]
            , (Guideline) bindings[16]
            , (Guideline) bindings[13]
            , (Guideline) bindings[14]
            , (Guideline) bindings[15]
            , (TouchInputReactiveImageView) bindings[20]
            , (ConstraintLayout) bindings[1]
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
