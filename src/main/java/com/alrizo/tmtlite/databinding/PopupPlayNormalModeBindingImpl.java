/*
 * Concrete binding for popup_play_normal_mode. It locates the 18 id'd views and the root in one
 * tree walk, passes them to the superclass and keeps one dirty-flag word to record a pending
 * rebind. Because nothing is bound from data, executeBindings only clears that word. The
 * constructor order is map, tag the root, then invalidate to schedule the first pass.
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

public class PopupPlayNormalModeBindingImpl extends PopupPlayNormalModeBinding {

    /**
     * Null, so mapBindings looks for no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives each view id a slot in the bindings array: ids take 1 to 18 and slot 0 is the
        // root, for 19 slots in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.playNormalModeLayout, 1);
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

    public PopupPlayNormalModeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 19 must be one more than the highest slot in sViewsWithIds, or a slot would fall
        // outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private PopupPlayNormalModeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments run in the superclass parameter order. For example, laterButton sits in slot
        // 15 but is the ninth argument, cast to ImageView. The 0 means no observable fields.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (ImageView) bindings[15]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (ImageView) bindings[6]
            , (ImageView) bindings[17]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[18]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            );
        // Slot 0 holds the root view, which has no id entry.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Resets the root's plain tag to null before setRootTag records this binding on it.
        this.mboundView0.setTag(null);
        // Lets later bind calls on the same root view return this instance without walking the
        // tree again.
        setRootTag(root);
        // Runs after every field is set, because it marks the binding dirty and schedules a
        // rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is ever set; any nonzero value is treated as pending.
                mDirtyFlags = 0x1L;
        }
        // Defers executeBindings to a later pass rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that invalidateAll and executeBindings write them.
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

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
