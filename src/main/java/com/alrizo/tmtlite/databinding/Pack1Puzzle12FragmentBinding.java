/*
 * Gives typed access to the puzzle 12 layout's views and offers the ways to obtain a binding for
 * it. The inflate overloads build the view tree from R.layout.pack1_puzzle12_fragment. bind wraps
 * a view that already exists. The one-argument forms pass DataBindingUtil's default component on
 * to the deprecated overloads, which take a component explicitly and cast what ViewDataBinding
 * returns to this type.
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
import com.alrizo.tmtlite.customviews.KATextView;
import com.alrizo.tmtlite.customviews.TouchInputReactiveImageView;

/**
 * Public view of the puzzle 12 screen (the balloon drop): the player, three lanes of vents,
 * balloons and bursts, the timer text and the swipe area. Each field is set once in the
 * constructor and is never null afterwards.
 */
public abstract class Pack1Puzzle12FragmentBinding extends ViewDataBinding {
  @NonNull
  public final Guideline ballonTargetTopGuide;

  @NonNull
  public final ImageView balloon1;

  @NonNull
  public final ImageView balloon2;

  @NonNull
  public final ImageView balloon3;

  @NonNull
  public final ImageView balloonBurst1;

  @NonNull
  public final ImageView balloonBurst2;

  @NonNull
  public final ImageView balloonBurst3;

  @NonNull
  public final ImageView pat;

  @NonNull
  public final Guideline patLeftGuide;

  @NonNull
  public final Guideline patMidGuide;

  @NonNull
  public final Guideline patRightGuide;

  @NonNull
  public final ConstraintLayout puzzleLayout;

  @NonNull
  public final KATextView timerText;

  @NonNull
  public final TouchInputReactiveImageView touchArea;

  @NonNull
  public final ImageView vent1;

  @NonNull
  public final ImageView vent2;

  @NonNull
  public final ImageView vent3;

  /**
   * _localFieldCount is the number of observed fields, passed up to ViewDataBinding. The views
   * come in name order. Many share the type ImageView or Guideline, so a subclass that swaps two
   * of them still compiles, but the fields then point at the wrong views, for example balloon1
   * holding the burst image.
   */
  public Pack1Puzzle12FragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline ballonTargetTopGuide, ImageView balloon1, ImageView balloon2, ImageView balloon3,
      ImageView balloonBurst1, ImageView balloonBurst2, ImageView balloonBurst3, ImageView pat,
      Guideline patLeftGuide, Guideline patMidGuide, Guideline patRightGuide,
      ConstraintLayout puzzleLayout, KATextView timerText, TouchInputReactiveImageView touchArea,
      ImageView vent1, ImageView vent2, ImageView vent3) {
    // The base class must be set up first, before the view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.ballonTargetTopGuide = ballonTargetTopGuide;
    this.balloon1 = balloon1;
    this.balloon2 = balloon2;
    this.balloon3 = balloon3;
    this.balloonBurst1 = balloonBurst1;
    this.balloonBurst2 = balloonBurst2;
    this.balloonBurst3 = balloonBurst3;
    this.pat = pat;
    this.patLeftGuide = patLeftGuide;
    this.patMidGuide = patMidGuide;
    this.patRightGuide = patRightGuide;
    this.puzzleLayout = puzzleLayout;
    this.timerText = timerText;
    this.touchArea = touchArea;
    this.vent1 = vent1;
    this.vent2 = vent2;
    this.vent3 = vent3;
  }

  @NonNull
  public static Pack1Puzzle12FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A null root leaves the view detached whatever attachToRoot says, following LayoutInflater's
    // rule that there is nothing to attach to.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static Pack1Puzzle12FragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static Pack1Puzzle12FragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static Pack1Puzzle12FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is typed Object and handed on unchanged, and the cast assumes the inflated
    // layout is pack1_puzzle12_fragment.
    return (Pack1Puzzle12FragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.pack1_puzzle12_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static Pack1Puzzle12FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root gets no layout params from a container and is not
    // attached to one.
    return (Pack1Puzzle12FragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.pack1_puzzle12_fragment, null, false, component);
  }

  @Deprecated
  public static Pack1Puzzle12FragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of a pack1_puzzle12_fragment layout, because the cast expects
    // the binding found for that layout id.
    return (Pack1Puzzle12FragmentBinding)bind(component, view, R.layout.pack1_puzzle12_fragment);
  }
}
