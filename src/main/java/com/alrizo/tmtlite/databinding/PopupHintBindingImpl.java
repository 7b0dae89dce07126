/*
 * Fills a PopupHintBinding with the popup_hint views found by slot number. sViewsWithIds gives
 * each of 27 ids a slot, the public constructor has mapBindings gather the views into a 28-entry
 * array, and the private constructor casts each slot to the type the parent constructor expects,
 * in its parameter order. With no variables or expressions, mDirtyFlags only records whether a
 * rebind is pending.
 */
package com.alrizo.tmtlite.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.alrizo.tmtlite.R;

public class PopupHintBindingImpl extends PopupHintBinding  {

    /**
     * No included sub-layouts, so there are no nested bindings for mapBindings to build.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids map to slots 1 through 27, and slot 0 belongs to the root, which is why mapBindings is
     * asked for 28 entries.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Example: R.id.hint_layout gets slot 1, so bindings[1] becomes the hintLayout argument,
        // the ninth view parameter of the PopupHintBinding constructor.
        sViewsWithIds.put(R.id.hint_layout, 1);
        sViewsWithIds.put(R.id.view_top_guide, 2);
        sViewsWithIds.put(R.id.view_bottom_guide, 3);
        sViewsWithIds.put(R.id.view_left_guide, 4);
        sViewsWithIds.put(R.id.view_right_guide, 5);
        sViewsWithIds.put(R.id.header_text_bottom_guide, 6);
        sViewsWithIds.put(R.id.header_text, 7);
        sViewsWithIds.put(R.id.hint_position_text, 8);
        sViewsWithIds.put(R.id.hint_description_text_bottom_guide, 9);
        sViewsWithIds.put(R.id.hint_description_text, 10);
        sViewsWithIds.put(R.id.lock_top_guide, 11);
        sViewsWithIds.put(R.id.lock_bot_guide, 12);
        sViewsWithIds.put(R.id.lock_vertical_guide, 13);
        sViewsWithIds.put(R.id.lock_image, 14);
        sViewsWithIds.put(R.id.lock_text_top_guide, 15);
        sViewsWithIds.put(R.id.lock_text_bot_guide, 16);
        sViewsWithIds.put(R.id.locked_text, 17);
        sViewsWithIds.put(R.id.ok_button_top_guide, 18);
        sViewsWithIds.put(R.id.ok_button_bottom_guide, 19);
        sViewsWithIds.put(R.id.ok_button, 20);
        sViewsWithIds.put(R.id.ok_button_text, 21);
        sViewsWithIds.put(R.id.arrow_top_guide, 22);
        sViewsWithIds.put(R.id.arrow_bot_guide, 23);
        sViewsWithIds.put(R.id.arrow_left_vertical_guide, 24);
        sViewsWithIds.put(R.id.left_arrow, 25);
        sViewsWithIds.put(R.id.arrow_right_vertical_guide, 26);
        sViewsWithIds.put(R.id.right_arrow, 27);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PopupHintBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 28 must stay one more than the highest slot, so adding an id to sViewsWithIds
        // means raising it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private PopupHintBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot indices here follow PopupHintBinding's parameter order. The first view argument,
        // arrowBotGuide, reads bindings[23], the slot given to R.id.arrow_bot_guide. Each cast
        // must fit both the parameter type and the view at that slot: slots 7, 8, 10, 17 and 21
        // must hold KATextView, or construction throws a ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[23]
            , (androidx.constraintlayout.widget.Guideline) bindings[24]
            , (androidx.constraintlayout.widget.Guideline) bindings[26]
            , (androidx.constraintlayout.widget.Guideline) bindings[22]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[8]
            , (android.widget.ImageView) bindings[25]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (android.widget.ImageView) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[17]
            , (android.widget.ImageView) bindings[20]
            , (androidx.constraintlayout.widget.Guideline) bindings[19]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[21]
            , (androidx.constraintlayout.widget.Guideline) bindings[18]
            , (android.widget.ImageView) bindings[27]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            );
        // Slot 0 is the root ConstraintLayout, held only here. It is separate from hintLayout,
        // which is slot 1.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so later lookups for that view find this instance.
        setRootTag(root);
        // Sets the dirty flag before the constructor returns, so the first scheduled
        // executeBindings clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the single flag because there is nothing finer to track. It overwrites
                // the all-ones start value.
                mDirtyFlags = 0x1L;
        }
        // Defers the work: the library schedules executeBindings instead of running it during this
        // call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports a pending rebind until executeBindings has reset the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no declared variables, every id is accepted without storing anything, and the call
        // returns true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count passed up is 0), so this
        // never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing is bound, so a rebind only clears the flags. The lock pairs with invalidateAll
        // and hasPendingBindings so all three see a consistent mDirtyFlags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
