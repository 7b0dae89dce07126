/*
 * Gives typed access to the views of the pack1_puzzle10_fragment layout: one final field per
 * guideline, image view and the inner constraint layout. The static bind and inflate overloads all
 * pass that layout id to ViewDataBinding, and the cast of each result assumes the library hands
 * back a binding built for that layout. Code that has only a View or an inflater calls these
 * factories, then reads the public fields to position or animate the images. The fields are filled
 * once, in the constructor, from views the caller resolves.
 */
package com.alrizo.tmtlite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.alrizo.tmtlite.R;

/**
 * Abstract because ViewDataBinding leaves the rebinding hooks (executeBindings,
 * hasPendingBindings, setVariable, onFieldChange, invalidateAll) to a subclass; this type only
 * declares and stores the view references.
 */
public abstract class Pack1Puzzle10FragmentBinding extends ViewDataBinding {
  /**
   * Every field is final and assigned exactly once in the constructor, so a binding keeps pointing
   * at the same view objects for as long as it lives. Re-inflating the layout produces a new
   * binding rather than updating these.
   */
  @NonNull
  public final Guideline coworkerBotGuide;

  @NonNull
  public final ImageView coworkerImage;

  @NonNull
  public final Guideline coworkerLeftGuide;

  @NonNull
  public final Guideline coworkerRightGuide;

  @NonNull
  public final ImageView coworkerTarget;

  @NonNull
  public final Guideline coworkerTargetLeftGuide;

  @NonNull
  public final Guideline coworkerTargetRightGuide;

  @NonNull
  public final Guideline coworkerTopGuide;

  @NonNull
  public final ImageView jackLeaning;

  @NonNull
  public final Guideline jackLeaningBotGuide;

  @NonNull
  public final Guideline jackLeaningLeftGuide;

  @NonNull
  public final Guideline jackLeaningRightGuide;

  @NonNull
  public final Guideline jackLeaningTopGuide;

  @NonNull
  public final ImageView jackWet;

  @NonNull
  public final Guideline jackWetBotGuide;

  @NonNull
  public final Guideline jackWetLeftGuide;

  @NonNull
  public final Guideline jackWetRightGuide;

  @NonNull
  public final Guideline jackWetTopGuide;

  @NonNull
  public final ImageView jackWorking;

  @NonNull
  public final Guideline jackWorkingBotGuide;

  @NonNull
  public final Guideline jackWorkingRightGuide;

  @NonNull
  public final Guideline jackWorkingTopGuide;

  @NonNull
  public final ImageView patRope;

  @NonNull
  public final Guideline patRopeBotGuide;

  @NonNull
  public final Guideline patRopeLeftGuide;

  @NonNull
  public final Guideline patRopeTopGuide;

  @NonNull
  public final ConstraintLayout puzzleLayout;

  @NonNull
  public final ImageView ventDwayne;

  @NonNull
  public final Guideline ventDwayneLeftGuide;

  @NonNull
  public final Guideline ventDwayneRightGuide;

  @NonNull
  public final ImageView ventJack;

  @NonNull
  public final Guideline ventJackBotGuide;

  @NonNull
  public final Guideline ventJackLeftGuide;

  @NonNull
  public final Guideline ventJackRightGuide;

  @NonNull
  public final Guideline ventJackTopGuide;

  @NonNull
  public final ImageView waterBalloonDwayne;

  @NonNull
  public final ImageView waterBalloonDwayneTarget;

  @NonNull
  public final ImageView waterBalloonJack;

  @NonNull
  public final Guideline waterBalloonJackBotGuide;

  @NonNull
  public final Guideline waterBalloonJackLeftGuide;

  @NonNull
  public final Guideline waterBalloonJackRightGuide;

  @NonNull
  public final ImageView waterBalloonJackTarget;

  @NonNull
  public final Guideline waterBalloonJackTargetBotGuide;

  @NonNull
  public final Guideline waterBalloonJackTargetTopGuide;

  @NonNull
  public final Guideline waterBalloonJackTopGuide;

  /**
   * Parameters come in alphabetical order by field name, not in the order the views sit in the
   * layout. A caller must pass each view in its matching slot, because the types alone cannot
   * catch mistakes: for example, swapping coworkerLeftGuide and coworkerRightGuide still compiles,
   * since both are Guidelines.
   */
  public Pack1Puzzle10FragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline coworkerBotGuide, ImageView coworkerImage, Guideline coworkerLeftGuide,
      Guideline coworkerRightGuide, ImageView coworkerTarget, Guideline coworkerTargetLeftGuide,
      Guideline coworkerTargetRightGuide, Guideline coworkerTopGuide, ImageView jackLeaning,
      Guideline jackLeaningBotGuide, Guideline jackLeaningLeftGuide,
      Guideline jackLeaningRightGuide, Guideline jackLeaningTopGuide, ImageView jackWet,
      Guideline jackWetBotGuide, Guideline jackWetLeftGuide, Guideline jackWetRightGuide,
      Guideline jackWetTopGuide, ImageView jackWorking, Guideline jackWorkingBotGuide,
      Guideline jackWorkingRightGuide, Guideline jackWorkingTopGuide, ImageView patRope,
      Guideline patRopeBotGuide, Guideline patRopeLeftGuide, Guideline patRopeTopGuide,
      ConstraintLayout puzzleLayout, ImageView ventDwayne, Guideline ventDwayneLeftGuide,
      Guideline ventDwayneRightGuide, ImageView ventJack, Guideline ventJackBotGuide,
      Guideline ventJackLeftGuide, Guideline ventJackRightGuide, Guideline ventJackTopGuide,
      ImageView waterBalloonDwayne, ImageView waterBalloonDwayneTarget, ImageView waterBalloonJack,
      Guideline waterBalloonJackBotGuide, Guideline waterBalloonJackLeftGuide,
      Guideline waterBalloonJackRightGuide, ImageView waterBalloonJackTarget,
      Guideline waterBalloonJackTargetBotGuide, Guideline waterBalloonJackTargetTopGuide,
      Guideline waterBalloonJackTopGuide) {
    // Passes the root view and the count of observable local fields to ViewDataBinding, which uses
    // that count to size its field-listener table; zero means nothing is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.coworkerBotGuide = coworkerBotGuide;
    this.coworkerImage = coworkerImage;
    this.coworkerLeftGuide = coworkerLeftGuide;
    this.coworkerRightGuide = coworkerRightGuide;
    this.coworkerTarget = coworkerTarget;
    this.coworkerTargetLeftGuide = coworkerTargetLeftGuide;
    this.coworkerTargetRightGuide = coworkerTargetRightGuide;
    this.coworkerTopGuide = coworkerTopGuide;
    this.jackLeaning = jackLeaning;
    this.jackLeaningBotGuide = jackLeaningBotGuide;
    this.jackLeaningLeftGuide = jackLeaningLeftGuide;
    this.jackLeaningRightGuide = jackLeaningRightGuide;
    this.jackLeaningTopGuide = jackLeaningTopGuide;
    this.jackWet = jackWet;
    this.jackWetBotGuide = jackWetBotGuide;
    this.jackWetLeftGuide = jackWetLeftGuide;
    this.jackWetRightGuide = jackWetRightGuide;
    this.jackWetTopGuide = jackWetTopGuide;
    this.jackWorking = jackWorking;
    this.jackWorkingBotGuide = jackWorkingBotGuide;
    this.jackWorkingRightGuide = jackWorkingRightGuide;
    this.jackWorkingTopGuide = jackWorkingTopGuide;
    this.patRope = patRope;
    this.patRopeBotGuide = patRopeBotGuide;
    this.patRopeLeftGuide = patRopeLeftGuide;
    this.patRopeTopGuide = patRopeTopGuide;
    this.puzzleLayout = puzzleLayout;
    this.ventDwayne = ventDwayne;
    this.ventDwayneLeftGuide = ventDwayneLeftGuide;
    this.ventDwayneRightGuide = ventDwayneRightGuide;
    this.ventJack = ventJack;
    this.ventJackBotGuide = ventJackBotGuide;
    this.ventJackLeftGuide = ventJackLeftGuide;
    this.ventJackRightGuide = ventJackRightGuide;
    this.ventJackTopGuide = ventJackTopGuide;
    this.waterBalloonDwayne = waterBalloonDwayne;
    this.waterBalloonDwayneTarget = waterBalloonDwayneTarget;
    this.waterBalloonJack = waterBalloonJack;
    this.waterBalloonJackBotGuide = waterBalloonJackBotGuide;
    this.waterBalloonJackLeftGuide = waterBalloonJackLeftGuide;
    this.waterBalloonJackRightGuide = waterBalloonJackRightGuide;
    this.waterBalloonJackTarget = waterBalloonJackTarget;
    this.waterBalloonJackTargetBotGuide = waterBalloonJackTargetBotGuide;
    this.waterBalloonJackTargetTopGuide = waterBalloonJackTargetTopGuide;
    this.waterBalloonJackTopGuide = waterBalloonJackTopGuide;
  }

  /**
   * Wraps an already-inflated view. It uses the process-wide default component, which is null
   * unless DataBindingUtil.setDefaultComponent has been called.
   */
  public static Pack1Puzzle10FragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Pack1Puzzle10FragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind looks the layout id up to build the binding. A view that was not
    // inflated from pack1_puzzle10_fragment either fails the lookup or fails this cast.
    return (Pack1Puzzle10FragmentBinding)bind(component, view, R.layout.pack1_puzzle10_fragment);
  }

  /**
   * When attachToRoot is true, the inflated tree is added to root. When it is false, root only
   * supplies layout params for the new tree's root.
   */
  @NonNull
  public static Pack1Puzzle10FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static Pack1Puzzle10FragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument variant, which inflates with a null parent and attachToRoot
    // false. Layout params that depend on a parent are therefore not applied until the caller adds
    // the view somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static Pack1Puzzle10FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates pack1_puzzle10_fragment and creates the binding for the result.
    // Every other inflate overload ends here.
    return (Pack1Puzzle10FragmentBinding)inflateInternal(inflater, R.layout.pack1_puzzle10_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static Pack1Puzzle10FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Fixed null parent and false attach, so the returned tree is detached and has no
    // parent-derived layout params.
    return (Pack1Puzzle10FragmentBinding)inflateInternal(inflater, R.layout.pack1_puzzle10_fragment, null, false, component);
  }
}
