/*
 * Builds the concrete binding for the pack 2 puzzle 3 layout. A static table assigns each of the
 * 59 identified views a slot from 1 to 59, mapBindings fills a 60-slot array from the root view,
 * and the private constructor passes those slots, cast to their view types, into the parent's
 * fields. The layout declares no variables and observes no fields, so its only state is a dirty
 * flag. invalidateAll sets that flag and executeBindings clears it, each under the object's lock,
 * and the constructor's last step calls invalidateAll to schedule the first binding pass.
 */
package com.alrizo.tmtlite.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.alrizo.tmtlite.R;

public class Pack2Puzzle3FragmentBindingImpl extends Pack2Puzzle3FragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null since this layout includes no other binding layouts.
        sIncludes = null;
        // Slots follow layout order, so each grass group takes a run of five: top, bottom and mid
        // guide, then acorn, then grass. For example, grass1 uses slots 7 to 11 with acorn1 at 10,
        // and acorn5 ends up at 30.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.park, 1);
        sViewsWithIds.put(R.id.ella_top_guide, 2);
        sViewsWithIds.put(R.id.ella_bot_guide, 3);
        sViewsWithIds.put(R.id.ella_mid_guide, 4);
        sViewsWithIds.put(R.id.ella_relax, 5);
        sViewsWithIds.put(R.id.ella_shocked_mid_guide, 6);
        sViewsWithIds.put(R.id.grass1_top_guide, 7);
        sViewsWithIds.put(R.id.grass1_bot_guide, 8);
        sViewsWithIds.put(R.id.grass1_mid_guide, 9);
        sViewsWithIds.put(R.id.acorn1, 10);
        sViewsWithIds.put(R.id.grass1, 11);
        sViewsWithIds.put(R.id.grass2_top_guide, 12);
        sViewsWithIds.put(R.id.grass2_bot_guide, 13);
        sViewsWithIds.put(R.id.grass2_mid_guide, 14);
        sViewsWithIds.put(R.id.acorn2, 15);
        sViewsWithIds.put(R.id.grass2, 16);
        sViewsWithIds.put(R.id.grass3_top_guide, 17);
        sViewsWithIds.put(R.id.grass3_bot_guide, 18);
        sViewsWithIds.put(R.id.grass3_mid_guide, 19);
        sViewsWithIds.put(R.id.acorn3, 20);
        sViewsWithIds.put(R.id.grass3, 21);
        sViewsWithIds.put(R.id.grass4_top_guide, 22);
        sViewsWithIds.put(R.id.grass4_bot_guide, 23);
        sViewsWithIds.put(R.id.grass4_mid_guide, 24);
        sViewsWithIds.put(R.id.acorn4, 25);
        sViewsWithIds.put(R.id.grass4, 26);
        sViewsWithIds.put(R.id.grass5_top_guide, 27);
        sViewsWithIds.put(R.id.grass5_bot_guide, 28);
        sViewsWithIds.put(R.id.grass5_mid_guide, 29);
        sViewsWithIds.put(R.id.acorn5, 30);
        sViewsWithIds.put(R.id.grass5, 31);
        sViewsWithIds.put(R.id.squirrel_drag_area_top_guide, 32);
        sViewsWithIds.put(R.id.squirrel_drag_area_bot_guide, 33);
        sViewsWithIds.put(R.id.squirrel_drag_area_right_guide, 34);
        sViewsWithIds.put(R.id.squirrel_drag_area, 35);
        sViewsWithIds.put(R.id.squirrel_tree_bot_guide, 36);
        sViewsWithIds.put(R.id.squirrel_tree_mid_guide, 37);
        sViewsWithIds.put(R.id.squirrel_tree, 38);
        sViewsWithIds.put(R.id.squirrel_down, 39);
        sViewsWithIds.put(R.id.squirrel_top_guide, 40);
        sViewsWithIds.put(R.id.squirrel_bot_guide, 41);
        sViewsWithIds.put(R.id.squirrel_mid_guide, 42);
        sViewsWithIds.put(R.id.squirrel, 43);
        sViewsWithIds.put(R.id.squirrel_orig_loc, 44);
        sViewsWithIds.put(R.id.squirrel_down_top_guide, 45);
        sViewsWithIds.put(R.id.squirrel_down_bot_guide, 46);
        sViewsWithIds.put(R.id.squirrel_down_mid_guide, 47);
        sViewsWithIds.put(R.id.squirrel_down_loc, 48);
        sViewsWithIds.put(R.id.squirrel_up_tree_mid_guide, 49);
        sViewsWithIds.put(R.id.squirrel_up_tree, 50);
        sViewsWithIds.put(R.id.squirrel_to_orig_top_guide, 51);
        sViewsWithIds.put(R.id.squirrel_to_orig_loc, 52);
        sViewsWithIds.put(R.id.squirrel_to_tree_mid_guide, 53);
        sViewsWithIds.put(R.id.squirrel_to_tree_loc, 54);
        sViewsWithIds.put(R.id.tree_top_guide, 55);
        sViewsWithIds.put(R.id.tree_bot_guide, 56);
        sViewsWithIds.put(R.id.tree_mid_guide, 57);
        sViewsWithIds.put(R.id.tree_area, 58);
        // ellaShocked comes last, at slot 59, so the array built by mapBindings must have at least
        // 60 slots.
        sViewsWithIds.put(R.id.ella_shocked, 59);
    }

    public Pack2Puzzle3FragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 60 is one slot for the root at index 0 plus the 59 slots above. If a slot above 59 is
        // added to the table without raising this number, that view will not fit in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 60, sIncludes, sViewsWithIds));
    }
    private Pack2Puzzle3FragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical field order, so slot numbers are not
        // sequential. acorn1 to acorn5 read slots 10, 15, 20, 25 and 30, and puzzleLayout reads
        // slot 0, the root. A cast that does not match the view's class in the layout throws
        // ClassCastException during construction.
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
        // Clears the plain tag the root carried from the layout. setRootTag then stores this
        // binding on root under the library's own key, so the binding can be found from the view
        // later.
        this.puzzleLayout.setTag(null);
        setRootTag(root);
        // Runs after the super call has filled every field, because the rebind it requests later
        // calls executeBindings on this object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used, so assigning it marks the one possible pending pass.
                mDirtyFlags = 0x1L;
        }
        // requestRebind posts the work for a later frame instead of binding now; executeBindings
        // runs then.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // After construction, only invalidateAll sets the flag, so this is true from an
            // invalidateAll until the next executeBindings.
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
        // With a local field count of 0 nothing is observed, so there is no change to act on and
        // false is returned.
        return false;
    }

    @Override
    public void executeBindings() {
        // The layout has no bound expressions; only the dirty state is cleared.
        synchronized(this) {
            // Reset under the same lock as invalidateAll, so the two writes cannot interleave. An
            // invalidateAll that lands after this reset stays pending for the next pass.
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits are set at creation, so the object counts as dirty even before the constructor's
     * invalidateAll replaces the value with 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
