/*
 * Concrete binding for pack1_puzzle10_fragment. mapBindings walks the inflated tree into a 46-slot
 * array, using sViewsWithIds to map view ids to slots. The private constructor casts each slot and
 * hands it to the abstract parent's fields. Its rebinding hooks track only one dirty bit and write
 * nothing to the views, so the parent's fields are the real output. Call order: the public
 * constructor maps views, the private one wires the fields and tags the root, then invalidateAll
 * schedules a rebind that only clears the flags.
 */
package com.alrizo.tmtlite.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.alrizo.tmtlite.R;

public class Pack1Puzzle10FragmentBindingImpl extends Pack1Puzzle10FragmentBinding  {

    /**
     * Null because the layout pulls in no included sub-layouts, so mapBindings has no nested
     * bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its index in the bindings array. Slots 1 to 45 are assigned here.
        // Slot 0 is not in this map; the root ConstraintLayout lands there, and the constructor
        // reads it as bindings[0].
        sViewsWithIds = new android.util.SparseIntArray();
        // Each index must be unique and below the 46 passed to mapBindings. A duplicate index
        // would leave one view unreachable, and an index of 46 or more would fall outside the
        // array.
        sViewsWithIds.put(R.id.puzzle_layout, 1);
        sViewsWithIds.put(R.id.jack_leaning_right_guide, 2);
        sViewsWithIds.put(R.id.jack_leaning_left_guide, 3);
        sViewsWithIds.put(R.id.jack_leaning_top_guide, 4);
        sViewsWithIds.put(R.id.jack_leaning_bot_guide, 5);
        sViewsWithIds.put(R.id.jack_leaning, 6);
        sViewsWithIds.put(R.id.jack_working_right_guide, 7);
        sViewsWithIds.put(R.id.jack_working_top_guide, 8);
        sViewsWithIds.put(R.id.jack_working_bot_guide, 9);
        sViewsWithIds.put(R.id.jack_working, 10);
        sViewsWithIds.put(R.id.jack_wet_right_guide, 11);
        sViewsWithIds.put(R.id.jack_wet_left_guide, 12);
        sViewsWithIds.put(R.id.jack_wet_top_guide, 13);
        sViewsWithIds.put(R.id.jack_wet_bot_guide, 14);
        sViewsWithIds.put(R.id.jack_wet, 15);
        sViewsWithIds.put(R.id.pat_rope_left_guide, 16);
        sViewsWithIds.put(R.id.pat_rope_top_guide, 17);
        sViewsWithIds.put(R.id.pat_rope_bot_guide, 18);
        sViewsWithIds.put(R.id.pat_rope, 19);
        sViewsWithIds.put(R.id.coworkerLeftGuide, 20);
        sViewsWithIds.put(R.id.coworker_right_guide, 21);
        sViewsWithIds.put(R.id.coworkerTopGuide, 22);
        sViewsWithIds.put(R.id.coworker_bot_guide, 23);
        sViewsWithIds.put(R.id.coworker_image, 24);
        sViewsWithIds.put(R.id.coworker_target_left_guide, 25);
        sViewsWithIds.put(R.id.coworker_target_right_guide, 26);
        sViewsWithIds.put(R.id.coworker_target, 27);
        sViewsWithIds.put(R.id.vent_jack_left_guide, 28);
        sViewsWithIds.put(R.id.vent_jack_right_guide, 29);
        sViewsWithIds.put(R.id.vent_jack_top_guide, 30);
        sViewsWithIds.put(R.id.vent_jack_bot_guide, 31);
        sViewsWithIds.put(R.id.vent_jack, 32);
        sViewsWithIds.put(R.id.vent_dwayne_left_guide, 33);
        sViewsWithIds.put(R.id.vent_dwayne_right_guide, 34);
        sViewsWithIds.put(R.id.vent_dwayne, 35);
        sViewsWithIds.put(R.id.water_balloon_jack_left_guide, 36);
        sViewsWithIds.put(R.id.water_balloon_jack_right_guide, 37);
        sViewsWithIds.put(R.id.water_balloon_jack_top_guide, 38);
        sViewsWithIds.put(R.id.water_balloon_jack_bot_guide, 39);
        sViewsWithIds.put(R.id.water_balloon_jack, 40);
        sViewsWithIds.put(R.id.water_balloon_jack_target_top_guide, 41);
        sViewsWithIds.put(R.id.water_balloon_jack_target_bot_guide, 42);
        sViewsWithIds.put(R.id.water_balloon_jack_target, 43);
        sViewsWithIds.put(R.id.water_balloon_dwayne, 44);
        sViewsWithIds.put(R.id.water_balloon_dwayne_target, 45);
    }
    /**
     * The tree's outer ConstraintLayout, kept here because the parent type exposes only the inner
     * puzzleLayout, which sits in slot 1.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public Pack1Puzzle10FragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 46 is one root slot plus the 45 id entries. Adding a view id to the map means raising
        // this count, or the new slot lands outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
    }
    private Pack1Puzzle10FragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Translates id-map slots into the parent's alphabetical parameter order. For example,
        // R.id.coworker_bot_guide maps to 23, so bindings[23] is the first argument,
        // coworkerBotGuide. Passing 0 as the local field count means no observable fields are
        // registered.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[23]
            , (android.widget.ImageView) bindings[24]
            , (androidx.constraintlayout.widget.Guideline) bindings[20]
            , (androidx.constraintlayout.widget.Guideline) bindings[21]
            , (android.widget.ImageView) bindings[27]
            , (androidx.constraintlayout.widget.Guideline) bindings[25]
            , (androidx.constraintlayout.widget.Guideline) bindings[26]
            , (androidx.constraintlayout.widget.Guideline) bindings[22]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (android.widget.ImageView) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (android.widget.ImageView) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (android.widget.ImageView) bindings[19]
            , (androidx.constraintlayout.widget.Guideline) bindings[18]
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (androidx.constraintlayout.widget.Guideline) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[35]
            , (androidx.constraintlayout.widget.Guideline) bindings[33]
            , (androidx.constraintlayout.widget.Guideline) bindings[34]
            , (android.widget.ImageView) bindings[32]
            , (androidx.constraintlayout.widget.Guideline) bindings[31]
            , (androidx.constraintlayout.widget.Guideline) bindings[28]
            , (androidx.constraintlayout.widget.Guideline) bindings[29]
            , (androidx.constraintlayout.widget.Guideline) bindings[30]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.ImageView) bindings[40]
            , (androidx.constraintlayout.widget.Guideline) bindings[39]
            , (androidx.constraintlayout.widget.Guideline) bindings[36]
            , (androidx.constraintlayout.widget.Guideline) bindings[37]
            , (android.widget.ImageView) bindings[43]
            , (androidx.constraintlayout.widget.Guideline) bindings[42]
            , (androidx.constraintlayout.widget.Guideline) bindings[41]
            , (androidx.constraintlayout.widget.Guideline) bindings[38]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's binding tag, set in the layout XML, now that mapBindings has consumed
        // it.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view, so that a later bind or getBinding on that view
        // returns this object instead of mapping the tree again.
        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags to all ones. It narrows the flags
        // to bit 0 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock makes a flag written here visible to whichever thread later runs
        // executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero flag counts as pending. Flags become zero only through executeBindings, so
        // between invalidateAll and the scheduled rebind this returns true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because with a local field count of 0 no observable object is ever
        // registered to report a change.
        return false;
    }

    @Override
    public void executeBindings() {
        // Writes nothing to any view; it only clears the flags, which makes hasPendingBindings
        // return false after the rebind.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits set, so an instance reads as dirty from the moment it is built until its first
     * executeBindings.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
