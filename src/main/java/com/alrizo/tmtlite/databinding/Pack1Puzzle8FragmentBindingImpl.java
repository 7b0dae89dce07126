/*
 * Binds a fixed view tree to typed references, with no data variables or expressions behind it. A
 * static table maps each layout id to a slot in a 94-entry array. The public constructor has
 * mapBindings fill that array from the inflated root, and the private constructor casts each slot
 * and hands it to the superclass, keeping slot 0 as the root layout. Because nothing is bound, the
 * dirty-flag methods only track whether a first pass is pending: the constructor marks it dirty
 * and schedules a rebind, and executeBindings clears the flag.
 */
package com.alrizo.tmtlite.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.alrizo.tmtlite.R;

/**
 * Holds no view references of its own apart from the root; every typed reference is stored by the
 * superclass from the array this class maps.
 */
public class Pack1Puzzle8FragmentBindingImpl extends Pack1Puzzle8FragmentBinding  {

    /**
     * Null because no included binding layouts are mapped, so mapBindings has nothing extra to
     * bind here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view's R.id to the index it fills in the bindings array. mapBindings looks up
     * every view it walks and stores it at that index, so these indices and the casts in the
     * private constructor must agree.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Indices start at 1 because slot 0 is kept for the root ConstraintLayout; the highest
        // index, 93, is why the array is sized 94.
        sViewsWithIds = new SparseIntArray();
        // For example, the view with id puzzle_layout lands in bindings[1], which the private
        // constructor casts to ConstraintLayout.
        sViewsWithIds.put(R.id.puzzle_layout, 1);
        sViewsWithIds.put(R.id.deskTopGuide, 2);
        sViewsWithIds.put(R.id.desk_bot_guide, 3);
        sViewsWithIds.put(R.id.desk_image, 4);
        sViewsWithIds.put(R.id.beet1, 5);
        sViewsWithIds.put(R.id.beet2, 6);
        sViewsWithIds.put(R.id.beet3, 7);
        sViewsWithIds.put(R.id.beet4, 8);
        sViewsWithIds.put(R.id.beet5, 9);
        sViewsWithIds.put(R.id.beet6, 10);
        sViewsWithIds.put(R.id.beet7, 11);
        sViewsWithIds.put(R.id.beet8, 12);
        sViewsWithIds.put(R.id.drawer1_left_guide, 13);
        sViewsWithIds.put(R.id.drawer1_right_guide, 14);
        sViewsWithIds.put(R.id.drawer1_top_guide, 15);
        sViewsWithIds.put(R.id.drawer1_bot_guide, 16);
        sViewsWithIds.put(R.id.drawer1, 17);
        sViewsWithIds.put(R.id.drawer2_left_guide, 18);
        sViewsWithIds.put(R.id.drawer2_right_guide, 19);
        sViewsWithIds.put(R.id.drawer2, 20);
        sViewsWithIds.put(R.id.laptop_left_guide, 21);
        sViewsWithIds.put(R.id.laptop_right_guide, 22);
        sViewsWithIds.put(R.id.laptopTopGuide, 23);
        sViewsWithIds.put(R.id.laptop_bot_guide, 24);
        sViewsWithIds.put(R.id.laptop, 25);
        sViewsWithIds.put(R.id.drawer3_top_guide, 26);
        sViewsWithIds.put(R.id.drawer3_bot_guide, 27);
        sViewsWithIds.put(R.id.drawer3, 28);
        sViewsWithIds.put(R.id.drawer4, 29);
        sViewsWithIds.put(R.id.hidden_item_top_guide, 30);
        sViewsWithIds.put(R.id.hidden_item_bot_guide, 31);
        sViewsWithIds.put(R.id.phoneTopGuide, 32);
        sViewsWithIds.put(R.id.phone_bot_guide, 33);
        sViewsWithIds.put(R.id.phone_left_guide, 34);
        sViewsWithIds.put(R.id.phone_right_guide, 35);
        sViewsWithIds.put(R.id.phone, 36);
        sViewsWithIds.put(R.id.trash_guide_top, 37);
        sViewsWithIds.put(R.id.trash_guide_bot, 38);
        sViewsWithIds.put(R.id.trash_guide_left, 39);
        sViewsWithIds.put(R.id.trash_guide_right, 40);
        sViewsWithIds.put(R.id.trash_can, 41);
        // Each beet gets four guideline ids in a top, bot, left, right run, so beetN's guidelines
        // occupy indices 62 + 4*(N-1) through 65 + 4*(N-1); for beet8 that is 90 through 93.
        sViewsWithIds.put(R.id.trash_count_guide_top, 42);
        sViewsWithIds.put(R.id.trash_count_guide_bot, 43);
        sViewsWithIds.put(R.id.trash_count_guide_left, 44);
        sViewsWithIds.put(R.id.trash_count_guide_right, 45);
        sViewsWithIds.put(R.id.trash_count_layout, 46);
        sViewsWithIds.put(R.id.trash_count, 47);
        sViewsWithIds.put(R.id.trash_count_text, 48);
        sViewsWithIds.put(R.id.trash_count_guideline_top, 49);
        sViewsWithIds.put(R.id.trash_count_guideline_bot, 50);
        sViewsWithIds.put(R.id.beet_text, 51);
        sViewsWithIds.put(R.id.jack_guideline_top, 52);
        sViewsWithIds.put(R.id.jack_guideline_bot, 53);
        sViewsWithIds.put(R.id.jack_guideline_left, 54);
        sViewsWithIds.put(R.id.jack_guideline_right, 55);
        sViewsWithIds.put(R.id.jack_on_chair, 56);
        sViewsWithIds.put(R.id.take_out_guideline_top, 57);
        sViewsWithIds.put(R.id.take_out_guideline_bot, 58);
        sViewsWithIds.put(R.id.take_out_guideline_left, 59);
        sViewsWithIds.put(R.id.take_out_guideline_right, 60);
        sViewsWithIds.put(R.id.takeout_image, 61);
        sViewsWithIds.put(R.id.beet1_guideline_top, 62);
        sViewsWithIds.put(R.id.beet1_guideline_bot, 63);
        sViewsWithIds.put(R.id.beet1_guideline_left, 64);
        sViewsWithIds.put(R.id.beet1_guideline_right, 65);
        sViewsWithIds.put(R.id.beet2_guideline_top, 66);
        sViewsWithIds.put(R.id.beet2_guideline_bot, 67);
        sViewsWithIds.put(R.id.beet2_guideline_left, 68);
        sViewsWithIds.put(R.id.beet2_guideline_right, 69);
        sViewsWithIds.put(R.id.beet3_guideline_top, 70);
        sViewsWithIds.put(R.id.beet3_guideline_bot, 71);
        sViewsWithIds.put(R.id.beet3_guideline_left, 72);
        sViewsWithIds.put(R.id.beet3_guideline_right, 73);
        sViewsWithIds.put(R.id.beet4_guideline_top, 74);
        sViewsWithIds.put(R.id.beet4_guideline_bot, 75);
        sViewsWithIds.put(R.id.beet4_guideline_left, 76);
        sViewsWithIds.put(R.id.beet4_guideline_right, 77);
        sViewsWithIds.put(R.id.beet5_guideline_top, 78);
        sViewsWithIds.put(R.id.beet5_guideline_bot, 79);
        sViewsWithIds.put(R.id.beet5_guideline_left, 80);
        sViewsWithIds.put(R.id.beet5_guideline_right, 81);
        sViewsWithIds.put(R.id.beet6_guideline_top, 82);
        sViewsWithIds.put(R.id.beet6_guideline_bot, 83);
        sViewsWithIds.put(R.id.beet6_guideline_left, 84);
        sViewsWithIds.put(R.id.beet6_guideline_right, 85);
        sViewsWithIds.put(R.id.beet7_guideline_top, 86);
        sViewsWithIds.put(R.id.beet7_guideline_bot, 87);
        sViewsWithIds.put(R.id.beet7_guideline_left, 88);
        sViewsWithIds.put(R.id.beet7_guideline_right, 89);
        sViewsWithIds.put(R.id.beet8_guideline_top, 90);
        sViewsWithIds.put(R.id.beet8_guideline_bot, 91);
        sViewsWithIds.put(R.id.beet8_guideline_left, 92);
        sViewsWithIds.put(R.id.beet8_guideline_right, 93);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings walks the tree under root and returns an Object[94] with each id-bearing view at
     * its table index and the root at 0; that array then goes to the private constructor.
     */
    public Pack1Puzzle8FragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 94, sIncludes, sViewsWithIds));
    }
    /**
     * Private so the array always comes from mapBindings in the index order the table defines.
     */
    private Pack1Puzzle8FragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, meaning this binding observes no fields. The arguments
        // follow the superclass constructor's parameter order, not index order: beet1 at
        // bindings[5] is followed by bindings 63, 64, 65 and then 62. Each cast must match the
        // view type the layout places under that id, or construction fails with
        // ClassCastException.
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
        // Slot 0 is the root view itself, kept here rather than passed to the superclass.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag on the root once the tree has been mapped.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so later lookups from that view, such as
        // DataBindingUtil.getBinding, return this instance.
        setRootTag(root);
        // Runs last, once every reference is in place; it replaces the all-ones initial flags with
        // 0x1 and schedules the first executeBindings.
        invalidateAll();
    }

    /**
     * Sets the single dirty bit this binding uses, then asks for executeBindings to be scheduled;
     * with no variables there is only the one bit.
     */
    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which hasPendingBindings and executeBindings also read and
        // write under the same monitor; requestRebind is called outside it.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction until the first executeBindings, since mDirtyFlags starts as
     * all ones and the constructor sets it to 0x1; afterwards it stays false until invalidateAll
     * runs again.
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
     * Returns true for any id and ignores the value, so no variable is stored and no rebind is
     * requested.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * With a local field count of 0, no observable is registered, so this returns false and a
     * field change never marks the binding dirty.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There are no expressions to evaluate, so binding consists only of clearing the flags; for
     * example, after invalidateAll sets 0x1, this resets it to 0 and hasPendingBindings then
     * returns false.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
