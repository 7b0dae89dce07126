/*
 * Supplies the concrete binding for the popup_settings layout, which has no variables and no
 * observable fields. A static table gives each view id a slot; the public constructor fills a
 * 50-entry array through mapBindings, and the private one casts each slot to its view type and
 * passes them to the superclass in the order its constructor expects. The binding state is a
 * single dirty flag: invalidateAll sets it and requests a rebind, and executeBindings clears it,
 * because no expressions write to the views. The three methods that touch the flag synchronize on
 * this object.
 */
package com.alrizo.tmtlite.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.customviews.KATextView;
import com.alrizo.tmtlite.customviews.TouchInputReactiveImageView;

public class PopupSettingsBindingImpl extends PopupSettingsBinding  {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 1 through 49 in the bindings array; slot 0 is left for the root view,
     * which is why mapBindings is asked for 50 entries.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Adding a view with an id needs a new slot here, a higher count in the public constructor
        // and a matching cast in the private one.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.settingsLayout, 1);
        sViewsWithIds.put(R.id.view_topGuide, 2);
        sViewsWithIds.put(R.id.view_bottomGuide, 3);
        sViewsWithIds.put(R.id.view_leftGuide, 4);
        sViewsWithIds.put(R.id.view_rightGuide, 5);
        sViewsWithIds.put(R.id.header_leftGuide, 6);
        sViewsWithIds.put(R.id.header_rightGuide, 7);
        sViewsWithIds.put(R.id.header_bottomGuide, 8);
        sViewsWithIds.put(R.id.listTopGuideline, 9);
        sViewsWithIds.put(R.id.titleTextTopGuideline, 10);
        sViewsWithIds.put(R.id.titleText, 11);
        sViewsWithIds.put(R.id.titleTextBottomGuideline, 12);
        sViewsWithIds.put(R.id.soundIconGuidelineLeft, 13);
        sViewsWithIds.put(R.id.soundIcon, 14);
        sViewsWithIds.put(R.id.soundText, 15);
        sViewsWithIds.put(R.id.volumeBarGuidelineLeft, 16);
        sViewsWithIds.put(R.id.volumeBarGuidelineRight, 17);
        sViewsWithIds.put(R.id.volumeBar, 18);
        sViewsWithIds.put(R.id.buttonsTopGuideline, 19);
        sViewsWithIds.put(R.id.topTextBottomGuideline, 20);
        sViewsWithIds.put(R.id.topButtonsLayout, 21);
        sViewsWithIds.put(R.id.googlePlayButtonLayout, 22);
        sViewsWithIds.put(R.id.googleButton, 23);
        sViewsWithIds.put(R.id.googleTextView, 24);
        sViewsWithIds.put(R.id.achievementButtonLayout, 25);
        sViewsWithIds.put(R.id.achievementButton, 26);
        sViewsWithIds.put(R.id.achievementTextView, 27);
        sViewsWithIds.put(R.id.rewardedAdsButtonLayout, 28);
        sViewsWithIds.put(R.id.rewardedAdsButton, 29);
        sViewsWithIds.put(R.id.rewardedAdsTextView, 30);
        sViewsWithIds.put(R.id.askUsButtonLayout, 31);
        sViewsWithIds.put(R.id.askUsButton, 32);
        sViewsWithIds.put(R.id.askUsTextView, 33);
        sViewsWithIds.put(R.id.rateUsButtonLayout, 34);
        sViewsWithIds.put(R.id.rateUsButton, 35);
        sViewsWithIds.put(R.id.rateUsTextView, 36);
        sViewsWithIds.put(R.id.bottomButtonsTopGuideline, 37);
        sViewsWithIds.put(R.id.bottomTextBottomGuideline, 38);
        sViewsWithIds.put(R.id.restoreButton, 39);
        sViewsWithIds.put(R.id.restoreTextView, 40);
        sViewsWithIds.put(R.id.aboutUsButton, 41);
        sViewsWithIds.put(R.id.aboutUsTextView, 42);
        sViewsWithIds.put(R.id.resetDataButton, 43);
        sViewsWithIds.put(R.id.resetDataTextView, 44);
        sViewsWithIds.put(R.id.moreGamesButton, 45);
        sViewsWithIds.put(R.id.moreGamesTextView, 46);
        sViewsWithIds.put(R.id.languageButton, 47);
        sViewsWithIds.put(R.id.languageTextView, 48);
        sViewsWithIds.put(R.id.bottomButtonsBottomGuideline, 49);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * mapBindings walks the view tree under root and stores each view whose id appears in
     * sViewsWithIds at its mapped index, and the root at 0, before any field is assigned.
     */
    public PopupSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 50, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast index comes from sViewsWithIds: bindings[41] is first because R.id.aboutUsButton
     * maps to 41 and aboutUsButton is the superclass's first view parameter; an index paired with
     * the wrong type fails at runtime with ClassCastException.
     */
    private PopupSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, since nothing here is observable.
        super(bindingComponent, root, 0
            , (TouchInputReactiveImageView) bindings[41]
            , (KATextView) bindings[42]
            , (TouchInputReactiveImageView) bindings[26]
            , (ConstraintLayout) bindings[25]
            , (KATextView) bindings[27]
            , (TouchInputReactiveImageView) bindings[32]
            , (ConstraintLayout) bindings[31]
            , (KATextView) bindings[33]
            , (Guideline) bindings[49]
            , (Guideline) bindings[37]
            , (Guideline) bindings[38]
            , (Guideline) bindings[19]
            , (TouchInputReactiveImageView) bindings[23]
            , (ConstraintLayout) bindings[22]
            , (KATextView) bindings[24]
            , (Guideline) bindings[8]
            , (Guideline) bindings[6]
            , (Guideline) bindings[7]
            , (TouchInputReactiveImageView) bindings[47]
            , (KATextView) bindings[48]
            , (Guideline) bindings[9]
            , (TouchInputReactiveImageView) bindings[45]
            , (KATextView) bindings[46]
            , (TouchInputReactiveImageView) bindings[35]
            , (ConstraintLayout) bindings[34]
            , (KATextView) bindings[36]
            , (TouchInputReactiveImageView) bindings[43]
            , (KATextView) bindings[44]
            , (TouchInputReactiveImageView) bindings[39]
            , (KATextView) bindings[40]
            , (TouchInputReactiveImageView) bindings[29]
            , (ConstraintLayout) bindings[28]
            , (KATextView) bindings[30]
            , (ConstraintLayout) bindings[1]
            , (ImageView) bindings[14]
            , (Guideline) bindings[13]
            , (KATextView) bindings[15]
            , (KATextView) bindings[11]
            , (Guideline) bindings[12]
            , (Guideline) bindings[10]
            , (ConstraintLayout) bindings[21]
            , (Guideline) bindings[20]
            , (Guideline) bindings[3]
            , (Guideline) bindings[4]
            , (Guideline) bindings[5]
            , (Guideline) bindings[2]
            , (SeekBar) bindings[18]
            , (Guideline) bindings[16]
            , (Guideline) bindings[17]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's tag once the views have been mapped; setRootTag then records this
        // binding on root so it can be found from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests the first executeBindings, so hasPendingBindings
        // reports true until that pass runs.
        invalidateAll();
    }

    /**
     * Sets only bit 0x1, the sole flag this binding uses, while holding the same lock as
     * executeBindings, so a set and a clear never interleave.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction until the first executeBindings and again after each invalidateAll;
     * the flag is read under the lock, and false is returned only once it is zero.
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
     * The layout declares no variables, so the id and value are ignored and true is returned for
     * any input, including null.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No observable fields are registered, with a local field count of 0, so no change reported
     * here ever triggers a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With no binding expressions there is nothing to write to the views, so a binding pass only
     * clears the dirty flag under the lock.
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
