/*
 * Gives typed access to the views of the pack1_puzzle11_fragment layout, with one final field per
 * guideline, image view and inner layout. Most image views are declared as
 * TouchInputReactiveImageView; sink is a plain ImageView. The static bind and inflate overloads
 * pass that layout id to ViewDataBinding and cast the result. Callers get a binding from a View or
 * an inflater, then use these fields directly.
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
 * Abstract because ViewDataBinding leaves its rebinding hooks to a subclass; this type only
 * declares the fields and fills them.
 */
public abstract class Pack1Puzzle11FragmentBinding extends ViewDataBinding {
  /**
   * Every field is final and set once in the constructor, so references stay fixed for the
   * binding's life. The declared view types must match the views in the layout, or the subclass's
   * casts fail when the binding is built.
   */
  @NonNull
  public final TouchInputReactiveImageView balloon1;

  @NonNull
  public final Guideline balloon1GuidelineBot;

  @NonNull
  public final Guideline balloon1GuidelineLeft;

  @NonNull
  public final Guideline balloon1GuidelineRight;

  @NonNull
  public final Guideline balloon1GuidelineTop;

  @NonNull
  public final TouchInputReactiveImageView balloon2;

  @NonNull
  public final Guideline balloon2GuidelineBot;

  @NonNull
  public final Guideline balloon2GuidelineLeft;

  @NonNull
  public final Guideline balloon2GuidelineRight;

  @NonNull
  public final Guideline balloon2GuidelineTop;

  @NonNull
  public final TouchInputReactiveImageView balloon3;

  @NonNull
  public final Guideline balloon3GuidelineBot;

  @NonNull
  public final Guideline balloon3GuidelineLeft;

  @NonNull
  public final Guideline balloon3GuidelineRight;

  @NonNull
  public final Guideline balloon3GuidelineTop;

  @NonNull
  public final TouchInputReactiveImageView faucet;

  @NonNull
  public final Guideline faucetGuidelineBot;

  @NonNull
  public final Guideline faucetGuidelineLeft;

  @NonNull
  public final Guideline faucetGuidelineRight;

  @NonNull
  public final Guideline faucetGuidelineTop;

  @NonNull
  public final Guideline hitboxGuidelineBot;

  @NonNull
  public final Guideline hitboxGuidelineLeft;

  @NonNull
  public final Guideline hitboxGuidelineRight;

  @NonNull
  public final Guideline hitboxGuidelineTop;

  @NonNull
  public final Guideline midLine;

  @NonNull
  public final ConstraintLayout puzzleLayout;

  @NonNull
  public final ImageView sink;

  @NonNull
  public final TouchInputReactiveImageView water;

  @NonNull
  public final Guideline waterGuidelineBot;

  @NonNull
  public final Guideline waterGuidelineLeft;

  @NonNull
  public final Guideline waterGuidelineRight;

  @NonNull
  public final Guideline waterGuidelineTop;

  @NonNull
  public final TouchInputReactiveImageView waterHitbox;

  /**
   * Parameters follow alphabetical field order. Many neighbouring parameters are Guidelines, for
   * example hitboxGuidelineBot and hitboxGuidelineLeft, so passing views in the wrong slots still
   * compiles; only the positions keep each field pointing at its intended view.
   */
  public Pack1Puzzle11FragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TouchInputReactiveImageView balloon1, Guideline balloon1GuidelineBot,
      Guideline balloon1GuidelineLeft, Guideline balloon1GuidelineRight,
      Guideline balloon1GuidelineTop, TouchInputReactiveImageView balloon2,
      Guideline balloon2GuidelineBot, Guideline balloon2GuidelineLeft,
      Guideline balloon2GuidelineRight, Guideline balloon2GuidelineTop,
      TouchInputReactiveImageView balloon3, Guideline balloon3GuidelineBot,
      Guideline balloon3GuidelineLeft, Guideline balloon3GuidelineRight,
      Guideline balloon3GuidelineTop, TouchInputReactiveImageView faucet,
      Guideline faucetGuidelineBot, Guideline faucetGuidelineLeft, Guideline faucetGuidelineRight,
      Guideline faucetGuidelineTop, Guideline hitboxGuidelineBot, Guideline hitboxGuidelineLeft,
      Guideline hitboxGuidelineRight, Guideline hitboxGuidelineTop, Guideline midLine,
      ConstraintLayout puzzleLayout, ImageView sink, TouchInputReactiveImageView water,
      Guideline waterGuidelineBot, Guideline waterGuidelineLeft, Guideline waterGuidelineRight,
      Guideline waterGuidelineTop, TouchInputReactiveImageView waterHitbox) {
    // The local field count sizes ViewDataBinding's table of observed fields; the views themselves
    // are not counted.
    super(_bindingComponent, _root, _localFieldCount);
    this.balloon1 = balloon1;
    this.balloon1GuidelineBot = balloon1GuidelineBot;
    this.balloon1GuidelineLeft = balloon1GuidelineLeft;
    this.balloon1GuidelineRight = balloon1GuidelineRight;
    this.balloon1GuidelineTop = balloon1GuidelineTop;
    this.balloon2 = balloon2;
    this.balloon2GuidelineBot = balloon2GuidelineBot;
    this.balloon2GuidelineLeft = balloon2GuidelineLeft;
    this.balloon2GuidelineRight = balloon2GuidelineRight;
    this.balloon2GuidelineTop = balloon2GuidelineTop;
    this.balloon3 = balloon3;
    this.balloon3GuidelineBot = balloon3GuidelineBot;
    this.balloon3GuidelineLeft = balloon3GuidelineLeft;
    this.balloon3GuidelineRight = balloon3GuidelineRight;
    this.balloon3GuidelineTop = balloon3GuidelineTop;
    this.faucet = faucet;
    this.faucetGuidelineBot = faucetGuidelineBot;
    this.faucetGuidelineLeft = faucetGuidelineLeft;
    this.faucetGuidelineRight = faucetGuidelineRight;
    this.faucetGuidelineTop = faucetGuidelineTop;
    this.hitboxGuidelineBot = hitboxGuidelineBot;
    this.hitboxGuidelineLeft = hitboxGuidelineLeft;
    this.hitboxGuidelineRight = hitboxGuidelineRight;
    this.hitboxGuidelineTop = hitboxGuidelineTop;
    this.midLine = midLine;
    this.puzzleLayout = puzzleLayout;
    this.sink = sink;
    this.water = water;
    this.waterGuidelineBot = waterGuidelineBot;
    this.waterGuidelineLeft = waterGuidelineLeft;
    this.waterGuidelineRight = waterGuidelineRight;
    this.waterGuidelineTop = waterGuidelineTop;
    this.waterHitbox = waterHitbox;
  }

  public static Pack1Puzzle11FragmentBinding bind(@NonNull View view) {
    // Uses the default component, null unless DataBindingUtil.setDefaultComponent was called, to
    // bind an already-inflated view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Pack1Puzzle11FragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup uses pack1_puzzle11_fragment's id. Binding a view from another layout fails the
    // lookup or this cast.
    return (Pack1Puzzle11FragmentBinding)bind(component, view, R.layout.pack1_puzzle11_fragment);
  }

  @NonNull
  public static Pack1Puzzle11FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static Pack1Puzzle11FragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes to the two-argument variant, so the tree is inflated with no parent and gets no
    // parent-derived layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static Pack1Puzzle11FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The overload every other inflate path ends at when a parent may be given. If attachToRoot is
    // true, the tree is added to root before the binding is returned.
    return (Pack1Puzzle11FragmentBinding)inflateInternal(inflater, R.layout.pack1_puzzle11_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static Pack1Puzzle11FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Fixed null parent and false attach: the returned tree is detached until the caller adds it
    // somewhere.
    return (Pack1Puzzle11FragmentBinding)inflateInternal(inflater, R.layout.pack1_puzzle11_fragment, null, false, component);
  }
}
