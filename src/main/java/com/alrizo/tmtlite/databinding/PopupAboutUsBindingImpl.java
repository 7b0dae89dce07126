/*
 * Connects the views of the about-us popup layout to typed references and keeps the small rebind
 * state that binding needs. The static block gives each view id a slot number. The public
 * constructor has mapBindings fill a 54-slot array from the inflated root, and the private
 * constructor passes those slots, cast to their view types, to the superclass. The layout declares
 * no variables or expressions, so invalidateAll sets a flag, requestRebind schedules
 * executeBindings, and executeBindings clears the flag again, always under the lock on this.
 */
package com.alrizo.tmtlite.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alrizo.tmtlite.R;

public class PopupAboutUsBindingImpl extends PopupAboutUsBinding {

    /**
     * Null because the layout includes no other layouts, so mapBindings reserves no slots for
     * included bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to the index of its slot in the array mapBindings returns; slot 0 is left
     * for the root view.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots run from 1 to 53 in the order the ids are put. That is why the array size passed
        // to mapBindings is 54, one more than the highest slot.
        sViewsWithIds.put(R.id.aboutUsLayout, 1);
        sViewsWithIds.put(R.id.viewTopGuide, 2);
        sViewsWithIds.put(R.id.viewBottomGuide, 3);
        sViewsWithIds.put(R.id.viewLeftGuide, 4);
        sViewsWithIds.put(R.id.viewRightGuide, 5);
        sViewsWithIds.put(R.id.versionText, 6);
        sViewsWithIds.put(R.id.aboutUsTitleLeftGuide, 7);
        sViewsWithIds.put(R.id.aboutUsTitleRightGuide, 8);
        sViewsWithIds.put(R.id.aboutUsTitleBottomGuide, 9);
        sViewsWithIds.put(R.id.aboutUsTitle, 10);
        sViewsWithIds.put(R.id.closeButton, 11);
        sViewsWithIds.put(R.id.aboutUsMembersBottomGuide, 12);
        sViewsWithIds.put(R.id.aboutUsMembersLeftGuide, 13);
        sViewsWithIds.put(R.id.aboutUsMembersRightGuide, 14);
        sViewsWithIds.put(R.id.aboutUsMembers, 15);
        sViewsWithIds.put(R.id.designersLayout, 16);
        sViewsWithIds.put(R.id.designersTitle, 17);
        sViewsWithIds.put(R.id.designer1, 18);
        sViewsWithIds.put(R.id.designer2, 19);
        sViewsWithIds.put(R.id.designer3, 20);
        // Slot numbers follow this put order rather than the digit in a name: designer9 takes slot
        // 21, between designer3 at 20 and designer4 at 22.
        sViewsWithIds.put(R.id.designer9, 21);
        sViewsWithIds.put(R.id.designer4, 22);
        sViewsWithIds.put(R.id.designer5, 23);
        sViewsWithIds.put(R.id.designer6, 24);
        sViewsWithIds.put(R.id.designer7, 25);
        sViewsWithIds.put(R.id.designer8, 26);
        sViewsWithIds.put(R.id.programmersLayout, 27);
        sViewsWithIds.put(R.id.programmerTitle, 28);
        sViewsWithIds.put(R.id.programmer1, 29);
        sViewsWithIds.put(R.id.programmer2, 30);
        sViewsWithIds.put(R.id.programmer3, 31);
        sViewsWithIds.put(R.id.programmer7, 32);
        sViewsWithIds.put(R.id.programmer8, 33);
        sViewsWithIds.put(R.id.programmer6, 34);
        sViewsWithIds.put(R.id.programmer4, 35);
        sViewsWithIds.put(R.id.programmer5, 36);
        sViewsWithIds.put(R.id.producersLayout, 37);
        sViewsWithIds.put(R.id.producersTitle, 38);
        sViewsWithIds.put(R.id.producer1, 39);
        sViewsWithIds.put(R.id.producer2, 40);
        sViewsWithIds.put(R.id.alvolorLogoTopGuide, 41);
        sViewsWithIds.put(R.id.alvolorLogo, 42);
        sViewsWithIds.put(R.id.footerLayoutBottomGuide, 43);
        sViewsWithIds.put(R.id.footerLayout, 44);
        sViewsWithIds.put(R.id.copyrights, 45);
        sViewsWithIds.put(R.id.seattlePhilippinesLayout, 46);
        sViewsWithIds.put(R.id.usFlag, 47);
        sViewsWithIds.put(R.id.designedText, 48);
        sViewsWithIds.put(R.id.phFlag, 49);
        sViewsWithIds.put(R.id.madeText, 50);
        sViewsWithIds.put(R.id.termsOfServiceLayout, 51);
        sViewsWithIds.put(R.id.termsOfService, 52);
        sViewsWithIds.put(R.id.privacyPolicy, 53);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PopupAboutUsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Delegates to the private constructor so the bindings array exists before super runs.
        // Java allows no statements before this(...), so the mapping call sits in the argument
        // list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 54, sIncludes, sViewsWithIds));
    }
    private PopupAboutUsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go in the order of the superclass constructor's parameters, not in slot order.
        // Each cast must match the real view type in the layout, or a ClassCastException follows.
        // For example, the id aboutUsTitle was put at slot 10, so bindings[10] is passed as a
        // KATextView. The 0 is the local field count, since nothing observable is tracked.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (android.widget.Button) bindings[11]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[45]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[48]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[18]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[19]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[20]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[22]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[23]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[24]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[25]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[26]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[21]
            , (android.widget.LinearLayout) bindings[16]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[44]
            , (androidx.constraintlayout.widget.Guideline) bindings[43]
            , (android.widget.ImageView) bindings[42]
            , (androidx.constraintlayout.widget.Guideline) bindings[41]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[50]
            , (android.widget.ImageView) bindings[49]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[53]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[39]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[40]
            , (android.widget.LinearLayout) bindings[37]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[38]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[29]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[30]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[31]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[35]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[36]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[34]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[32]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[33]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[28]
            , (android.widget.LinearLayout) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[46]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[52]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[51]
            , (android.widget.ImageView) bindings[47]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            );
        // Slot 0 holds the root ConstraintLayout, which has no entry in sViewsWithIds.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root view's plain tag; setRootTag then attaches this binding to the root so
        // the binding can be found from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass, so hasPendingBindings reports true
        // until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because there are no variables whose changes need their own
                // flags.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings through the library rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones start value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing, since the layout declares no variables, and reports true for every id
        // and value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change reaching here needs a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, a rebind only clears the flags, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all bits set. The initializer runs as soon as super(...) returns, and the
     * constructor's invalidateAll then narrows the value to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
