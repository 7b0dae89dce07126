/*
 * Connects the win screen's views to the fields declared by ActivityWinScreenBinding and tracks
 * whether a rebind is pending. The static block gives 33 view ids the slots 1 to 33. The public
 * constructor has mapBindings fill a 34-slot array from the root's view tree. The private
 * constructor casts the slots into the superclass's alphabetical parameter order, tags the root
 * and requests a first pass. The dirty flag is set by invalidateAll and cleared by
 * executeBindings. No expression or variable is bound, so that pass changes no view.
 */
package com.alrizo.tmtlite.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.alrizo.tmtlite.R;

public class ActivityWinScreenBindingImpl extends ActivityWinScreenBinding {

    /**
     * Null because this tree has no included layouts that need their own bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is not listed here. The root ConstraintLayout takes it, and the private
        // constructor passes it as winScreenLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header_top_guide, 1);
        sViewsWithIds.put(R.id.header_bottom_guide, 2);
        sViewsWithIds.put(R.id.header_container, 3);
        sViewsWithIds.put(R.id.header_mid_guide, 4);
        sViewsWithIds.put(R.id.header_right_guide, 5);
        sViewsWithIds.put(R.id.button_quit_right_guide, 6);
        sViewsWithIds.put(R.id.button_quit, 7);
        sViewsWithIds.put(R.id.level_top_guide, 8);
        sViewsWithIds.put(R.id.levels_text_view, 9);
        sViewsWithIds.put(R.id.back_button_guideline_left, 10);
        sViewsWithIds.put(R.id.back_button_guideline_right, 11);
        sViewsWithIds.put(R.id.body_top_guide, 12);
        sViewsWithIds.put(R.id.body_bot_guide, 13);
        sViewsWithIds.put(R.id.story_text_guideline_top, 14);
        sViewsWithIds.put(R.id.story_text_guideline_bot, 15);
        sViewsWithIds.put(R.id.story_text, 16);
        sViewsWithIds.put(R.id.you_earned_guideline_top, 17);
        sViewsWithIds.put(R.id.you_earned_guideline_bot, 18);
        sViewsWithIds.put(R.id.earned_text, 19);
        sViewsWithIds.put(R.id.coin_earned_guideline_bot, 20);
        sViewsWithIds.put(R.id.coin_image, 21);
        sViewsWithIds.put(R.id.coin_text, 22);
        sViewsWithIds.put(R.id.watch_ad_guideline_top, 23);
        sViewsWithIds.put(R.id.watch_ad_guideline_bot, 24);
        sViewsWithIds.put(R.id.watch_ad_button_layout, 25);
        sViewsWithIds.put(R.id.watch_ad_guideline_mid, 26);
        sViewsWithIds.put(R.id.watch_ad_text, 27);
        sViewsWithIds.put(R.id.get_text, 28);
        sViewsWithIds.put(R.id.next_guideline_top, 29);
        sViewsWithIds.put(R.id.next_guideline_bot, 30);
        sViewsWithIds.put(R.id.next_button, 31);
        sViewsWithIds.put(R.id.next_text, 32);
        sViewsWithIds.put(R.id.confetti_container, 33);
    }

    public ActivityWinScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 34 is the array length: slots 1 to 33 from sViewsWithIds, plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private ActivityWinScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers come from sViewsWithIds, and argument positions come from the superclass
        // constructor. For example, R.id.confetti_container maps to slot 33, and bindings[33] goes
        // in tenth, as confettiContainer, cast to KonfettiView. Slots 10 and 11 come first because
        // backButtonGuidelineLeft and backButtonGuidelineRight sort first alphabetically.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[20]
            , (android.widget.ImageView) bindings[21]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[22]
            , (nl.dionsegijn.konfetti.KonfettiView) bindings[33]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[19]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[28]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[9]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[31]
            , (androidx.constraintlayout.widget.Guideline) bindings[30]
            , (androidx.constraintlayout.widget.Guideline) bindings[29]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[32]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[16]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (androidx.constraintlayout.widget.Guideline) bindings[24]
            , (androidx.constraintlayout.widget.Guideline) bindings[26]
            , (androidx.constraintlayout.widget.Guideline) bindings[23]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.Guideline) bindings[18]
            , (androidx.constraintlayout.widget.Guideline) bindings[17]
            );
        // Clears the tag that marked the root layout for mapBindings.
        this.winScreenLayout.setTag(null);
        // Stores this binding on the root, so ActivityWinScreenBinding.bind on the same view can
        // find it.
        setRootTag(root);
        // Leaves the flag at 1, so hasPendingBindings reports true until the first
        // executeBindings.
        invalidateAll();
    }

    /**
     * Marks the whole binding dirty and schedules a rebind. The scheduling call is made after the
     * lock is released.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * The flag is read under the same lock that invalidateAll and executeBindings use to write it.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * The all-ones start is only visible between the superclass constructor's return and
     * invalidateAll in the constructor body.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
