package com.alrizo.tmtlite.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Views-only binding with no expressions or variables, so binding it changes nothing on screen.
 */
public class Pack1Puzzle19FragmentBindingImpl extends Pack1Puzzle19FragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 46, one per id, with slot 0 reserved for the root. Slot 1 is the
        // ConstraintLayout passed as puzzleLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131232798, 1);
        sViewsWithIds.put(2131231138, 2);
        sViewsWithIds.put(2131231139, 3);
        sViewsWithIds.put(2131231140, 4);
        sViewsWithIds.put(2131231136, 5);
        sViewsWithIds.put(2131231495, 6);
        sViewsWithIds.put(2131231366, 7);
        sViewsWithIds.put(2131231367, 8);
        sViewsWithIds.put(2131231371, 9);
        sViewsWithIds.put(2131231352, 10);
        sViewsWithIds.put(2131231365, 11);
        sViewsWithIds.put(2131231357, 12);
        sViewsWithIds.put(2131231358, 13);
        sViewsWithIds.put(2131231359, 14);
        sViewsWithIds.put(2131231355, 15);
        sViewsWithIds.put(2131231354, 16);
        sViewsWithIds.put(2131231362, 17);
        sViewsWithIds.put(2131231363, 18);
        sViewsWithIds.put(2131231364, 19);
        sViewsWithIds.put(2131231361, 20);
        sViewsWithIds.put(2131231360, 21);
        sViewsWithIds.put(2131232114, 22);
        sViewsWithIds.put(2131232115, 23);
        sViewsWithIds.put(2131232116, 24);
        sViewsWithIds.put(2131232113, 25);
        sViewsWithIds.put(2131232112, 26);
        sViewsWithIds.put(2131232627, 27);
        sViewsWithIds.put(2131232628, 28);
        sViewsWithIds.put(2131232629, 29);
        sViewsWithIds.put(2131232626, 30);
        sViewsWithIds.put(2131232625, 31);
        sViewsWithIds.put(2131231158, 32);
        sViewsWithIds.put(2131231159, 33);
        sViewsWithIds.put(2131231160, 34);
        sViewsWithIds.put(2131231157, 35);
        sViewsWithIds.put(2131231156, 36);
        sViewsWithIds.put(2131231154, 37);
        sViewsWithIds.put(2131231341, 38);
        sViewsWithIds.put(2131231342, 39);
        sViewsWithIds.put(2131231343, 40);
        sViewsWithIds.put(2131231340, 41);
        sViewsWithIds.put(2131231339, 42);
        sViewsWithIds.put(2131231622, 43);
        sViewsWithIds.put(2131231628, 44);
        sViewsWithIds.put(2131231611, 45);
        sViewsWithIds.put(2131231616, 46);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public Pack1Puzzle19FragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 47 is root slot 0 plus 46 mapped slots. It must stay at least one more than the highest
        // slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds));
    }
    private Pack1Puzzle19FragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the base constructor's field order, not slot order. For example,
        // catapultBotGuide is slot 5 while catapultLeftGuide is slot 2. A cast throws
        // ClassCastException if the layout changes a view's type.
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
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared once mapping no longer needs it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which for this layout only clears the dirty flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Requested outside the lock so scheduling never happens while the lock is held.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction or invalidateAll until executeBindings clears the flag.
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
        // Nothing is observed (local field count 0), so a change never marks the binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, since there is no expression to evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
