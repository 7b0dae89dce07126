/*
 * Typed view holder for the pack1_puzzle5a_fragment layout, holding its guidelines, image views,
 * drag target views and inner ConstraintLayout as final public fields. The constructor takes every
 * view in a fixed order and stores each one once. Callers obtain an instance only through the
 * static bind and inflate overloads: those without a component supply DataBindingUtil's default
 * one and forward to those with one. Those in turn pass R.layout.pack1_puzzle5a_fragment to
 * ViewDataBinding's bind or inflateInternal and cast the result to this type.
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
 * Abstract, so instances always come from a concrete subclass that maps the layout's views into
 * the constructor's parameters.
 */
public abstract class Pack1Puzzle5aFragmentBinding extends ViewDataBinding {
  /**
   * Each field is a final reference into the bound view tree, set once in the constructor and read
   * directly by callers instead of lookups by id.
   */
  @NonNull
  public final TouchInputReactiveImageView crate;

  @NonNull
  public final Guideline crateBottomGuide;

  @NonNull
  public final Guideline crateLeftGuide;

  @NonNull
  public final Guideline crateRightGuide;

  @NonNull
  public final Guideline crateTopGuide;

  @NonNull
  public final TouchInputReactiveImageView door;

  /**
   * Typed as a plain ImageView, unlike the TouchInputReactiveImageView fields, so only ImageView's
   * API is available through this reference; doorbell and dwayne are typed the same way.
   */
  @NonNull
  public final ImageView doorBack;

  @NonNull
  public final Guideline doorBackBottomGuide;

  @NonNull
  public final Guideline doorBackTopGuide;

  @NonNull
  public final ImageView doorbell;

  @NonNull
  public final Guideline doorbellBottomGuide;

  @NonNull
  public final Guideline doorbellLeftGuide;

  @NonNull
  public final Guideline doorbellRightGuide;

  @NonNull
  public final Guideline doorbellTopGuide;

  /**
   * Touch-reactive views such as doormat, key and the crate and doormat drag targets are typed as
   * TouchInputReactiveImageView, so callers reach that class's API without a cast.
   */
  @NonNull
  public final TouchInputReactiveImageView doormat;

  @NonNull
  public final Guideline doormatBottomGuide;

  @NonNull
  public final Guideline doormatLeftGuide;

  @NonNull
  public final Guideline doormatRightGuide;

  @NonNull
  public final Guideline doormatTopGuide;

  @NonNull
  public final ImageView dwayne;

  @NonNull
  public final Guideline dwayneBottomGuide;

  @NonNull
  public final Guideline dwayneTopGuide;

  @NonNull
  public final TouchInputReactiveImageView key;

  @NonNull
  public final Guideline keyBottomGuide;

  @NonNull
  public final Guideline keyLeftGuide;

  @NonNull
  public final Guideline keyRightGuide;

  /**
   * The name keeps its spelling as in the layout id, left_crate_dragtaget_right_guide; renaming
   * the field alone would break the link to that id.
   */
  @NonNull
  public final Guideline leftCrateDragtagetRightGuide;

  @NonNull
  public final TouchInputReactiveImageView leftCrateDragtarget;

  @NonNull
  public final TouchInputReactiveImageView leftCrateMonkeyArm;

  @NonNull
  public final TouchInputReactiveImageView leftDoormatDragtarget;

  @NonNull
  public final Guideline noSolicitBotGuide;

  @NonNull
  public final Guideline noSolicitTopGuide;

  @NonNull
  public final Guideline noSolicitVerticalGuide;

  /**
   * The inner container of the puzzle, distinct from the outer root view, which the subclass keeps
   * privately.
   */
  @NonNull
  public final ConstraintLayout puzzleLayout;

  @NonNull
  public final Guideline rightCrateDragtagetLeftGuide;

  @NonNull
  public final TouchInputReactiveImageView rightCrateDragtarget;

  @NonNull
  public final TouchInputReactiveImageView rightCrateMonkeyArm;

  @NonNull
  public final TouchInputReactiveImageView rightDoormatDragtarget;

  /**
   * The parameters run alphabetically by field name, not by position in the layout, so a subclass
   * must supply its views in exactly this order or views land in the wrong fields;
   * _localFieldCount goes to ViewDataBinding as the number of observable fields.
   */
  public Pack1Puzzle5aFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TouchInputReactiveImageView crate, Guideline crateBottomGuide,
      Guideline crateLeftGuide, Guideline crateRightGuide, Guideline crateTopGuide,
      TouchInputReactiveImageView door, ImageView doorBack, Guideline doorBackBottomGuide,
      Guideline doorBackTopGuide, ImageView doorbell, Guideline doorbellBottomGuide,
      Guideline doorbellLeftGuide, Guideline doorbellRightGuide, Guideline doorbellTopGuide,
      TouchInputReactiveImageView doormat, Guideline doormatBottomGuide, Guideline doormatLeftGuide,
      Guideline doormatRightGuide, Guideline doormatTopGuide, ImageView dwayne,
      Guideline dwayneBottomGuide, Guideline dwayneTopGuide, TouchInputReactiveImageView key,
      Guideline keyBottomGuide, Guideline keyLeftGuide, Guideline keyRightGuide,
      Guideline leftCrateDragtagetRightGuide, TouchInputReactiveImageView leftCrateDragtarget,
      TouchInputReactiveImageView leftCrateMonkeyArm,
      TouchInputReactiveImageView leftDoormatDragtarget, Guideline noSolicitBotGuide,
      Guideline noSolicitTopGuide, Guideline noSolicitVerticalGuide,
      ConstraintLayout puzzleLayout, Guideline rightCrateDragtagetLeftGuide,
      TouchInputReactiveImageView rightCrateDragtarget,
      TouchInputReactiveImageView rightCrateMonkeyArm,
      TouchInputReactiveImageView rightDoormatDragtarget) {
    // The superclass records the component, root and field count before any view field is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.crate = crate;
    this.crateBottomGuide = crateBottomGuide;
    this.crateLeftGuide = crateLeftGuide;
    this.crateRightGuide = crateRightGuide;
    this.crateTopGuide = crateTopGuide;
    this.door = door;
    this.doorBack = doorBack;
    this.doorBackBottomGuide = doorBackBottomGuide;
    this.doorBackTopGuide = doorBackTopGuide;
    this.doorbell = doorbell;
    this.doorbellBottomGuide = doorbellBottomGuide;
    this.doorbellLeftGuide = doorbellLeftGuide;
    this.doorbellRightGuide = doorbellRightGuide;
    this.doorbellTopGuide = doorbellTopGuide;
    this.doormat = doormat;
    this.doormatBottomGuide = doormatBottomGuide;
    this.doormatLeftGuide = doormatLeftGuide;
    this.doormatRightGuide = doormatRightGuide;
    this.doormatTopGuide = doormatTopGuide;
    this.dwayne = dwayne;
    this.dwayneBottomGuide = dwayneBottomGuide;
    this.dwayneTopGuide = dwayneTopGuide;
    this.key = key;
    this.keyBottomGuide = keyBottomGuide;
    this.keyLeftGuide = keyLeftGuide;
    this.keyRightGuide = keyRightGuide;
    this.leftCrateDragtagetRightGuide = leftCrateDragtagetRightGuide;
    this.leftCrateDragtarget = leftCrateDragtarget;
    this.leftCrateMonkeyArm = leftCrateMonkeyArm;
    this.leftDoormatDragtarget = leftDoormatDragtarget;
    this.noSolicitBotGuide = noSolicitBotGuide;
    this.noSolicitTopGuide = noSolicitTopGuide;
    this.noSolicitVerticalGuide = noSolicitVerticalGuide;
    this.puzzleLayout = puzzleLayout;
    this.rightCrateDragtagetLeftGuide = rightCrateDragtagetLeftGuide;
    this.rightCrateDragtarget = rightCrateDragtarget;
    this.rightCrateMonkeyArm = rightCrateMonkeyArm;
    this.rightDoormatDragtarget = rightDoormatDragtarget;
  }

  /**
   * For an already inflated tree: no views are created, the binding only gathers references from
   * view.
   */
  public static Pack1Puzzle5aFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the new tree joins root; with false root only lends layout parameters,
   * and the caller adds the tree itself.
   */
  @NonNull
  public static Pack1Puzzle5aFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Pack1Puzzle5aFragmentBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id selects which binding the library builds for view; the cast relies on that id
    // yielding a binding of this type.
    return (Pack1Puzzle5aFragmentBinding)bind(bindingComponent, view, R.layout.pack1_puzzle5a_fragment);
  }

  @Deprecated
  @NonNull
  public static Pack1Puzzle5aFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Creates the views from the layout and binds them in one step, unlike bind, which wraps views
    // that already exist.
    return (Pack1Puzzle5aFragmentBinding)inflateInternal(inflater, R.layout.pack1_puzzle5a_fragment, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static Pack1Puzzle5aFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the tree is inflated unattached and has no parent layout parameters,
    // because the overload it calls passes null and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static Pack1Puzzle5aFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (Pack1Puzzle5aFragmentBinding)inflateInternal(inflater, R.layout.pack1_puzzle5a_fragment, null, false, bindingComponent);
  }
}
