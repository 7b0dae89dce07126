/*
 * Exposes the identified views of R.layout.pack2_puzzle2_fragment as typed, final fields: two
 * collars that react to touch, plain image views, guidelines, and the puzzle layout. It also
 * provides static factories that inflate that layout or attach to an already inflated view.
 * Overloads that omit the component use DataBindingUtil.getDefaultComponent() and end in
 * inflateInternal or ViewDataBinding.bind for the same layout id. A subclass supplies the views
 * through the constructor.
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
 * Base binding for this screen; it holds only view references and the factories, with no
 * variables.
 */
public abstract class Pack2Puzzle2FragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView buddy;

  @NonNull
  public final Guideline buddyBotGuide;

  @NonNull
  public final Guideline buddyLeftGuide;

  @NonNull
  public final Guideline buddyTopGuide;

  @NonNull
  public final ImageView collarLocked;

  @NonNull
  public final Guideline collarLockedBotGuide;

  @NonNull
  public final Guideline collarLockedMidGuide;

  @NonNull
  public final ImageView leftArm;

  @NonNull
  public final Guideline leftArmBotGuide;

  @NonNull
  public final Guideline leftArmMidGuide;

  @NonNull
  public final Guideline leftArmTopGuide;

  /**
   * One of the two fields typed as the custom touch-reacting view; the other is rightCollar.
   */
  @NonNull
  public final TouchInputReactiveImageView leftCollar;

  @NonNull
  public final Guideline leftCollarBot;

  @NonNull
  public final Guideline leftCollarMid;

  @NonNull
  public final Guideline leftCollarTop;

  @NonNull
  public final ConstraintLayout puzzleLayout;

  @NonNull
  public final ImageView rightArm;

  @NonNull
  public final Guideline rightArmMidGuide;

  /**
   * Touch-reacting counterpart of leftCollar, with a single guide field, rightCollarMid, instead
   * of three.
   */
  @NonNull
  public final TouchInputReactiveImageView rightCollar;

  @NonNull
  public final Guideline rightCollarMid;

  /**
   * Parameters run in alphabetical field order. Most neighbours are Guideline, so swapped
   * arguments still compile and bind the wrong guides; the constructor itself does no checks.
   */
  public Pack2Puzzle2FragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView buddy, Guideline buddyBotGuide, Guideline buddyLeftGuide, Guideline buddyTopGuide,
      ImageView collarLocked, Guideline collarLockedBotGuide, Guideline collarLockedMidGuide,
      ImageView leftArm, Guideline leftArmBotGuide, Guideline leftArmMidGuide,
      Guideline leftArmTopGuide, TouchInputReactiveImageView leftCollar, Guideline leftCollarBot,
      Guideline leftCollarMid, Guideline leftCollarTop, ConstraintLayout puzzleLayout,
      ImageView rightArm, Guideline rightArmMidGuide, TouchInputReactiveImageView rightCollar,
      Guideline rightCollarMid) {
    // The observable-field count goes straight to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.buddy = buddy;
    this.buddyBotGuide = buddyBotGuide;
    this.buddyLeftGuide = buddyLeftGuide;
    this.buddyTopGuide = buddyTopGuide;
    this.collarLocked = collarLocked;
    this.collarLockedBotGuide = collarLockedBotGuide;
    this.collarLockedMidGuide = collarLockedMidGuide;
    this.leftArm = leftArm;
    this.leftArmBotGuide = leftArmBotGuide;
    this.leftArmMidGuide = leftArmMidGuide;
    this.leftArmTopGuide = leftArmTopGuide;
    this.leftCollar = leftCollar;
    this.leftCollarBot = leftCollarBot;
    this.leftCollarMid = leftCollarMid;
    this.leftCollarTop = leftCollarTop;
    this.puzzleLayout = puzzleLayout;
    this.rightArm = rightArm;
    this.rightArmMidGuide = rightArmMidGuide;
    this.rightCollar = rightCollar;
    this.rightCollarMid = rightCollarMid;
  }

  /**
   * Inflates with no parent and without attaching, using the default component.
   */
  @NonNull
  public static Pack2Puzzle2FragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true the tree is added to root, but the fields still point into the
   * inflated layout.
   */
  @NonNull
  public static Pack2Puzzle2FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Pack2Puzzle2FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id and returns the binding made for the new views.
    return ViewDataBinding.<Pack2Puzzle2FragmentBinding>inflateInternal(inflater, R.layout.pack2_puzzle2_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static Pack2Puzzle2FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<Pack2Puzzle2FragmentBinding>inflateInternal(inflater, R.layout.pack2_puzzle2_fragment, null, false, component);
  }

  /**
   * For a view already inflated from this layout; it uses the default component.
   */
  public static Pack2Puzzle2FragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Pack2Puzzle2FragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The general bind call returns ViewDataBinding for this layout id, so the result is cast to
    // this class.
    return (Pack2Puzzle2FragmentBinding)bind(component, view, R.layout.pack2_puzzle2_fragment);
  }
}
