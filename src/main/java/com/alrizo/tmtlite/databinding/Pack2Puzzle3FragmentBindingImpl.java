package com.alrizo.tmtlite.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Maps 59 views plus the root into the fields of Pack2Puzzle3FragmentBinding. There are no bound
 * expressions, so a rebind only clears the dirty state.
 */
public class Pack2Puzzle3FragmentBindingImpl extends Pack2Puzzle3FragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts are mapped, so mapBindings receives null for them.
        sIncludes = null;
        // mapBindings matches each key against the view tree and puts that view into the slot
        // given as the value. Slot numbers follow this table, not the order of the fields. Slot 0
        // is absent; the constructor reads it as the root layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131232622, 1);
        sViewsWithIds.put(2131231691, 2);
        sViewsWithIds.put(2131231681, 3);
        sViewsWithIds.put(2131231682, 4);
        sViewsWithIds.put(2131231688, 5);
        sViewsWithIds.put(2131231690, 6);
        sViewsWithIds.put(2131231841, 7);
        sViewsWithIds.put(2131231839, 8);
        sViewsWithIds.put(2131231840, 9);
        sViewsWithIds.put(2131230795, 10);
        sViewsWithIds.put(2131231838, 11);
        sViewsWithIds.put(2131231845, 12);
        sViewsWithIds.put(2131231843, 13);
        sViewsWithIds.put(2131231844, 14);
        sViewsWithIds.put(2131230796, 15);
        sViewsWithIds.put(2131231842, 16);
        sViewsWithIds.put(2131231849, 17);
        sViewsWithIds.put(2131231847, 18);
        sViewsWithIds.put(2131231848, 19);
        sViewsWithIds.put(2131230797, 20);
        sViewsWithIds.put(2131231846, 21);
        sViewsWithIds.put(2131231853, 22);
        sViewsWithIds.put(2131231851, 23);
        sViewsWithIds.put(2131231852, 24);
        sViewsWithIds.put(2131230798, 25);
        sViewsWithIds.put(2131231850, 26);
        sViewsWithIds.put(2131231857, 27);
        sViewsWithIds.put(2131231855, 28);
        sViewsWithIds.put(2131231856, 29);
        sViewsWithIds.put(2131230799, 30);
        sViewsWithIds.put(2131231854, 31);
        sViewsWithIds.put(2131233127, 32);
        sViewsWithIds.put(2131233125, 33);
        sViewsWithIds.put(2131233126, 34);
        sViewsWithIds.put(2131233124, 35);
        sViewsWithIds.put(2131233136, 36);
        sViewsWithIds.put(2131233137, 37);
        sViewsWithIds.put(2131233135, 38);
        sViewsWithIds.put(2131233119, 39);
        sViewsWithIds.put(2131233134, 40);
        sViewsWithIds.put(2131233118, 41);
        sViewsWithIds.put(2131233128, 42);
        sViewsWithIds.put(2131233117, 43);
        sViewsWithIds.put(2131233129, 44);
        sViewsWithIds.put(2131233123, 45);
        sViewsWithIds.put(2131233120, 46);
        sViewsWithIds.put(2131233122, 47);
        sViewsWithIds.put(2131233121, 48);
        sViewsWithIds.put(2131233139, 49);
        sViewsWithIds.put(2131233138, 50);
        sViewsWithIds.put(2131233131, 51);
        sViewsWithIds.put(2131233130, 52);
        sViewsWithIds.put(2131233133, 53);
        sViewsWithIds.put(2131233132, 54);
        sViewsWithIds.put(2131233406, 55);
        sViewsWithIds.put(2131233404, 56);
        sViewsWithIds.put(2131233405, 57);
        sViewsWithIds.put(2131233403, 58);
        // Slot 59 is listed last even though it feeds the ellaShocked argument near the start of
        // the constructor call. Slot number and argument position are independent.
        sViewsWithIds.put(2131231689, 59);
    }

    public Pack2Puzzle3FragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 60 slots: slot 0 for the root plus slots 1 to 59 from sViewsWithIds. A new
        // entry needs this count raised, or its slot falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 60, sIncludes, sViewsWithIds));
    }
    private Pack2Puzzle3FragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example, acorn1
        // through acorn5 come from slots 10, 15, 20, 25 and 30. Each cast must match the real view
        // type, or ClassCastException is thrown here. The 0 is the local field count, so nothing
        // observable is watched.
        super(bindingComponent, root, 0
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[10]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[15]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[20]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[25]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[30]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[59]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (android.widget.ImageView) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (android.widget.ImageView) bindings[16]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[21]
            , (androidx.constraintlayout.widget.Guideline) bindings[18]
            , (androidx.constraintlayout.widget.Guideline) bindings[19]
            , (androidx.constraintlayout.widget.Guideline) bindings[17]
            , (android.widget.ImageView) bindings[26]
            , (androidx.constraintlayout.widget.Guideline) bindings[23]
            , (androidx.constraintlayout.widget.Guideline) bindings[24]
            , (androidx.constraintlayout.widget.Guideline) bindings[22]
            , (android.widget.ImageView) bindings[31]
            , (androidx.constraintlayout.widget.Guideline) bindings[28]
            , (androidx.constraintlayout.widget.Guideline) bindings[29]
            , (androidx.constraintlayout.widget.Guideline) bindings[27]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[43]
            , (androidx.constraintlayout.widget.Guideline) bindings[41]
            , (android.widget.ImageView) bindings[39]
            , (androidx.constraintlayout.widget.Guideline) bindings[46]
            , (android.view.View) bindings[48]
            , (androidx.constraintlayout.widget.Guideline) bindings[47]
            , (androidx.constraintlayout.widget.Guideline) bindings[45]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (androidx.constraintlayout.widget.Guideline) bindings[33]
            , (androidx.constraintlayout.widget.Guideline) bindings[34]
            , (androidx.constraintlayout.widget.Guideline) bindings[32]
            , (androidx.constraintlayout.widget.Guideline) bindings[42]
            , (android.view.View) bindings[44]
            , (android.widget.ImageView) bindings[52]
            , (androidx.constraintlayout.widget.Guideline) bindings[51]
            , (android.widget.ImageView) bindings[54]
            , (androidx.constraintlayout.widget.Guideline) bindings[53]
            , (androidx.constraintlayout.widget.Guideline) bindings[40]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[38]
            , (androidx.constraintlayout.widget.Guideline) bindings[36]
            , (androidx.constraintlayout.widget.Guideline) bindings[37]
            , (android.widget.ImageView) bindings[50]
            , (androidx.constraintlayout.widget.Guideline) bindings[49]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[58]
            , (androidx.constraintlayout.widget.Guideline) bindings[56]
            , (androidx.constraintlayout.widget.Guideline) bindings[57]
            , (androidx.constraintlayout.widget.Guideline) bindings[55]
            );
        // Clears the tag on the root layout before setRootTag attaches this binding to root.
        this.puzzleLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only dirty bit. While it is set, hasPendingBindings reports true
                // until executeBindings clears it.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no field change is ever tracked, so this never asks for a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // The layout has no bound expressions; only the dirty state is cleared.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits start set. The initializer runs after the super constructor returns, and
     * invalidateAll in the constructor then narrows the value to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
