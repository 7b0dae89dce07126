/*
 * Fills the complete-pack-to-unlock popup binding from an inflated view tree and tracks whether a
 * rebind is pending. sViewsWithIds gives each view id a slot, and mapBindings collects the views
 * into a 15-slot array. The private constructor then passes them, cast, to the superclass in its
 * parameter order. With no variables or expressions in the layout, invalidateAll,
 * hasPendingBindings and executeBindings only set, test and clear mDirtyFlags under the lock on
 * this.
 */
package com.alrizo.tmtlite.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alrizo.tmtlite.R;

public class PopupCompletePackToUnlockBindingImpl extends PopupCompletePackToUnlockBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root, and the 14 ids below take slots 1 to 14, hence the size 15
        // given to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.completePackToUnlockPopupView, 1);
        sViewsWithIds.put(R.id.tooHardGuidelineLeft, 2);
        sViewsWithIds.put(R.id.tooHardGuidelineRight, 3);
        sViewsWithIds.put(R.id.popupTextGuidelineTop, 4);
        sViewsWithIds.put(R.id.popupTextGuidelineBot, 5);
        sViewsWithIds.put(R.id.popupTextView, 6);
        sViewsWithIds.put(R.id.buttonsGuidelineTop, 7);
        sViewsWithIds.put(R.id.buttonsGuidelineBot, 8);
        sViewsWithIds.put(R.id.okButtonLayout, 9);
        sViewsWithIds.put(R.id.okButtonTextGuidelineTop, 10);
        sViewsWithIds.put(R.id.okButtonTextGuidelineBot, 11);
        sViewsWithIds.put(R.id.okButtonTextGuidelineLeft, 12);
        sViewsWithIds.put(R.id.okButtonTextGuidelineRight, 13);
        sViewsWithIds.put(R.id.okTextView, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PopupCompletePackToUnlockBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private PopupCompletePackToUnlockBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order: buttonsGuidelineBot comes first and
        // its id was put at slot 8, so bindings[8] leads. Each cast must match the view type in
        // the layout.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            );
        // The root ConstraintLayout sits in slot 0. Its plain tag is cleared, and setRootTag
        // attaches this binding to it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves one dirty bit set and schedules executeBindings, so hasPendingBindings is true
        // until that pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and reports true for every id, as the layout declares no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so this never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With nothing to evaluate, a pass only clears the flags.
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits are set until the constructor's invalidateAll narrows the value to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
