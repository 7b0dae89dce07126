/*
 * Holds typed, final references to the views of the pack1_puzzle16_fragment layout. Pictures are
 * ImageView, the two clock hands are TouchInputReactiveImageView, the anchor lines are Guideline,
 * and puzzleLayout is a ConstraintLayout. Static inflate methods create a new tree from that
 * layout, and the bind methods wrap an existing one. Every path goes through ViewDataBinding,
 * which builds a concrete subclass whose constructor passes each view into the constructor here.
 * Most pictures have a set of Guideline fields named after them, with Top, Bot, Left, Right or
 * Vertical suffixes.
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

public abstract class Pack1Puzzle16FragmentBinding extends ViewDataBinding {
  /**
   * Fields typed as ImageView expose only ImageView methods. Only clockHand1 and clockHand2 have
   * the TouchInputReactiveImageView type, so calls specific to that class must go through those
   * two fields.
   */
  @NonNull
  public final ImageView chair;

  /**
   * Each Guideline is an anchor line with no visible content. Moving it at runtime, for example by
   * changing its percentage through its layout params, repositions the views constrained to it.
   */
  @NonNull
  public final Guideline chairBotGuide;

  @NonNull
  public final Guideline chairTopGuide;

  @NonNull
  public final Guideline chairVerticalGuide;

  @NonNull
  public final ImageView clockBase;

  @NonNull
  public final Guideline clockBaseBotGuide;

  @NonNull
  public final Guideline clockBaseLeftGuide;

  @NonNull
  public final Guideline clockBaseRightGuide;

  @NonNull
  public final Guideline clockBaseTopGuide;

  @NonNull
  public final TouchInputReactiveImageView clockHand1;

  @NonNull
  public final Guideline clockHand1BotGuide;

  @NonNull
  public final Guideline clockHand1LeftGuide;

  @NonNull
  public final Guideline clockHand1RightGuide;

  @NonNull
  public final Guideline clockHand1TopGuide;

  @NonNull
  public final TouchInputReactiveImageView clockHand2;

  @NonNull
  public final Guideline clockHand2BotGuide;

  @NonNull
  public final Guideline clockHand2LeftGuide;

  @NonNull
  public final Guideline clockHand2RightGuide;

  @NonNull
  public final Guideline clockHand2TopGuide;

  @NonNull
  public final Guideline coworkerBotGuide;

  @NonNull
  public final ImageView coworkerImage;

  @NonNull
  public final Guideline coworkerLeftGuide;

  @NonNull
  public final Guideline coworkerRightGuide;

  @NonNull
  public final Guideline coworkerTopGuide;

  /**
   * jackDesk is the one picture with no Guideline fields named after it.
   */
  @NonNull
  public final ImageView jackDesk;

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
  public final ImageView jackWalking;

  @NonNull
  public final Guideline jackWalkingBotGuide;

  @NonNull
  public final Guideline jackWalkingTopGuide;

  @NonNull
  public final Guideline jackWalkingVerticalGuide;

  /**
   * This is the only ConstraintLayout field. The root view has no field here and is obtained
   * through getRoot().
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

  /**
   * Parameters run in alphabetical order of field name, and a concrete subclass must match that
   * order exactly. Long runs share the Guideline type, such as clockHand1BotGuide through
   * clockHand1TopGuide, so a misplaced argument still compiles but points a field at the wrong
   * line. _localFieldCount is passed unchanged to ViewDataBinding as the count of observable
   * fields watched.
   */
  public Pack1Puzzle16FragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView chair, Guideline chairBotGuide, Guideline chairTopGuide,
      Guideline chairVerticalGuide, ImageView clockBase, Guideline clockBaseBotGuide,
      Guideline clockBaseLeftGuide, Guideline clockBaseRightGuide, Guideline clockBaseTopGuide,
      TouchInputReactiveImageView clockHand1, Guideline clockHand1BotGuide,
      Guideline clockHand1LeftGuide, Guideline clockHand1RightGuide,
      Guideline clockHand1TopGuide, TouchInputReactiveImageView clockHand2,
      Guideline clockHand2BotGuide, Guideline clockHand2LeftGuide,
      Guideline clockHand2RightGuide, Guideline clockHand2TopGuide,
      Guideline coworkerBotGuide, ImageView coworkerImage, Guideline coworkerLeftGuide,
      Guideline coworkerRightGuide, Guideline coworkerTopGuide, ImageView jackDesk,
      ImageView jackLeaning, Guideline jackLeaningBotGuide, Guideline jackLeaningLeftGuide,
      Guideline jackLeaningRightGuide, Guideline jackLeaningTopGuide, ImageView jackWalking,
      Guideline jackWalkingBotGuide, Guideline jackWalkingTopGuide,
      Guideline jackWalkingVerticalGuide, ConstraintLayout puzzleLayout,
      Guideline receptionBotGuide, ImageView receptionImage, Guideline receptionLeftGuide,
      Guideline receptionRightGuide, Guideline receptionTopGuide) {
    // The base class must be set up before the final fields are assigned. Each field is written
    // once here and keeps that view for the binding's lifetime.
    super(_bindingComponent, _root, _localFieldCount);
    this.chair = chair;
    this.chairBotGuide = chairBotGuide;
    this.chairTopGuide = chairTopGuide;
    this.chairVerticalGuide = chairVerticalGuide;
    this.clockBase = clockBase;
    this.clockBaseBotGuide = clockBaseBotGuide;
    this.clockBaseLeftGuide = clockBaseLeftGuide;
    this.clockBaseRightGuide = clockBaseRightGuide;
    this.clockBaseTopGuide = clockBaseTopGuide;
    this.clockHand1 = clockHand1;
    this.clockHand1BotGuide = clockHand1BotGuide;
    this.clockHand1LeftGuide = clockHand1LeftGuide;
    this.clockHand1RightGuide = clockHand1RightGuide;
    this.clockHand1TopGuide = clockHand1TopGuide;
    this.clockHand2 = clockHand2;
    this.clockHand2BotGuide = clockHand2BotGuide;
    this.clockHand2LeftGuide = clockHand2LeftGuide;
    this.clockHand2RightGuide = clockHand2RightGuide;
    this.clockHand2TopGuide = clockHand2TopGuide;
    this.coworkerBotGuide = coworkerBotGuide;
    this.coworkerImage = coworkerImage;
    this.coworkerLeftGuide = coworkerLeftGuide;
    this.coworkerRightGuide = coworkerRightGuide;
    this.coworkerTopGuide = coworkerTopGuide;
    this.jackDesk = jackDesk;
    this.jackLeaning = jackLeaning;
    this.jackLeaningBotGuide = jackLeaningBotGuide;
    this.jackLeaningLeftGuide = jackLeaningLeftGuide;
    this.jackLeaningRightGuide = jackLeaningRightGuide;
    this.jackLeaningTopGuide = jackLeaningTopGuide;
    this.jackWalking = jackWalking;
    this.jackWalkingBotGuide = jackWalkingBotGuide;
    this.jackWalkingTopGuide = jackWalkingTopGuide;
    this.jackWalkingVerticalGuide = jackWalkingVerticalGuide;
    this.puzzleLayout = puzzleLayout;
    this.receptionBotGuide = receptionBotGuide;
    this.receptionImage = receptionImage;
    this.receptionLeftGuide = receptionLeftGuide;
    this.receptionRightGuide = receptionRightGuide;
    this.receptionTopGuide = receptionTopGuide;
  }

  @NonNull
  public static Pack1Puzzle16FragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default binding component to the overload that has no parent. The root's
    // layout_ attributes from the XML therefore get no layout params until the view is added to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static Pack1Puzzle16FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the parent only supplies layout params for the root. With true, the
    // new tree is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Pack1Puzzle16FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This overload and the one below are where every inflate call ends. Both inflate
    // R.layout.pack1_puzzle16_fragment and return its binding as this type.
    return ViewDataBinding.<Pack1Puzzle16FragmentBinding>inflateInternal(inflater, R.layout.pack1_puzzle16_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static Pack1Puzzle16FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and attachToRoot false.
    return ViewDataBinding.<Pack1Puzzle16FragmentBinding>inflateInternal(inflater, R.layout.pack1_puzzle16_fragment, null, false, component);
  }

  public static Pack1Puzzle16FragmentBinding bind(@NonNull View view) {
    // Wraps an existing view tree using the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Pack1Puzzle16FragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build for view. The cast assumes view
    // was inflated from pack1_puzzle16_fragment.
    return (Pack1Puzzle16FragmentBinding)bind(component, view, R.layout.pack1_puzzle16_fragment);
  }
}
