/*
 * Connects the views of one puzzle layout to a binding object so code can reach them as fields. A
 * static table gives each view id a fixed slot, and mapBindings scans the root once into a 64-slot
 * array. The private constructor then casts each slot and passes it to the superclass in that
 * class's parameter order, keeping the root ConstraintLayout from slot 0 for itself. With no
 * variables or observed fields, the other methods only track whether a rebind is pending:
 * invalidateAll sets a flag and schedules, executeBindings clears it, and hasPendingBindings reads
 * it, each under the object's lock.
 */
package com.alrizo.tmtlite.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.alrizo.tmtlite.R;

public class Pack1Puzzle18FragmentBindingImpl extends Pack1Puzzle18FragmentBinding  {

    /**
     * Stays null because this layout includes no other layouts, so the mapping step has no
     * included bindings to create.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is left for the root, which
     * needs no id entry. SparseIntArray.put replaces an earlier value for the same key, so each id
     * must appear only once or an earlier slot is lost.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 1 is a ConstraintLayout separate from the root in slot 0, so one ConstraintLayout
        // is nested inside another.
        sViewsWithIds.put(R.id.puzzle_layout, 1);
        sViewsWithIds.put(R.id.kitchen_counter_top_top_guide, 2);
        sViewsWithIds.put(R.id.kitchen_counter_top_bottom_guide, 3);
        sViewsWithIds.put(R.id.kitchen_counter_top, 4);
        sViewsWithIds.put(R.id.ref_close_top_guide, 5);
        sViewsWithIds.put(R.id.ref_close_bottom_guide, 6);
        sViewsWithIds.put(R.id.ref_close_left_guide, 7);
        sViewsWithIds.put(R.id.ref_close, 8);
        sViewsWithIds.put(R.id.ref_open, 9);
        sViewsWithIds.put(R.id.coffee_machine_top_guide, 10);
        sViewsWithIds.put(R.id.coffee_machine_bottom_guide, 11);
        sViewsWithIds.put(R.id.coffee_machine_left_guide, 12);
        sViewsWithIds.put(R.id.coffee_machine, 13);
        sViewsWithIds.put(R.id.coffee_mug_top_guide, 14);
        sViewsWithIds.put(R.id.coffee_mug_bottom_guide, 15);
        sViewsWithIds.put(R.id.coffee_mug_left_guide, 16);
        sViewsWithIds.put(R.id.coffee_mug, 17);
        // This slot is cast to ConstraintLayout, not to an image view, when the constructor hands
        // it to the superclass.
        sViewsWithIds.put(R.id.scene1, 18);
        sViewsWithIds.put(R.id.coffee_pot_top_guide, 19);
        sViewsWithIds.put(R.id.coffee_pot_bottom_guide, 20);
        sViewsWithIds.put(R.id.coffee_pot_left_guide, 21);
        sViewsWithIds.put(R.id.coffee_pot, 22);
        sViewsWithIds.put(R.id.mug_touch_area_top_guide, 23);
        sViewsWithIds.put(R.id.mug_touch_area_bottom_guide, 24);
        sViewsWithIds.put(R.id.mug_touch_area_left_guide, 25);
        sViewsWithIds.put(R.id.mug_touch_area, 26);
        // Slot 27 is cast to a plain ImageView and passed as the last superclass argument, unlike
        // the touch-reactive views around it.
        sViewsWithIds.put(R.id.wrong_image, 27);
        sViewsWithIds.put(R.id.milk_top_guide, 28);
        sViewsWithIds.put(R.id.milk_bottom_guide, 29);
        sViewsWithIds.put(R.id.milk_left_guide, 30);
        sViewsWithIds.put(R.id.milk, 31);
        sViewsWithIds.put(R.id.sugar_top_guide, 32);
        sViewsWithIds.put(R.id.sugar_bottom_guide, 33);
        sViewsWithIds.put(R.id.sugar_left_guide, 34);
        sViewsWithIds.put(R.id.sugar, 35);
        sViewsWithIds.put(R.id.mayonaise_top_guide, 36);
        sViewsWithIds.put(R.id.mayonaise_bottom_guide, 37);
        sViewsWithIds.put(R.id.mayonaise_left_guide, 38);
        sViewsWithIds.put(R.id.mayonaise, 39);
        sViewsWithIds.put(R.id.mustard_top_guide, 40);
        sViewsWithIds.put(R.id.mustard_bottom_guide, 41);
        sViewsWithIds.put(R.id.mustard_left_guide, 42);
        sViewsWithIds.put(R.id.mustard, 43);
        sViewsWithIds.put(R.id.hot_sauce_top_guide, 44);
        sViewsWithIds.put(R.id.hot_sauce_bottom_guide, 45);
        sViewsWithIds.put(R.id.hot_sauce_left_guide, 46);
        sViewsWithIds.put(R.id.hot_sauce, 47);
        sViewsWithIds.put(R.id.chicken_top_guide, 48);
        sViewsWithIds.put(R.id.chicken_bottom_guide, 49);
        sViewsWithIds.put(R.id.chicken_left_guide, 50);
        // Example of the table in use: R.id.chicken gets slot 51, and bindings[51] is the first
        // view the private constructor passes to the superclass.
        sViewsWithIds.put(R.id.chicken, 51);
        sViewsWithIds.put(R.id.take_out_lunch_top_guide, 52);
        sViewsWithIds.put(R.id.take_out_lunch_bottom_guide, 53);
        sViewsWithIds.put(R.id.take_out_lunch_left_guide, 54);
        sViewsWithIds.put(R.id.take_out_lunch, 55);
        sViewsWithIds.put(R.id.sandwich_top_guide, 56);
        sViewsWithIds.put(R.id.sandwich_bottom_guide, 57);
        sViewsWithIds.put(R.id.sandwich_left_guide, 58);
        sViewsWithIds.put(R.id.sandwich, 59);
        sViewsWithIds.put(R.id.jello_top_guide, 60);
        sViewsWithIds.put(R.id.jello_bottom_guide, 61);
        sViewsWithIds.put(R.id.jello_left_guide, 62);
        // Slot 63 is the highest index in the table, which is why the array built in the public
        // constructor has 64 entries.
        sViewsWithIds.put(R.id.jello, 63);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Builds the slot array from the root and delegates. The size 64 covers slots 0 through 63, so
     * an id added to the table needs this count raised.
     */
    public Pack1Puzzle18FragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 64, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match the type of the view found at that slot, or construction fails with
     * ClassCastException. The arguments must also follow the order of the superclass constructor's
     * parameters. The 0 after root means no local fields are observed, which agrees with
     * onFieldChange returning false.
     */
    private Pack1Puzzle18FragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[51]
            , (androidx.constraintlayout.widget.Guideline) bindings[49]
            , (androidx.constraintlayout.widget.Guideline) bindings[50]
            , (androidx.constraintlayout.widget.Guideline) bindings[48]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[17]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[22]
            , (androidx.constraintlayout.widget.Guideline) bindings[20]
            , (androidx.constraintlayout.widget.Guideline) bindings[21]
            , (androidx.constraintlayout.widget.Guideline) bindings[19]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[47]
            , (androidx.constraintlayout.widget.Guideline) bindings[45]
            , (androidx.constraintlayout.widget.Guideline) bindings[46]
            , (androidx.constraintlayout.widget.Guideline) bindings[44]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[63]
            , (androidx.constraintlayout.widget.Guideline) bindings[61]
            , (androidx.constraintlayout.widget.Guideline) bindings[62]
            , (androidx.constraintlayout.widget.Guideline) bindings[60]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[39]
            , (androidx.constraintlayout.widget.Guideline) bindings[37]
            , (androidx.constraintlayout.widget.Guideline) bindings[38]
            , (androidx.constraintlayout.widget.Guideline) bindings[36]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[31]
            , (androidx.constraintlayout.widget.Guideline) bindings[29]
            , (androidx.constraintlayout.widget.Guideline) bindings[30]
            , (androidx.constraintlayout.widget.Guideline) bindings[28]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[26]
            , (androidx.constraintlayout.widget.Guideline) bindings[24]
            , (androidx.constraintlayout.widget.Guideline) bindings[25]
            , (androidx.constraintlayout.widget.Guideline) bindings[23]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[43]
            , (androidx.constraintlayout.widget.Guideline) bindings[41]
            , (androidx.constraintlayout.widget.Guideline) bindings[42]
            , (androidx.constraintlayout.widget.Guideline) bindings[40]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[9]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[59]
            , (androidx.constraintlayout.widget.Guideline) bindings[57]
            , (androidx.constraintlayout.widget.Guideline) bindings[58]
            , (androidx.constraintlayout.widget.Guideline) bindings[56]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[35]
            , (androidx.constraintlayout.widget.Guideline) bindings[33]
            , (androidx.constraintlayout.widget.Guideline) bindings[34]
            , (androidx.constraintlayout.widget.Guideline) bindings[32]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[55]
            , (androidx.constraintlayout.widget.Guideline) bindings[53]
            , (androidx.constraintlayout.widget.Guideline) bindings[54]
            , (androidx.constraintlayout.widget.Guideline) bindings[52]
            , (android.widget.ImageView) bindings[27]
            );
        // The root comes from slot 0 and is kept in this class's own field.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's plain tag now that mapping is done.
        this.mboundView0.setTag(null);
        // Records this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // Runs last, after every field is set, so the rebind it schedules never sees a half-built
        // object.
        invalidateAll();
    }

    /**
     * Marks the binding dirty and asks for executeBindings to run. With no variables, its only
     * visible effect is that hasPendingBindings returns true until that run.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the single flag bit this class uses; any nonzero value counts as
                // pending.
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released, so scheduling does not happen while this object is
        // held.
        requestRebind();
    }

    /**
     * Reports whether executeBindings still has to run, reading the flags under the same lock that
     * writes them.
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
     * This layout has no variables, so the value is not stored and the result is true for every
     * variableId.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No fields are observed, since the count passed to super is 0, so no change ever requests a
     * rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Has no values to push into views. It only resets the flags to 0, so hasPendingBindings
     * returns false until the next invalidateAll.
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
