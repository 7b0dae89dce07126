/*
 * Builds the view-holder object for the about-us screen layout. A static table gives each view
 * that has an id a slot in the array that mapBindings fills from the inflated hierarchy. The
 * constructor casts those slots into the typed references handed to the superclass. The layout
 * declares no variables, observable fields or includes, so the only binding state is a dirty-flag
 * word guarded by this object's monitor. invalidateAll marks the binding dirty and schedules a
 * rebind, executeBindings only clears the flag, and hasPendingBindings reports whether the flag is
 * still set.
 */
package com.alrizo.tmtlite.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.alrizo.tmtlite.R;

public class ActivityAboutUsBindingImpl extends ActivityAboutUsBinding  {

    /**
     * Null because the layout pulls in no included layouts; it is passed to mapBindings together
     * with the id table below.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view's resource id to its slot in the bindings array. Slot 0 has no entry here
     * because it holds the root view, which the constructor reads into mboundView0, so the table
     * covers slots 1 through 65.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each slot number must be unique and below the array size given to mapBindings. For
        // example, the view with id about_us_layout lands in bindings[1], and the constructor
        // casts it to ConstraintLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.about_us_layout, 1);
        sViewsWithIds.put(R.id.view_top_guide, 2);
        sViewsWithIds.put(R.id.view_bottom_guide, 3);
        sViewsWithIds.put(R.id.view_left_guide, 4);
        sViewsWithIds.put(R.id.view_right_guide, 5);
        sViewsWithIds.put(R.id.version_text, 6);
        sViewsWithIds.put(R.id.about_us_title_left_guide, 7);
        sViewsWithIds.put(R.id.about_us_title_right_guide, 8);
        sViewsWithIds.put(R.id.about_us_title_bottom_guide, 9);
        sViewsWithIds.put(R.id.about_us_title, 10);
        sViewsWithIds.put(R.id.close_button_left_guide, 11);
        sViewsWithIds.put(R.id.close_button_right_guide, 12);
        sViewsWithIds.put(R.id.close_button, 13);
        sViewsWithIds.put(R.id.about_us_members_bottom_guide, 14);
        sViewsWithIds.put(R.id.about_us_members_left_guide, 15);
        sViewsWithIds.put(R.id.about_us_members_right_guide, 16);
        sViewsWithIds.put(R.id.about_us_members, 17);
        sViewsWithIds.put(R.id.designer_bottom_guide, 18);
        sViewsWithIds.put(R.id.designer_title_bottom_guide, 19);
        sViewsWithIds.put(R.id.designers_title, 20);
        sViewsWithIds.put(R.id.designers_layout, 21);
        sViewsWithIds.put(R.id.designer1, 22);
        sViewsWithIds.put(R.id.designer2, 23);
        sViewsWithIds.put(R.id.designer3, 24);
        sViewsWithIds.put(R.id.designer4, 25);
        sViewsWithIds.put(R.id.designer5, 26);
        sViewsWithIds.put(R.id.designer6, 27);
        sViewsWithIds.put(R.id.designer7, 28);
        sViewsWithIds.put(R.id.designer8, 29);
        sViewsWithIds.put(R.id.designer9, 30);
        sViewsWithIds.put(R.id.programmer_bottom_guide, 31);
        sViewsWithIds.put(R.id.programmer_title_bottom_guide, 32);
        sViewsWithIds.put(R.id.programmer_title, 33);
        sViewsWithIds.put(R.id.programmers_layout, 34);
        sViewsWithIds.put(R.id.programmer1, 35);
        // The programmer slots are not in name order: programmer7 gets 36 and programmer2 gets 38.
        // The constructor reads them by slot, so renumbering an entry here means changing the
        // matching index there too.
        sViewsWithIds.put(R.id.programmer7, 36);
        sViewsWithIds.put(R.id.programmer8, 37);
        sViewsWithIds.put(R.id.programmer2, 38);
        sViewsWithIds.put(R.id.programmer3, 39);
        sViewsWithIds.put(R.id.programmer6, 40);
        sViewsWithIds.put(R.id.programmer4, 41);
        sViewsWithIds.put(R.id.programmer5, 42);
        sViewsWithIds.put(R.id.member_mid_guide, 43);
        sViewsWithIds.put(R.id.producer_title_top_guide, 44);
        sViewsWithIds.put(R.id.producer_title_bottom_guide, 45);
        sViewsWithIds.put(R.id.producers_title, 46);
        sViewsWithIds.put(R.id.producers_layout, 47);
        sViewsWithIds.put(R.id.producer2, 48);
        sViewsWithIds.put(R.id.producer1, 49);
        sViewsWithIds.put(R.id.alvolor_logo_top_guide, 50);
        sViewsWithIds.put(R.id.alvolor_logo_bottom_guide, 51);
        sViewsWithIds.put(R.id.alvolor_logo, 52);
        sViewsWithIds.put(R.id.footer_layout_bottom_guide, 53);
        sViewsWithIds.put(R.id.footer_layout_left_guide, 54);
        sViewsWithIds.put(R.id.footer_layout_right_guide, 55);
        sViewsWithIds.put(R.id.footer_layout, 56);
        sViewsWithIds.put(R.id.copyrights, 57);
        sViewsWithIds.put(R.id.seattle_philippines_layout, 58);
        sViewsWithIds.put(R.id.us_flag, 59);
        sViewsWithIds.put(R.id.designed_text, 60);
        sViewsWithIds.put(R.id.ph_flag, 61);
        sViewsWithIds.put(R.id.made_text, 62);
        sViewsWithIds.put(R.id.terms_of_service_layout, 63);
        sViewsWithIds.put(R.id.terms_of_service, 64);
        // The last slot is 65, which is why 66 is the array size passed to mapBindings below.
        sViewsWithIds.put(R.id.privacy_policy, 65);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Public entry for an already inflated root. It walks the hierarchy once through mapBindings,
     * collecting 66 views (the root plus the 65 ids above) into an array, then delegates to the
     * private constructor.
     */
    public ActivityAboutUsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 66, sIncludes, sViewsWithIds));
    }
    private ActivityAboutUsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count because nothing observable is tracked, then the views.
        // Argument order is fixed by the superclass constructor's parameter list, while each index
        // comes from the static table. For example, the close button argument reads bindings[13]
        // and the version text reads bindings[6]. A wrong index gives a ClassCastException or
        // stores the wrong view.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (android.widget.Button) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[57]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[60]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[22]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[23]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[24]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[25]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[26]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[27]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[28]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[29]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[30]
            , (androidx.constraintlayout.widget.Guideline) bindings[18]
            , (androidx.constraintlayout.widget.Guideline) bindings[19]
            , (android.widget.LinearLayout) bindings[21]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[56]
            , (androidx.constraintlayout.widget.Guideline) bindings[53]
            , (androidx.constraintlayout.widget.Guideline) bindings[54]
            , (androidx.constraintlayout.widget.Guideline) bindings[55]
            , (android.widget.ImageView) bindings[52]
            , (androidx.constraintlayout.widget.Guideline) bindings[51]
            , (androidx.constraintlayout.widget.Guideline) bindings[50]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[62]
            , (androidx.constraintlayout.widget.Guideline) bindings[43]
            , (android.widget.ImageView) bindings[61]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[65]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[49]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[48]
            , (androidx.constraintlayout.widget.Guideline) bindings[45]
            , (androidx.constraintlayout.widget.Guideline) bindings[44]
            , (android.widget.LinearLayout) bindings[47]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[46]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[35]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[38]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[39]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[41]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[42]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[40]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[36]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[37]
            , (androidx.constraintlayout.widget.Guideline) bindings[31]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[33]
            , (androidx.constraintlayout.widget.Guideline) bindings[32]
            , (android.widget.LinearLayout) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[58]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[64]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[63]
            , (android.widget.ImageView) bindings[59]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            );
        // The root is kept privately and has no entry in sViewsWithIds.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag once its slot has been read.
        this.mboundView0.setTag(null);
        // Records this binding on the root view so the library can find it from that view later.
        setRootTag(root);
        // The field initializer has already set every dirty bit; this narrows the flag to bit 0
        // and requests the first rebind, which has nothing to bind.
        invalidateAll();
    }

    /**
     * Sets the single dirty bit 0x1 under the lock, then requests the rebind outside it, so the
     * lock is not held while the library schedules work.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True while invalidateAll has marked the binding and executeBindings has not yet run. The
     * flag is read under the same lock that writes it.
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
     * Returns true for every id and value without storing anything, since the layout declares no
     * variable to hold it.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * No observable fields are registered (the local field count is 0), so no field change can
     * call for a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There is nothing to bind, so the only work is clearing the dirty flag. hasPendingBindings
     * then returns false until invalidateAll runs again.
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
