/*
 * Completes the pack2_puzzle4_fragment binding by walking the inflated tree once and handing each
 * view it finds to the superclass. A static table maps view ids to array slots, and mapBindings
 * fills a 35-slot array from it. The private constructor then casts each slot into the superclass
 * parameter list. The layout has no variables or expressions, so the remaining methods only manage
 * one dirty flag. invalidateAll sets it and asks for a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is set.
 */
package com.alrizo.tmtlite.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.alrizo.tmtlite.R;

public class Pack2Puzzle4FragmentBindingImpl extends Pack2Puzzle4FragmentBinding  {

    /**
     * A null IncludedLayouts tells mapBindings there are no included sub-layouts to bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each R.id maps to a slot in the bindings array, with slots running 1 to 34; slot 0 is
        // absent because it holds the root view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.side_walk_top, 1);
        sViewsWithIds.put(R.id.side_walk_bot, 2);
        sViewsWithIds.put(R.id.side_walk, 3);
        sViewsWithIds.put(R.id.speech_bubble_top_guide, 4);
        sViewsWithIds.put(R.id.speech_bubble_bot_guide, 5);
        sViewsWithIds.put(R.id.speech_bubble_mid_guide, 6);
        sViewsWithIds.put(R.id.speech_bubble, 7);
        sViewsWithIds.put(R.id.speech_bubble_buddy_top_guide, 8);
        sViewsWithIds.put(R.id.speech_bubble_buddy_bot_guide, 9);
        sViewsWithIds.put(R.id.speech_bubble_mid_buddy_guide, 10);
        sViewsWithIds.put(R.id.speech_bubble_buddy, 11);
        sViewsWithIds.put(R.id.speech_bubble_group, 12);
        sViewsWithIds.put(R.id.ella_top_guide, 13);
        sViewsWithIds.put(R.id.ella_bot_guide, 14);
        sViewsWithIds.put(R.id.ella_mid_guide, 15);
        sViewsWithIds.put(R.id.ella, 16);
        sViewsWithIds.put(R.id.bag_top_guide, 17);
        sViewsWithIds.put(R.id.bag_bot_guide, 18);
        sViewsWithIds.put(R.id.bag_mid_guide, 19);
        sViewsWithIds.put(R.id.bag_tap_area, 20);
        sViewsWithIds.put(R.id.leash_top_guide, 21);
        sViewsWithIds.put(R.id.leash_bot_guide, 22);
        sViewsWithIds.put(R.id.leash_mid_guide, 23);
        sViewsWithIds.put(R.id.leash, 24);
        sViewsWithIds.put(R.id.buddy_top_guide, 25);
        sViewsWithIds.put(R.id.buddy_bot_guide, 26);
        sViewsWithIds.put(R.id.buddy_mid_guide, 27);
        sViewsWithIds.put(R.id.buddy, 28);
        sViewsWithIds.put(R.id.buddy_stand_top_guide, 29);
        sViewsWithIds.put(R.id.buddy_look_up, 30);
        sViewsWithIds.put(R.id.treat_top_guide, 31);
        sViewsWithIds.put(R.id.treat_bot_guide, 32);
        sViewsWithIds.put(R.id.treat_mid_guide, 33);
        sViewsWithIds.put(R.id.treats, 34);
    }

    public Pack2Puzzle4FragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 35 is the array size: the root in slot 0 plus the 34 ids in the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private Pack2Puzzle4FragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in superclass parameter order, not slot order. For example,
        // R.id.bag_bot_guide maps to 18, so bindings[18] is cast to Guideline and becomes
        // bagBotGuide, the first view argument. A local field count of 0 means no observable
        // fields are tracked.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[18]
            , (androidx.constraintlayout.widget.Guideline) bindings[19]
            , (android.view.View) bindings[20]
            , (androidx.constraintlayout.widget.Guideline) bindings[17]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[28]
            , (androidx.constraintlayout.widget.Guideline) bindings[26]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[30]
            , (androidx.constraintlayout.widget.Guideline) bindings[27]
            , (androidx.constraintlayout.widget.Guideline) bindings[29]
            , (androidx.constraintlayout.widget.Guideline) bindings[25]
            , (android.widget.ImageView) bindings[16]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (android.widget.ImageView) bindings[24]
            , (androidx.constraintlayout.widget.Guideline) bindings[22]
            , (androidx.constraintlayout.widget.Guideline) bindings[23]
            , (androidx.constraintlayout.widget.Guideline) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (android.widget.ImageView) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Group) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[32]
            , (androidx.constraintlayout.widget.Guideline) bindings[33]
            , (androidx.constraintlayout.widget.Guideline) bindings[31]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[34]
            );
        // Removes the tag on the root ConstraintLayout once mapBindings has placed it in slot 0.
        this.puzzleLayout.setTag(null);
        // setRootTag stores this binding on the root view, so a later bind or getBinding on that
        // view returns this instance.
        setRootTag(root);
        // Marks the binding dirty and requests a first pass; hasPendingBindings returns true until
        // that pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because bit 0 is the only flag used here.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock; requestRebind schedules executeBindings rather than running it
        // inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Right after construction mDirtyFlags is 1, so this returns true; once executeBindings
        // sets it to 0, it returns false.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so nothing is stored, and the result is true for any
        // variableId or value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 no observables are registered, so no field change can
        // request a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // With no expressions to evaluate, a binding pass only resets the flags to 0 under the
        // same lock that invalidateAll uses.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set. Java runs this initializer right after super(...) returns, so the
     * flags are already nonzero before the constructor's invalidateAll narrows them to 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
