package com.alrizo.tmtlite.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the Pack1Puzzle8 fragment layout to typed view fields. The layout has no variables or
 * observable fields, so the only binding state is the dirty flag.
 */
public class Pack1Puzzle8FragmentBindingImpl extends Pack1Puzzle8FragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // A null include table means no view slot is filled from an included layout.
        sIncludes = null;
        // Maps each view id in the layout to its slot in the bindings array passed to the
        // constructor. Slots 1 to 93 are listed here; slot 0 is the root. A repeated id would
        // overwrite its earlier slot, because SparseIntArray.put replaces the existing value.
        sViewsWithIds = new SparseIntArray();
        // Each slot number here must match the bindings index the constructor reads for that view.
        // If they differ, a view lands in the wrong field or fails its cast.
        sViewsWithIds.put(2131232798, 1);
        sViewsWithIds.put(2131231502, 2);
        sViewsWithIds.put(2131231494, 3);
        sViewsWithIds.put(2131231495, 4);
        sViewsWithIds.put(2131230934, 5);
        sViewsWithIds.put(2131230939, 6);
        sViewsWithIds.put(2131230944, 7);
        sViewsWithIds.put(2131230949, 8);
        sViewsWithIds.put(2131230954, 9);
        sViewsWithIds.put(2131230959, 10);
        sViewsWithIds.put(2131230964, 11);
        sViewsWithIds.put(2131230969, 12);
        sViewsWithIds.put(2131231565, 13);
        sViewsWithIds.put(2131231566, 14);
        sViewsWithIds.put(2131231567, 15);
        sViewsWithIds.put(2131231564, 16);
        sViewsWithIds.put(2131231563, 17);
        sViewsWithIds.put(2131231570, 18);
        sViewsWithIds.put(2131231571, 19);
        sViewsWithIds.put(2131231568, 20);
        sViewsWithIds.put(2131232193, 21);
        sViewsWithIds.put(2131232200, 22);
        sViewsWithIds.put(2131232201, 23);
        sViewsWithIds.put(2131232187, 24);
        sViewsWithIds.put(2131232186, 25);
        sViewsWithIds.put(2131231577, 26);
        sViewsWithIds.put(2131231574, 27);
        sViewsWithIds.put(2131231573, 28);
        sViewsWithIds.put(2131231578, 29);
        sViewsWithIds.put(2131231951, 30);
        sViewsWithIds.put(2131231950, 31);
        sViewsWithIds.put(2131232677, 32);
        sViewsWithIds.put(2131232669, 33);
        sViewsWithIds.put(2131232670, 34);
        sViewsWithIds.put(2131232676, 35);
        sViewsWithIds.put(2131232668, 36);
        sViewsWithIds.put(2131233398, 37);
        sViewsWithIds.put(2131233395, 38);
        sViewsWithIds.put(2131233396, 39);
        sViewsWithIds.put(2131233397, 40);
        sViewsWithIds.put(2131233382, 41);
        sViewsWithIds.put(2131233390, 42);
        sViewsWithIds.put(2131233387, 43);
        sViewsWithIds.put(2131233388, 44);
        sViewsWithIds.put(2131233389, 45);
        sViewsWithIds.put(2131233393, 46);
        sViewsWithIds.put(2131233386, 47);
        sViewsWithIds.put(2131233394, 48);
        sViewsWithIds.put(2131233392, 49);
        sViewsWithIds.put(2131233391, 50);
        sViewsWithIds.put(2131230974, 51);
        sViewsWithIds.put(2131232124, 52);
        sViewsWithIds.put(2131232121, 53);
        sViewsWithIds.put(2131232122, 54);
        sViewsWithIds.put(2131232123, 55);
        sViewsWithIds.put(2131232132, 56);
        sViewsWithIds.put(2131233257, 57);
        sViewsWithIds.put(2131233254, 58);
        sViewsWithIds.put(2131233255, 59);
        sViewsWithIds.put(2131233256, 60);
        sViewsWithIds.put(2131233262, 61);
        sViewsWithIds.put(2131230938, 62);
        sViewsWithIds.put(2131230935, 63);
        sViewsWithIds.put(2131230936, 64);
        sViewsWithIds.put(2131230937, 65);
        sViewsWithIds.put(2131230943, 66);
        sViewsWithIds.put(2131230940, 67);
        sViewsWithIds.put(2131230941, 68);
        sViewsWithIds.put(2131230942, 69);
        sViewsWithIds.put(2131230948, 70);
        sViewsWithIds.put(2131230945, 71);
        sViewsWithIds.put(2131230946, 72);
        sViewsWithIds.put(2131230947, 73);
        sViewsWithIds.put(2131230953, 74);
        sViewsWithIds.put(2131230950, 75);
        sViewsWithIds.put(2131230951, 76);
        sViewsWithIds.put(2131230952, 77);
        sViewsWithIds.put(2131230958, 78);
        sViewsWithIds.put(2131230955, 79);
        sViewsWithIds.put(2131230956, 80);
        sViewsWithIds.put(2131230957, 81);
        sViewsWithIds.put(2131230963, 82);
        sViewsWithIds.put(2131230960, 83);
        sViewsWithIds.put(2131230961, 84);
        sViewsWithIds.put(2131230962, 85);
        sViewsWithIds.put(2131230968, 86);
        sViewsWithIds.put(2131230965, 87);
        sViewsWithIds.put(2131230966, 88);
        sViewsWithIds.put(2131230967, 89);
        sViewsWithIds.put(2131230973, 90);
        sViewsWithIds.put(2131230970, 91);
        sViewsWithIds.put(2131230971, 92);
        sViewsWithIds.put(2131230972, 93);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public Pack1Puzzle8FragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 94 is the 93 mapped ids plus the root at index 0. If it is smaller than
        // the highest mapped slot plus one, the mapped views cannot all fit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 94, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the views already found by mapBindings, one per slot. A slot stays null if its id
     * is not in the inflated layout.
     */
    private Pack1Puzzle8FragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 0 matches onFieldChange never handling a field. The argument
        // order must follow the base constructor's parameter order exactly; each cast throws
        // ClassCastException if the view in that slot has another type.
        super(bindingComponent, root, 0
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[63]
            , (androidx.constraintlayout.widget.Guideline) bindings[64]
            , (androidx.constraintlayout.widget.Guideline) bindings[65]
            , (androidx.constraintlayout.widget.Guideline) bindings[62]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[67]
            , (androidx.constraintlayout.widget.Guideline) bindings[68]
            , (androidx.constraintlayout.widget.Guideline) bindings[69]
            , (androidx.constraintlayout.widget.Guideline) bindings[66]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[71]
            , (androidx.constraintlayout.widget.Guideline) bindings[72]
            , (androidx.constraintlayout.widget.Guideline) bindings[73]
            , (androidx.constraintlayout.widget.Guideline) bindings[70]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[75]
            , (androidx.constraintlayout.widget.Guideline) bindings[76]
            , (androidx.constraintlayout.widget.Guideline) bindings[77]
            , (androidx.constraintlayout.widget.Guideline) bindings[74]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[79]
            , (androidx.constraintlayout.widget.Guideline) bindings[80]
            , (androidx.constraintlayout.widget.Guideline) bindings[81]
            , (androidx.constraintlayout.widget.Guideline) bindings[78]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[83]
            , (androidx.constraintlayout.widget.Guideline) bindings[84]
            , (androidx.constraintlayout.widget.Guideline) bindings[85]
            , (androidx.constraintlayout.widget.Guideline) bindings[82]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[87]
            , (androidx.constraintlayout.widget.Guideline) bindings[88]
            , (androidx.constraintlayout.widget.Guideline) bindings[89]
            , (androidx.constraintlayout.widget.Guideline) bindings[86]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[91]
            , (androidx.constraintlayout.widget.Guideline) bindings[92]
            , (androidx.constraintlayout.widget.Guideline) bindings[93]
            , (androidx.constraintlayout.widget.Guideline) bindings[90]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[51]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[17]
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[20]
            , (androidx.constraintlayout.widget.Guideline) bindings[18]
            , (androidx.constraintlayout.widget.Guideline) bindings[19]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[28]
            , (androidx.constraintlayout.widget.Guideline) bindings[27]
            , (androidx.constraintlayout.widget.Guideline) bindings[26]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[29]
            , (androidx.constraintlayout.widget.Guideline) bindings[31]
            , (androidx.constraintlayout.widget.Guideline) bindings[30]
            , (androidx.constraintlayout.widget.Guideline) bindings[53]
            , (androidx.constraintlayout.widget.Guideline) bindings[54]
            , (androidx.constraintlayout.widget.Guideline) bindings[55]
            , (androidx.constraintlayout.widget.Guideline) bindings[52]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[56]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[25]
            , (androidx.constraintlayout.widget.Guideline) bindings[24]
            , (androidx.constraintlayout.widget.Guideline) bindings[21]
            , (androidx.constraintlayout.widget.Guideline) bindings[22]
            , (androidx.constraintlayout.widget.Guideline) bindings[23]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[36]
            , (androidx.constraintlayout.widget.Guideline) bindings[33]
            , (androidx.constraintlayout.widget.Guideline) bindings[34]
            , (androidx.constraintlayout.widget.Guideline) bindings[35]
            , (androidx.constraintlayout.widget.Guideline) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[58]
            , (androidx.constraintlayout.widget.Guideline) bindings[59]
            , (androidx.constraintlayout.widget.Guideline) bindings[60]
            , (androidx.constraintlayout.widget.Guideline) bindings[57]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[61]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[41]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[47]
            , (androidx.constraintlayout.widget.Guideline) bindings[43]
            , (androidx.constraintlayout.widget.Guideline) bindings[44]
            , (androidx.constraintlayout.widget.Guideline) bindings[45]
            , (androidx.constraintlayout.widget.Guideline) bindings[42]
            , (androidx.constraintlayout.widget.Guideline) bindings[50]
            , (androidx.constraintlayout.widget.Guideline) bindings[49]
            , (com.alrizo.tmtlite.customviews.InteractableConstraintLayout) bindings[46]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[48]
            , (androidx.constraintlayout.widget.Guideline) bindings[38]
            , (androidx.constraintlayout.widget.Guideline) bindings[39]
            , (androidx.constraintlayout.widget.Guideline) bindings[40]
            , (androidx.constraintlayout.widget.Guideline) bindings[37]
            );
        // Slot 0 is always the layout root, kept here because the base class has no field for it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the layout put on the root so it does not stay on the view after binding.
        this.mboundView0.setTag(null);
        // Associates this binding with the root view, so later lookups from that view return this
        // instance.
        setRootTag(root);
        // Runs after the all-ones field initializer, so it leaves exactly bit 0 set and schedules
        // the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flags are read and written under this lock, so a rebind request on one thread and
        // executeBindings on another see a consistent value.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, that is, from invalidateAll until executeBindings clears
            // it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is reported as set, and the value is not stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, a change notification never marks this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass; no view property is written here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
