/*
 * Binds the daily-bonus screen's views to fields in one pass over the inflated layout, and keeps
 * the library's rebind bookkeeping for a layout that has no variables or expressions. A static
 * table maps 75 view ids to slots 1 to 75. The public constructor has mapBindings walk the view
 * tree into a 76-entry array, with slot 0 left for the root. The private constructor then casts
 * each slot and hands it to the superclass in that constructor's parameter order. A single
 * dirty-flag field, guarded by the object's monitor, is set by invalidateAll, read by
 * hasPendingBindings and cleared by executeBindings, and clearing it is all a rebind does here.
 */
package com.alrizo.tmtlite.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alrizo.tmtlite.R;

public class ActivityDailyBonusBindingImpl extends ActivityDailyBonusBinding  {

    /**
     * No layouts are pulled in through include tags, so mapBindings receives null here and builds
     * no nested bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to the array slot mapBindings stores that view in. Slots run from 1 to 75
     * with no gaps or repeats, leaving 0 for the root, which is why the array size passed below is
     * 76. A new view needs an unused slot here, a larger array size in the public constructor and
     * a cast at the matching superclass parameter.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // For example, the view with id dayBgPadding lands in bindings[1], which the private
        // constructor reads and casts to Guideline.
        sViewsWithIds.put(R.id.dayBgPadding, 1);
        sViewsWithIds.put(R.id.dayBgTopGuideline, 2);
        sViewsWithIds.put(R.id.dayBgBottomGuideline, 3);
        sViewsWithIds.put(R.id.dayBgLeftGuideline, 4);
        sViewsWithIds.put(R.id.dayBgRightGuideline, 5);
        sViewsWithIds.put(R.id.dailyBonusButtonMiddleGuideline, 6);
        sViewsWithIds.put(R.id.dailyBonus101Text, 7);
        sViewsWithIds.put(R.id.dailyBonus10ItemText, 8);
        sViewsWithIds.put(R.id.dailyBonus10BanknoteText, 9);
        sViewsWithIds.put(R.id.dailyBonus10CoinText, 10);
        sViewsWithIds.put(R.id.dailyBonus10DiamondText, 11);
        sViewsWithIds.put(R.id.dailyBonus10LeftButton, 12);
        sViewsWithIds.put(R.id.dailyBonus10MidGuideline, 13);
        sViewsWithIds.put(R.id.dailyBonus10RightButton, 14);
        sViewsWithIds.put(R.id.dailyBonus10BgLeftGuideline, 15);
        sViewsWithIds.put(R.id.dailyBonus10BgRightGuideline, 16);
        sViewsWithIds.put(R.id.dailyBonus10bg, 17);
        sViewsWithIds.put(R.id.dailyBonus12BgMidGuidelineSouth, 18);
        sViewsWithIds.put(R.id.dailyBonus12BgMidGuideline, 19);
        sViewsWithIds.put(R.id.dailyBonus12BG, 20);
        sViewsWithIds.put(R.id.dailyBonus12BgRightGuideline, 21);
        sViewsWithIds.put(R.id.dailyBonus12BgLeftGuideline, 22);
        sViewsWithIds.put(R.id.dailyBonus12bg, 23);
        sViewsWithIds.put(R.id.dailyBonus14BgRightGuideline, 24);
        sViewsWithIds.put(R.id.dailyBonus14BgMidGuideline, 25);
        sViewsWithIds.put(R.id.dailyBonus14BG, 26);
        sViewsWithIds.put(R.id.dailyBonus14BgMidGuidelineSouth, 27);
        sViewsWithIds.put(R.id.dailyBonus14BgLeftGuideline, 28);
        sViewsWithIds.put(R.id.dailyBonus14bg, 29);
        sViewsWithIds.put(R.id.dailyBonus16BgRightGuideline, 30);
        sViewsWithIds.put(R.id.dailyBonus16BgMidGuideline, 31);
        sViewsWithIds.put(R.id.dailyBonus16BG, 32);
        sViewsWithIds.put(R.id.dailyBonus16ItemText, 33);
        sViewsWithIds.put(R.id.dailyBonus16BgLeftGuideline, 34);
        sViewsWithIds.put(R.id.dailyBonus16bg, 35);
        sViewsWithIds.put(R.id.dailyBonus18BgRightGuideline, 36);
        sViewsWithIds.put(R.id.dailyBonus18BgMidGuideline, 37);
        sViewsWithIds.put(R.id.dailyBonus18BG, 38);
        sViewsWithIds.put(R.id.dailyBonus18ItemText, 39);
        sViewsWithIds.put(R.id.dailyBonus18BgLeftGuideline, 40);
        sViewsWithIds.put(R.id.dailyBonus18bg, 41);
        sViewsWithIds.put(R.id.dailyBonus20BgRightGuideline, 42);
        sViewsWithIds.put(R.id.dailyBonus20BgMidGuideline, 43);
        sViewsWithIds.put(R.id.dailyBonus20BG, 44);
        sViewsWithIds.put(R.id.dailyBonus20ItemText, 45);
        sViewsWithIds.put(R.id.dailyBonus20BgLeftGuideline, 46);
        sViewsWithIds.put(R.id.dailyBonus20bg, 47);
        sViewsWithIds.put(R.id.dailyBonus22BgRightGuideline, 48);
        sViewsWithIds.put(R.id.dailyBonus22BgMidGuideline, 49);
        sViewsWithIds.put(R.id.dailyBonus22BG, 50);
        sViewsWithIds.put(R.id.dailyBonus22ItemText, 51);
        sViewsWithIds.put(R.id.dailyBonus22BgLeftGuideline, 52);
        sViewsWithIds.put(R.id.dailyBonus22bg, 53);
        sViewsWithIds.put(R.id.dailyBonus24BgRightGuideline, 54);
        sViewsWithIds.put(R.id.dailyBonus24BgMidGuideline, 55);
        sViewsWithIds.put(R.id.dailyBonus24BG, 56);
        sViewsWithIds.put(R.id.dailyBonus24ItemText, 57);
        sViewsWithIds.put(R.id.dailyBonus24BgLeftGuideline, 58);
        sViewsWithIds.put(R.id.dailyBonus24bg, 59);
        sViewsWithIds.put(R.id.dailyBonus26BgRightGuideline, 60);
        sViewsWithIds.put(R.id.dailyBonus26BgMidGuideline, 61);
        sViewsWithIds.put(R.id.dailyBonus26BG, 62);
        sViewsWithIds.put(R.id.dailyBonus26ItemText, 63);
        sViewsWithIds.put(R.id.dailyBonus26BgLeftGuideline, 64);
        sViewsWithIds.put(R.id.dailyBonus26bg, 65);
        sViewsWithIds.put(R.id.dailyBonus28BgRightGuideline, 66);
        sViewsWithIds.put(R.id.dailyBonus28BgMidGuideline, 67);
        sViewsWithIds.put(R.id.dailyBonus28BG, 68);
        sViewsWithIds.put(R.id.dailyBonus28ItemText, 69);
        sViewsWithIds.put(R.id.dailyBonus28BgLeftGuideline, 70);
        sViewsWithIds.put(R.id.dailyBonus28bg, 71);
        sViewsWithIds.put(R.id.dailyBonus2BgRightGuideline, 72);
        sViewsWithIds.put(R.id.dailyBonus2BgMidGuideline, 73);
        sViewsWithIds.put(R.id.dailyBonus2BG, 74);
        sViewsWithIds.put(R.id.dailyBonus2BgMidGuidelineSouth, 75);
    }

    /**
     * Entry point used by the library: mapBindings visits root and its descendants once and puts
     * each view whose id appears in sViewsWithIds into its slot. A slot whose id is not found in
     * the tree stays null, and the filled array goes to the private constructor.
     */
    public ActivityDailyBonusBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 76, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to the view type that the superclass parameter at that position declares,
     * so the argument order follows the superclass signature rather than slot order. For instance,
     * slot 72, where dailyBonus2BgRightGuideline lands, is passed first as a Guideline. A view
     * whose class does not match its cast makes construction throw ClassCastException. The leading
     * 0 means the binding observes no fields, which fits onFieldChange always returning false.
     */
    private ActivityDailyBonusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[72]
            , (androidx.constraintlayout.widget.Guideline) bindings[73]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[75]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[21]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[29]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[37]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[45]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[53]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[61]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[69]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[51]
            , (android.widget.ImageView) bindings[59]
            , (android.widget.ImageView) bindings[67]
            , (android.widget.ImageButton) bindings[74]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[18]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[26]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[34]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[42]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[50]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[58]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[66]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.ImageView) bindings[56]
            , (android.widget.ImageView) bindings[64]
            , (androidx.constraintlayout.widget.Guideline) bindings[71]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.alrizo.tmtlite.customviews.KATextView) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[20]
            , (androidx.constraintlayout.widget.Guideline) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[28]
            , (androidx.constraintlayout.widget.Guideline) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.constraintlayout.widget.Guideline) bindings[36]
            , (androidx.constraintlayout.widget.Guideline) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (androidx.constraintlayout.widget.Guideline) bindings[44]
            , (androidx.constraintlayout.widget.Guideline) bindings[41]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[39]
            , (androidx.constraintlayout.widget.Guideline) bindings[52]
            , (androidx.constraintlayout.widget.Guideline) bindings[49]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[47]
            , (androidx.constraintlayout.widget.Guideline) bindings[60]
            , (androidx.constraintlayout.widget.Guideline) bindings[57]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[55]
            , (androidx.constraintlayout.widget.Guideline) bindings[68]
            , (androidx.constraintlayout.widget.Guideline) bindings[65]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[63]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.ImageView) bindings[54]
            , (android.widget.ImageView) bindings[62]
            , (android.widget.ImageView) bindings[70]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            );
        // Clears the tag this view carried for the binding lookup. setRootTag then records this
        // binding on root, so later lookups on that view return this instance.
        this.dailyBonusLayout.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so mDirtyFlags goes from its all-ones starting value
        // to 0x1. Either value is non-zero, so the binding counts as pending until the first
        // rebind executes.
        invalidateAll();
    }

    /**
     * One bit is enough because executeBindings clears the whole field whatever bits are set. The
     * lock makes the write visible to the thread that later runs the rebind, and requestRebind is
     * called only after the lock is released.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings to run later instead of calling it here, so hasPendingBindings
        // keeps returning true until that run.
        requestRebind();
    }

    /**
     * Returns true from construction, or from any invalidateAll, until executeBindings clears the
     * flags. There are no child bindings, so nothing besides mDirtyFlags is consulted.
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
     * The layout declares no variables, so neither the id nor the value is examined or kept, and
     * every call returns true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Returns false because the binding registers zero local fields, so there is no observed field
     * whose change could need a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With no expressions to evaluate, a rebind only clears the dirty flags under the lock. After
     * that, hasPendingBindings reports false until the next invalidateAll.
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
