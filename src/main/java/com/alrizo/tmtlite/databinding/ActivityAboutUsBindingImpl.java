package com.alrizo.tmtlite.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds the about-us layout to typed view references. It declares no variables and no observable
 * fields, so binding never changes the views after inflation.
 */
public class ActivityAboutUsBindingImpl extends ActivityAboutUsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout includes no other layouts, so mapBindings gets no include table.
        sIncludes = null;
        // Maps each view's resource id to its slot in the bindings array. Slots run from 1 to 65
        // with no gaps, and slot 0 is the root. Adding a view means adding an entry here and
        // raising the array size in the public constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131230749, 1);
        sViewsWithIds.put(2131233519, 2);
        sViewsWithIds.put(2131233516, 3);
        sViewsWithIds.put(2131233517, 4);
        sViewsWithIds.put(2131233518, 5);
        sViewsWithIds.put(2131233506, 6);
        sViewsWithIds.put(2131230757, 7);
        sViewsWithIds.put(2131230758, 8);
        sViewsWithIds.put(2131230756, 9);
        sViewsWithIds.put(2131230755, 10);
        sViewsWithIds.put(2131231222, 11);
        sViewsWithIds.put(2131231223, 12);
        sViewsWithIds.put(2131231215, 13);
        sViewsWithIds.put(2131230751, 14);
        sViewsWithIds.put(2131230752, 15);
        sViewsWithIds.put(2131230753, 16);
        sViewsWithIds.put(2131230750, 17);
        sViewsWithIds.put(2131231489, 18);
        sViewsWithIds.put(2131231490, 19);
        sViewsWithIds.put(2131231492, 20);
        sViewsWithIds.put(2131231491, 21);
        sViewsWithIds.put(2131231480, 22);
        sViewsWithIds.put(2131231481, 23);
        sViewsWithIds.put(2131231482, 24);
        sViewsWithIds.put(2131231483, 25);
        sViewsWithIds.put(2131231484, 26);
        sViewsWithIds.put(2131231485, 27);
        sViewsWithIds.put(2131231486, 28);
        sViewsWithIds.put(2131231487, 29);
        sViewsWithIds.put(2131231488, 30);
        sViewsWithIds.put(2131232763, 31);
        sViewsWithIds.put(2131232765, 32);
        sViewsWithIds.put(2131232764, 33);
        sViewsWithIds.put(2131232766, 34);
        sViewsWithIds.put(2131232755, 35);
        sViewsWithIds.put(2131232761, 36);
        sViewsWithIds.put(2131232762, 37);
        sViewsWithIds.put(2131232756, 38);
        sViewsWithIds.put(2131232757, 39);
        sViewsWithIds.put(2131232760, 40);
        sViewsWithIds.put(2131232758, 41);
        sViewsWithIds.put(2131232759, 42);
        sViewsWithIds.put(2131232417, 43);
        sViewsWithIds.put(2131232747, 44);
        sViewsWithIds.put(2131232746, 45);
        sViewsWithIds.put(2131232749, 46);
        sViewsWithIds.put(2131232748, 47);
        sViewsWithIds.put(2131232745, 48);
        sViewsWithIds.put(2131232744, 49);
        sViewsWithIds.put(2131232180, 50);
        sViewsWithIds.put(2131232179, 51);
        sViewsWithIds.put(2131232178, 52);
        sViewsWithIds.put(2131231739, 53);
        sViewsWithIds.put(2131231740, 54);
        sViewsWithIds.put(2131231741, 55);
        sViewsWithIds.put(2131231738, 56);
        sViewsWithIds.put(2131231346, 57);
        sViewsWithIds.put(2131232955, 58);
        sViewsWithIds.put(2131233483, 59);
        sViewsWithIds.put(2131231479, 60);
        sViewsWithIds.put(2131232667, 61);
        sViewsWithIds.put(2131232350, 62);
        sViewsWithIds.put(2131233301, 63);
        sViewsWithIds.put(2131233300, 64);
        sViewsWithIds.put(2131232743, 65);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityAboutUsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 66 is the array size: root slot 0 plus the 65 slots listed in sViewsWithIds. A size no
        // larger than the highest slot would overflow when mapBindings fills the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 66, sIncludes, sViewsWithIds));
    }
    private ActivityAboutUsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the observable field count, which matches onFieldChange always returning false.
        // The views after it are matched by position, so each cast index must agree with the slot
        // given to that view's id above. Two views of the same type in swapped slots would still
        // compile but land in the wrong fields.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (android.widget.Button) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[57]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[60]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[22]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[23]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[24]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[25]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[26]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[27]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[28]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[29]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[30]
            , (androidx.constraintlayout.widget.Guideline) bindings[18]
            , (androidx.constraintlayout.widget.Guideline) bindings[19]
            , (android.widget.LinearLayout) bindings[21]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[56]
            , (androidx.constraintlayout.widget.Guideline) bindings[53]
            , (androidx.constraintlayout.widget.Guideline) bindings[54]
            , (androidx.constraintlayout.widget.Guideline) bindings[55]
            , (android.widget.ImageView) bindings[52]
            , (androidx.constraintlayout.widget.Guideline) bindings[51]
            , (androidx.constraintlayout.widget.Guideline) bindings[50]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[62]
            , (androidx.constraintlayout.widget.Guideline) bindings[43]
            , (android.widget.ImageView) bindings[61]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[65]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[49]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[48]
            , (androidx.constraintlayout.widget.Guideline) bindings[45]
            , (androidx.constraintlayout.widget.Guideline) bindings[44]
            , (android.widget.LinearLayout) bindings[47]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[46]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[35]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[38]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[39]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[41]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[42]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[40]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[36]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[37]
            , (androidx.constraintlayout.widget.Guideline) bindings[31]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[33]
            , (androidx.constraintlayout.widget.Guideline) bindings[32]
            , (android.widget.LinearLayout) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[58]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[64]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[63]
            , (android.widget.ImageView) bindings[59]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            );
        // Slot 0 holds the root ConstraintLayout itself, not a child.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout tag that mapBindings used to locate this view.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root so the view can later be mapped back to it.
        setRootTag(root);
        // Marks the binding dirty so a first binding pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags goes through this lock.
        synchronized(this) {
                // Only bit 0 is used, since there are no variables to track separately.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones initial value.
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
            // Nothing is bound, so executing only clears the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
