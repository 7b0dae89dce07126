/*
 * Connects the settings screen's views to typed fields and tracks whether a rebind is pending. The
 * static block maps 61 view ids to array slots 1 to 61. The public constructor passes that map to
 * mapBindings, which fills a 62-slot array from the root's view tree. The private constructor then
 * casts each slot to its view type and hands the views to the superclass. Afterwards it tags the
 * root and calls invalidateAll. mDirtyFlags is the only mutable state: invalidateAll sets it,
 * hasPendingBindings reads it and executeBindings clears it, always under this object's lock. No
 * variable or observable field is bound, so a binding pass writes nothing to the views.
 */
package com.alrizo.tmtlite.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.alrizo.tmtlite.R;

public class ActivitySettingsBindingImpl extends ActivitySettingsBinding  {

    /**
     * Null tells mapBindings that no included layout in this tree needs its own binding, so every
     * slot holds a plain view.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Fixed for the class and shared by every instance, so all instances lay out their binding
     * array the same way.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are array slots. Slot 0 is missing from the map because the
        // root view takes it, and the private constructor reads it as bindings[0]. A new view
        // needs an unused slot, and the 62 passed to mapBindings must grow to match.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.close_button_left_guide, 1);
        sViewsWithIds.put(R.id.close_button_right_guide, 2);
        sViewsWithIds.put(R.id.view_top_guide, 3);
        sViewsWithIds.put(R.id.close_button, 4);
        sViewsWithIds.put(R.id.header_top_guide, 5);
        sViewsWithIds.put(R.id.header_bottom_guide, 6);
        sViewsWithIds.put(R.id.header_container, 7);
        sViewsWithIds.put(R.id.header_mid_guide, 8);
        sViewsWithIds.put(R.id.header_right_guide, 9);
        sViewsWithIds.put(R.id.level_top_guide, 10);
        sViewsWithIds.put(R.id.settings_text_view, 11);
        sViewsWithIds.put(R.id.volume_bar_guideline_top, 12);
        sViewsWithIds.put(R.id.volume_bar_guideline_bot, 13);
        sViewsWithIds.put(R.id.sound_icon_guideline_left, 14);
        sViewsWithIds.put(R.id.sound_icon, 15);
        sViewsWithIds.put(R.id.sound_text, 16);
        sViewsWithIds.put(R.id.volume_bar_guideline_left, 17);
        sViewsWithIds.put(R.id.volume_bar_guideline_right, 18);
        sViewsWithIds.put(R.id.volume_bar, 19);
        sViewsWithIds.put(R.id.buttons_guideline_top, 20);
        sViewsWithIds.put(R.id.buttons_guideline_bot, 21);
        sViewsWithIds.put(R.id.button1, 22);
        sViewsWithIds.put(R.id.button1_icon, 23);
        sViewsWithIds.put(R.id.button1_text_view, 24);
        sViewsWithIds.put(R.id.button2, 25);
        sViewsWithIds.put(R.id.button2_icon, 26);
        sViewsWithIds.put(R.id.button2_text_view, 27);
        sViewsWithIds.put(R.id.button3, 28);
        sViewsWithIds.put(R.id.button3_icon, 29);
        sViewsWithIds.put(R.id.button3_text_view, 30);
        sViewsWithIds.put(R.id.button1and2_guideline, 31);
        sViewsWithIds.put(R.id.button4, 32);
        sViewsWithIds.put(R.id.button4_icon, 33);
        sViewsWithIds.put(R.id.button4_text_view, 34);
        sViewsWithIds.put(R.id.button5, 35);
        sViewsWithIds.put(R.id.button5_icon, 36);
        sViewsWithIds.put(R.id.button5_text_view, 37);
        sViewsWithIds.put(R.id.button6, 38);
        sViewsWithIds.put(R.id.button6_icon, 39);
        sViewsWithIds.put(R.id.button6_text_view, 40);
        sViewsWithIds.put(R.id.button2and3_guideline, 41);
        sViewsWithIds.put(R.id.button7, 42);
        sViewsWithIds.put(R.id.button7_icon, 43);
        sViewsWithIds.put(R.id.button7_text_view, 44);
        sViewsWithIds.put(R.id.button8, 45);
        sViewsWithIds.put(R.id.button8_icon, 46);
        sViewsWithIds.put(R.id.button8_text_view, 47);
        sViewsWithIds.put(R.id.sliding_notification_container, 48);
        sViewsWithIds.put(R.id.icon_holder, 49);
        sViewsWithIds.put(R.id.notification_icon, 50);
        sViewsWithIds.put(R.id.text_holder, 51);
        sViewsWithIds.put(R.id.notification_title, 52);
        sViewsWithIds.put(R.id.notification_subtext, 53);
        sViewsWithIds.put(R.id.unlock_sections_button, 54);
        sViewsWithIds.put(R.id.unlock_sections_text, 55);
        sViewsWithIds.put(R.id.sliding_notification_close_button_guideline_left, 56);
        sViewsWithIds.put(R.id.unlock_sections_button_guideline_left, 57);
        sViewsWithIds.put(R.id.unlock_sections_button_guideline_right, 58);
        sViewsWithIds.put(R.id.unlock_sections_button_guideline_top, 59);
        sViewsWithIds.put(R.id.text_holder_guideline_right, 60);
        sViewsWithIds.put(R.id.sliding_notification_close_button, 61);
    }

    /**
     * mapBindings walks root's hierarchy and puts each view whose id is in sViewsWithIds into its
     * slot. The 62 is the array length, one more than the highest slot, 61, so slots 0 to 61 all
     * fit.
     */
    public ActivitySettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 62, sIncludes, sViewsWithIds));
    }
    /**
     * The arguments follow the superclass constructor's parameter order, not slot order. For
     * example, R.id.button1 maps to slot 22, and bindings[22] is passed first and cast to
     * ConstraintLayout. If a slot number and a cast stop matching, construction throws
     * ClassCastException or stores the wrong view in a field. The 0 after root is the count of
     * observed local fields, which is why onFieldChange has nothing to react to.
     */
    private ActivitySettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[23]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[24]
            , (androidx.constraintlayout.widget.Guideline) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[26]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[27]
            , (androidx.constraintlayout.widget.Guideline) bindings[41]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[29]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[33]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[36]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[37]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[39]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[40]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[42]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[43]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[44]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[45]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[46]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[47]
            , (androidx.constraintlayout.widget.Guideline) bindings[21]
            , (androidx.constraintlayout.widget.Guideline) bindings[20]
            , (android.widget.Button) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[49]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (android.widget.ImageView) bindings[50]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[53]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[52]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[11]
            , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[61]
            , (androidx.constraintlayout.widget.Guideline) bindings[56]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[48]
            , (android.widget.ImageView) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[51]
            , (androidx.constraintlayout.widget.Guideline) bindings[60]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[54]
            , (androidx.constraintlayout.widget.Guideline) bindings[57]
            , (androidx.constraintlayout.widget.Guideline) bindings[58]
            , (androidx.constraintlayout.widget.Guideline) bindings[59]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[55]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (android.widget.SeekBar) bindings[19]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[17]
            , (androidx.constraintlayout.widget.Guideline) bindings[18]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            );
        // Clears the tag that mapBindings used to recognise the root layout, so the view no longer
        // carries that tag.
        this.settingsLayout.setTag(null);
        // Records this binding on the root view, so a later lookup from the view returns this
        // instance.
        setRootTag(root);
        // Called last, after every field is assigned, so the pass it schedules sees a fully built
        // binding.
        invalidateAll();
    }

    /**
     * Setting the flag to 1 replaces whatever was there, rather than OR-ing bits in. That is
     * enough here because there is only one kind of change to track.
     */
    @Override
    public void invalidateAll() {
        // The lock stops a concurrent executeBindings from clearing the flag halfway through this
        // update.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock, so scheduling the rebind never waits while holding this
        // object's monitor.
        requestRebind();
    }

    /**
     * Returns true from construction until executeBindings runs, because the constructor's
     * invalidateAll leaves the flag at 1.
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
     * Accepts any variableId and any value, stores nothing and always reports true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Always false, so no field change ever marks this binding dirty or requests a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Writes nothing to any view. Its only effect is resetting the flags, after which
     * hasPendingBindings returns false until the next invalidateAll.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set. This initializer runs after the superclass constructor returns,
     * and the constructor's invalidateAll then replaces it with 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
