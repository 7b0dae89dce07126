/*
 * Gives typed, final references to the views of the pack1_puzzle7_fragment layout: guidelines,
 * plain image views, TouchInputReactiveImageView views and an inner ConstraintLayout. The static
 * inflate and bind methods are the entry points. The short forms pass DataBindingUtil's default
 * component to the forms that take a component, and those inflate or bind this layout and return
 * the concrete binding. The constructor is meant for the concrete subclass, which finds each view
 * and passes it in alphabetical field order.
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
import com.alrizo.tmtlite.customviews.TouchInputReactiveImageView;

/**
 * Holds no binding logic of its own; executeBindings and the dirty-flag handling come from the
 * subclass, so callers compile only against the public view fields declared here.
 */
public abstract class Pack1Puzzle7FragmentBinding extends ViewDataBinding {
  /**
   * Guideline fields keep the Guideline type, so callers can call Guideline methods such as
   * setGuidelinePercent on them without a cast.
   */
  @NonNull
  public final Guideline buttonsBotGuide;

  @NonNull
  public final Guideline buttonsTopGuide;

  /**
   * Five fields keep the TouchInputReactiveImageView type (catapultArm, catapultArmArea,
   * vertexTarget, waterBalloon, waterBalloonTarget), so callers reach that class's members without
   * casting; the other images are plain ImageView.
   */
  @NonNull
  public final TouchInputReactiveImageView catapultArm;

  @NonNull
  public final TouchInputReactiveImageView catapultArmArea;

  @NonNull
  public final Guideline catapultArmAreaBotGuide;

  @NonNull
  public final Guideline catapultArmAreaTopGuide;

  @NonNull
  public final Guideline catapultArmBotGuide;

  @NonNull
  public final Guideline catapultArmLeftGuide;

  @NonNull
  public final Guideline catapultArmRightGuide;

  @NonNull
  public final Guideline catapultArmTopGuide;

  @NonNull
  public final Guideline catapultBotGuide;

  @NonNull
  public final ImageView catapultImage;

  @NonNull
  public final Guideline catapultLeftGuide;

  @NonNull
  public final Guideline catapultRightGuide;

  @NonNull
  public final Guideline catapultTopGuide;

  @NonNull
  public final Guideline coworkerBotGuide;

  @NonNull
  public final Guideline coworkerDuckBotGuide;

  @NonNull
  public final ImageView coworkerDuckImage;

  @NonNull
  public final Guideline coworkerDuckLeftGuide;

  @NonNull
  public final Guideline coworkerDuckRightGuide;

  @NonNull
  public final Guideline coworkerDuckTopGuide;

  @NonNull
  public final ImageView coworkerImage;

  @NonNull
  public final Guideline coworkerLeftGuide;

  @NonNull
  public final Guideline coworkerRightGuide;

  @NonNull
  public final Guideline coworkerTopGuide;

  /**
   * This group has bottom, right and top guideline fields but no left one, unlike the other image
   * groups here.
   */
  @NonNull
  public final Guideline dwayneBotGuide;

  @NonNull
  public final ImageView dwayneImage;

  @NonNull
  public final Guideline dwayneRightGuide;

  @NonNull
  public final Guideline dwayneTopGuide;

  @NonNull
  public final ImageView launchButton;

  @NonNull
  public final Guideline launchButtonTopGuide;

  @NonNull
  public final Guideline launchButtonVerticalGuide;

  @NonNull
  public final ImageView leftButton;

  @NonNull
  public final Guideline leftButtonVerticalGuide;

  /**
   * A ConstraintLayout nested inside the layout, not its root: the subclass keeps the root
   * separately from bindings slot 0, while this field comes from slot 1.
   */
  @NonNull
  public final ConstraintLayout puzzleLayout;

  @NonNull
  public final Guideline receptionBotGuide;

  @NonNull
  public final ImageView receptionImage;

  @NonNull
  public final Guideline receptionLeftGuide;

  @NonNull
  public final Guideline receptionRightGuide;

  @NonNull
  public final Guideline receptionTopGuide;

  @NonNull
  public final ImageView rightButton;

  @NonNull
  public final Guideline rightButtonVerticalGuide;

  @NonNull
  public final TouchInputReactiveImageView vertexTarget;

  @NonNull
  public final Guideline vertexTargetBotGuide;

  @NonNull
  public final Guideline vertexTargetLeftGuide;

  @NonNull
  public final Guideline vertexTargetRightGuide;

  @NonNull
  public final Guideline vertexTargetTopGuide;

  @NonNull
  public final TouchInputReactiveImageView waterBalloon;

  @NonNull
  public final Guideline waterBalloonBotGuide;

  @NonNull
  public final Guideline waterBalloonLeftGuide;

  @NonNull
  public final Guideline waterBalloonRightGuide;

  @NonNull
  public final TouchInputReactiveImageView waterBalloonTarget;

  @NonNull
  public final Guideline waterBalloonTargetBotGuide;

  @NonNull
  public final Guideline waterBalloonTargetLeftGuide;

  @NonNull
  public final Guideline waterBalloonTargetRightGuide;

  @NonNull
  public final Guideline waterBalloonTargetTopGuide;

  @NonNull
  public final Guideline waterBalloonTopGuide;

  public Pack1Puzzle7FragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline buttonsBotGuide, Guideline buttonsTopGuide,
      TouchInputReactiveImageView catapultArm, TouchInputReactiveImageView catapultArmArea,
      Guideline catapultArmAreaBotGuide, Guideline catapultArmAreaTopGuide,
      Guideline catapultArmBotGuide, Guideline catapultArmLeftGuide, Guideline catapultArmRightGuide,
      Guideline catapultArmTopGuide, Guideline catapultBotGuide, ImageView catapultImage,
      Guideline catapultLeftGuide, Guideline catapultRightGuide, Guideline catapultTopGuide,
      Guideline coworkerBotGuide, Guideline coworkerDuckBotGuide, ImageView coworkerDuckImage,
      Guideline coworkerDuckLeftGuide, Guideline coworkerDuckRightGuide,
      Guideline coworkerDuckTopGuide, ImageView coworkerImage, Guideline coworkerLeftGuide,
      Guideline coworkerRightGuide, Guideline coworkerTopGuide, Guideline dwayneBotGuide,
      ImageView dwayneImage, Guideline dwayneRightGuide, Guideline dwayneTopGuide,
      ImageView launchButton, Guideline launchButtonTopGuide, Guideline launchButtonVerticalGuide,
      ImageView leftButton, Guideline leftButtonVerticalGuide, ConstraintLayout puzzleLayout,
      Guideline receptionBotGuide, ImageView receptionImage, Guideline receptionLeftGuide,
      Guideline receptionRightGuide, Guideline receptionTopGuide, ImageView rightButton,
      Guideline rightButtonVerticalGuide, TouchInputReactiveImageView vertexTarget,
      Guideline vertexTargetBotGuide, Guideline vertexTargetLeftGuide,
      Guideline vertexTargetRightGuide, Guideline vertexTargetTopGuide,
      TouchInputReactiveImageView waterBalloon, Guideline waterBalloonBotGuide,
      Guideline waterBalloonLeftGuide, Guideline waterBalloonRightGuide,
      TouchInputReactiveImageView waterBalloonTarget, Guideline waterBalloonTargetBotGuide,
      Guideline waterBalloonTargetLeftGuide, Guideline waterBalloonTargetRightGuide,
      Guideline waterBalloonTargetTopGuide, Guideline waterBalloonTopGuide) {
    // Java requires this call first, so ViewDataBinding gets the component, root view and field
    // count before any view field is filled.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonsBotGuide = buttonsBotGuide;
    this.buttonsTopGuide = buttonsTopGuide;
    this.catapultArm = catapultArm;
    this.catapultArmArea = catapultArmArea;
    this.catapultArmAreaBotGuide = catapultArmAreaBotGuide;
    this.catapultArmAreaTopGuide = catapultArmAreaTopGuide;
    this.catapultArmBotGuide = catapultArmBotGuide;
    this.catapultArmLeftGuide = catapultArmLeftGuide;
    this.catapultArmRightGuide = catapultArmRightGuide;
    this.catapultArmTopGuide = catapultArmTopGuide;
    this.catapultBotGuide = catapultBotGuide;
    this.catapultImage = catapultImage;
    this.catapultLeftGuide = catapultLeftGuide;
    this.catapultRightGuide = catapultRightGuide;
    this.catapultTopGuide = catapultTopGuide;
    this.coworkerBotGuide = coworkerBotGuide;
    this.coworkerDuckBotGuide = coworkerDuckBotGuide;
    this.coworkerDuckImage = coworkerDuckImage;
    this.coworkerDuckLeftGuide = coworkerDuckLeftGuide;
    this.coworkerDuckRightGuide = coworkerDuckRightGuide;
    this.coworkerDuckTopGuide = coworkerDuckTopGuide;
    this.coworkerImage = coworkerImage;
    this.coworkerLeftGuide = coworkerLeftGuide;
    this.coworkerRightGuide = coworkerRightGuide;
    this.coworkerTopGuide = coworkerTopGuide;
    this.dwayneBotGuide = dwayneBotGuide;
    this.dwayneImage = dwayneImage;
    this.dwayneRightGuide = dwayneRightGuide;
    this.dwayneTopGuide = dwayneTopGuide;
    this.launchButton = launchButton;
    this.launchButtonTopGuide = launchButtonTopGuide;
    this.launchButtonVerticalGuide = launchButtonVerticalGuide;
    this.leftButton = leftButton;
    this.leftButtonVerticalGuide = leftButtonVerticalGuide;
    this.puzzleLayout = puzzleLayout;
    this.receptionBotGuide = receptionBotGuide;
    this.receptionImage = receptionImage;
    this.receptionLeftGuide = receptionLeftGuide;
    this.receptionRightGuide = receptionRightGuide;
    this.receptionTopGuide = receptionTopGuide;
    this.rightButton = rightButton;
    this.rightButtonVerticalGuide = rightButtonVerticalGuide;
    this.vertexTarget = vertexTarget;
    this.vertexTargetBotGuide = vertexTargetBotGuide;
    this.vertexTargetLeftGuide = vertexTargetLeftGuide;
    this.vertexTargetRightGuide = vertexTargetRightGuide;
    this.vertexTargetTopGuide = vertexTargetTopGuide;
    this.waterBalloon = waterBalloon;
    this.waterBalloonBotGuide = waterBalloonBotGuide;
    this.waterBalloonLeftGuide = waterBalloonLeftGuide;
    this.waterBalloonRightGuide = waterBalloonRightGuide;
    this.waterBalloonTarget = waterBalloonTarget;
    this.waterBalloonTargetBotGuide = waterBalloonTargetBotGuide;
    this.waterBalloonTargetLeftGuide = waterBalloonTargetLeftGuide;
    this.waterBalloonTargetRightGuide = waterBalloonTargetRightGuide;
    this.waterBalloonTargetTopGuide = waterBalloonTargetTopGuide;
    this.waterBalloonTopGuide = waterBalloonTopGuide;
  }

  /**
   * attachToRoot true adds the inflated view to root; with false, root only supplies layout
   * parameters. The component is DataBindingUtil's default, which is null unless the app has set
   * one.
   */
  @NonNull
  public static Pack1Puzzle7FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and attachToRoot false, so the returned root has no parent layout
   * parameters until the caller adds it to a container.
   */
  @NonNull
  public static Pack1Puzzle7FragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from pack1_puzzle7_fragment instead of inflating a new one,
   * using the default component like the inflate forms.
   */
  public static Pack1Puzzle7FragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form that takes an explicit component; the non-deprecated inflate above calls it
   * with the default one.
   */
  @Deprecated
  @NonNull
  public static Pack1Puzzle7FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.pack1_puzzle7_fragment and returns the binding built for
    // it; the explicit type argument sets the return type without a cast.
    return ViewDataBinding.<Pack1Puzzle7FragmentBinding>inflateInternal(inflater, R.layout.pack1_puzzle7_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static Pack1Puzzle7FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, the same choice the one-argument inflate makes.
    return ViewDataBinding.<Pack1Puzzle7FragmentBinding>inflateInternal(inflater, R.layout.pack1_puzzle7_fragment, null, false, component);
  }

  @Deprecated
  public static Pack1Puzzle7FragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the general ViewDataBinding type, hence the cast; the layout id
    // tells it which binding to build for the view.
    return (Pack1Puzzle7FragmentBinding)bind(component, view, R.layout.pack1_puzzle7_fragment);
  }
}
