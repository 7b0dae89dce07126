package com.alrizo.tmtlite.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds a layout that declares no variables and no observable fields. All binding work reduces to
 * setting and clearing one dirty flag.
 */
public class Pack1Puzzle15FragmentBindingImpl extends Pack1Puzzle15FragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so only this layout's own views are mapped.
        sIncludes = null;
        // view ids mapped to their index in the bindings array
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131232798, 1);
        sViewsWithIds.put(2131232137, 2);
        sViewsWithIds.put(2131232138, 3);
        sViewsWithIds.put(2131232139, 4);
        sViewsWithIds.put(2131231627, 5);
        sViewsWithIds.put(2131231626, 6);
        sViewsWithIds.put(2131232431, 7);
        sViewsWithIds.put(2131232430, 8);
        sViewsWithIds.put(2131232426, 9);
        sViewsWithIds.put(2131232429, 10);
        sViewsWithIds.put(2131232433, 11);
        sViewsWithIds.put(2131232427, 12);
        sViewsWithIds.put(2131232428, 13);
        sViewsWithIds.put(2131232432, 14);
        sViewsWithIds.put(2131232617, 15);
        sViewsWithIds.put(2131232609, 16);
        sViewsWithIds.put(2131232614, 17);
        sViewsWithIds.put(2131232615, 18);
        sViewsWithIds.put(2131232602, 19);
        sViewsWithIds.put(2131232603, 20);
        sViewsWithIds.put(2131232604, 21);
        sViewsWithIds.put(2131232205, 22);
        sViewsWithIds.put(2131232203, 23);
        sViewsWithIds.put(2131232204, 24);
        sViewsWithIds.put(2131232186, 25);
        sViewsWithIds.put(2131233153, 26);
        sViewsWithIds.put(2131233149, 27);
        sViewsWithIds.put(2131233151, 28);
        sViewsWithIds.put(2131233144, 29);
        sViewsWithIds.put(2131232649, 30);
        sViewsWithIds.put(2131232647, 31);
        sViewsWithIds.put(2131232648, 32);
        sViewsWithIds.put(2131232646, 33);
        sViewsWithIds.put(2131232645, 34);
        sViewsWithIds.put(2131232643, 35);
        sViewsWithIds.put(2131232644, 36);
        sViewsWithIds.put(2131232642, 37);
        sViewsWithIds.put(2131232680, 38);
        sViewsWithIds.put(2131232678, 39);
        sViewsWithIds.put(2131232679, 40);
        sViewsWithIds.put(2131232668, 41);
        sViewsWithIds.put(2131233297, 42);
        sViewsWithIds.put(2131233272, 43);
        sViewsWithIds.put(2131233269, 44);
        sViewsWithIds.put(2131233270, 45);
        sViewsWithIds.put(2131233271, 46);
        sViewsWithIds.put(2131232929, 47);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    
    public Pack1Puzzle15FragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 48 is the size of the bindings array: the root at index 0 plus the 47 mapped ids. Adding
        // an id without raising this count leaves its index out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 48, sIncludes, sViewsWithIds));
    }
    private Pack1Puzzle15FragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, which matches onFieldChange always returning false. Each argument is
        // taken from bindings by index, in the superclass parameter order. For example,
        // dwayneTable is bindings[6], puzzleLayout is bindings[1] and scene1 is bindings[47].
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (android.widget.ImageView) bindings[25]
            , (androidx.constraintlayout.widget.Guideline) bindings[23]
            , (androidx.constraintlayout.widget.Guideline) bindings[24]
            , (androidx.constraintlayout.widget.Guideline) bindings[22]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (android.widget.ImageView) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (android.widget.ImageView) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[19]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[20]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[21]
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (androidx.constraintlayout.widget.Guideline) bindings[17]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[18]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (android.widget.ImageView) bindings[37]
            , (androidx.constraintlayout.widget.Guideline) bindings[35]
            , (androidx.constraintlayout.widget.Guideline) bindings[36]
            , (androidx.constraintlayout.widget.Guideline) bindings[34]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[33]
            , (androidx.constraintlayout.widget.Guideline) bindings[31]
            , (androidx.constraintlayout.widget.Guideline) bindings[32]
            , (androidx.constraintlayout.widget.Guideline) bindings[30]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[41]
            , (androidx.constraintlayout.widget.Guideline) bindings[39]
            , (androidx.constraintlayout.widget.Guideline) bindings[40]
            , (androidx.constraintlayout.widget.Guideline) bindings[38]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[47]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[29]
            , (androidx.constraintlayout.widget.Guideline) bindings[27]
            , (androidx.constraintlayout.widget.Guideline) bindings[28]
            , (androidx.constraintlayout.widget.Guideline) bindings[26]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[44]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[45]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[46]
            , (androidx.constraintlayout.widget.Guideline) bindings[43]
            , (androidx.constraintlayout.widget.Guideline) bindings[42]
            );
        // The outer ConstraintLayout at index 0 has no public field and is kept here only to clear
        // its tag.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root, so a later bind or getBinding on the same view finds
        // it.
        setRootTag(root);
        // Marks the binding dirty so the first pending-binding pass runs once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags holds the instance lock shared with
        // hasPendingBindings and executeBindings.
        synchronized(this) {
                // A single bit is enough because there are no variables to track separately.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to apply. Clearing the flag is the only step needed to make
            // hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
}
