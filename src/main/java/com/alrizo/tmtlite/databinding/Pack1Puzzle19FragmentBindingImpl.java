/*
 * Wires the views of a second puzzle layout into the fields declared by
 * Pack1Puzzle19FragmentBinding. The static table assigns slots 1 to 46, and mapBindings fills a
 * 47-slot array from the root. The private constructor casts each slot in the order that class's
 * constructor expects and keeps the root from slot 0 for itself. With no variables or observed
 * fields, the dirty-flag methods only record whether executeBindings has yet to run.
 */
package com.alrizo.tmtlite.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.alrizo.tmtlite.R;

public class Pack1Puzzle19FragmentBindingImpl extends Pack1Puzzle19FragmentBinding  {

    /**
     * No included layouts, so nothing is created for includes during mapping.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id gets one slot. A repeated put overwrites the earlier value, so ids must stay
        // unique.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 1 holds the puzzleLayout ConstraintLayout nested under the root.
        sViewsWithIds.put(R.id.puzzle_layout, 1);
        sViewsWithIds.put(R.id.catapult_left_guide, 2);
        sViewsWithIds.put(R.id.catapult_right_guide, 3);
        sViewsWithIds.put(R.id.catapult_top_guide, 4);
        // Worked example: catapult_bot_guide is slot 5, and bindings[5] is the first view
        // argument, which lines up with catapultBotGuide, the superclass constructor's first view
        // parameter.
        sViewsWithIds.put(R.id.catapult_bot_guide, 5);
        sViewsWithIds.put(R.id.desk_image, 6);
        // Some ids here are camelCase and others snake_case. Each is a separate resource id, and
        // the table uses each one exactly as declared.
        sViewsWithIds.put(R.id.coworkerLeftGuide, 7);
        sViewsWithIds.put(R.id.coworker_right_guide, 8);
        sViewsWithIds.put(R.id.coworkerTopGuide, 9);
        sViewsWithIds.put(R.id.coworker_bot_guide, 10);
        sViewsWithIds.put(R.id.coworker_image, 11);
        sViewsWithIds.put(R.id.coworker_duck_left_guide, 12);
        sViewsWithIds.put(R.id.coworker_duck_right_guide, 13);
        sViewsWithIds.put(R.id.coworker_duck_top_guide, 14);
        sViewsWithIds.put(R.id.coworker_duck_bot_guide, 15);
        sViewsWithIds.put(R.id.coworker_duck, 16);
        sViewsWithIds.put(R.id.coworker_eating_left_guide, 17);
        sViewsWithIds.put(R.id.coworker_eating_right_guide, 18);
        sViewsWithIds.put(R.id.coworker_eatingop_guide, 19);
        sViewsWithIds.put(R.id.coworker_eating_bot_guide, 20);
        sViewsWithIds.put(R.id.coworker_eating, 21);
        sViewsWithIds.put(R.id.jack_coffee_left_guide, 22);
        sViewsWithIds.put(R.id.jack_coffee_right_guide, 23);
        sViewsWithIds.put(R.id.jack_coffee_top_guide, 24);
        sViewsWithIds.put(R.id.jack_coffee_bot_guide, 25);
        sViewsWithIds.put(R.id.jack_coffee, 26);
        sViewsWithIds.put(R.id.pat_image_left_guide, 27);
        sViewsWithIds.put(R.id.pat_image_right_guide, 28);
        sViewsWithIds.put(R.id.pat_image_top_guide, 29);
        sViewsWithIds.put(R.id.pat_image_bot_guide, 30);
        sViewsWithIds.put(R.id.pat_image, 31);
        sViewsWithIds.put(R.id.chair_image_left_guide, 32);
        sViewsWithIds.put(R.id.chair_image_right_guide, 33);
        sViewsWithIds.put(R.id.chair_image_top_guide, 34);
        sViewsWithIds.put(R.id.chair_image_bot_guide, 35);
        sViewsWithIds.put(R.id.chair_image, 36);
        sViewsWithIds.put(R.id.chair_area, 37);
        sViewsWithIds.put(R.id.cookie_image_left_guide, 38);
        sViewsWithIds.put(R.id.cookie_image_right_guide, 39);
        sViewsWithIds.put(R.id.cookie_image_top_guide, 40);
        sViewsWithIds.put(R.id.cookie_image_bot_guide, 41);
        sViewsWithIds.put(R.id.cookie_image, 42);
        sViewsWithIds.put(R.id.dwayne_right_guide, 43);
        sViewsWithIds.put(R.id.dwayneTopGuide, 44);
        sViewsWithIds.put(R.id.dwayne_bot_guide, 45);
        // Slot 46 is the highest, so the array needs 47 entries.
        sViewsWithIds.put(R.id.dwayne_image, 46);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Creates the 47-slot array from the root, covering slots 0 through 46, and hands it to the
     * private constructor.
     */
    public Pack1Puzzle19FragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to the declared type of the matching superclass parameter, so a layout
     * change that gives a slot another view type fails here with ClassCastException. The order
     * follows the superclass parameters: chair_area at slot 37 comes before chair_image at slot 36
     * because chairArea precedes chairImage there.
     */
    private Pack1Puzzle19FragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[37]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[36]
            , (androidx.constraintlayout.widget.Guideline) bindings[35]
            , (androidx.constraintlayout.widget.Guideline) bindings[32]
            , (androidx.constraintlayout.widget.Guideline) bindings[33]
            , (androidx.constraintlayout.widget.Guideline) bindings[34]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[42]
            , (androidx.constraintlayout.widget.Guideline) bindings[41]
            , (androidx.constraintlayout.widget.Guideline) bindings[38]
            , (androidx.constraintlayout.widget.Guideline) bindings[39]
            , (androidx.constraintlayout.widget.Guideline) bindings[40]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (android.widget.ImageView) bindings[16]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (android.widget.ImageView) bindings[21]
            , (androidx.constraintlayout.widget.Guideline) bindings[20]
            , (androidx.constraintlayout.widget.Guideline) bindings[17]
            , (androidx.constraintlayout.widget.Guideline) bindings[18]
            , (androidx.constraintlayout.widget.Guideline) bindings[19]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[45]
            , (android.widget.ImageView) bindings[46]
            , (androidx.constraintlayout.widget.Guideline) bindings[43]
            , (androidx.constraintlayout.widget.Guideline) bindings[44]
            , (android.widget.ImageView) bindings[26]
            , (androidx.constraintlayout.widget.Guideline) bindings[25]
            , (androidx.constraintlayout.widget.Guideline) bindings[22]
            , (androidx.constraintlayout.widget.Guideline) bindings[23]
            , (androidx.constraintlayout.widget.Guideline) bindings[24]
            , (android.widget.ImageView) bindings[31]
            , (androidx.constraintlayout.widget.Guideline) bindings[30]
            , (androidx.constraintlayout.widget.Guideline) bindings[27]
            , (androidx.constraintlayout.widget.Guideline) bindings[28]
            , (androidx.constraintlayout.widget.Guideline) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        // The root view at slot 0 has no entry in the id table and is kept in this field.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's plain tag once mapping has finished.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so later lookups from that view return it.
        setRootTag(root);
        // Called after all fields are set so the requested rebind sees a finished object. The flag
        // field already started with all bits set when its initializer ran after super returned.
        invalidateAll();
    }

    /**
     * Sets the single dirty bit and schedules a rebind, whose only effect here is clearing that
     * bit.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Uses the lock shared with invalidateAll and executeBindings, so the read sees their
        // latest write.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores nothing, since this layout declares no variables, and returns true for any
     * variableId.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Returns false because no observable fields are registered; the superclass was given a count
     * of 0.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Resetting the flags to 0 is all this does. Afterwards hasPendingBindings returns false until
     * invalidateAll runs again.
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
