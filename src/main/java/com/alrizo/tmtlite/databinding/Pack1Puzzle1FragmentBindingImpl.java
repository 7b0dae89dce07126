package com.alrizo.tmtlite.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * This binding has no variables and no observed fields, so executeBindings has nothing to apply.
 * The class only locates the views, tags the root, and tracks whether a rebind is pending.
 */
public class Pack1Puzzle1FragmentBindingImpl extends Pack1Puzzle1FragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // null means no included layouts get their own bindings.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131232136, 1);
        sViewsWithIds.put(2131232140, 2);
        sViewsWithIds.put(2131232110, 3);
        sViewsWithIds.put(2131232125, 4);
        sViewsWithIds.put(2131232105, 5);
        sViewsWithIds.put(2131232106, 6);
        sViewsWithIds.put(2131232107, 7);
        sViewsWithIds.put(2131232104, 8);
        sViewsWithIds.put(2131232103, 9);
        sViewsWithIds.put(2131232193, 10);
        sViewsWithIds.put(2131232200, 11);
        sViewsWithIds.put(2131232201, 12);
        sViewsWithIds.put(2131232187, 13);
        sViewsWithIds.put(2131231562, 14);
        sViewsWithIds.put(2131231500, 15);
        sViewsWithIds.put(2131231501, 16);
        sViewsWithIds.put(2131231502, 17);
        sViewsWithIds.put(2131231494, 18);
        sViewsWithIds.put(2131231495, 19);
        sViewsWithIds.put(2131231565, 20);
        sViewsWithIds.put(2131231566, 21);
        sViewsWithIds.put(2131231567, 22);
        sViewsWithIds.put(2131231564, 23);
        sViewsWithIds.put(2131231563, 24);
        sViewsWithIds.put(2131231579, 25);
        sViewsWithIds.put(2131231580, 26);
        sViewsWithIds.put(2131231572, 27);
        sViewsWithIds.put(2131231569, 28);
        sViewsWithIds.put(2131231584, 29);
        sViewsWithIds.put(2131231583, 30);
        sViewsWithIds.put(2131232670, 31);
        sViewsWithIds.put(2131232676, 32);
        sViewsWithIds.put(2131232677, 33);
        sViewsWithIds.put(2131232669, 34);
        sViewsWithIds.put(2131231561, 35);
        sViewsWithIds.put(2131231581, 36);
        sViewsWithIds.put(2131231582, 37);
        sViewsWithIds.put(2131231575, 38);
        sViewsWithIds.put(2131231576, 39);
        sViewsWithIds.put(2131231573, 40);
        sViewsWithIds.put(2131231578, 41);
        sViewsWithIds.put(2131232196, 42);
        sViewsWithIds.put(2131232197, 43);
        sViewsWithIds.put(2131232198, 44);
        sViewsWithIds.put(2131232195, 45);
        sViewsWithIds.put(2131232194, 46);
        sViewsWithIds.put(2131233146, 47);
        sViewsWithIds.put(2131233147, 48);
        sViewsWithIds.put(2131233148, 49);
        sViewsWithIds.put(2131233145, 50);
        sViewsWithIds.put(2131232673, 51);
        sViewsWithIds.put(2131232674, 52);
        sViewsWithIds.put(2131232675, 53);
        sViewsWithIds.put(2131232672, 54);
        sViewsWithIds.put(2131232671, 55);
        sViewsWithIds.put(2131232161, 56);
        sViewsWithIds.put(2131232162, 57);
        sViewsWithIds.put(2131232163, 58);
        sViewsWithIds.put(2131232160, 59);
        sViewsWithIds.put(2131231560, 60);
        sViewsWithIds.put(2131231621, 61);
        sViewsWithIds.put(2131231628, 62);
        sViewsWithIds.put(2131231611, 63);
        sViewsWithIds.put(2131231616, 64);
        sViewsWithIds.put(2131233266, 65);
        sViewsWithIds.put(2131233267, 66);
        sViewsWithIds.put(2131233268, 67);
        sViewsWithIds.put(2131233265, 68);
        sViewsWithIds.put(2131233264, 69);
    }

    /**
     * 70 is the length of the array mapBindings fills: the highest slot, 69, plus one. A smaller
     * value would leave the last views outside the array.
     */
    public Pack1Puzzle1FragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 70, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to the type the parent constructor expects, in the parent's parameter order.
     * For example, deskBotGuide comes from slot 18 and puzzleLayout from slot 0. The position in
     * this list, not the slot number, decides which field gets which view. A slot cast to the
     * wrong type fails with ClassCastException during construction.
     */
    private Pack1Puzzle1FragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (androidx.constraintlayout.widget.Guideline) bindings[17]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[60]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[35]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[14]
            , (android.widget.ImageView) bindings[24]
            , (androidx.constraintlayout.widget.Guideline) bindings[23]
            , (androidx.constraintlayout.widget.Guideline) bindings[20]
            , (androidx.constraintlayout.widget.Guideline) bindings[21]
            , (androidx.constraintlayout.widget.Guideline) bindings[22]
            , (androidx.constraintlayout.widget.Guideline) bindings[28]
            , (androidx.constraintlayout.widget.Guideline) bindings[27]
            , (android.widget.ImageView) bindings[40]
            , (androidx.constraintlayout.widget.Guideline) bindings[38]
            , (androidx.constraintlayout.widget.Guideline) bindings[39]
            , (android.widget.ImageView) bindings[41]
            , (androidx.constraintlayout.widget.Guideline) bindings[25]
            , (androidx.constraintlayout.widget.Guideline) bindings[26]
            , (androidx.constraintlayout.widget.Guideline) bindings[36]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[30]
            , (androidx.constraintlayout.widget.Guideline) bindings[29]
            , (androidx.constraintlayout.widget.Guideline) bindings[63]
            , (android.widget.ImageView) bindings[64]
            , (androidx.constraintlayout.widget.Guideline) bindings[61]
            , (androidx.constraintlayout.widget.Guideline) bindings[62]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[59]
            , (androidx.constraintlayout.widget.Guideline) bindings[56]
            , (androidx.constraintlayout.widget.Guideline) bindings[57]
            , (androidx.constraintlayout.widget.Guideline) bindings[58]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[46]
            , (androidx.constraintlayout.widget.Guideline) bindings[45]
            , (androidx.constraintlayout.widget.Guideline) bindings[42]
            , (androidx.constraintlayout.widget.Guideline) bindings[43]
            , (androidx.constraintlayout.widget.Guideline) bindings[44]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[34]
            , (androidx.constraintlayout.widget.Guideline) bindings[31]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[55]
            , (androidx.constraintlayout.widget.Guideline) bindings[54]
            , (androidx.constraintlayout.widget.Guideline) bindings[51]
            , (androidx.constraintlayout.widget.Guideline) bindings[52]
            , (androidx.constraintlayout.widget.Guideline) bindings[53]
            , (androidx.constraintlayout.widget.Guideline) bindings[32]
            , (androidx.constraintlayout.widget.Guideline) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.Guideline) bindings[50]
            , (androidx.constraintlayout.widget.Guideline) bindings[47]
            , (androidx.constraintlayout.widget.Guideline) bindings[48]
            , (androidx.constraintlayout.widget.Guideline) bindings[49]
            , (android.widget.ImageView) bindings[69]
            , (androidx.constraintlayout.widget.Guideline) bindings[68]
            , (androidx.constraintlayout.widget.Guideline) bindings[65]
            , (androidx.constraintlayout.widget.Guideline) bindings[66]
            , (androidx.constraintlayout.widget.Guideline) bindings[67]
            );
        // Clears the marker tag that mapBindings used to recognise the root. setRootTag then
        // attaches this binding to root, so the binding can be looked up from the view.
        this.puzzleLayout.setTag(null);
        setRootTag(root);
        // Forces one pass of executeBindings after construction. The field initializer's all-ones
        // value, which runs after super(), is replaced here by 0x1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is read and written only under the lock on this, because requestRebind may
        // run executeBindings later, on a following frame.
        synchronized(this) {
                // Bit 0 is the only flag in use, since there are no variables to mark separately.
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

    /**
     * No variables exist, so the value is ignored and every id reports true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Nothing is observed, so a change notification never triggers a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Only clears the flags. hasPendingBindings then reports false until invalidateAll sets
        // them again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
