/*
 * Concrete binding for pack1_puzzle20_fragment. A static SparseIntArray maps 62 view ids to slots
 * 1 through 62 of a 63-slot array, and the public constructor has mapBindings fill that array by
 * walking the view tree. Each slot is then cast and passed to the superclass constructor, and slot
 * 0 holds the root ConstraintLayout. The layout declares no variables and no observed fields, so
 * binding work reduces to a dirty-flag counter: invalidateAll sets a bit and requests a rebind,
 * and executeBindings clears it. Instances are built once per inflated view.
 */
package com.alrizo.tmtlite.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.alrizo.tmtlite.R;

public class Pack1Puzzle20FragmentBindingImpl extends Pack1Puzzle20FragmentBinding {
  /**
   * Null because the layout includes no other layouts, so mapBindings has no included bindings to
   * create.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  // Maps view ids to their index in the bindings array.
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Each index here must match the index read in the private constructor. For example,
    // R.id.blinds_bg goes to slot 42, and bindings[42] is the first view argument, which becomes
    // blindsBG.
    sViewsWithIds.put(R.id.puzzle_layout, 1);
    sViewsWithIds.put(R.id.sky_guideline_top, 2);
    sViewsWithIds.put(R.id.sky_guideline_bot, 3);
    sViewsWithIds.put(R.id.sky_guideline_left, 4);
    sViewsWithIds.put(R.id.sky_guideline_right, 5);
    sViewsWithIds.put(R.id.sky_bg, 6);
    sViewsWithIds.put(R.id.sun_guideline_top, 7);
    sViewsWithIds.put(R.id.sun_guideline_bot, 8);
    sViewsWithIds.put(R.id.sun_guideline_left, 9);
    sViewsWithIds.put(R.id.sun_guideline_right, 10);
    sViewsWithIds.put(R.id.sun, 11);
    sViewsWithIds.put(R.id.horizon_guideline_top, 12);
    sViewsWithIds.put(R.id.horizon_guideline_bot, 13);
    sViewsWithIds.put(R.id.horizon_guideline_left, 14);
    sViewsWithIds.put(R.id.horizon_guideline_right, 15);
    sViewsWithIds.put(R.id.horizon, 16);
    sViewsWithIds.put(R.id.horizon_hitbox_guideline_top, 17);
    sViewsWithIds.put(R.id.horizon_hitbox, 18);
    sViewsWithIds.put(R.id.cloud_views_container, 19);
    sViewsWithIds.put(R.id.cloud1_guideline_top, 20);
    sViewsWithIds.put(R.id.cloud1_guideline_bot, 21);
    sViewsWithIds.put(R.id.cloud1_guideline_left, 22);
    sViewsWithIds.put(R.id.cloud1_guideline_right, 23);
    sViewsWithIds.put(R.id.cloud1, 24);
    sViewsWithIds.put(R.id.cloud2_guideline_top, 25);
    sViewsWithIds.put(R.id.cloud2_guideline_bot, 26);
    sViewsWithIds.put(R.id.cloud2_guideline_left, 27);
    sViewsWithIds.put(R.id.cloud2_guideline_right, 28);
    sViewsWithIds.put(R.id.cloud2, 29);
    sViewsWithIds.put(R.id.cloud3_guideline_top, 30);
    sViewsWithIds.put(R.id.cloud3_guideline_bot, 31);
    sViewsWithIds.put(R.id.cloud3_guideline_left, 32);
    sViewsWithIds.put(R.id.cloud3_guideline_right, 33);
    sViewsWithIds.put(R.id.cloud3, 34);
    sViewsWithIds.put(R.id.glasses_hidden_guideline_top, 35);
    sViewsWithIds.put(R.id.glasses_hidden_guideline_bot, 36);
    sViewsWithIds.put(R.id.glasses_hidden_guideline_left, 37);
    sViewsWithIds.put(R.id.glasses_hidden, 38);
    sViewsWithIds.put(R.id.pull_cord_guideline_left, 39);
    sViewsWithIds.put(R.id.pull_cord_guideline_top, 40);
    sViewsWithIds.put(R.id.pull_cord_guideline_bot, 41);
    sViewsWithIds.put(R.id.blinds_bg, 42);
    sViewsWithIds.put(R.id.glasses_guideline_top, 43);
    sViewsWithIds.put(R.id.glasses_guideline_bot, 44);
    sViewsWithIds.put(R.id.glasses_guideline_left, 45);
    sViewsWithIds.put(R.id.glasses, 46);
    sViewsWithIds.put(R.id.pull_cord_hit_box, 47);
    sViewsWithIds.put(R.id.person1_guideline_top, 48);
    sViewsWithIds.put(R.id.person1_guideline_bot, 49);
    sViewsWithIds.put(R.id.person1_guideline_left, 50);
    sViewsWithIds.put(R.id.person1_guideline_right, 51);
    sViewsWithIds.put(R.id.person1, 52);
    sViewsWithIds.put(R.id.dwayne_side_guideline_top, 53);
    sViewsWithIds.put(R.id.dwayne_side_guideline_bot, 54);
    sViewsWithIds.put(R.id.dwayne_side, 55);
    sViewsWithIds.put(R.id.person2_guideline_top, 56);
    sViewsWithIds.put(R.id.person2_guideline_bot, 57);
    sViewsWithIds.put(R.id.person2, 58);
    sViewsWithIds.put(R.id.person3_guideline_top, 59);
    sViewsWithIds.put(R.id.person3_guideline_bot, 60);
    sViewsWithIds.put(R.id.person3_guideline_right, 61);
    sViewsWithIds.put(R.id.person3, 62);
  }
  /**
   * Root of the inflated layout, kept here because the superclass exposes no field for it.
   */
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  /**
   * 63 is the array size: 62 id slots plus slot 0 for the root view.
   */
  public Pack1Puzzle20FragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 63, sIncludes, sViewsWithIds));
  }
  /**
   * Arguments follow the superclass parameter order, not index order. For example,
   * cloud1GuidelineBot receives bindings[21], which the static map assigns to
   * R.id.cloud1_guideline_bot.
   */
  private Pack1Puzzle20FragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[42]
        , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[24]
        , (androidx.constraintlayout.widget.Guideline) bindings[21]
        , (androidx.constraintlayout.widget.Guideline) bindings[22]
        , (androidx.constraintlayout.widget.Guideline) bindings[23]
        , (androidx.constraintlayout.widget.Guideline) bindings[20]
        , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[29]
        , (androidx.constraintlayout.widget.Guideline) bindings[26]
        , (androidx.constraintlayout.widget.Guideline) bindings[27]
        , (androidx.constraintlayout.widget.Guideline) bindings[28]
        , (androidx.constraintlayout.widget.Guideline) bindings[25]
        , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[34]
        , (androidx.constraintlayout.widget.Guideline) bindings[31]
        , (androidx.constraintlayout.widget.Guideline) bindings[32]
        , (androidx.constraintlayout.widget.Guideline) bindings[33]
        , (androidx.constraintlayout.widget.Guideline) bindings[30]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
        , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[55]
        , (androidx.constraintlayout.widget.Guideline) bindings[54]
        , (androidx.constraintlayout.widget.Guideline) bindings[53]
        , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[46]
        , (androidx.constraintlayout.widget.Guideline) bindings[44]
        , (androidx.constraintlayout.widget.Guideline) bindings[45]
        , (androidx.constraintlayout.widget.Guideline) bindings[43]
        , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[38]
        , (androidx.constraintlayout.widget.Guideline) bindings[36]
        , (androidx.constraintlayout.widget.Guideline) bindings[37]
        , (androidx.constraintlayout.widget.Guideline) bindings[35]
        , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[16]
        , (androidx.constraintlayout.widget.Guideline) bindings[13]
        , (androidx.constraintlayout.widget.Guideline) bindings[14]
        , (androidx.constraintlayout.widget.Guideline) bindings[15]
        , (androidx.constraintlayout.widget.Guideline) bindings[12]
        , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[18]
        , (androidx.constraintlayout.widget.Guideline) bindings[17]
        , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[52]
        , (androidx.constraintlayout.widget.Guideline) bindings[49]
        , (androidx.constraintlayout.widget.Guideline) bindings[50]
        , (androidx.constraintlayout.widget.Guideline) bindings[51]
        , (androidx.constraintlayout.widget.Guideline) bindings[48]
        , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[58]
        , (androidx.constraintlayout.widget.Guideline) bindings[57]
        , (androidx.constraintlayout.widget.Guideline) bindings[56]
        , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[62]
        , (androidx.constraintlayout.widget.Guideline) bindings[60]
        , (androidx.constraintlayout.widget.Guideline) bindings[61]
        , (androidx.constraintlayout.widget.Guideline) bindings[59]
        , (androidx.constraintlayout.widget.Guideline) bindings[41]
        , (androidx.constraintlayout.widget.Guideline) bindings[39]
        , (androidx.constraintlayout.widget.Guideline) bindings[40]
        , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[47]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[6]
        , (androidx.constraintlayout.widget.Guideline) bindings[3]
        , (androidx.constraintlayout.widget.Guideline) bindings[4]
        , (androidx.constraintlayout.widget.Guideline) bindings[5]
        , (androidx.constraintlayout.widget.Guideline) bindings[2]
        , (com.alrizo.tmtlite.customviews.TouchInputReactiveImageView) bindings[11]
        , (androidx.constraintlayout.widget.Guideline) bindings[8]
        , (androidx.constraintlayout.widget.Guideline) bindings[9]
        , (androidx.constraintlayout.widget.Guideline) bindings[10]
        , (androidx.constraintlayout.widget.Guideline) bindings[7]
        );
    // mapBindings places the root view in slot 0, and the cast holds only while the layout's root
    // is a ConstraintLayout.
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the tag on the root view before setRootTag on the next line attaches this binding to
    // root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules a pass, so hasPendingBindings reports true until
    // executeBindings runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A single bit is enough because there are no variables to track separately. Any non-zero
        // value makes hasPendingBindings return true.
        mDirtyFlags = 0x1L;
    }
    // Schedules executeBindings instead of running it inline, so repeated invalidations before the
    // next frame collapse into one pass.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Reads the flags under the same lock that invalidateAll and executeBindings use, so a check
      // racing with a rebind sees a consistent value.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // The binding declares no variables, so any id is accepted and true is returned without
    // storing anything.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The superclass was given a local field count of 0, so no observed field can change and this
    // always reports no rebind is needed.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Only the flags are reset, because with no variables there are no view properties to apply.
      // After this, hasPendingBindings returns false.
      mDirtyFlags = 0;
    }
  }
  /**
   * The initializer runs after the superclass constructor returns but before the rest of the
   * constructor body. So all bits are set until the constructor's invalidateAll call replaces the
   * value with 0x1.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
