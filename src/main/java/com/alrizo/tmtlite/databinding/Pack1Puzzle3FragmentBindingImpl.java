/*
 * Concrete binding for pack1_puzzle3_fragment. The public constructor walks the inflated view tree
 * once with mapBindings, collecting views into a 79-slot array indexed by the id table built in
 * the static block; the private constructor then casts each slot and hands the views to the
 * abstract parent in that parent's parameter order. Slot 0 is the root ConstraintLayout, kept
 * privately as mboundView0. There are no variables or binding expressions, so the dirty flags only
 * record whether a rebind is pending: invalidateAll sets a flag and requests a rebind, and
 * executeBindings clears it without touching any view. The flags are read and written while
 * holding this object's monitor.
 */
package com.alrizo.tmtlite.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.alrizo.tmtlite.R;

public class Pack1Puzzle3FragmentBindingImpl extends Pack1Puzzle3FragmentBinding {

    /**
     * No included layouts are declared, so mapBindings receives null here and resolves no nested
     * bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array; SparseIntArray stores int keys and
     * values without boxing.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // view ids mapped to their index in the bindings array
        sViewsWithIds = new android.util.SparseIntArray();
        // Indices start at 1 because slot 0 holds the root view, and the highest index is 78,
        // which is why the constructor asks for 79 slots. Each index must match the bindings[...]
        // read in the private constructor: R.id.angry_mark maps to 11, for example, and the
        // constructor casts bindings[11] to ImageView for the angryMark parameter.
        sViewsWithIds.put(R.id.puzzle_layout, 1);
        sViewsWithIds.put(R.id.jack1_top_guide, 2);
        sViewsWithIds.put(R.id.jack1_bottom_guide, 3);
        sViewsWithIds.put(R.id.jack1_left_guide, 4);
        sViewsWithIds.put(R.id.jack1, 5);
        sViewsWithIds.put(R.id.jack_bored_top_guide, 6);
        sViewsWithIds.put(R.id.jack_bored, 7);
        sViewsWithIds.put(R.id.angry_mark_top_guide, 8);
        sViewsWithIds.put(R.id.angry_mark_bot_guide, 9);
        sViewsWithIds.put(R.id.angry_mark_vertical_guide, 10);
        sViewsWithIds.put(R.id.angry_mark, 11);
        sViewsWithIds.put(R.id.jack2_top_guide, 12);
        sViewsWithIds.put(R.id.jack2_bottom_guide, 13);
        sViewsWithIds.put(R.id.jack2_left_guide, 14);
        sViewsWithIds.put(R.id.jack2, 15);
        sViewsWithIds.put(R.id.jack2_target_pos_top_guide, 16);
        sViewsWithIds.put(R.id.jack2_target_pos_bottom_guide, 17);
        sViewsWithIds.put(R.id.jack2_target_pos_left_guide, 18);
        sViewsWithIds.put(R.id.jack2_target_pos, 19);
        sViewsWithIds.put(R.id.jack4_top_guide, 20);
        sViewsWithIds.put(R.id.jack4_bottom_guide, 21);
        sViewsWithIds.put(R.id.jack4_left_guide, 22);
        sViewsWithIds.put(R.id.jack4, 23);
        sViewsWithIds.put(R.id.jack5, 24);
        sViewsWithIds.put(R.id.jack_desk_top_guide, 25);
        sViewsWithIds.put(R.id.jack_desk_bottom_guide, 26);
        sViewsWithIds.put(R.id.jack_desk_left_guide, 27);
        sViewsWithIds.put(R.id.desk, 28);
        sViewsWithIds.put(R.id.scene3_red_cable_top_guide, 29);
        sViewsWithIds.put(R.id.scene3_red_cable_bottom_guide, 30);
        sViewsWithIds.put(R.id.scene3_red_cable_left_guide, 31);
        sViewsWithIds.put(R.id.orange_wire, 32);
        sViewsWithIds.put(R.id.scene3_yellow_cable_top_guide, 33);
        sViewsWithIds.put(R.id.scene3_yellow_cable_bottom_guide, 34);
        sViewsWithIds.put(R.id.scene3_yellow_cable_left_guide, 35);
        sViewsWithIds.put(R.id.yellow_wire, 36);
        sViewsWithIds.put(R.id.jack_phone_top_guide, 37);
        sViewsWithIds.put(R.id.jack_phone_bottom_guide, 38);
        sViewsWithIds.put(R.id.jack_phone_left_guide, 39);
        sViewsWithIds.put(R.id.jack3_top_guide, 40);
        sViewsWithIds.put(R.id.jack3_bottom_guide, 41);
        sViewsWithIds.put(R.id.jack3_left_guide, 42);
        sViewsWithIds.put(R.id.jack3, 43);
        sViewsWithIds.put(R.id.power_top_guide, 44);
        sViewsWithIds.put(R.id.power_bottom_guide, 45);
        sViewsWithIds.put(R.id.power_left_guide, 46);
        sViewsWithIds.put(R.id.power_strip, 47);
        sViewsWithIds.put(R.id.power_strip_yellow_touch_area_left_guide, 48);
        sViewsWithIds.put(R.id.power_strip_yellow_touch_area, 49);
        sViewsWithIds.put(R.id.power_strip_red_touch_area_left_guide, 50);
        sViewsWithIds.put(R.id.power_strip_red_touch_area, 51);
        sViewsWithIds.put(R.id.dwayne_desk_top_guide, 52);
        sViewsWithIds.put(R.id.dwayne_desk_bottom_guide, 53);
        sViewsWithIds.put(R.id.dwayne_desk_left_guide, 54);
        sViewsWithIds.put(R.id.dwayne_topGuide, 55);
        sViewsWithIds.put(R.id.dwayne_bottomGuide, 56);
        sViewsWithIds.put(R.id.dwayne_left_guide, 57);
        sViewsWithIds.put(R.id.dwayne_shredding, 58);
        sViewsWithIds.put(R.id.paper_top_guide, 59);
        sViewsWithIds.put(R.id.paper_bottom_guide, 60);
        sViewsWithIds.put(R.id.paper_left_guide, 61);
        sViewsWithIds.put(R.id.paper_right_guide, 62);
        sViewsWithIds.put(R.id.paper_stack, 63);
        sViewsWithIds.put(R.id.paper_less_top_guide, 64);
        sViewsWithIds.put(R.id.paper_stack_less, 65);
        sViewsWithIds.put(R.id.paper_lesser_top_guide, 66);
        sViewsWithIds.put(R.id.paper_stack_lesser, 67);
        sViewsWithIds.put(R.id.paper_least_top_guide, 68);
        sViewsWithIds.put(R.id.paper_stack_least, 69);
        sViewsWithIds.put(R.id.papersheet, 70);
        sViewsWithIds.put(R.id.shredder_top_guide, 71);
        sViewsWithIds.put(R.id.shredder_bottom_guide, 72);
        sViewsWithIds.put(R.id.shredder_left_guide, 73);
        sViewsWithIds.put(R.id.shredder, 74);
        sViewsWithIds.put(R.id.trash_can_top_guide, 75);
        sViewsWithIds.put(R.id.trash_can_bottom_guide, 76);
        sViewsWithIds.put(R.id.trash_can_left_guide, 77);
        sViewsWithIds.put(R.id.trash_can, 78);
    }
    /**
     * Root of the inflated tree, held only here because the parent class declares no field for it.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings traverses root and fills an Object[79], placing each view whose id appears in
     * sViewsWithIds at its mapped index; the private constructor then reads those slots.
     */
    public Pack1Puzzle3FragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 79, sIncludes, sViewsWithIds));
    }
    private Pack1Puzzle3FragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the declared type of the matching parent parameter, so if the view
        // at an index has a different class, construction fails with ClassCastException. The 0
        // passed as the local field count means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (android.widget.ImageView) bindings[28]
            , (androidx.constraintlayout.widget.Guideline) bindings[56]
            , (androidx.constraintlayout.widget.Guideline) bindings[53]
            , (androidx.constraintlayout.widget.Guideline) bindings[54]
            , (androidx.constraintlayout.widget.Guideline) bindings[52]
            , (androidx.constraintlayout.widget.Guideline) bindings[57]
            , (android.widget.ImageView) bindings[58]
            , (androidx.constraintlayout.widget.Guideline) bindings[55]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (android.widget.ImageView) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (android.widget.ImageView) bindings[19]
            , (androidx.constraintlayout.widget.Guideline) bindings[17]
            , (androidx.constraintlayout.widget.Guideline) bindings[18]
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (android.widget.ImageView) bindings[43]
            , (androidx.constraintlayout.widget.Guideline) bindings[41]
            , (androidx.constraintlayout.widget.Guideline) bindings[42]
            , (androidx.constraintlayout.widget.Guideline) bindings[40]
            , (android.widget.ImageView) bindings[23]
            , (androidx.constraintlayout.widget.Guideline) bindings[21]
            , (androidx.constraintlayout.widget.Guideline) bindings[22]
            , (androidx.constraintlayout.widget.Guideline) bindings[20]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[26]
            , (androidx.constraintlayout.widget.Guideline) bindings[27]
            , (androidx.constraintlayout.widget.Guideline) bindings[25]
            , (androidx.constraintlayout.widget.Guideline) bindings[38]
            , (androidx.constraintlayout.widget.Guideline) bindings[39]
            , (androidx.constraintlayout.widget.Guideline) bindings[37]
            , (android.widget.ImageView) bindings[32]
            , (androidx.constraintlayout.widget.Guideline) bindings[60]
            , (androidx.constraintlayout.widget.Guideline) bindings[68]
            , (androidx.constraintlayout.widget.Guideline) bindings[61]
            , (androidx.constraintlayout.widget.Guideline) bindings[64]
            , (androidx.constraintlayout.widget.Guideline) bindings[66]
            , (androidx.constraintlayout.widget.Guideline) bindings[62]
            , (android.widget.ImageView) bindings[63]
            , (android.widget.ImageView) bindings[69]
            , (android.widget.ImageView) bindings[65]
            , (android.widget.ImageView) bindings[67]
            , (androidx.constraintlayout.widget.Guideline) bindings[59]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[70]
            , (androidx.constraintlayout.widget.Guideline) bindings[45]
            , (androidx.constraintlayout.widget.Guideline) bindings[46]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.ImageView) bindings[51]
            , (androidx.constraintlayout.widget.Guideline) bindings[50]
            , (android.widget.ImageView) bindings[49]
            , (androidx.constraintlayout.widget.Guideline) bindings[48]
            , (androidx.constraintlayout.widget.Guideline) bindings[44]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[30]
            , (androidx.constraintlayout.widget.Guideline) bindings[31]
            , (androidx.constraintlayout.widget.Guideline) bindings[29]
            , (androidx.constraintlayout.widget.Guideline) bindings[34]
            , (androidx.constraintlayout.widget.Guideline) bindings[35]
            , (androidx.constraintlayout.widget.Guideline) bindings[33]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[74]
            , (androidx.constraintlayout.widget.Guideline) bindings[72]
            , (androidx.constraintlayout.widget.Guideline) bindings[73]
            , (androidx.constraintlayout.widget.Guideline) bindings[71]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[78]
            , (androidx.constraintlayout.widget.Guideline) bindings[76]
            , (androidx.constraintlayout.widget.Guideline) bindings[77]
            , (androidx.constraintlayout.widget.Guideline) bindings[75]
            , (android.widget.ImageView) bindings[36]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tag is cleared before setRootTag stores this binding on the root, so data binding
        // can later find the existing binding from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty straight away, so a rebind is requested as soon as the object
        // exists.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the 0x1 bit is used, so assigning it rather than OR-ing it in loses
                // nothing.
                mDirtyFlags = 0x1L;
        }
        // requestRebind runs after the synchronized block has ended, once the new flag value has
        // been written.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero flag counts as pending. Traced: after construction the flags are 0x1,
            // so this returns true; after executeBindings they are 0, and it returns false until
            // invalidateAll runs again.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable fields exist in this class, so nothing is stored, and true is returned for
        // any variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false reports that no rebind is needed; with a local field count of 0, no
        // observables are registered that could trigger this.
        return false;
    }

    @Override
    public void executeBindings() {
        // Only the flags are reset; there are no expressions to evaluate, so views keep whatever
        // state other code has given them.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set. Java runs this initializer after the parent constructor returns
     * and before the rest of the private constructor body, so the invalidateAll call at the end of
     * that body narrows the value to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
