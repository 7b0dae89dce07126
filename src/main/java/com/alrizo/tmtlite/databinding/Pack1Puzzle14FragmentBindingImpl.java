/*
 * Implements the binding for this layout. A static table gives every view id an array slot. The
 * public constructor has mapBindings walk the root into an array, with slot 0 for the root and
 * slots 1 to 54 for the views with ids. The private constructor then casts those slots into the
 * parent's fields and marks the binding dirty. No variable is stored and executeBindings writes no
 * view values, so the only state is mDirtyFlags. Every access to it is under the object's lock:
 * invalidateAll sets it nonzero, executeBindings resets it to zero, and hasPendingBindings reports
 * whether it is nonzero.
 */
package com.alrizo.tmtlite.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.R;

/**
 * Fills the parent's fields from the live view tree and keeps the binding's single dirty flag.
 */
public class Pack1Puzzle14FragmentBindingImpl extends Pack1Puzzle14FragmentBinding {

    /**
     * Stays null, so mapBindings is given no included layouts to bind separately.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slots in the array that mapBindings returns. No id maps
        // to slot 0, because the root takes that slot.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.puzzle_layout, 1);
        sViewsWithIds.put(R.id.timer_top_guide, 2);
        sViewsWithIds.put(R.id.timer_bottom_guide, 3);
        // Example: the view with id timer_text lands in slot 4, and the private constructor passes
        // bindings[4] as the timerText argument.
        sViewsWithIds.put(R.id.timer_text, 4);
        sViewsWithIds.put(R.id.dwayneTopGuide, 5);
        sViewsWithIds.put(R.id.dwayneBottomGuide, 6);
        sViewsWithIds.put(R.id.dwayne_vertical_guide, 7);
        sViewsWithIds.put(R.id.dwayne, 8);
        sViewsWithIds.put(R.id.coworkerTopGuide, 9);
        sViewsWithIds.put(R.id.coworkerBottomGuide, 10);
        sViewsWithIds.put(R.id.coworker_vertical_guide, 11);
        sViewsWithIds.put(R.id.coworker, 12);
        sViewsWithIds.put(R.id.jackTopGuide, 13);
        sViewsWithIds.put(R.id.jackBottomGuide, 14);
        sViewsWithIds.put(R.id.jack_vertical_guide, 15);
        sViewsWithIds.put(R.id.jack, 16);
        sViewsWithIds.put(R.id.jack_desk_top_guide, 17);
        sViewsWithIds.put(R.id.jack_desk_bottom_guide, 18);
        sViewsWithIds.put(R.id.jack_desk_left_guide, 19);
        sViewsWithIds.put(R.id.desk, 20);
        sViewsWithIds.put(R.id.square_background_top_guide, 21);
        sViewsWithIds.put(R.id.square_background_guide_bottom_guide, 22);
        sViewsWithIds.put(R.id.square_background_guide_vertical_guide, 23);
        sViewsWithIds.put(R.id.square_background, 24);
        sViewsWithIds.put(R.id.square_top_guide, 25);
        sViewsWithIds.put(R.id.square_bottom_guide, 26);
        sViewsWithIds.put(R.id.square, 27);
        sViewsWithIds.put(R.id.triangle_background_top_guide, 28);
        sViewsWithIds.put(R.id.triangle_background_guide_bottom_guide, 29);
        sViewsWithIds.put(R.id.triangle_background_guide_vertical_guide, 30);
        sViewsWithIds.put(R.id.triangle_background, 31);
        sViewsWithIds.put(R.id.triangle_top_guide, 32);
        sViewsWithIds.put(R.id.triangle_bottom_guide, 33);
        sViewsWithIds.put(R.id.triangle, 34);
        sViewsWithIds.put(R.id.circle_background_top_guide, 35);
        sViewsWithIds.put(R.id.circle_background_guide_bottom_guide, 36);
        sViewsWithIds.put(R.id.circle_background_guide_vertical_guide, 37);
        sViewsWithIds.put(R.id.circle_background, 38);
        sViewsWithIds.put(R.id.circle_top_guide, 39);
        sViewsWithIds.put(R.id.circle_bottom_guide, 40);
        sViewsWithIds.put(R.id.circle, 41);
        sViewsWithIds.put(R.id.phonetop_guide, 42);
        sViewsWithIds.put(R.id.phonebottom_guide, 43);
        sViewsWithIds.put(R.id.phoneleft_guide, 44);
        sViewsWithIds.put(R.id.phone_right_guide, 45);
        sViewsWithIds.put(R.id.phone, 46);
        sViewsWithIds.put(R.id.shape_top_guide, 47);
        sViewsWithIds.put(R.id.shape_bottom_guide, 48);
        sViewsWithIds.put(R.id.shape_vertical_guide, 49);
        sViewsWithIds.put(R.id.shape, 50);
        sViewsWithIds.put(R.id.wrong_image_top_guide, 51);
        sViewsWithIds.put(R.id.wrong_image_bottom_guide, 52);
        sViewsWithIds.put(R.id.wrong_image_vertical_guide, 53);
        sViewsWithIds.put(R.id.wrong_image, 54);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public Pack1Puzzle14FragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 55 is the array length: slot 0 plus the 54 slots numbered in the table. A smaller length
        // would put the highest slots out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 55, sIncludes, sViewsWithIds));
    }
    /**
     * The views must already be found when super runs. Java allows no statements before super, so
     * the array is built in the public constructor and handed through this(...).
     */
    private Pack1Puzzle14FragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast picks its slot by number, not by position. The parent's parameters run in name
        // order, so the first argument is slot 41, the view with id circle, and the timer text is
        // slot 4. The 0 means no observable objects are tracked, which is why onFieldChange never
        // has a field to handle.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[38]
            , (androidx.constraintlayout.widget.Guideline) bindings[36]
            , (androidx.constraintlayout.widget.Guideline) bindings[37]
            , (androidx.constraintlayout.widget.Guideline) bindings[35]
            , (androidx.constraintlayout.widget.Guideline) bindings[40]
            , (androidx.constraintlayout.widget.Guideline) bindings[39]
            , (android.widget.ImageView) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (android.widget.ImageView) bindings[16]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[18]
            , (androidx.constraintlayout.widget.Guideline) bindings[19]
            , (androidx.constraintlayout.widget.Guideline) bindings[17]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (android.widget.ImageView) bindings[46]
            , (androidx.constraintlayout.widget.Guideline) bindings[45]
            , (androidx.constraintlayout.widget.Guideline) bindings[43]
            , (androidx.constraintlayout.widget.Guideline) bindings[44]
            , (androidx.constraintlayout.widget.Guideline) bindings[42]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[50]
            , (androidx.constraintlayout.widget.Guideline) bindings[48]
            , (androidx.constraintlayout.widget.Guideline) bindings[47]
            , (androidx.constraintlayout.widget.Guideline) bindings[49]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[24]
            , (androidx.constraintlayout.widget.Guideline) bindings[22]
            , (androidx.constraintlayout.widget.Guideline) bindings[23]
            , (androidx.constraintlayout.widget.Guideline) bindings[21]
            , (androidx.constraintlayout.widget.Guideline) bindings[26]
            , (androidx.constraintlayout.widget.Guideline) bindings[25]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[31]
            , (androidx.constraintlayout.widget.Guideline) bindings[29]
            , (androidx.constraintlayout.widget.Guideline) bindings[30]
            , (androidx.constraintlayout.widget.Guideline) bindings[28]
            , (androidx.constraintlayout.widget.Guideline) bindings[33]
            , (androidx.constraintlayout.widget.Guideline) bindings[32]
            , (android.widget.ImageView) bindings[54]
            , (androidx.constraintlayout.widget.Guideline) bindings[52]
            , (androidx.constraintlayout.widget.Guideline) bindings[51]
            , (androidx.constraintlayout.widget.Guideline) bindings[53]
            );
        // Slot 0 is the root view. It is kept here because the parent has no field for it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's marker tag once mapBindings has read it.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be found from the view later, for example
        // by DataBindingUtil.getBinding.
        setRootTag(root);
        // Marks the binding dirty so a first pass of executeBindings runs even though no variable
        // has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one bit is in use, so 0x1L is the full set of flags. Invalidation assigns
                // it outright rather than OR-ing into the old value.
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released. The base class schedules a pass that ends in
        // executeBindings, which resets the flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The read is locked because invalidateAll and executeBindings write the flag under the
        // same lock, possibly on another thread.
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
        // Only resets the flag. No view value depends on a variable, so a pass has nothing to
        // write.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
