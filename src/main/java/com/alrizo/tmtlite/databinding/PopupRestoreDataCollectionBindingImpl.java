/*
 * Builds the concrete binding for popup_restore_data_collection in three steps. A static table
 * maps each view id to a slot index. The public constructor has the data binding library walk the
 * view tree and fill a 56-entry array by those slots. The private constructor hands the slots to
 * the base class in field order. The layout has no variables or observed fields: setVariable
 * stores nothing, onFieldChange never reports a change, and executeBindings only clears the dirty
 * flag. mDirtyFlags, always read and written under synchronized(this), tells hasPendingBindings
 * whether a rebind is outstanding.
 */
package com.alrizo.tmtlite.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alrizo.tmtlite.R;

/**
 * Reached through the abstract type's inflate and bind methods, which return an instance of this
 * class when the library maps this layout id.
 */
public class PopupRestoreDataCollectionBindingImpl extends PopupRestoreDataCollectionBinding  {

    /**
     * No included layouts, so mapBindings has no include tags to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is not listed because it holds
     * the root view, read back below as mboundView0.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 55 are unique and consecutive, so with the root they fill all 56 entries the
        // constructor asks mapBindings to allocate. Adding a view with an id means adding an entry
        // here, raising 56, and passing the new slot in the matching constructor position.
        sViewsWithIds.put(R.id.restoreDataSelectionLayout, 1);
        sViewsWithIds.put(R.id.restoreDataSelectionBackgroundTopGuideline, 2);
        sViewsWithIds.put(R.id.restoreDataSelectionBackgroundBotGuideline, 3);
        sViewsWithIds.put(R.id.restoreDataSelectionBackgroundLeftGuideline, 4);
        sViewsWithIds.put(R.id.restoreDataSelectionBackgroundRightGuideline, 5);
        sViewsWithIds.put(R.id.restoreDataSelectionBackground, 6);
        sViewsWithIds.put(R.id.headerBottomGuide, 7);
        sViewsWithIds.put(R.id.headerTopGuide, 8);
        sViewsWithIds.put(R.id.headerLeftGuide, 9);
        sViewsWithIds.put(R.id.headerRightGuide, 10);
        sViewsWithIds.put(R.id.headerText, 11);
        sViewsWithIds.put(R.id.descriptionTextBottomGuideline, 12);
        sViewsWithIds.put(R.id.descriptionTextTopGuideline, 13);
        sViewsWithIds.put(R.id.descriptionTextLeftGuideline, 14);
        sViewsWithIds.put(R.id.descriptionTextRightGuideline, 15);
        sViewsWithIds.put(R.id.descriptionText, 16);
        sViewsWithIds.put(R.id.separatorHorizontalLeftGuide, 17);
        sViewsWithIds.put(R.id.separatorHorizontalLRightGuide, 18);
        sViewsWithIds.put(R.id.separatorHorizontalLBotGuide, 19);
        sViewsWithIds.put(R.id.separatorVerticalLeftGuide, 20);
        sViewsWithIds.put(R.id.separatorVerticalRightGuide, 21);
        sViewsWithIds.put(R.id.separatorVerticalBotGuide, 22);
        sViewsWithIds.put(R.id.deviceTimeStampTextTopGuideline, 23);
        sViewsWithIds.put(R.id.restoreDataSelectionContentLeftGuideline, 24);
        sViewsWithIds.put(R.id.deviceTimeStampText, 25);
        sViewsWithIds.put(R.id.deviceIcon, 26);
        sViewsWithIds.put(R.id.deviceLevelText, 27);
        sViewsWithIds.put(R.id.deviceCoinIcon, 28);
        sViewsWithIds.put(R.id.deviceCoinsText, 29);
        sViewsWithIds.put(R.id.buttonsTopGuide, 30);
        sViewsWithIds.put(R.id.deviceDataLeftGuide, 31);
        sViewsWithIds.put(R.id.deviceDataRightGuide, 32);
        sViewsWithIds.put(R.id.deviceButton, 33);
        sViewsWithIds.put(R.id.deviceButtonText, 34);
        sViewsWithIds.put(R.id.restoreDataSelectionCenterGuideline, 35);
        sViewsWithIds.put(R.id.cloudTimeStampText, 36);
        sViewsWithIds.put(R.id.cloudIcon, 37);
        sViewsWithIds.put(R.id.cloudLevelText, 38);
        sViewsWithIds.put(R.id.cloudCoinIcon, 39);
        sViewsWithIds.put(R.id.cloudCoinsText, 40);
        sViewsWithIds.put(R.id.cloudButton, 41);
        sViewsWithIds.put(R.id.cloudButtonText, 42);
        sViewsWithIds.put(R.id.restoreDataSelectionContentRightGuideline, 43);
        sViewsWithIds.put(R.id.timeStampTextsBottomGuideline, 44);
        sViewsWithIds.put(R.id.iconsBottomGuideline, 45);
        sViewsWithIds.put(R.id.levelTextsBottomGuideline, 46);
        sViewsWithIds.put(R.id.coinsTextsBottomGuideline, 47);
        sViewsWithIds.put(R.id.tipTextsBottomGuideline, 48);
        sViewsWithIds.put(R.id.buttonsBottomGuideline, 49);
        sViewsWithIds.put(R.id.closeButtonBottomGuideline, 50);
        sViewsWithIds.put(R.id.cloudDataLeftGuide, 51);
        sViewsWithIds.put(R.id.cloudDataRightGuide, 52);
        sViewsWithIds.put(R.id.closeButtonTopGuide, 53);
        sViewsWithIds.put(R.id.closeButtonRightGuide, 54);
        sViewsWithIds.put(R.id.closeButton, 55);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Entry point the library calls with the root view. mapBindings walks the tree once, putting
     * each view whose id is in sViewsWithIds at its slot, and the array goes to the private
     * constructor.
     */
    public PopupRestoreDataCollectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 56, sIncludes, sViewsWithIds));
    }
    private PopupRestoreDataCollectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because nothing in the layout is observed. The arguments follow
        // the base constructor's alphabetical parameters, not slot numbers; for example,
        // buttonsBottomGuideline comes from slot 49 and buttonsTopGuide from slot 30.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[49]
            , (androidx.constraintlayout.widget.Guideline) bindings[30]
            , (android.widget.Button) bindings[55]
            , (androidx.constraintlayout.widget.Guideline) bindings[50]
            , (androidx.constraintlayout.widget.Guideline) bindings[54]
            , (androidx.constraintlayout.widget.Guideline) bindings[53]
            , (android.widget.Button) bindings[41]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[42]
            , (android.widget.ImageView) bindings[39]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[40]
            , (androidx.constraintlayout.widget.Guideline) bindings[51]
            , (androidx.constraintlayout.widget.Guideline) bindings[52]
            , (android.widget.ImageView) bindings[37]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[38]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[36]
            , (androidx.constraintlayout.widget.Guideline) bindings[47]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[16]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (android.widget.Button) bindings[33]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[34]
            , (android.widget.ImageView) bindings[28]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[29]
            , (androidx.constraintlayout.widget.Guideline) bindings[31]
            , (androidx.constraintlayout.widget.Guideline) bindings[32]
            , (android.widget.ImageView) bindings[26]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[27]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[25]
            , (androidx.constraintlayout.widget.Guideline) bindings[23]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[45]
            , (androidx.constraintlayout.widget.Guideline) bindings[46]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[35]
            , (androidx.constraintlayout.widget.Guideline) bindings[24]
            , (androidx.constraintlayout.widget.Guideline) bindings[43]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[19]
            , (androidx.constraintlayout.widget.Guideline) bindings[18]
            , (androidx.constraintlayout.widget.Guideline) bindings[17]
            , (androidx.constraintlayout.widget.Guideline) bindings[22]
            , (androidx.constraintlayout.widget.Guideline) bindings[20]
            , (androidx.constraintlayout.widget.Guideline) bindings[21]
            , (androidx.constraintlayout.widget.Guideline) bindings[44]
            , (androidx.constraintlayout.widget.Guideline) bindings[48]
            );
        // Slot 0 is the root ConstraintLayout; clearing its plain view tag removes the marker
        // mapBindings read to place it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root under the library's own tag key, so
        // DataBindingUtil.getBinding on that view returns this instance.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    /**
     * Sets a single dirty bit, since there is nothing else to track, and then requestRebind
     * schedules executeBindings. mDirtyFlags starts with all bits set, so a binding counts as
     * pending even before this runs.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true whenever any dirty bit is set, for example 0x1L right after invalidateAll. The
     * read takes the same lock that invalidateAll and executeBindings use when writing the flag.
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
     * The layout declares no variables; this returns true for any id and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No observable fields are registered, because the base class was given a count of 0. There is
     * never a change to report, and returning false keeps a field event from scheduling another
     * rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There are no expressions to write to the views, so a rebind only resets mDirtyFlags to 0.
     * That makes hasPendingBindings false until the next invalidateAll.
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
