package com.alrizo.tmtlite.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Concrete binding for this layout. It declares no variables and observes no fields, so the dirty
 * flags only record whether a rebind was requested, and executing bindings pushes nothing to the
 * views.
 */
public class Pack1Puzzle3FragmentBindingImpl extends Pack1Puzzle3FragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has no included layouts, so mapBindings is given null for them.
        sIncludes = null;
        // view ids mapped to their index in the bindings array
        sViewsWithIds = new android.util.SparseIntArray();
        // Index 0 is never used in this table because it belongs to the layout root, bindings[0].
        // Indices run from 1 to 78, which with the root makes the 79 slots passed to mapBindings.
        // Each index must appear once; a repeated index would leave some other slot null, and that
        // null would reach a @NonNull field.
        sViewsWithIds.put(2131232798, 1);
        sViewsWithIds.put(2131232085, 2);
        sViewsWithIds.put(2131232083, 3);
        sViewsWithIds.put(2131232084, 4);
        sViewsWithIds.put(2131232082, 5);
        sViewsWithIds.put(2131232109, 6);
        sViewsWithIds.put(2131232108, 7);
        sViewsWithIds.put(2131230841, 8);
        sViewsWithIds.put(2131230840, 9);
        sViewsWithIds.put(2131230842, 10);
        sViewsWithIds.put(2131230839, 11);
        sViewsWithIds.put(2131232093, 12);
        sViewsWithIds.put(2131232091, 13);
        sViewsWithIds.put(2131232092, 14);
        sViewsWithIds.put(2131232086, 15);
        sViewsWithIds.put(2131232090, 16);
        sViewsWithIds.put(2131232088, 17);
        sViewsWithIds.put(2131232089, 18);
        sViewsWithIds.put(2131232087, 19);
        sViewsWithIds.put(2131232101, 20);
        sViewsWithIds.put(2131232099, 21);
        sViewsWithIds.put(2131232100, 22);
        sViewsWithIds.put(2131232098, 23);
        sViewsWithIds.put(2131232102, 24);
        sViewsWithIds.put(2131232120, 25);
        sViewsWithIds.put(2131232118, 26);
        sViewsWithIds.put(2131232119, 27);
        sViewsWithIds.put(2131231493, 28);
        sViewsWithIds.put(2131232934, 29);
        sViewsWithIds.put(2131232932, 30);
        sViewsWithIds.put(2131232933, 31);
        sViewsWithIds.put(2131232595, 32);
        sViewsWithIds.put(2131232937, 33);
        sViewsWithIds.put(2131232935, 34);
        sViewsWithIds.put(2131232936, 35);
        sViewsWithIds.put(2131233616, 36);
        sViewsWithIds.put(2131232135, 37);
        sViewsWithIds.put(2131232133, 38);
        sViewsWithIds.put(2131232134, 39);
        sViewsWithIds.put(2131232097, 40);
        sViewsWithIds.put(2131232095, 41);
        sViewsWithIds.put(2131232096, 42);
        sViewsWithIds.put(2131232094, 43);
        sViewsWithIds.put(2131232741, 44);
        sViewsWithIds.put(2131232734, 45);
        sViewsWithIds.put(2131232735, 46);
        sViewsWithIds.put(2131232736, 47);
        sViewsWithIds.put(2131232740, 48);
        sViewsWithIds.put(2131232739, 49);
        sViewsWithIds.put(2131232738, 50);
        sViewsWithIds.put(2131232737, 51);
        sViewsWithIds.put(2131231615, 52);
        sViewsWithIds.put(2131231613, 53);
        sViewsWithIds.put(2131231614, 54);
        sViewsWithIds.put(2131231634, 55);
        sViewsWithIds.put(2131231630, 56);
        sViewsWithIds.put(2131231632, 57);
        sViewsWithIds.put(2131231633, 58);
        sViewsWithIds.put(2131232617, 59);
        sViewsWithIds.put(2131232609, 60);
        sViewsWithIds.put(2131232611, 61);
        sViewsWithIds.put(2131232616, 62);
        sViewsWithIds.put(2131232605, 63);
        sViewsWithIds.put(2131232612, 64);
        sViewsWithIds.put(2131232607, 65);
        sViewsWithIds.put(2131232613, 66);
        sViewsWithIds.put(2131232608, 67);
        sViewsWithIds.put(2131232610, 68);
        sViewsWithIds.put(2131232606, 69);
        sViewsWithIds.put(2131232618, 70);
        sViewsWithIds.put(2131233054, 71);
        sViewsWithIds.put(2131233052, 72);
        sViewsWithIds.put(2131233053, 73);
        sViewsWithIds.put(2131233051, 74);
        sViewsWithIds.put(2131233385, 75);
        sViewsWithIds.put(2131233383, 76);
        sViewsWithIds.put(2131233384, 77);
        sViewsWithIds.put(2131233382, 78);
    }
    /**
     * The layout root, taken from bindings[0]. The base class has no field for it.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public Pack1Puzzle3FragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count must be the largest index in sViewsWithIds plus one: 78 + 1 = 79. Adding
        // a view means raising both.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 79, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast takes the slot that sViewsWithIds gave that view's id, in the base constructor's
     * argument order. For example, angryMark is the first view argument but comes from slot 11,
     * and puzzleLayout comes from slot 1. The 0 passed as the local field count agrees with
     * onFieldChange never observing anything.
     */
    private Pack1Puzzle3FragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (android.widget.ImageView) bindings[28]
            , (androidx.constraintlayout.widget.Guideline) bindings[56]
            , (androidx.constraintlayout.widget.Guideline) bindings[53]
            , (androidx.constraintlayout.widget.Guideline) bindings[54]
            , (androidx.constraintlayout.widget.Guideline) bindings[52]
            , (androidx.constraintlayout.widget.Guideline) bindings[57]
            , (android.widget.ImageView) bindings[58]
            , (androidx.constraintlayout.widget.Guideline) bindings[55]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (android.widget.ImageView) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (android.widget.ImageView) bindings[19]
            , (androidx.constraintlayout.widget.Guideline) bindings[17]
            , (androidx.constraintlayout.widget.Guideline) bindings[18]
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (android.widget.ImageView) bindings[43]
            , (androidx.constraintlayout.widget.Guideline) bindings[41]
            , (androidx.constraintlayout.widget.Guideline) bindings[42]
            , (androidx.constraintlayout.widget.Guideline) bindings[40]
            , (android.widget.ImageView) bindings[23]
            , (androidx.constraintlayout.widget.Guideline) bindings[21]
            , (androidx.constraintlayout.widget.Guideline) bindings[22]
            , (androidx.constraintlayout.widget.Guideline) bindings[20]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[26]
            , (androidx.constraintlayout.widget.Guideline) bindings[27]
            , (androidx.constraintlayout.widget.Guideline) bindings[25]
            , (androidx.constraintlayout.widget.Guideline) bindings[38]
            , (androidx.constraintlayout.widget.Guideline) bindings[39]
            , (androidx.constraintlayout.widget.Guideline) bindings[37]
            , (android.widget.ImageView) bindings[32]
            , (androidx.constraintlayout.widget.Guideline) bindings[60]
            , (androidx.constraintlayout.widget.Guideline) bindings[68]
            , (androidx.constraintlayout.widget.Guideline) bindings[61]
            , (androidx.constraintlayout.widget.Guideline) bindings[64]
            , (androidx.constraintlayout.widget.Guideline) bindings[66]
            , (androidx.constraintlayout.widget.Guideline) bindings[62]
            , (android.widget.ImageView) bindings[63]
            , (android.widget.ImageView) bindings[69]
            , (android.widget.ImageView) bindings[65]
            , (android.widget.ImageView) bindings[67]
            , (androidx.constraintlayout.widget.Guideline) bindings[59]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[70]
            , (androidx.constraintlayout.widget.Guideline) bindings[45]
            , (androidx.constraintlayout.widget.Guideline) bindings[46]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.ImageView) bindings[51]
            , (androidx.constraintlayout.widget.Guideline) bindings[50]
            , (android.widget.ImageView) bindings[49]
            , (androidx.constraintlayout.widget.Guideline) bindings[48]
            , (androidx.constraintlayout.widget.Guideline) bindings[44]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[30]
            , (androidx.constraintlayout.widget.Guideline) bindings[31]
            , (androidx.constraintlayout.widget.Guideline) bindings[29]
            , (androidx.constraintlayout.widget.Guideline) bindings[34]
            , (androidx.constraintlayout.widget.Guideline) bindings[35]
            , (androidx.constraintlayout.widget.Guideline) bindings[33]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[74]
            , (androidx.constraintlayout.widget.Guideline) bindings[72]
            , (androidx.constraintlayout.widget.Guideline) bindings[73]
            , (androidx.constraintlayout.widget.Guideline) bindings[71]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[78]
            , (androidx.constraintlayout.widget.Guideline) bindings[76]
            , (androidx.constraintlayout.widget.Guideline) bindings[77]
            , (androidx.constraintlayout.widget.Guideline) bindings[75]
            , (android.widget.ImageView) bindings[36]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the plain tag on the layout root view; setRootTag then records this binding
        // against the root that was passed in.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Must run after every field is assigned, because it requests a rebind. mDirtyFlags'
        // all-ones initializer has already run once super(...) returned, so here the value is
        // replaced by 1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags holds the lock on this, so a reset cannot interleave
        // with a check or another reset.
        synchronized(this) {
                // Only bit 0 is used; 1 means a rebind is needed.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones starting value.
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
        // No fields are observed (a count of 0 was passed to the base), so no change ever calls
        // for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // There are no expressions to evaluate, so executing bindings only clears the flags.
        // hasPendingBindings then returns false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 1 before any rebind
     * runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
