package com.alrizo.tmtlite.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityWinScreenBindingImpl extends ActivityWinScreenBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slots. Slots 1 to 33 are each used once, and slot 0 is
        // the root layout, read back as bindings[0] for winScreenLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131231939, 1);
        sViewsWithIds.put(2131231934, 2);
        sViewsWithIds.put(2131231935, 3);
        sViewsWithIds.put(2131231937, 4);
        sViewsWithIds.put(2131231938, 5);
        sViewsWithIds.put(2131231086, 6);
        sViewsWithIds.put(2131231085, 7);
        sViewsWithIds.put(2131232315, 8);
        sViewsWithIds.put(2131232316, 9);
        sViewsWithIds.put(2131230885, 10);
        sViewsWithIds.put(2131230886, 11);
        sViewsWithIds.put(2131230990, 12);
        sViewsWithIds.put(2131230989, 13);
        sViewsWithIds.put(2131233223, 14);
        sViewsWithIds.put(2131233222, 15);
        sViewsWithIds.put(2131233221, 16);
        sViewsWithIds.put(2131233623, 17);
        sViewsWithIds.put(2131233622, 18);
        sViewsWithIds.put(2131231637, 19);
        sViewsWithIds.put(2131231284, 20);
        sViewsWithIds.put(2131231288, 21);
        sViewsWithIds.put(2131231289, 22);
        sViewsWithIds.put(2131233542, 23);
        sViewsWithIds.put(2131233540, 24);
        sViewsWithIds.put(2131233538, 25);
        sViewsWithIds.put(2131233541, 26);
        sViewsWithIds.put(2131233544, 27);
        sViewsWithIds.put(2131231816, 28);
        sViewsWithIds.put(2131232491, 29);
        sViewsWithIds.put(2131232490, 30);
        sViewsWithIds.put(2131232489, 31);
        sViewsWithIds.put(2131232495, 32);
        sViewsWithIds.put(2131231326, 33);
    }

    public ActivityWinScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 34 is the array size: the top slot, 33, plus one. Adding a view needs the next free slot
        // and this count raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private ActivityWinScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass parameters, so the first value comes from slot 10
        // and confettiContainer comes from slot 33. A view whose type differs from its cast throws
        // ClassCastException here.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[20]
            , (android.widget.ImageView) bindings[21]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[22]
            , (nl.dionsegijn.konfetti.KonfettiView) bindings[33]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[19]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[28]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[9]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[31]
            , (androidx.constraintlayout.widget.Guideline) bindings[30]
            , (androidx.constraintlayout.widget.Guideline) bindings[29]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[32]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[16]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (androidx.constraintlayout.widget.Guideline) bindings[24]
            , (androidx.constraintlayout.widget.Guideline) bindings[26]
            , (androidx.constraintlayout.widget.Guideline) bindings[23]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.Guideline) bindings[18]
            , (androidx.constraintlayout.widget.Guideline) bindings[17]
            );
        // Clears the root's plain tag after mapBindings has read it, then ties this binding to the
        // root view.
        this.winScreenLayout.setTag(null);
        setRootTag(root);
        // Sets the pending flag and schedules the first pass.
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
            // Read under the lock used by invalidateAll and executeBindings.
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
        // No local fields are observed, since the count is 0, so a field change never causes a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Writes to no view. Clearing the flags is the whole pass.
            mDirtyFlags = 0;
        }
    }

    /**
     * Still 0 while the superclass constructor runs. invalidateAll in the constructor then sets it
     * to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
