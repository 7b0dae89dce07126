/*
 * Builds the concrete binding for pack1_puzzle15_fragment. A static table maps each view id to a
 * slot in an array, ViewDataBinding.mapBindings walks the inflated tree to fill that array, and
 * the private constructor casts each slot to the type the abstract parent expects. Slot 0 holds
 * the root ConstraintLayout, which is kept privately in mboundView0. The layout has no variables
 * and no observed fields, so the rebind cycle only manages a dirty-flag word: the constructor
 * marks it dirty and requests a rebind, and executeBindings clears it without touching any view.
 * Every read and write of that word happens inside synchronized(this).
 */
package com.alrizo.tmtlite.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.alrizo.tmtlite.R;

public class Pack1Puzzle15FragmentBindingImpl extends Pack1Puzzle15FragmentBinding  {

    /**
     * There are no included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // view ids mapped to their index in the bindings array
        sViewsWithIds = new android.util.SparseIntArray();
        // Indices start at 1 because slot 0 is taken by the root view. The 47 entries here plus
        // that root give the array size of 48 passed to mapBindings. For example, R.id.phone maps
        // to 41, so the phone view lands in bindings[41] and is cast to
        // TouchInputReactiveImageView.
        sViewsWithIds.put(R.id.puzzle_layout, 1);
        sViewsWithIds.put(R.id.jack_table, 2);
        sViewsWithIds.put(R.id.jack_table_bottom_guide, 3);
        sViewsWithIds.put(R.id.jack_table_left_guide, 4);
        sViewsWithIds.put(R.id.dwayne_table_top_guide, 5);
        sViewsWithIds.put(R.id.dwayne_table, 6);
        sViewsWithIds.put(R.id.messy_papers1_top_guide, 7);
        sViewsWithIds.put(R.id.messy_papers1_bottom_guide, 8);
        sViewsWithIds.put(R.id.messy_paper1_mid_guide, 9);
        sViewsWithIds.put(R.id.messy_papers1, 10);
        sViewsWithIds.put(R.id.messy_papers2_bottom_guide, 11);
        sViewsWithIds.put(R.id.messy_paper2_left_guide, 12);
        sViewsWithIds.put(R.id.messy_paper2_right_guide, 13);
        sViewsWithIds.put(R.id.messy_papers2, 14);
        sViewsWithIds.put(R.id.paper_top_guide, 15);
        sViewsWithIds.put(R.id.paper_bottom_guide, 16);
        sViewsWithIds.put(R.id.paper_mid_guide, 17);
        sViewsWithIds.put(R.id.paper_original_pos, 18);
        sViewsWithIds.put(R.id.paper1, 19);
        sViewsWithIds.put(R.id.paper2, 20);
        sViewsWithIds.put(R.id.paper3, 21);
        sViewsWithIds.put(R.id.laptop_top_guide, 22);
        sViewsWithIds.put(R.id.laptop_bottom_guide, 23);
        sViewsWithIds.put(R.id.laptop_mid_guide, 24);
        sViewsWithIds.put(R.id.laptop, 25);
        sViewsWithIds.put(R.id.stapler_top_guide, 26);
        sViewsWithIds.put(R.id.stapler_bottom_guide, 27);
        sViewsWithIds.put(R.id.stapler_mid_guide, 28);
        sViewsWithIds.put(R.id.stapler, 29);
        sViewsWithIds.put(R.id.pencil_box_top_guide, 30);
        sViewsWithIds.put(R.id.pencil_box_bottom_guide, 31);
        sViewsWithIds.put(R.id.pencil_box_mid_guide, 32);
        sViewsWithIds.put(R.id.pencil_box, 33);
        sViewsWithIds.put(R.id.pen_top_guide, 34);
        sViewsWithIds.put(R.id.pen_bottom_guide, 35);
        sViewsWithIds.put(R.id.pen_mid_guide, 36);
        sViewsWithIds.put(R.id.pen, 37);
        sViewsWithIds.put(R.id.phone_top_guide, 38);
        sViewsWithIds.put(R.id.phone_bottom_guide, 39);
        sViewsWithIds.put(R.id.phone_mid_guide, 40);
        sViewsWithIds.put(R.id.phone, 41);
        sViewsWithIds.put(R.id.target_top_guide, 42);
        sViewsWithIds.put(R.id.target_bottom_guide, 43);
        sViewsWithIds.put(R.id.target1, 44);
        sViewsWithIds.put(R.id.target2, 45);
        sViewsWithIds.put(R.id.target3, 46);
        // Adding a view id means giving it a new index, raising the 48 in the public constructor,
        // and adding a matching cast in the private constructor.
        sViewsWithIds.put(R.id.scene1, 47);
    }
    /**
     * This is the root ConstraintLayout from bindings[0]. The parent class has no public field for
     * it.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * All 64 bits are set at construction, so hasPendingBindings is true from the start.
     * invalidateAll in the constructor narrows the word to bit 0, and only executeBindings clears
     * it to 0.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    
    public Pack1Puzzle15FragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 48-slot array by walking root and placing each view whose id appears
        // in sViewsWithIds into its slot. It then hands that array to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 48, sIncludes, sViewsWithIds));
    }
    private Pack1Puzzle15FragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical parameter order, not slot order: the first is
        // bindings[6] (dwayne_table) and the second is bindings[5]. The 0 means no observable
        // fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (android.widget.ImageView) bindings[25]
            , (androidx.constraintlayout.widget.Guideline) bindings[23]
            , (androidx.constraintlayout.widget.Guideline) bindings[24]
            , (androidx.constraintlayout.widget.Guideline) bindings[22]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (android.widget.ImageView) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (android.widget.ImageView) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[19]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[20]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[21]
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (androidx.constraintlayout.widget.Guideline) bindings[17]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[18]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (android.widget.ImageView) bindings[37]
            , (androidx.constraintlayout.widget.Guideline) bindings[35]
            , (androidx.constraintlayout.widget.Guideline) bindings[36]
            , (androidx.constraintlayout.widget.Guideline) bindings[34]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[33]
            , (androidx.constraintlayout.widget.Guideline) bindings[31]
            , (androidx.constraintlayout.widget.Guideline) bindings[32]
            , (androidx.constraintlayout.widget.Guideline) bindings[30]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[41]
            , (androidx.constraintlayout.widget.Guideline) bindings[39]
            , (androidx.constraintlayout.widget.Guideline) bindings[40]
            , (androidx.constraintlayout.widget.Guideline) bindings[38]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[47]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[29]
            , (androidx.constraintlayout.widget.Guideline) bindings[27]
            , (androidx.constraintlayout.widget.Guideline) bindings[28]
            , (androidx.constraintlayout.widget.Guideline) bindings[26]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[44]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[45]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[46]
            , (androidx.constraintlayout.widget.Guideline) bindings[43]
            , (androidx.constraintlayout.widget.Guideline) bindings[42]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Once the slots are mapped, the root's tag is cleared. setRootTag then records this
        // binding on the root, so a later bind or lookup on that view returns this instance
        // instead of building another.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so executeBindings runs once even though
        // there is nothing to bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is set, the one flag this binding uses. The lock keeps this write
                // from interleaving with the read in hasPendingBindings or the clear in
                // executeBindings.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so nothing is stored for any variableId and the method
        // returns true whatever the id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the field count passed to the parent is 0.
        // There is no change to react to, and no rebind is requested.
        return false;
    }

    @Override
    public void executeBindings() {
        // Only resets the flags. No view property comes from a variable, so running this leaves
        // every view as it was inflated.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
