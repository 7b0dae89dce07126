/*
 * Binds the views of the pack 1 puzzle 16 layout to typed fields for the Android data binding
 * library, with no variables or expressions to evaluate. The static table gives each view id an
 * index into the array that mapBindings fills from the inflated tree. The public constructor
 * builds that array and hands it to the private one, which passes the entries to the parent class
 * and then marks the binding dirty. Dirty state lives in mDirtyFlags and is guarded by this
 * object's monitor: invalidateAll sets it, hasPendingBindings reads it, and executeBindings clears
 * it.
 */
package com.alrizo.tmtlite.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.customviews.TouchInputReactiveImageView;

public class Pack1Puzzle16FragmentBindingImpl extends Pack1Puzzle16FragmentBinding {

    /**
     * Null because the layout includes no other layouts, so mapBindings has none to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        // view id -> index in the bindings array
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.puzzle_layout, 1);
        sViewsWithIds.put(R.id.jack_leaning_right_guide, 2);
        sViewsWithIds.put(R.id.jack_leaning_left_guide, 3);
        sViewsWithIds.put(R.id.jack_leaning_top_guide, 4);
        sViewsWithIds.put(R.id.jack_leaning_bot_guide, 5);
        sViewsWithIds.put(R.id.jack_leaning, 6);
        sViewsWithIds.put(R.id.jack_desk, 7);
        sViewsWithIds.put(R.id.chair_vertical_guide, 8);
        sViewsWithIds.put(R.id.chair_top_guide, 9);
        sViewsWithIds.put(R.id.chair_bot_guide, 10);
        sViewsWithIds.put(R.id.chair, 11);
        sViewsWithIds.put(R.id.jack_walking_vertical_guide, 12);
        sViewsWithIds.put(R.id.jack_walking_top_guide, 13);
        sViewsWithIds.put(R.id.jack_walking_bot_guide, 14);
        sViewsWithIds.put(R.id.jack_walking, 15);
        sViewsWithIds.put(R.id.coworkerLeftGuide, 16);
        sViewsWithIds.put(R.id.coworker_right_guide, 17);
        sViewsWithIds.put(R.id.coworkerTopGuide, 18);
        sViewsWithIds.put(R.id.coworker_bot_guide, 19);
        sViewsWithIds.put(R.id.coworker_image, 20);
        sViewsWithIds.put(R.id.reception_left_guide, 21);
        sViewsWithIds.put(R.id.reception_right_guide, 22);
        sViewsWithIds.put(R.id.reception_top_guide, 23);
        sViewsWithIds.put(R.id.reception_bot_guide, 24);
        sViewsWithIds.put(R.id.reception_image, 25);
        sViewsWithIds.put(R.id.clock_base_left_guide, 26);
        sViewsWithIds.put(R.id.clock_base_right_guide, 27);
        sViewsWithIds.put(R.id.clock_base_top_guide, 28);
        sViewsWithIds.put(R.id.clock_base_bot_guide, 29);
        sViewsWithIds.put(R.id.clock_base, 30);
        sViewsWithIds.put(R.id.clock_hand1_left_guide, 31);
        sViewsWithIds.put(R.id.clock_hand1_right_guide, 32);
        sViewsWithIds.put(R.id.clock_hand1_top_guide, 33);
        sViewsWithIds.put(R.id.clock_hand1_bot_guide, 34);
        sViewsWithIds.put(R.id.clock_hand1, 35);
        sViewsWithIds.put(R.id.clock_hand2_left_guide, 36);
        sViewsWithIds.put(R.id.clock_hand2_right_guide, 37);
        sViewsWithIds.put(R.id.clock_hand2_top_guide, 38);
        sViewsWithIds.put(R.id.clock_hand2_bot_guide, 39);
        sViewsWithIds.put(R.id.clock_hand2, 40);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // variables
    private long mDirtyFlags = -1L;

    public Pack1Puzzle16FragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns an array of length 41 in which slot i holds the
        // view whose id maps to i in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    private Pack1Puzzle16FragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are passed, since nothing observable is bound. The casts follow the
        // parent constructor's parameter order, not the index order: the first view passed is
        // bindings[11], the view with id chair. A wrong index fails here with a
        // ClassCastException, or silently binds the wrong view when the types agree.
        super(bindingComponent, root, 0
            , (ImageView) bindings[11]
            , (Guideline) bindings[10]
            , (Guideline) bindings[9]
            , (Guideline) bindings[8]
            , (ImageView) bindings[30]
            , (Guideline) bindings[29]
            , (Guideline) bindings[26]
            , (Guideline) bindings[27]
            , (Guideline) bindings[28]
            , (TouchInputReactiveImageView) bindings[35]
            , (Guideline) bindings[34]
            , (Guideline) bindings[31]
            , (Guideline) bindings[32]
            , (Guideline) bindings[33]
            , (TouchInputReactiveImageView) bindings[40]
            , (Guideline) bindings[39]
            , (Guideline) bindings[36]
            , (Guideline) bindings[37]
            , (Guideline) bindings[38]
            , (Guideline) bindings[19]
            , (ImageView) bindings[20]
            , (Guideline) bindings[16]
            , (Guideline) bindings[17]
            , (Guideline) bindings[18]
            , (ImageView) bindings[7]
            , (ImageView) bindings[6]
            , (Guideline) bindings[5]
            , (Guideline) bindings[3]
            , (Guideline) bindings[2]
            , (Guideline) bindings[4]
            , (ImageView) bindings[15]
            , (Guideline) bindings[14]
            , (Guideline) bindings[13]
            , (Guideline) bindings[12]
            , (ConstraintLayout) bindings[1]
            , (Guideline) bindings[24]
            , (ImageView) bindings[25]
            , (Guideline) bindings[21]
            , (Guideline) bindings[22]
            , (Guideline) bindings[23]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag the layout put on the root, and setRootTag then attaches this binding to
        // the root view so later lookups of that view find it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The flag starts at -1; this call sets it to 1 and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flag is overwritten rather than OR-ed, since a single bit covers the whole
                // layout.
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
        // The layout declares no variables, so every id is accepted, nothing is stored, and the
        // call reports true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so a pass only clears the flag. After that,
            // hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
