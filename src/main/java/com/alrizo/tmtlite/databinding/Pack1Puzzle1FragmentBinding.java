/*
 * Holds a typed reference to each view that the pack1_puzzle1_fragment layout exposes, and offers
 * static factories that either inflate that layout or attach to a view tree that is already
 * inflated. The overloads without a component argument fetch DataBindingUtil's default component
 * and forward to the deprecated overloads. Those pass R.layout.pack1_puzzle1_fragment to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. The class is abstract, and
 * Pack1Puzzle1FragmentBindingImpl in this package supplies the views through the constructor.
 * Every field is final, so each view reference is fixed for the life of the binding.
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

public abstract class Pack1Puzzle1FragmentBinding extends ViewDataBinding {
  @NonNull
  public final Guideline deskBotGuide;

  @NonNull
  public final ImageView deskImage;

  @NonNull
  public final Guideline deskLeftGuide;

  @NonNull
  public final Guideline deskRightGuide;

  @NonNull
  public final Guideline deskTopGuide;

  /**
   * The draggable items are declared as TouchInputReactiveImageView rather than ImageView, so
   * callers can use that class's own methods without casting. The subclass casts the mapped view
   * to this type, so the layout must declare that class for these ids, or construction throws
   * ClassCastException.
   */
  @NonNull
  public final TouchInputReactiveImageView draggableItem1;

  @NonNull
  public final TouchInputReactiveImageView draggableItem2;

  @NonNull
  public final TouchInputReactiveImageView draggableItem3;

  /**
   * drawer1, drawer3 and drawer4 are plain ImageView references. drawer1 has a full set of four
   * guidelines, but drawer3 has only left and right ones here, and drawer4 has none.
   */
  @NonNull
  public final ImageView drawer1;

  @NonNull
  public final Guideline drawer1BotGuide;

  @NonNull
  public final Guideline drawer1LeftGuide;

  @NonNull
  public final Guideline drawer1RightGuide;

  @NonNull
  public final Guideline drawer1TopGuide;

  /**
   * For the second drawer only top and bottom guidelines are exposed; no drawer2 image field
   * exists in this class.
   */
  @NonNull
  public final Guideline drawer2BotGuide;

  @NonNull
  public final Guideline drawer2TopGuide;

  @NonNull
  public final ImageView drawer3;

  @NonNull
  public final Guideline drawer3LeftGuide;

  @NonNull
  public final Guideline drawer3RightGuide;

  @NonNull
  public final ImageView drawer4;

  @NonNull
  public final Guideline drawerOpen1LeftGuide;

  @NonNull
  public final Guideline drawerOpen1RightGuide;

  @NonNull
  public final Guideline drawerOpen2BotGuide;

  /**
   * drawerOpen2Cover and drawerOpen2In are two separate image views paired with
   * drawerOpen2BotGuide and drawerOpen2MinGuide, rather than with a left/right/top/bottom set.
   */
  @NonNull
  public final ImageView drawerOpen2Cover;

  @NonNull
  public final ImageView drawerOpen2In;

  @NonNull
  public final Guideline drawerOpen2MinGuide;

  @NonNull
  public final Guideline dwayneBotGuide;

  @NonNull
  public final ImageView dwayneImage;

  @NonNull
  public final Guideline dwayneLeftGuide;

  @NonNull
  public final Guideline dwayneTopGuide;

  /**
   * Like the draggable items, jackArm, laptopOutline and phoneOutline use the custom
   * touch-reactive type. The same cast rule applies: the layout must declare that class for these
   * ids.
   */
  @NonNull
  public final TouchInputReactiveImageView jackArm;

  @NonNull
  public final Guideline jackArmBotGuide;

  @NonNull
  public final Guideline jackArmLeftGuide;

  @NonNull
  public final Guideline jackArmRightGuide;

  @NonNull
  public final Guideline jackArmTopGuide;

  @NonNull
  public final Guideline jackBotGuide;

  @NonNull
  public final ImageView jackImage;

  @NonNull
  public final Guideline jackRightGuide;

  @NonNull
  public final Guideline jackTopGuide;

  @NonNull
  public final Guideline jelloStaplerBotGuide;

  @NonNull
  public final Guideline jelloStaplerLeftGuide;

  @NonNull
  public final Guideline jelloStaplerRightGuide;

  @NonNull
  public final Guideline jelloStaplerTopGuide;

  @NonNull
  public final Guideline laptopBotGuide;

  @NonNull
  public final Guideline laptopLeftGuide;

  @NonNull
  public final TouchInputReactiveImageView laptopOutline;

  @NonNull
  public final Guideline laptopOutlineBotGuide;

  @NonNull
  public final Guideline laptopOutlineLeftGuide;

  @NonNull
  public final Guideline laptopOutlineRightGuide;

  @NonNull
  public final Guideline laptopOutlineTopGuide;

  @NonNull
  public final Guideline laptopRightGuide;

  @NonNull
  public final Guideline laptopTopGuide;

  @NonNull
  public final Guideline phoneBotGuide;

  @NonNull
  public final Guideline phoneLeftGuide;

  @NonNull
  public final TouchInputReactiveImageView phoneOutline;

  @NonNull
  public final Guideline phoneOutlineBotGuide;

  @NonNull
  public final Guideline phoneOutlineLeftGuide;

  @NonNull
  public final Guideline phoneOutlineRightGuide;

  @NonNull
  public final Guideline phoneOutlineTopGuide;

  @NonNull
  public final Guideline phoneRightGuide;

  @NonNull
  public final Guideline phoneTopGuide;

  /**
   * puzzleLayout is the root of the inflated layout. The subclass takes it from slot 0 of its
   * bindings array, which holds the root view rather than an entry from the id table.
   */
  @NonNull
  public final ConstraintLayout puzzleLayout;

  @NonNull
  public final Guideline staplerOutlineBotGuide;

  @NonNull
  public final Guideline staplerOutlineLeftGuide;

  @NonNull
  public final Guideline staplerOutlineRightGuide;

  @NonNull
  public final Guideline staplerOutlineTopGuide;

  @NonNull
  public final ImageView tapOnboarding;

  @NonNull
  public final Guideline tapOnboardingBotGuide;

  @NonNull
  public final Guideline tapOnboardingLeftGuide;

  @NonNull
  public final Guideline tapOnboardingRightGuide;

  @NonNull
  public final Guideline tapOnboardingTopGuide;

  /**
   * Parameters follow the alphabetical order of the fields, not the order of views in the layout.
   * The subclass passes each one positionally, so adding or removing a view means changing this
   * list and the subclass's argument list in the same position. _localFieldCount tells
   * ViewDataBinding how many observable fields to track; the subclass passes 0.
   */
  public Pack1Puzzle1FragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline deskBotGuide, ImageView deskImage, Guideline deskLeftGuide,
      Guideline deskRightGuide, Guideline deskTopGuide, TouchInputReactiveImageView draggableItem1,
      TouchInputReactiveImageView draggableItem2, TouchInputReactiveImageView draggableItem3,
      ImageView drawer1, Guideline drawer1BotGuide, Guideline drawer1LeftGuide,
      Guideline drawer1RightGuide, Guideline drawer1TopGuide, Guideline drawer2BotGuide,
      Guideline drawer2TopGuide, ImageView drawer3, Guideline drawer3LeftGuide,
      Guideline drawer3RightGuide, ImageView drawer4, Guideline drawerOpen1LeftGuide,
      Guideline drawerOpen1RightGuide, Guideline drawerOpen2BotGuide, ImageView drawerOpen2Cover,
      ImageView drawerOpen2In, Guideline drawerOpen2MinGuide, Guideline dwayneBotGuide,
      ImageView dwayneImage, Guideline dwayneLeftGuide, Guideline dwayneTopGuide,
      TouchInputReactiveImageView jackArm, Guideline jackArmBotGuide, Guideline jackArmLeftGuide,
      Guideline jackArmRightGuide, Guideline jackArmTopGuide, Guideline jackBotGuide,
      ImageView jackImage, Guideline jackRightGuide, Guideline jackTopGuide,
      Guideline jelloStaplerBotGuide, Guideline jelloStaplerLeftGuide,
      Guideline jelloStaplerRightGuide, Guideline jelloStaplerTopGuide, Guideline laptopBotGuide,
      Guideline laptopLeftGuide, TouchInputReactiveImageView laptopOutline,
      Guideline laptopOutlineBotGuide, Guideline laptopOutlineLeftGuide,
      Guideline laptopOutlineRightGuide, Guideline laptopOutlineTopGuide,
      Guideline laptopRightGuide, Guideline laptopTopGuide, Guideline phoneBotGuide,
      Guideline phoneLeftGuide, TouchInputReactiveImageView phoneOutline,
      Guideline phoneOutlineBotGuide, Guideline phoneOutlineLeftGuide,
      Guideline phoneOutlineRightGuide, Guideline phoneOutlineTopGuide,
      Guideline phoneRightGuide, Guideline phoneTopGuide, ConstraintLayout puzzleLayout,
      Guideline staplerOutlineBotGuide, Guideline staplerOutlineLeftGuide,
      Guideline staplerOutlineRightGuide, Guideline staplerOutlineTopGuide, ImageView tapOnboarding,
      Guideline tapOnboardingBotGuide, Guideline tapOnboardingLeftGuide,
      Guideline tapOnboardingRightGuide, Guideline tapOnboardingTopGuide) {
    // Java requires this call to come first. It hands the component, root view and observed-field
    // count to ViewDataBinding before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.deskBotGuide = deskBotGuide;
    this.deskImage = deskImage;
    this.deskLeftGuide = deskLeftGuide;
    this.deskRightGuide = deskRightGuide;
    this.deskTopGuide = deskTopGuide;
    this.draggableItem1 = draggableItem1;
    this.draggableItem2 = draggableItem2;
    this.draggableItem3 = draggableItem3;
    this.drawer1 = drawer1;
    this.drawer1BotGuide = drawer1BotGuide;
    this.drawer1LeftGuide = drawer1LeftGuide;
    this.drawer1RightGuide = drawer1RightGuide;
    this.drawer1TopGuide = drawer1TopGuide;
    this.drawer2BotGuide = drawer2BotGuide;
    this.drawer2TopGuide = drawer2TopGuide;
    this.drawer3 = drawer3;
    this.drawer3LeftGuide = drawer3LeftGuide;
    this.drawer3RightGuide = drawer3RightGuide;
    this.drawer4 = drawer4;
    this.drawerOpen1LeftGuide = drawerOpen1LeftGuide;
    this.drawerOpen1RightGuide = drawerOpen1RightGuide;
    this.drawerOpen2BotGuide = drawerOpen2BotGuide;
    this.drawerOpen2Cover = drawerOpen2Cover;
    this.drawerOpen2In = drawerOpen2In;
    this.drawerOpen2MinGuide = drawerOpen2MinGuide;
    this.dwayneBotGuide = dwayneBotGuide;
    this.dwayneImage = dwayneImage;
    this.dwayneLeftGuide = dwayneLeftGuide;
    this.dwayneTopGuide = dwayneTopGuide;
    this.jackArm = jackArm;
    this.jackArmBotGuide = jackArmBotGuide;
    this.jackArmLeftGuide = jackArmLeftGuide;
    this.jackArmRightGuide = jackArmRightGuide;
    this.jackArmTopGuide = jackArmTopGuide;
    this.jackBotGuide = jackBotGuide;
    this.jackImage = jackImage;
    this.jackRightGuide = jackRightGuide;
    this.jackTopGuide = jackTopGuide;
    this.jelloStaplerBotGuide = jelloStaplerBotGuide;
    this.jelloStaplerLeftGuide = jelloStaplerLeftGuide;
    this.jelloStaplerRightGuide = jelloStaplerRightGuide;
    this.jelloStaplerTopGuide = jelloStaplerTopGuide;
    this.laptopBotGuide = laptopBotGuide;
    this.laptopLeftGuide = laptopLeftGuide;
    this.laptopOutline = laptopOutline;
    this.laptopOutlineBotGuide = laptopOutlineBotGuide;
    this.laptopOutlineLeftGuide = laptopOutlineLeftGuide;
    this.laptopOutlineRightGuide = laptopOutlineRightGuide;
    this.laptopOutlineTopGuide = laptopOutlineTopGuide;
    this.laptopRightGuide = laptopRightGuide;
    this.laptopTopGuide = laptopTopGuide;
    this.phoneBotGuide = phoneBotGuide;
    this.phoneLeftGuide = phoneLeftGuide;
    this.phoneOutline = phoneOutline;
    this.phoneOutlineBotGuide = phoneOutlineBotGuide;
    this.phoneOutlineLeftGuide = phoneOutlineLeftGuide;
    this.phoneOutlineRightGuide = phoneOutlineRightGuide;
    this.phoneOutlineTopGuide = phoneOutlineTopGuide;
    this.phoneRightGuide = phoneRightGuide;
    this.phoneTopGuide = phoneTopGuide;
    this.puzzleLayout = puzzleLayout;
    this.staplerOutlineBotGuide = staplerOutlineBotGuide;
    this.staplerOutlineLeftGuide = staplerOutlineLeftGuide;
    this.staplerOutlineRightGuide = staplerOutlineRightGuide;
    this.staplerOutlineTopGuide = staplerOutlineTopGuide;
    this.tapOnboarding = tapOnboarding;
    this.tapOnboardingBotGuide = tapOnboardingBotGuide;
    this.tapOnboardingLeftGuide = tapOnboardingLeftGuide;
    this.tapOnboardingRightGuide = tapOnboardingRightGuide;
    this.tapOnboardingTopGuide = tapOnboardingTopGuide;
  }

  /**
   * When attachToRoot is true, the inflated tree is added to root. When root is null,
   * LayoutInflater has no parent to build layout params for the layout's root element, so its
   * width and height attributes are not applied.
   */
  @NonNull
  public static Pack1Puzzle1FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent supplies whatever component DataBindingUtil was configured with, so the
    // caller does not need to pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent is given, so the result is never attached. The caller must add getRoot() to a
   * container, or return it, themselves.
   */
  @NonNull
  public static Pack1Puzzle1FragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Pack1Puzzle1FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument makes inflateInternal return this binding type directly. The
    // layout id is the only thing tying this factory to pack1_puzzle1_fragment.
    return ViewDataBinding.<Pack1Puzzle1FragmentBinding>inflateInternal(inflater, R.layout.pack1_puzzle1_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static Pack1Puzzle1FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This overload is the same as the four-argument one with root set to null and attachToRoot
    // set to false.
    return ViewDataBinding.<Pack1Puzzle1FragmentBinding>inflateInternal(inflater, R.layout.pack1_puzzle1_fragment, null, false, component);
  }

  /**
   * The view passed in should be the root of an inflated pack1_puzzle1_fragment layout. The layout
   * id is passed along so the library can match the view to this binding class.
   */
  public static Pack1Puzzle1FragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Pack1Puzzle1FragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind is declared to return ViewDataBinding, so the cast narrows it to this
    // type. The cast fails if the library returns a binding for some other layout.
    return (Pack1Puzzle1FragmentBinding)bind(component, view, R.layout.pack1_puzzle1_fragment);
  }
}
