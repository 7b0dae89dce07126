/*
 * Concrete binding for pack1_puzzle5_fragment that fills the abstract class's fields. The public
 * constructor has mapBindings walk the view tree once into a 22-slot array, putting the root in
 * slot 0 and each view whose id is in the static table into its listed slot. The private
 * constructor then casts those slots into the superclass fields. The layout binds no variables or
 * expressions, so the binding cycle only moves dirtyFlags: construction marks it dirty and
 * requests a rebind, and executeBindings clears it without touching any view.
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

public class Pack1Puzzle5FragmentBindingImpl extends Pack1Puzzle5FragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. The table gives 21 ids slots 1 to 21; with the root in
        // slot 0 that is the array size 22 passed to mapBindings, so adding an id also means
        // raising that count.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.puzzle_layout, 1);
        sViewsWithIds.put(R.id.deskTopGuide, 2);
        sViewsWithIds.put(R.id.desk_bot_guide, 3);
        sViewsWithIds.put(R.id.desk_image, 4);
        sViewsWithIds.put(R.id.drawer1_left_guide, 5);
        sViewsWithIds.put(R.id.drawer1_right_guide, 6);
        sViewsWithIds.put(R.id.drawer1_top_guide, 7);
        sViewsWithIds.put(R.id.drawer1_bot_guide, 8);
        sViewsWithIds.put(R.id.drawer1, 9);
        sViewsWithIds.put(R.id.drawer2_left_guide, 10);
        sViewsWithIds.put(R.id.drawer2_right_guide, 11);
        sViewsWithIds.put(R.id.drawer2, 12);
        sViewsWithIds.put(R.id.laptop_left_guide, 13);
        sViewsWithIds.put(R.id.laptop_right_guide, 14);
        sViewsWithIds.put(R.id.laptopTopGuide, 15);
        sViewsWithIds.put(R.id.laptop_bot_guide, 16);
        sViewsWithIds.put(R.id.laptop, 17);
        sViewsWithIds.put(R.id.hidden_item_top_guide, 18);
        sViewsWithIds.put(R.id.hidden_item_bot_guide, 19);
        sViewsWithIds.put(R.id.notebook, 20);
        sViewsWithIds.put(R.id.hint_note, 21);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Starts at -1, with all bits set, so the binding counts as pending even before invalidateAll
     * runs; reads and writes happen under this instance's lock.
     */
    private long dirtyFlags = -1L;

    public Pack1Puzzle5FragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private Pack1Puzzle5FragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields. Each cast reads the slot the table gave that view, e.g.
        // deskBotGuide comes from slot 3, filled from id R.id.desk_bot_guide.
        super(bindingComponent, root, 0
            , (Guideline) bindings[3]
            , (ImageView) bindings[4]
            , (Guideline) bindings[2]
            , (TouchInputReactiveImageView) bindings[9]
            , (Guideline) bindings[8]
            , (Guideline) bindings[5]
            , (Guideline) bindings[6]
            , (Guideline) bindings[7]
            , (TouchInputReactiveImageView) bindings[12]
            , (Guideline) bindings[10]
            , (Guideline) bindings[11]
            , (Guideline) bindings[19]
            , (Guideline) bindings[18]
            , (TouchInputReactiveImageView) bindings[21]
            , (TouchInputReactiveImageView) bindings[17]
            , (Guideline) bindings[16]
            , (Guideline) bindings[13]
            , (Guideline) bindings[14]
            , (Guideline) bindings[15]
            , (TouchInputReactiveImageView) bindings[20]
            , (ConstraintLayout) bindings[1]
            );
        // Slot 0 is the outer root view, whose tag is cleared once mapping is done; setRootTag
        // then stores this binding on root so DataBindingUtil can find it from the view.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Marks the binding dirty and schedules a first pass, the same path any later rebind
        // takes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Uses the same lock as hasPendingBindings and executeBindings, so a flag written on one
        // thread is seen on another.
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        // Called outside the lock; it schedules executeBindings instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the starting -1, means a pass is still owed.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every variableId, stores nothing, and reports true whatever the id or value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change arrives to act on; false means no
        // rebind is requested.
        return false;
    }
    @Override
    public void executeBindings() {
        // There is nothing to write to views, so clearing the flags is the only work;
        // hasPendingBindings then returns false until invalidateAll runs again.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
