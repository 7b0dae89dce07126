/*
 * Builds a binding for pack1_puzzle1_fragment by collecting the inflated views into a 70-slot
 * array and passing each slot to the parent constructor. A static SparseIntArray maps 69 view ids
 * to slots 1 through 69, and slot 0 holds the root ConstraintLayout. setVariable stores nothing
 * and executeBindings only clears state, so no view is ever updated from data here. The only
 * run-time state is a dirty bitmask, guarded by the instance lock, that hasPendingBindings
 * reports. Calls run in this order: public constructor, then mapBindings, then the private
 * constructor, then invalidateAll and requestRebind, with executeBindings running later.
 */
package com.alrizo.tmtlite.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.alrizo.tmtlite.R;

public class Pack1Puzzle1FragmentBindingImpl extends Pack1Puzzle1FragmentBinding {

    /**
     * Null tells mapBindings that this layout has no included layouts to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each R.id value to its slot in the bindings array. Every index from 1 to 69 is used
     * exactly once, which leaves index 0 for the root. A new view needs an unused index, a
     * matching cast in the private constructor, and a larger slot count in the public constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The static block fills the table once, when the class loads. It is never modified
        // afterwards, so all instances share it.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.jack_right_guide, 1);
        sViewsWithIds.put(R.id.jackTopGuide, 2);
        sViewsWithIds.put(R.id.jack_bot_guide, 3);
        sViewsWithIds.put(R.id.jack_image, 4);
        sViewsWithIds.put(R.id.jack_arm_left_guide, 5);
        sViewsWithIds.put(R.id.jack_arm_right_guide, 6);
        sViewsWithIds.put(R.id.jack_arm_top_guide, 7);
        sViewsWithIds.put(R.id.jack_arm_bot_guide, 8);
        sViewsWithIds.put(R.id.jack_arm, 9);
        sViewsWithIds.put(R.id.laptop_left_guide, 10);
        sViewsWithIds.put(R.id.laptop_right_guide, 11);
        sViewsWithIds.put(R.id.laptopTopGuide, 12);
        sViewsWithIds.put(R.id.laptop_bot_guide, 13);
        sViewsWithIds.put(R.id.draggable_item3, 14);
        sViewsWithIds.put(R.id.desk_left_guide, 15);
        sViewsWithIds.put(R.id.desk_right_guide, 16);
        sViewsWithIds.put(R.id.deskTopGuide, 17);
        sViewsWithIds.put(R.id.desk_bot_guide, 18);
        sViewsWithIds.put(R.id.desk_image, 19);
        sViewsWithIds.put(R.id.drawer1_left_guide, 20);
        sViewsWithIds.put(R.id.drawer1_right_guide, 21);
        sViewsWithIds.put(R.id.drawer1_top_guide, 22);
        sViewsWithIds.put(R.id.drawer1_bot_guide, 23);
        sViewsWithIds.put(R.id.drawer1, 24);
        sViewsWithIds.put(R.id.drawer_open1_left_guide, 25);
        sViewsWithIds.put(R.id.drawer_open1_right_guide, 26);
        sViewsWithIds.put(R.id.drawer2_top_guide, 27);
        sViewsWithIds.put(R.id.drawer2_bot_guide, 28);
        sViewsWithIds.put(R.id.drawer_open2_min_guide, 29);
        sViewsWithIds.put(R.id.drawer_open2_in, 30);
        sViewsWithIds.put(R.id.phone_left_guide, 31);
        sViewsWithIds.put(R.id.phone_right_guide, 32);
        sViewsWithIds.put(R.id.phoneTopGuide, 33);
        sViewsWithIds.put(R.id.phone_bot_guide, 34);
        sViewsWithIds.put(R.id.draggable_item2, 35);
        sViewsWithIds.put(R.id.drawer_open2_bot_guide, 36);
        sViewsWithIds.put(R.id.drawer_open2_cover, 37);
        sViewsWithIds.put(R.id.drawer3_left_guide, 38);
        sViewsWithIds.put(R.id.drawer3_right_guide, 39);
        sViewsWithIds.put(R.id.drawer3, 40);
        sViewsWithIds.put(R.id.drawer4, 41);
        sViewsWithIds.put(R.id.laptop_outline_left_guide, 42);
        sViewsWithIds.put(R.id.laptop_outline_right_guide, 43);
        sViewsWithIds.put(R.id.laptop_outline_top_guide, 44);
        sViewsWithIds.put(R.id.laptop_outline_bot_guide, 45);
        sViewsWithIds.put(R.id.laptop_outline, 46);
        sViewsWithIds.put(R.id.stapler_outline_left_guide, 47);
        sViewsWithIds.put(R.id.stapler_outline_right_guide, 48);
        sViewsWithIds.put(R.id.stapler_outline_top_guide, 49);
        sViewsWithIds.put(R.id.stapler_outline_bot_guide, 50);
        sViewsWithIds.put(R.id.phone_outline_left_guide, 51);
        sViewsWithIds.put(R.id.phone_outline_right_guide, 52);
        sViewsWithIds.put(R.id.phone_outline_top_guide, 53);
        sViewsWithIds.put(R.id.phone_outline_bot_guide, 54);
        sViewsWithIds.put(R.id.phone_outline, 55);
        sViewsWithIds.put(R.id.jello_stapler_left_guide, 56);
        sViewsWithIds.put(R.id.jello_stapler_right_guide, 57);
        sViewsWithIds.put(R.id.jello_stapler_top_guide, 58);
        sViewsWithIds.put(R.id.jello_stapler_bot_guide, 59);
        sViewsWithIds.put(R.id.draggable_item1, 60);
        sViewsWithIds.put(R.id.dwayneLeftGuide, 61);
        sViewsWithIds.put(R.id.dwayneTopGuide, 62);
        sViewsWithIds.put(R.id.dwayne_bot_guide, 63);
        sViewsWithIds.put(R.id.dwayne_image, 64);
        sViewsWithIds.put(R.id.tap_onboarding_left_guide, 65);
        sViewsWithIds.put(R.id.tap_onboarding_right_guide, 66);
        sViewsWithIds.put(R.id.tap_onboarding_top_guide, 67);
        sViewsWithIds.put(R.id.tap_onboarding_bot_guide, 68);
        sViewsWithIds.put(R.id.tap_onboarding, 69);
    }

    /**
     * mapBindings walks root's view tree and places each view whose id is in sViewsWithIds at its
     * mapped index, in an Object array of 70 slots. The count must be at least the highest index
     * plus one; with index 69 that is 70.
     */
    public Pack1Puzzle1FragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 70, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast reads one slot for the matching parent parameter. For example, deskBotGuide is the
     * first view parameter and reads bindings[18], which the table assigns to R.id.desk_bot_guide.
     * The 0 passed as the field count means this binding observes no fields.
     */
    private Pack1Puzzle1FragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (androidx.constraintlayout.widget.Guideline) bindings[17]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[60]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[35]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[14]
            , (android.widget.ImageView) bindings[24]
            , (androidx.constraintlayout.widget.Guideline) bindings[23]
            , (androidx.constraintlayout.widget.Guideline) bindings[20]
            , (androidx.constraintlayout.widget.Guideline) bindings[21]
            , (androidx.constraintlayout.widget.Guideline) bindings[22]
            , (androidx.constraintlayout.widget.Guideline) bindings[28]
            , (androidx.constraintlayout.widget.Guideline) bindings[27]
            , (android.widget.ImageView) bindings[40]
            , (androidx.constraintlayout.widget.Guideline) bindings[38]
            , (androidx.constraintlayout.widget.Guideline) bindings[39]
            , (android.widget.ImageView) bindings[41]
            , (androidx.constraintlayout.widget.Guideline) bindings[25]
            , (androidx.constraintlayout.widget.Guideline) bindings[26]
            , (androidx.constraintlayout.widget.Guideline) bindings[36]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[30]
            , (androidx.constraintlayout.widget.Guideline) bindings[29]
            , (androidx.constraintlayout.widget.Guideline) bindings[63]
            , (android.widget.ImageView) bindings[64]
            , (androidx.constraintlayout.widget.Guideline) bindings[61]
            , (androidx.constraintlayout.widget.Guideline) bindings[62]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[59]
            , (androidx.constraintlayout.widget.Guideline) bindings[56]
            , (androidx.constraintlayout.widget.Guideline) bindings[57]
            , (androidx.constraintlayout.widget.Guideline) bindings[58]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[46]
            , (androidx.constraintlayout.widget.Guideline) bindings[45]
            , (androidx.constraintlayout.widget.Guideline) bindings[42]
            , (androidx.constraintlayout.widget.Guideline) bindings[43]
            , (androidx.constraintlayout.widget.Guideline) bindings[44]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[34]
            , (androidx.constraintlayout.widget.Guideline) bindings[31]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[55]
            , (androidx.constraintlayout.widget.Guideline) bindings[54]
            , (androidx.constraintlayout.widget.Guideline) bindings[51]
            , (androidx.constraintlayout.widget.Guideline) bindings[52]
            , (androidx.constraintlayout.widget.Guideline) bindings[53]
            , (androidx.constraintlayout.widget.Guideline) bindings[32]
            , (androidx.constraintlayout.widget.Guideline) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.Guideline) bindings[50]
            , (androidx.constraintlayout.widget.Guideline) bindings[47]
            , (androidx.constraintlayout.widget.Guideline) bindings[48]
            , (androidx.constraintlayout.widget.Guideline) bindings[49]
            , (android.widget.ImageView) bindings[69]
            , (androidx.constraintlayout.widget.Guideline) bindings[68]
            , (androidx.constraintlayout.widget.Guideline) bindings[65]
            , (androidx.constraintlayout.widget.Guideline) bindings[66]
            , (androidx.constraintlayout.widget.Guideline) bindings[67]
            );
        // Clearing the root's tag removes the marker that mapBindings used to recognise the root,
        // so the tag does not linger on the view.
        this.puzzleLayout.setTag(null);
        // setRootTag records this binding on the root view, so a later DataBindingUtil lookup on
        // that view can return this instance.
        setRootTag(root);
        // This marks the binding dirty, so the first pending-bindings pass calls executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only bit this class ever sets. With no variables or observed fields,
                // one bit stands for the whole binding. It replaces the all-ones starting value
                // before any rebind runs.
                mDirtyFlags = 0x1L;
        }
        // requestRebind runs outside the lock, so scheduling the rebind does not hold this
        // object's monitor.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The flag is read under the same lock that invalidateAll and executeBindings use to write
        // it, so this check always sees a complete update.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The method returns true for any variable id and stores nothing, so setting a variable
        // never changes the views or the dirty flags.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Because no fields are observed, no change notification can mark this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        // The method only resets the flags. Worked through: after construction the flags are 0x1
        // and hasPendingBindings returns true; after this runs they are 0 and it returns false
        // until invalidateAll is called again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
