/*
 * Connects the views of one layout to typed references through the data binding library, without
 * any bound variables or expressions. A static table gives each view id a slot number. The public
 * constructor has mapBindings fill an array from the inflated view tree, and the private
 * constructor casts each slot and passes it to the superclass in that constructor's parameter
 * order. The only mutable state is mDirtyFlags: invalidateAll sets it, hasPendingBindings tests it
 * and executeBindings clears it, each under the instance lock.
 */
package com.alrizo.tmtlite.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.alrizo.tmtlite.R;

public class Pack2Puzzle5FragmentBindingImpl extends Pack2Puzzle5FragmentBinding  {

    /**
     * Null because the layout has no included sub-layouts, so mapBindings has no nested bindings
     * to create.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view resource ids to slot indices in the array that mapBindings returns. Slot 0 is kept
     * for the root view, so the indices here run from 1 to 55 with no gaps or repeats.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each slot number must stay in step with the index read in the private constructor. For
        // example, R.id.emitter gets slot 8 below, and bindings[8] is the value passed on as a
        // plain View.
        sViewsWithIds.put(R.id.particle_layout, 1);
        sViewsWithIds.put(R.id.mask_guideline, 2);
        sViewsWithIds.put(R.id.puzzle_layout, 3);
        sViewsWithIds.put(R.id.emitter_top, 4);
        sViewsWithIds.put(R.id.emitter_bot, 5);
        sViewsWithIds.put(R.id.emitter_left, 6);
        sViewsWithIds.put(R.id.emitter_right, 7);
        sViewsWithIds.put(R.id.emitter, 8);
        sViewsWithIds.put(R.id.side_walk_top, 9);
        sViewsWithIds.put(R.id.side_walk_bot, 10);
        sViewsWithIds.put(R.id.side_walk, 11);
        sViewsWithIds.put(R.id.wind_effect1_top_guide, 12);
        sViewsWithIds.put(R.id.wind_effect1_bot_guide, 13);
        sViewsWithIds.put(R.id.wind_effect1_mid_guide, 14);
        sViewsWithIds.put(R.id.wind_effect1, 15);
        sViewsWithIds.put(R.id.wind_effect2_top_guide, 16);
        sViewsWithIds.put(R.id.wind_effect2_bot_guide, 17);
        sViewsWithIds.put(R.id.wind_effect2_mid_guide, 18);
        sViewsWithIds.put(R.id.wind_effect2, 19);
        sViewsWithIds.put(R.id.treat_top_guide, 20);
        sViewsWithIds.put(R.id.treat_bot_guide, 21);
        sViewsWithIds.put(R.id.treat_mid_guide, 22);
        sViewsWithIds.put(R.id.umbrella, 23);
        sViewsWithIds.put(R.id.ella_top_guide, 24);
        sViewsWithIds.put(R.id.ella_bot_guide, 25);
        sViewsWithIds.put(R.id.ella_mid_guide, 26);
        sViewsWithIds.put(R.id.ella, 27);
        sViewsWithIds.put(R.id.raincoat_top_guide, 28);
        sViewsWithIds.put(R.id.raincoat_bot_guide, 29);
        sViewsWithIds.put(R.id.raincoat_mid_guide, 30);
        sViewsWithIds.put(R.id.raincoat, 31);
        sViewsWithIds.put(R.id.ella_no_raincoat_top_guide, 32);
        sViewsWithIds.put(R.id.ella_no_raincoat_bot_guide, 33);
        sViewsWithIds.put(R.id.ella_no_raincoat_mid_guide, 34);
        sViewsWithIds.put(R.id.ella_no_raincoat, 35);
        sViewsWithIds.put(R.id.bag_top_guide, 36);
        sViewsWithIds.put(R.id.bag_bot_guide, 37);
        sViewsWithIds.put(R.id.bag_mid_guide, 38);
        sViewsWithIds.put(R.id.leash_top_guide, 39);
        sViewsWithIds.put(R.id.leash_bot_guide, 40);
        sViewsWithIds.put(R.id.leash_mid_guide, 41);
        sViewsWithIds.put(R.id.buddy_top_guide, 42);
        sViewsWithIds.put(R.id.buddy_bot_guide, 43);
        sViewsWithIds.put(R.id.buddy_mid_guide, 44);
        sViewsWithIds.put(R.id.buddy, 45);
        sViewsWithIds.put(R.id.buddy_walking_top_guide, 46);
        sViewsWithIds.put(R.id.buddy_walking_bot_guide, 47);
        sViewsWithIds.put(R.id.buddy_walking_mid_guide, 48);
        sViewsWithIds.put(R.id.buddy_walking, 49);
        sViewsWithIds.put(R.id.shed_guideline, 50);
        sViewsWithIds.put(R.id.wrong_image_left_guide, 51);
        sViewsWithIds.put(R.id.wrong_image_right_guide, 52);
        sViewsWithIds.put(R.id.wrong_image_top_guide, 53);
        sViewsWithIds.put(R.id.wrong_image_bot_guide, 54);
        sViewsWithIds.put(R.id.wrong_image, 55);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings walks root and puts the root at index 0 and each view whose id is in
     * sViewsWithIds at its slot. The array has 56 entries, one more than the highest slot, 55, so
     * adding a view id means raising that count too.
     */
    public Pack2Puzzle5FragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 56, sIncludes, sViewsWithIds));
    }
    /**
     * Private so that the bindings array always comes from mapBindings, with the size and slots
     * set above.
     */
    private Pack2Puzzle5FragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 0 means no observable fields are watched. The arguments follow
        // the superclass constructor's parameter order, not slot order. Each cast must match the
        // view class at that slot, or construction fails with a ClassCastException. Swapping two
        // Guideline slots would still compile and cast, but would hand the wrong guide to that
        // field.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[37]
            , (androidx.constraintlayout.widget.Guideline) bindings[38]
            , (androidx.constraintlayout.widget.Guideline) bindings[36]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[45]
            , (androidx.constraintlayout.widget.Guideline) bindings[43]
            , (androidx.constraintlayout.widget.Guideline) bindings[44]
            , (androidx.constraintlayout.widget.Guideline) bindings[42]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[49]
            , (androidx.constraintlayout.widget.Guideline) bindings[47]
            , (androidx.constraintlayout.widget.Guideline) bindings[48]
            , (androidx.constraintlayout.widget.Guideline) bindings[46]
            , (android.widget.ImageView) bindings[27]
            , (androidx.constraintlayout.widget.Guideline) bindings[25]
            , (androidx.constraintlayout.widget.Guideline) bindings[26]
            , (android.widget.ImageView) bindings[35]
            , (androidx.constraintlayout.widget.Guideline) bindings[33]
            , (androidx.constraintlayout.widget.Guideline) bindings[34]
            , (androidx.constraintlayout.widget.Guideline) bindings[32]
            , (androidx.constraintlayout.widget.Guideline) bindings[24]
            , (android.view.View) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[40]
            , (androidx.constraintlayout.widget.Guideline) bindings[41]
            , (androidx.constraintlayout.widget.Guideline) bindings[39]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[31]
            , (androidx.constraintlayout.widget.Guideline) bindings[29]
            , (androidx.constraintlayout.widget.Guideline) bindings[30]
            , (androidx.constraintlayout.widget.Guideline) bindings[28]
            , (androidx.constraintlayout.widget.Guideline) bindings[50]
            , (android.widget.ImageView) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[21]
            , (androidx.constraintlayout.widget.Guideline) bindings[22]
            , (androidx.constraintlayout.widget.Guideline) bindings[20]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[23]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[19]
            , (androidx.constraintlayout.widget.Guideline) bindings[17]
            , (androidx.constraintlayout.widget.Guideline) bindings[18]
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (android.widget.ImageView) bindings[55]
            , (androidx.constraintlayout.widget.Guideline) bindings[54]
            , (androidx.constraintlayout.widget.Guideline) bindings[51]
            , (androidx.constraintlayout.widget.Guideline) bindings[52]
            , (androidx.constraintlayout.widget.Guideline) bindings[53]
            );
        // Slot 0 holds the layout's root, which has no entry in sViewsWithIds and is kept only in
        // this field.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root view's tag now that mapBindings has finished reading the tree.
        this.mboundView0.setTag(null);
        // Stores this binding on root so the library can find the existing binding for that view
        // later instead of building another.
        setRootTag(root);
        // Marks the binding dirty at once, so hasPendingBindings reports true until the first
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag because there are no variables to track separately. It
                // replaces the all-ones start value.
                mDirtyFlags = 0x1L;
        }
        // Asks the library to schedule executeBindings rather than running it inline here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, whether the all-ones start value or the 0x1 from invalidateAll,
            // means a rebind is still due. Only executeBindings brings it back to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so any id is accepted, nothing is stored and every call
        // returns true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are registered, given the local field count of 0, so no field change ever
        // requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // There are no expressions to evaluate, so a rebind only resets the flags. The lock
        // matches the one in invalidateAll, so each read and write of mDirtyFlags sees a
        // consistent value across threads.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
