/*
 * Concrete binding for popup_language_select. It finds the layout's views once, hands them to the
 * superclass fields and tracks with a single dirty-flag word whether a rebind is pending. No
 * expressions are evaluated, so a rebind only clears the flags and leaves the views as inflated.
 * Construction maps the tree, tags the root and then marks the binding dirty so the first pass is
 * scheduled.
 */
package com.alrizo.tmtlite.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrizo.tmtlite.R;

public class PopupLanguageSelectBindingImpl extends PopupLanguageSelectBinding {

    /**
     * Null, so mapBindings expands no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the
        // ids take slots 1 to 15 and the array needs 16 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.languageSelectLayout, 1);
        sViewsWithIds.put(R.id.view_topGuide, 2);
        sViewsWithIds.put(R.id.view_bottomGuide, 3);
        sViewsWithIds.put(R.id.view_leftGuide, 4);
        sViewsWithIds.put(R.id.view_rightGuide, 5);
        sViewsWithIds.put(R.id.header_leftGuide, 6);
        sViewsWithIds.put(R.id.header_rightGuide, 7);
        sViewsWithIds.put(R.id.header_bottomGuide, 8);
        sViewsWithIds.put(R.id.listTopGuideline, 9);
        sViewsWithIds.put(R.id.titleTextTopGuideline, 10);
        sViewsWithIds.put(R.id.titleText, 11);
        sViewsWithIds.put(R.id.titleTextBottomGuideline, 12);
        sViewsWithIds.put(R.id.headerText, 13);
        sViewsWithIds.put(R.id.closeButton, 14);
        sViewsWithIds.put(R.id.languageListView, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PopupLanguageSelectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root once and fills a 16-slot array from sViewsWithIds.
        // Every slot index in the table must stay below this count and must match the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private PopupLanguageSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example,
        // closeButton has slot 14, so bindings[14] is cast to ImageView and passed first. The 0
        // means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (ImageView) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            );
        // Slot 0 is the root view itself, which has no entry in the id table.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Resets the root's plain tag to null before the binding registers itself on the root.
        this.mboundView0.setTag(null);
        // Stores this binding on root, so a later bind or DataBindingUtil.getBinding call on that
        // view returns this instance instead of mapping the tree again.
        setRootTag(root);
        // Kept last, after all fields are assigned, because it schedules a rebind of this
        // instance.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used; any nonzero value counts as a pending rebind.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings to run later instead of running it now.
        requestRebind();
    }

    /**
     * True from construction until executeBindings clears the flags, and again after each
     * invalidateAll.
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

    /**
     * Ignores both arguments and returns true for any variableId.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * The count passed to the superclass is 0, so no field is observed and there is no change to
     * react to.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the flags, under the same lock invalidateAll uses; no view is written.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
