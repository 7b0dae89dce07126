/*
 * Declares typed, final view fields for the pack1_puzzle6_fragment layout, along with the static
 * entry points that inflate or bind it. Each factory resolves a DataBindingComponent, using the
 * default one for the non-deprecated overloads. It then delegates to ViewDataBinding, which builds
 * the concrete binding, and the result is cast back to this type.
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

public abstract class Pack1Puzzle6FragmentBinding extends ViewDataBinding {
  /**
   * Each of boss, cushion, feather and jack has top, bottom and left Guideline fields, with no
   * right guide. couch has guide fields but no view field.
   */
  @NonNull
  public final ImageView boss;

  @NonNull
  public final Guideline bossBottomGuide;

  @NonNull
  public final Guideline bossLeftGuide;

  @NonNull
  public final Guideline bossTopGuide;

  @NonNull
  public final Guideline couchBottomGuide;

  @NonNull
  public final Guideline couchLeftGuide;

  @NonNull
  public final Guideline couchTopGuide;

  @NonNull
  public final TouchInputReactiveImageView cushion;

  @NonNull
  public final Guideline cushionBottomGuide;

  @NonNull
  public final Guideline cushionLeftGuide;

  @NonNull
  public final Guideline cushionTopGuide;

  @NonNull
  public final TouchInputReactiveImageView feather;

  @NonNull
  public final Guideline featherBottomGuide;

  @NonNull
  public final Guideline featherLeftGuide;

  @NonNull
  public final Guideline featherTopGuide;

  @NonNull
  public final TouchInputReactiveImageView jack;

  @NonNull
  public final Guideline jackBottomGuide;

  @NonNull
  public final Guideline jackLeftGuide;

  @NonNull
  public final Guideline jackTopGuide;

  /**
   * puzzleLayout and scene1 are the two containers exposed as fields.
   */
  @NonNull
  public final ConstraintLayout puzzleLayout;

  @NonNull
  public final ConstraintLayout scene1;

  /**
   * The parameters are in alphabetical order of the field names, and a subclass must pass views in
   * exactly this order. Most parameters share the Guideline type, so swapped arguments still
   * compile but land in the wrong fields.
   */
  public Pack1Puzzle6FragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView boss, Guideline bossBottomGuide, Guideline bossLeftGuide, Guideline bossTopGuide,
      Guideline couchBottomGuide, Guideline couchLeftGuide, Guideline couchTopGuide,
      TouchInputReactiveImageView cushion, Guideline cushionBottomGuide, Guideline cushionLeftGuide,
      Guideline cushionTopGuide, TouchInputReactiveImageView feather,
      Guideline featherBottomGuide, Guideline featherLeftGuide, Guideline featherTopGuide,
      TouchInputReactiveImageView jack, Guideline jackBottomGuide, Guideline jackLeftGuide,
      Guideline jackTopGuide, ConstraintLayout puzzleLayout, ConstraintLayout scene1) {
    // Passes the component, root and observable local field count to ViewDataBinding before the
    // fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.boss = boss;
    this.bossBottomGuide = bossBottomGuide;
    this.bossLeftGuide = bossLeftGuide;
    this.bossTopGuide = bossTopGuide;
    this.couchBottomGuide = couchBottomGuide;
    this.couchLeftGuide = couchLeftGuide;
    this.couchTopGuide = couchTopGuide;
    this.cushion = cushion;
    this.cushionBottomGuide = cushionBottomGuide;
    this.cushionLeftGuide = cushionLeftGuide;
    this.cushionTopGuide = cushionTopGuide;
    this.feather = feather;
    this.featherBottomGuide = featherBottomGuide;
    this.featherLeftGuide = featherLeftGuide;
    this.featherTopGuide = featherTopGuide;
    this.jack = jack;
    this.jackBottomGuide = jackBottomGuide;
    this.jackLeftGuide = jackLeftGuide;
    this.jackTopGuide = jackTopGuide;
    this.puzzleLayout = puzzleLayout;
    this.scene1 = scene1;
  }

  @NonNull
  public static Pack1Puzzle6FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static Pack1Puzzle6FragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root isn't attached, and its layout params aren't resolved
    // against a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an already inflated view, which must be the root of pack1_puzzle6_fragment.
   */
  public static Pack1Puzzle6FragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static Pack1Puzzle6FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id and returns the binding built for it. The cast
    // assumes that binding belongs to this class or a subclass.
    return (Pack1Puzzle6FragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.pack1_puzzle6_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static Pack1Puzzle6FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form, with a null parent and attachToRoot false.
    return (Pack1Puzzle6FragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.pack1_puzzle6_fragment, null, false, component);
  }

  @Deprecated
  public static Pack1Puzzle6FragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for an existing view by layout id, through ViewDataBinding's
    // static bind.
    return (Pack1Puzzle6FragmentBinding)bind(component, view, R.layout.pack1_puzzle6_fragment);
  }
}
