package com.alrizo.tmtlite.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of this puzzle screen. It declares no variables or observed fields, so binding
 * only tracks one dirty flag and never writes to a view.
 */
public class Pack1Puzzle5bFragmentBindingImpl extends Pack1Puzzle5bFragmentBinding  {

    /**
     * Null because this layout includes no other binding layouts. mapBindings receives it
     * unchanged.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slot 0 is kept for the root, and the ids
        // fill slots 1 to 137. Adding a view means adding an entry and raising the array size
        // passed in the public constructor.
        sViewsWithIds = new SparseIntArray();
        // Key is the view id and value is the slot. Two entries sharing a slot would leave one
        // view without a slot, and a slot past the array size would not fit.
        sViewsWithIds.put(2131232798, 1);
        sViewsWithIds.put(2131231618, 2);
        sViewsWithIds.put(2131231619, 3);
        sViewsWithIds.put(2131231620, 4);
        sViewsWithIds.put(2131231617, 5);
        sViewsWithIds.put(2131231616, 6);
        sViewsWithIds.put(2131232451, 7);
        sViewsWithIds.put(2131232452, 8);
        sViewsWithIds.put(2131232453, 9);
        sViewsWithIds.put(2131232450, 10);
        sViewsWithIds.put(2131232449, 11);
        sViewsWithIds.put(2131231497, 12);
        sViewsWithIds.put(2131231498, 13);
        sViewsWithIds.put(2131231499, 14);
        sViewsWithIds.put(2131231496, 15);
        sViewsWithIds.put(2131231495, 16);
        sViewsWithIds.put(2131231791, 17);
        sViewsWithIds.put(2131231792, 18);
        sViewsWithIds.put(2131231793, 19);
        sViewsWithIds.put(2131231790, 20);
        sViewsWithIds.put(2131232929, 21);
        sViewsWithIds.put(2131232846, 22);
        sViewsWithIds.put(2131232847, 23);
        sViewsWithIds.put(2131232845, 24);
        sViewsWithIds.put(2131232840, 25);
        sViewsWithIds.put(2131230987, 26);
        sViewsWithIds.put(2131230988, 27);
        sViewsWithIds.put(2131230986, 28);
        sViewsWithIds.put(2131230981, 29);
        sViewsWithIds.put(2131231864, 30);
        sViewsWithIds.put(2131231865, 31);
        sViewsWithIds.put(2131231863, 32);
        sViewsWithIds.put(2131231858, 33);
        sViewsWithIds.put(2131232593, 34);
        sViewsWithIds.put(2131232594, 35);
        sViewsWithIds.put(2131232592, 36);
        sViewsWithIds.put(2131232587, 37);
        sViewsWithIds.put(2131232930, 38);
        sViewsWithIds.put(2131232693, 39);
        sViewsWithIds.put(2131232694, 40);
        sViewsWithIds.put(2131232695, 41);
        sViewsWithIds.put(2131232692, 42);
        sViewsWithIds.put(2131232170, 43);
        sViewsWithIds.put(2131231607, 44);
        sViewsWithIds.put(2131231608, 45);
        sViewsWithIds.put(2131231609, 46);
        sViewsWithIds.put(2131231606, 47);
        sViewsWithIds.put(2131231605, 48);
        sViewsWithIds.put(2131231642, 49);
        sViewsWithIds.put(2131231643, 50);
        sViewsWithIds.put(2131231644, 51);
        sViewsWithIds.put(2131231641, 52);
        sViewsWithIds.put(2131231640, 53);
        sViewsWithIds.put(2131233240, 54);
        sViewsWithIds.put(2131233241, 55);
        sViewsWithIds.put(2131233242, 56);
        sViewsWithIds.put(2131233239, 57);
        sViewsWithIds.put(2131233238, 58);
        sViewsWithIds.put(2131232931, 59);
        sViewsWithIds.put(2131231532, 60);
        sViewsWithIds.put(2131231533, 61);
        sViewsWithIds.put(2131231531, 62);
        sViewsWithIds.put(2131232445, 63);
        sViewsWithIds.put(2131232446, 64);
        sViewsWithIds.put(2131232444, 65);
        sViewsWithIds.put(2131232467, 66);
        sViewsWithIds.put(2131232468, 67);
        sViewsWithIds.put(2131232466, 68);
        sViewsWithIds.put(2131232711, 69);
        sViewsWithIds.put(2131232712, 70);
        sViewsWithIds.put(2131232710, 71);
        sViewsWithIds.put(2131232938, 72);
        sViewsWithIds.put(2131231657, 73);
        sViewsWithIds.put(2131231658, 74);
        sViewsWithIds.put(2131231659, 75);
        sViewsWithIds.put(2131231656, 76);
        sViewsWithIds.put(2131231655, 77);
        sViewsWithIds.put(2131231662, 78);
        sViewsWithIds.put(2131231663, 79);
        sViewsWithIds.put(2131231664, 80);
        sViewsWithIds.put(2131231661, 81);
        sViewsWithIds.put(2131231660, 82);
        sViewsWithIds.put(2131231667, 83);
        sViewsWithIds.put(2131231668, 84);
        sViewsWithIds.put(2131231669, 85);
        sViewsWithIds.put(2131231666, 86);
        sViewsWithIds.put(2131231665, 87);
        sViewsWithIds.put(2131231672, 88);
        sViewsWithIds.put(2131231673, 89);
        sViewsWithIds.put(2131231674, 90);
        sViewsWithIds.put(2131231671, 91);
        sViewsWithIds.put(2131231670, 92);
        sViewsWithIds.put(2131231677, 93);
        sViewsWithIds.put(2131231678, 94);
        sViewsWithIds.put(2131231679, 95);
        sViewsWithIds.put(2131231676, 96);
        sViewsWithIds.put(2131231675, 97);
        sViewsWithIds.put(2131232939, 98);
        sViewsWithIds.put(2131230984, 99);
        sViewsWithIds.put(2131230985, 100);
        sViewsWithIds.put(2131230983, 101);
        sViewsWithIds.put(2131230982, 102);
        sViewsWithIds.put(2131232590, 103);
        sViewsWithIds.put(2131232591, 104);
        sViewsWithIds.put(2131232589, 105);
        sViewsWithIds.put(2131232588, 106);
        sViewsWithIds.put(2131232843, 107);
        sViewsWithIds.put(2131232844, 108);
        sViewsWithIds.put(2131232842, 109);
        sViewsWithIds.put(2131232841, 110);
        sViewsWithIds.put(2131231861, 111);
        sViewsWithIds.put(2131231862, 112);
        sViewsWithIds.put(2131231860, 113);
        sViewsWithIds.put(2131231859, 114);
        sViewsWithIds.put(2131232940, 115);
        sViewsWithIds.put(2131231587, 116);
        sViewsWithIds.put(2131231588, 117);
        sViewsWithIds.put(2131231589, 118);
        sViewsWithIds.put(2131231586, 119);
        sViewsWithIds.put(2131231585, 120);
        sViewsWithIds.put(2131231592, 121);
        sViewsWithIds.put(2131231593, 122);
        sViewsWithIds.put(2131231594, 123);
        sViewsWithIds.put(2131231591, 124);
        sViewsWithIds.put(2131231590, 125);
        sViewsWithIds.put(2131231597, 126);
        sViewsWithIds.put(2131231598, 127);
        sViewsWithIds.put(2131231599, 128);
        sViewsWithIds.put(2131231596, 129);
        sViewsWithIds.put(2131231595, 130);
        sViewsWithIds.put(2131231602, 131);
        sViewsWithIds.put(2131231603, 132);
        sViewsWithIds.put(2131231604, 133);
        sViewsWithIds.put(2131231601, 134);
        sViewsWithIds.put(2131231600, 135);
        sViewsWithIds.put(2131231789, 136);
        sViewsWithIds.put(2131233609, 137);
    }
    /**
     * Starts with every bit set, so the binding counts as pending until the first executeBindings
     * clears it.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Walks the view tree once and fills a 138-element array. That is the root in slot 0 plus the
     * 137 slots listed in sViewsWithIds, so the size must stay one more than the highest slot.
     */
    public Pack1Puzzle5bFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 138, sIncludes, sViewsWithIds));
    }
    /**
     * Takes the filled array. Every view is looked up by slot here, so the tree is walked only
     * once.
     */
    private Pack1Puzzle5bFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked. Each argument is cast from its slot, in
        // the order of the parent constructor's parameters. If the view in a slot changes type in
        // the layout, this throws ClassCastException.
        super(bindingComponent, root, 0
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[29]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[102]
            , (androidx.constraintlayout.widget.Guideline) bindings[101]
            , (androidx.constraintlayout.widget.Guideline) bindings[99]
            , (androidx.constraintlayout.widget.Guideline) bindings[100]
            , (androidx.constraintlayout.widget.Guideline) bindings[28]
            , (androidx.constraintlayout.widget.Guideline) bindings[26]
            , (androidx.constraintlayout.widget.Guideline) bindings[27]
            , (android.widget.ImageView) bindings[16]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[62]
            , (androidx.constraintlayout.widget.Guideline) bindings[60]
            , (androidx.constraintlayout.widget.Guideline) bindings[61]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[120]
            , (androidx.constraintlayout.widget.Guideline) bindings[119]
            , (androidx.constraintlayout.widget.Guideline) bindings[116]
            , (androidx.constraintlayout.widget.Guideline) bindings[117]
            , (androidx.constraintlayout.widget.Guideline) bindings[118]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[125]
            , (androidx.constraintlayout.widget.Guideline) bindings[124]
            , (androidx.constraintlayout.widget.Guideline) bindings[121]
            , (androidx.constraintlayout.widget.Guideline) bindings[122]
            , (androidx.constraintlayout.widget.Guideline) bindings[123]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[130]
            , (androidx.constraintlayout.widget.Guideline) bindings[129]
            , (androidx.constraintlayout.widget.Guideline) bindings[126]
            , (androidx.constraintlayout.widget.Guideline) bindings[127]
            , (androidx.constraintlayout.widget.Guideline) bindings[128]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[135]
            , (androidx.constraintlayout.widget.Guideline) bindings[134]
            , (androidx.constraintlayout.widget.Guideline) bindings[131]
            , (androidx.constraintlayout.widget.Guideline) bindings[132]
            , (androidx.constraintlayout.widget.Guideline) bindings[133]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[48]
            , (androidx.constraintlayout.widget.Guideline) bindings[47]
            , (androidx.constraintlayout.widget.Guideline) bindings[44]
            , (androidx.constraintlayout.widget.Guideline) bindings[45]
            , (androidx.constraintlayout.widget.Guideline) bindings[46]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[53]
            , (androidx.constraintlayout.widget.Guideline) bindings[52]
            , (androidx.constraintlayout.widget.Guideline) bindings[49]
            , (androidx.constraintlayout.widget.Guideline) bindings[50]
            , (androidx.constraintlayout.widget.Guideline) bindings[51]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[77]
            , (androidx.constraintlayout.widget.Guideline) bindings[76]
            , (androidx.constraintlayout.widget.Guideline) bindings[73]
            , (androidx.constraintlayout.widget.Guideline) bindings[74]
            , (androidx.constraintlayout.widget.Guideline) bindings[75]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[82]
            , (androidx.constraintlayout.widget.Guideline) bindings[81]
            , (androidx.constraintlayout.widget.Guideline) bindings[78]
            , (androidx.constraintlayout.widget.Guideline) bindings[79]
            , (androidx.constraintlayout.widget.Guideline) bindings[80]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[87]
            , (androidx.constraintlayout.widget.Guideline) bindings[86]
            , (androidx.constraintlayout.widget.Guideline) bindings[83]
            , (androidx.constraintlayout.widget.Guideline) bindings[84]
            , (androidx.constraintlayout.widget.Guideline) bindings[85]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[92]
            , (androidx.constraintlayout.widget.Guideline) bindings[91]
            , (androidx.constraintlayout.widget.Guideline) bindings[88]
            , (androidx.constraintlayout.widget.Guideline) bindings[89]
            , (androidx.constraintlayout.widget.Guideline) bindings[90]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[97]
            , (androidx.constraintlayout.widget.Guideline) bindings[96]
            , (androidx.constraintlayout.widget.Guideline) bindings[93]
            , (androidx.constraintlayout.widget.Guideline) bindings[94]
            , (androidx.constraintlayout.widget.Guideline) bindings[95]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[136]
            , (androidx.constraintlayout.widget.Guideline) bindings[20]
            , (androidx.constraintlayout.widget.Guideline) bindings[17]
            , (androidx.constraintlayout.widget.Guideline) bindings[18]
            , (androidx.constraintlayout.widget.Guideline) bindings[19]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[33]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[114]
            , (androidx.constraintlayout.widget.Guideline) bindings[113]
            , (androidx.constraintlayout.widget.Guideline) bindings[111]
            , (androidx.constraintlayout.widget.Guideline) bindings[112]
            , (androidx.constraintlayout.widget.Guideline) bindings[32]
            , (androidx.constraintlayout.widget.Guideline) bindings[30]
            , (androidx.constraintlayout.widget.Guideline) bindings[31]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[43]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[65]
            , (androidx.constraintlayout.widget.Guideline) bindings[63]
            , (androidx.constraintlayout.widget.Guideline) bindings[64]
            , (android.widget.ImageView) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[68]
            , (androidx.constraintlayout.widget.Guideline) bindings[66]
            , (androidx.constraintlayout.widget.Guideline) bindings[67]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[37]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[106]
            , (androidx.constraintlayout.widget.Guideline) bindings[105]
            , (androidx.constraintlayout.widget.Guideline) bindings[103]
            , (androidx.constraintlayout.widget.Guideline) bindings[104]
            , (androidx.constraintlayout.widget.Guideline) bindings[36]
            , (androidx.constraintlayout.widget.Guideline) bindings[34]
            , (androidx.constraintlayout.widget.Guideline) bindings[35]
            , (androidx.constraintlayout.widget.Guideline) bindings[42]
            , (androidx.constraintlayout.widget.Guideline) bindings[39]
            , (androidx.constraintlayout.widget.Guideline) bindings[40]
            , (androidx.constraintlayout.widget.Guideline) bindings[41]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[71]
            , (androidx.constraintlayout.widget.Guideline) bindings[69]
            , (androidx.constraintlayout.widget.Guideline) bindings[70]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[25]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[110]
            , (androidx.constraintlayout.widget.Guideline) bindings[109]
            , (androidx.constraintlayout.widget.Guideline) bindings[107]
            , (androidx.constraintlayout.widget.Guideline) bindings[108]
            , (androidx.constraintlayout.widget.Guideline) bindings[24]
            , (androidx.constraintlayout.widget.Guideline) bindings[22]
            , (androidx.constraintlayout.widget.Guideline) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[59]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[72]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[98]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[115]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[58]
            , (androidx.constraintlayout.widget.Guideline) bindings[57]
            , (androidx.constraintlayout.widget.Guideline) bindings[54]
            , (androidx.constraintlayout.widget.Guideline) bindings[55]
            , (androidx.constraintlayout.widget.Guideline) bindings[56]
            , (android.widget.ImageView) bindings[137]
            );
        // The root stays out of the parent's field list and is kept here from slot 0.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings relied on to recognise this root, so it no longer reads
        // as an unbound layout.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so DataBindingUtil.getBinding(root) can find it
        // later.
        setRootTag(root);
        // Marks the binding dirty and schedules the first bind before anyone else can reach this
        // object.
        invalidateAll();
    }

    /**
     * Sets the single dirty bit and schedules a rebind. With no variables, that bit is the only
     * state there is.
     */
    @Override
    public void invalidateAll() {
        // mDirtyFlags is read and written only under this lock, so a check on one thread sees a
        // reset made on another.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports true from construction or the last invalidateAll until executeBindings runs.
     */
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
     * No variables are declared, so nothing is stored. The method still returns true for every
     * variableId.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Nothing is observed (the local field count is 0), so no change ever calls for a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Has no view values to apply. It only clears the dirty flags, which makes hasPendingBindings
     * false afterwards.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
