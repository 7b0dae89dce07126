package com.alrizo.tmtlite.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivitySettingsBindingImpl extends ActivitySettingsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids in the layout and values are slots in the array mapBindings returns.
        // Slots run 1 to 61, each used once. Slot 0 is left out because the root layout fills it,
        // and the constructor reads that back as bindings[0]. A new entry needs an unused slot
        // number and a larger count passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131231222, 1);
        sViewsWithIds.put(2131231223, 2);
        sViewsWithIds.put(2131233519, 3);
        sViewsWithIds.put(2131231215, 4);
        sViewsWithIds.put(2131231939, 5);
        sViewsWithIds.put(2131231934, 6);
        sViewsWithIds.put(2131231935, 7);
        sViewsWithIds.put(2131231937, 8);
        sViewsWithIds.put(2131231938, 9);
        sViewsWithIds.put(2131232315, 10);
        sViewsWithIds.put(2131232995, 11);
        sViewsWithIds.put(2131233536, 12);
        sViewsWithIds.put(2131233533, 13);
        sViewsWithIds.put(2131233076, 14);
        sViewsWithIds.put(2131233075, 15);
        sViewsWithIds.put(2131233077, 16);
        sViewsWithIds.put(2131233534, 17);
        sViewsWithIds.put(2131233535, 18);
        sViewsWithIds.put(2131233532, 19);
        sViewsWithIds.put(2131231114, 20);
        sViewsWithIds.put(2131231113, 21);
        sViewsWithIds.put(2131231056, 22);
        sViewsWithIds.put(2131231057, 23);
        sViewsWithIds.put(2131231058, 24);
        sViewsWithIds.put(2131231060, 25);
        sViewsWithIds.put(2131231061, 26);
        sViewsWithIds.put(2131231062, 27);
        sViewsWithIds.put(2131231064, 28);
        sViewsWithIds.put(2131231065, 29);
        sViewsWithIds.put(2131231066, 30);
        sViewsWithIds.put(2131231059, 31);
        sViewsWithIds.put(2131231067, 32);
        sViewsWithIds.put(2131231068, 33);
        sViewsWithIds.put(2131231069, 34);
        sViewsWithIds.put(2131231070, 35);
        sViewsWithIds.put(2131231071, 36);
        sViewsWithIds.put(2131231072, 37);
        sViewsWithIds.put(2131231073, 38);
        sViewsWithIds.put(2131231074, 39);
        sViewsWithIds.put(2131231075, 40);
        sViewsWithIds.put(2131231063, 41);
        sViewsWithIds.put(2131231076, 42);
        sViewsWithIds.put(2131231077, 43);
        sViewsWithIds.put(2131231078, 44);
        sViewsWithIds.put(2131231079, 45);
        sViewsWithIds.put(2131231080, 46);
        sViewsWithIds.put(2131231081, 47);
        sViewsWithIds.put(2131233073, 48);
        sViewsWithIds.put(2131232019, 49);
        sViewsWithIds.put(2131232563, 50);
        sViewsWithIds.put(2131233319, 51);
        sViewsWithIds.put(2131232567, 52);
        sViewsWithIds.put(2131232566, 53);
        sViewsWithIds.put(2131233473, 54);
        sViewsWithIds.put(2131233477, 55);
        sViewsWithIds.put(2131233072, 56);
        sViewsWithIds.put(2131233474, 57);
        sViewsWithIds.put(2131233475, 58);
        sViewsWithIds.put(2131233476, 59);
        sViewsWithIds.put(2131233320, 60);
        sViewsWithIds.put(2131233071, 61);
    }

    public ActivitySettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 62 is the array size: the highest slot, 61, plus one. A slot at or above this count
        // would not fit the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 62, sIncludes, sViewsWithIds));
    }
    private ActivitySettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order, so the
        // first view comes from slot 22. Each cast must match the view type at that slot, or
        // construction throws ClassCastException. The 0 is the count of observed local fields, and
        // none are tracked.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[23]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[24]
            , (androidx.constraintlayout.widget.Guideline) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[26]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[27]
            , (androidx.constraintlayout.widget.Guideline) bindings[41]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[29]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[33]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[36]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[37]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[39]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[40]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[42]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[43]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[44]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[45]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[46]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[47]
            , (androidx.constraintlayout.widget.Guideline) bindings[21]
            , (androidx.constraintlayout.widget.Guideline) bindings[20]
            , (android.widget.Button) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[49]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (android.widget.ImageView) bindings[50]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[53]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[52]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[11]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[61]
            , (androidx.constraintlayout.widget.Guideline) bindings[56]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[48]
            , (android.widget.ImageView) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[51]
            , (androidx.constraintlayout.widget.Guideline) bindings[60]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[54]
            , (androidx.constraintlayout.widget.Guideline) bindings[57]
            , (androidx.constraintlayout.widget.Guideline) bindings[58]
            , (androidx.constraintlayout.widget.Guideline) bindings[59]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[55]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (android.widget.SeekBar) bindings[19]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[17]
            , (androidx.constraintlayout.widget.Guideline) bindings[18]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            );
        // Clears the root's plain tag after mapBindings has read it. setRootTag then records this
        // binding on the root, so a later lookup from that view finds it.
        this.settingsLayout.setTag(null);
        setRootTag(root);
        // Marks a pass as pending and schedules it, so the first pass runs without any caller
        // asking.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier flags with the single bit 0x1. Only zero versus nonzero
                // matters here.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock that invalidateAll and executeBindings write under, so a
            // change made on another thread is seen.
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
        // Always false. With zero local fields nothing is observed, so no field change triggers a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // A pass writes to no view. It only clears the flags so hasPendingBindings turns
            // false.
            mDirtyFlags = 0;
        }
    }

    /**
     * This initializer runs after the superclass constructor returns, so during that constructor
     * the field is still 0. The constructor body then overwrites it through invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
