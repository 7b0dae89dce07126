/*
 * Fills the final-exam-unlocked popup binding from an inflated view tree and tracks whether a
 * rebind is pending. Slots come from sViewsWithIds, and mapBindings gathers the views into a
 * 19-slot array. The private constructor casts each slot and passes it to the superclass in that
 * class's parameter order. The layout has no variables or expressions, so invalidateAll,
 * hasPendingBindings and executeBindings only set, test and clear mDirtyFlags while holding the
 * lock on this.
 */
package com.alrizo.tmtlite.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alrizo.tmtlite.R;

public class PopupFinalExamUnlockedBindingImpl extends PopupFinalExamUnlockedBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root, and these 18 ids fill slots 1 to 18, so 19 is passed to mapBindings.
        sViewsWithIds.put(R.id.finalExamUnlockedLayout, 1);
        // Ids here use underscores while the fields use camel case, and only the slot number links
        // them. For example, view_topGuide at slot 2 reaches the field viewTopGuide as the last
        // constructor argument.
        sViewsWithIds.put(R.id.view_topGuide, 2);
        sViewsWithIds.put(R.id.view_bottomGuide, 3);
        sViewsWithIds.put(R.id.view_leftGuide, 4);
        sViewsWithIds.put(R.id.view_rightGuide, 5);
        sViewsWithIds.put(R.id.popupbg, 6);
        sViewsWithIds.put(R.id.header_bottomGuide, 7);
        sViewsWithIds.put(R.id.headerText, 8);
        sViewsWithIds.put(R.id.icon_bottomGuide, 9);
        sViewsWithIds.put(R.id.desc_bottomGuide, 10);
        sViewsWithIds.put(R.id.description, 11);
        sViewsWithIds.put(R.id.buttons_topGuide, 12);
        sViewsWithIds.put(R.id.buttons_layout, 13);
        sViewsWithIds.put(R.id.buttonText_bottomGuide, 14);
        sViewsWithIds.put(R.id.laterButton, 15);
        sViewsWithIds.put(R.id.laterButtonText, 16);
        sViewsWithIds.put(R.id.startButton, 17);
        sViewsWithIds.put(R.id.startButtonText, 18);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PopupFinalExamUnlockedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private PopupFinalExamUnlockedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the superclass parameters, not the slots: the first argument,
        // buttonTextBottomGuide, is bindings[14]. A cast that disagrees with the layout's view
        // type throws ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (android.widget.ImageView) bindings[15]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[16]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[17]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[18]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            );
        // The root ConstraintLayout comes from slot 0. Its plain tag is cleared, and setRootTag
        // links this binding to it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets one dirty bit and schedules the first executeBindings.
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
        // Stores nothing; every id is reported as set because the layout has no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered, since the count passed to super is 0.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the flags, as there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
    private long mDirtyFlags = 0xffffffffffffffffL;
}
