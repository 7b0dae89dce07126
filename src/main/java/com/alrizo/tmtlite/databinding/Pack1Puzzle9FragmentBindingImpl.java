/*
 * Holds direct references to the views of one puzzle screen, which are found in a single pass over
 * an already inflated view tree. The static table maps each view id to a slot in the array that
 * mapBindings fills. The private constructor casts those slots to their widget types and passes
 * them to the superclass in its parameter order; the public constructor is the entry point. No
 * binding expressions are evaluated, so the dirty flag only records that a first bind is pending:
 * invalidateAll sets it, requestRebind schedules executeBindings, and executeBindings clears it.
 */
package com.alrizo.tmtlite.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.alrizo.tmtlite.R;

public class Pack1Puzzle9FragmentBindingImpl extends Pack1Puzzle9FragmentBinding  {

    /**
     * Null because the layout includes no other layouts, so mapBindings creates no nested
     * bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view id to slot index in the bindings array. Slot 0 always holds the root, so the
     * entries start at 1. Each index must be unique and below the array size given to mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // puzzle_layout takes slot 1, so it is a different ConstraintLayout from the root in slot
        // 0.
        sViewsWithIds.put(R.id.puzzle_layout, 1);
        sViewsWithIds.put(R.id.scene1, 2);
        sViewsWithIds.put(R.id.letter_left_guide, 3);
        sViewsWithIds.put(R.id.letter_right_guide, 4);
        sViewsWithIds.put(R.id.letter_sealed, 5);
        sViewsWithIds.put(R.id.letter_open, 6);
        sViewsWithIds.put(R.id.letter, 7);
        // Slots 8 to 37 cover the second scene: the note border with its four guides, then the
        // nine target notes, each followed or preceded by its own guides.
        sViewsWithIds.put(R.id.scene2, 8);
        sViewsWithIds.put(R.id.note_border_top_guide, 9);
        sViewsWithIds.put(R.id.note_border_bottom_guide, 10);
        sViewsWithIds.put(R.id.note_border_left_guide, 11);
        sViewsWithIds.put(R.id.note_border, 12);
        sViewsWithIds.put(R.id.note_border_right_guide, 13);
        sViewsWithIds.put(R.id.target_note1_right_guide, 14);
        sViewsWithIds.put(R.id.target_note1, 15);
        sViewsWithIds.put(R.id.target_note2_left_guide, 16);
        sViewsWithIds.put(R.id.target_note2_right_guide, 17);
        sViewsWithIds.put(R.id.target_note2, 18);
        sViewsWithIds.put(R.id.target_note3_left_guide, 19);
        sViewsWithIds.put(R.id.target_note3, 20);
        sViewsWithIds.put(R.id.target_note4_top_guide, 21);
        sViewsWithIds.put(R.id.target_note4_right_guide, 22);
        sViewsWithIds.put(R.id.target_note4, 23);
        sViewsWithIds.put(R.id.target_note5_top_guide, 24);
        sViewsWithIds.put(R.id.target_note5_left_guide, 25);
        sViewsWithIds.put(R.id.target_note5_right_guide, 26);
        sViewsWithIds.put(R.id.target_note5, 27);
        sViewsWithIds.put(R.id.target_note6_top_guide, 28);
        sViewsWithIds.put(R.id.target_note6_left_guide, 29);
        sViewsWithIds.put(R.id.target_note6, 30);
        sViewsWithIds.put(R.id.target_note7_right_guide, 31);
        sViewsWithIds.put(R.id.target_note7, 32);
        sViewsWithIds.put(R.id.target_note8_left_guide, 33);
        sViewsWithIds.put(R.id.target_note8_right_guide, 34);
        sViewsWithIds.put(R.id.target_note8, 35);
        sViewsWithIds.put(R.id.target_note9_left_guide, 36);
        sViewsWithIds.put(R.id.target_note9, 37);
        // Slots 38 to 68 hold notes 1 to 9 and their guides; 68 is the highest index, which sets
        // the array size used below.
        sViewsWithIds.put(R.id.note1_left_guide, 38);
        sViewsWithIds.put(R.id.note1_bottom_guide, 39);
        sViewsWithIds.put(R.id.note1, 40);
        sViewsWithIds.put(R.id.note2_left_guide, 41);
        sViewsWithIds.put(R.id.note2_right_guide, 42);
        sViewsWithIds.put(R.id.note2, 43);
        sViewsWithIds.put(R.id.note3_left_guide, 44);
        sViewsWithIds.put(R.id.note3_right_guide, 45);
        sViewsWithIds.put(R.id.note3, 46);
        sViewsWithIds.put(R.id.note4_mid_guide, 47);
        sViewsWithIds.put(R.id.note4_top_guide, 48);
        sViewsWithIds.put(R.id.note4_bottom_guide, 49);
        sViewsWithIds.put(R.id.note4, 50);
        sViewsWithIds.put(R.id.note5_mid_guide, 51);
        sViewsWithIds.put(R.id.note5_top_guide, 52);
        sViewsWithIds.put(R.id.note5_bottom_guide, 53);
        sViewsWithIds.put(R.id.note5, 54);
        sViewsWithIds.put(R.id.note6_right_guide, 55);
        sViewsWithIds.put(R.id.note6, 56);
        sViewsWithIds.put(R.id.note7_mid_guide, 57);
        sViewsWithIds.put(R.id.note7_top_guide, 58);
        sViewsWithIds.put(R.id.note7_bottom_guide, 59);
        sViewsWithIds.put(R.id.note7, 60);
        sViewsWithIds.put(R.id.note8_mid_guide, 61);
        sViewsWithIds.put(R.id.note8_top_guide, 62);
        sViewsWithIds.put(R.id.note8_bottom_guide, 63);
        sViewsWithIds.put(R.id.note8, 64);
        sViewsWithIds.put(R.id.note9_mid_guide, 65);
        sViewsWithIds.put(R.id.note9_top_guide, 66);
        sViewsWithIds.put(R.id.note9_bottom_guide, 67);
        sViewsWithIds.put(R.id.note9, 68);
    }
    /**
     * The root view from slot 0. It has no entry in sViewsWithIds because mapBindings places the
     * root at index 0 by itself.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * 69 is the 68 table entries plus the root slot. Any new id given index 69 or above would fall
     * outside the array.
     */
    public Pack1Puzzle9FragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 69, sIncludes, sViewsWithIds));
    }
    /**
     * Each argument is the slot of one view, cast to its widget type. The arguments follow the
     * superclass parameter order, not slot order; for example, the first argument is letter from
     * slot 7. If a slot held a view of another type, the cast would throw ClassCastException here.
     * The local field count is 0 because nothing observable is tracked.
     */
    private Pack1Puzzle9FragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[5]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[40]
            , (androidx.constraintlayout.widget.Guideline) bindings[39]
            , (androidx.constraintlayout.widget.Guideline) bindings[38]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[43]
            , (androidx.constraintlayout.widget.Guideline) bindings[41]
            , (androidx.constraintlayout.widget.Guideline) bindings[42]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[46]
            , (androidx.constraintlayout.widget.Guideline) bindings[44]
            , (androidx.constraintlayout.widget.Guideline) bindings[45]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[50]
            , (androidx.constraintlayout.widget.Guideline) bindings[49]
            , (androidx.constraintlayout.widget.Guideline) bindings[47]
            , (androidx.constraintlayout.widget.Guideline) bindings[48]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[54]
            , (androidx.constraintlayout.widget.Guideline) bindings[53]
            , (androidx.constraintlayout.widget.Guideline) bindings[51]
            , (androidx.constraintlayout.widget.Guideline) bindings[52]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[56]
            , (androidx.constraintlayout.widget.Guideline) bindings[55]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[60]
            , (androidx.constraintlayout.widget.Guideline) bindings[59]
            , (androidx.constraintlayout.widget.Guideline) bindings[57]
            , (androidx.constraintlayout.widget.Guideline) bindings[58]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[64]
            , (androidx.constraintlayout.widget.Guideline) bindings[63]
            , (androidx.constraintlayout.widget.Guideline) bindings[61]
            , (androidx.constraintlayout.widget.Guideline) bindings[62]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[68]
            , (androidx.constraintlayout.widget.Guideline) bindings[67]
            , (androidx.constraintlayout.widget.Guideline) bindings[65]
            , (androidx.constraintlayout.widget.Guideline) bindings[66]
            , (android.widget.ImageView) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[18]
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (androidx.constraintlayout.widget.Guideline) bindings[17]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[20]
            , (androidx.constraintlayout.widget.Guideline) bindings[19]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[23]
            , (androidx.constraintlayout.widget.Guideline) bindings[22]
            , (androidx.constraintlayout.widget.Guideline) bindings[21]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[27]
            , (androidx.constraintlayout.widget.Guideline) bindings[25]
            , (androidx.constraintlayout.widget.Guideline) bindings[26]
            , (androidx.constraintlayout.widget.Guideline) bindings[24]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[30]
            , (androidx.constraintlayout.widget.Guideline) bindings[29]
            , (androidx.constraintlayout.widget.Guideline) bindings[28]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[32]
            , (androidx.constraintlayout.widget.Guideline) bindings[31]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[35]
            , (androidx.constraintlayout.widget.Guideline) bindings[33]
            , (androidx.constraintlayout.widget.Guideline) bindings[34]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[37]
            , (androidx.constraintlayout.widget.Guideline) bindings[36]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag so that the tag set by setRootTag is the only one it carries.
        this.mboundView0.setTag(null);
        // Records this binding on the root view so that later lookups from the view return this
        // instance.
        setRootTag(root);
        // Runs last so that the flag is set only after every field is assigned; this schedules the
        // first executeBindings.
        invalidateAll();
    }

    /**
     * Sets the single flag bit under the lock, then calls requestRebind outside the lock so that
     * scheduling never holds this object's monitor.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction or invalidateAll until executeBindings clears the flag; the read is
     * locked like every write.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variable is read by this binding. For any id and value it stores nothing and returns
     * true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Nothing is observed, so no field change ever triggers a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the flags under the lock. No view is written, because the layout has no
     * expressions.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
