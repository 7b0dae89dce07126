/*
 * Holds typed references to the views of the pack1_puzzle20_fragment layout, so fragment code can
 * reach each image view, guideline and container directly. Every view reference is a public final
 * field and is set once by the constructor, so it stays fixed for the binding's life. The static
 * inflate methods inflate R.layout.pack1_puzzle20_fragment through
 * ViewDataBinding.inflateInternal, and the bind methods wrap a view that is already inflated. The
 * overloads without a component fill in DataBindingUtil.getDefaultComponent() and delegate to the
 * deprecated overloads that take one. The class is abstract, so whatever these methods return is
 * an instance of a concrete subclass.
 */
package com.alrizo.tmtlite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.customviews.TouchInputReactiveImageView;

public abstract class Pack1Puzzle20FragmentBinding extends ViewDataBinding {
  /**
   * Touch-reactive image views like this one are declared as TouchInputReactiveImageView, so
   * callers get that type's API without casting.
   */
  @NonNull
  public final TouchInputReactiveImageView blindsBG;

  @NonNull
  public final TouchInputReactiveImageView cloud1;

  /**
   * cloud1 has four guidelines, for its bottom, left, right and top edges, and cloud2, cloud3,
   * horizon, person1, sky and sun follow the same four-sided pattern.
   */
  @NonNull
  public final Guideline cloud1GuidelineBot;

  @NonNull
  public final Guideline cloud1GuidelineLeft;

  @NonNull
  public final Guideline cloud1GuidelineRight;

  @NonNull
  public final Guideline cloud1GuidelineTop;

  @NonNull
  public final TouchInputReactiveImageView cloud2;

  @NonNull
  public final Guideline cloud2GuidelineBot;

  @NonNull
  public final Guideline cloud2GuidelineLeft;

  @NonNull
  public final Guideline cloud2GuidelineRight;

  @NonNull
  public final Guideline cloud2GuidelineTop;

  @NonNull
  public final TouchInputReactiveImageView cloud3;

  @NonNull
  public final Guideline cloud3GuidelineBot;

  @NonNull
  public final Guideline cloud3GuidelineLeft;

  @NonNull
  public final Guideline cloud3GuidelineRight;

  @NonNull
  public final Guideline cloud3GuidelineTop;

  /**
   * A nested ConstraintLayout container rather than an image view, so it can be handled as a
   * group, for example by toggling its visibility.
   */
  @NonNull
  public final ConstraintLayout cloudViewsContainer;

  @NonNull
  public final TouchInputReactiveImageView dwayneSide;

  /**
   * Only top and bottom guidelines exist for this view, so its horizontal placement cannot be
   * adjusted through guideline fields here.
   */
  @NonNull
  public final Guideline dwayneSideGuidelineBot;

  @NonNull
  public final Guideline dwayneSideGuidelineTop;

  @NonNull
  public final TouchInputReactiveImageView glasses;

  /**
   * glasses and glassesHidden each have top, bottom and left guidelines but no right one.
   */
  @NonNull
  public final Guideline glassesGuidelineBot;

  @NonNull
  public final Guideline glassesGuidelineLeft;

  @NonNull
  public final Guideline glassesGuidelineTop;

  @NonNull
  public final TouchInputReactiveImageView glassesHidden;

  @NonNull
  public final Guideline glassesHiddenGuidelineBot;

  @NonNull
  public final Guideline glassesHiddenGuidelineLeft;

  @NonNull
  public final Guideline glassesHiddenGuidelineTop;

  @NonNull
  public final TouchInputReactiveImageView horizon;

  @NonNull
  public final Guideline horizonGuidelineBot;

  @NonNull
  public final Guideline horizonGuidelineLeft;

  @NonNull
  public final Guideline horizonGuidelineRight;

  @NonNull
  public final Guideline horizonGuidelineTop;

  @NonNull
  public final TouchInputReactiveImageView horizonHitbox;

  /**
   * horizonHitbox has only a top guideline, unlike horizon, which has four.
   */
  @NonNull
  public final Guideline horizonHitboxGuidelineTop;

  @NonNull
  public final TouchInputReactiveImageView person1;

  @NonNull
  public final Guideline person1GuidelineBot;

  @NonNull
  public final Guideline person1GuidelineLeft;

  @NonNull
  public final Guideline person1GuidelineRight;

  @NonNull
  public final Guideline person1GuidelineTop;

  @NonNull
  public final TouchInputReactiveImageView person2;

  @NonNull
  public final Guideline person2GuidelineBot;

  /**
   * person2 has only top and bottom guidelines, and person3 further down has top, bottom and
   * right.
   */
  @NonNull
  public final Guideline person2GuidelineTop;

  @NonNull
  public final TouchInputReactiveImageView person3;

  @NonNull
  public final Guideline person3GuidelineBot;

  @NonNull
  public final Guideline person3GuidelineRight;

  @NonNull
  public final Guideline person3GuidelineTop;

  /**
   * The pull cord has guidelines and a hitbox view but no image field of its own.
   */
  @NonNull
  public final Guideline pullCordGuidelineBot;

  @NonNull
  public final Guideline pullCordGuidelineLeft;

  @NonNull
  public final Guideline pullCordGuidelineTop;

  @NonNull
  public final TouchInputReactiveImageView pullCordHitBox;

  /**
   * Inner ConstraintLayout named for the puzzle, distinct from the root view that the subclass
   * keeps separately.
   */
  @NonNull
  public final ConstraintLayout puzzleLayout;

  @NonNull
  public final TouchInputReactiveImageView skyBG;

  @NonNull
  public final Guideline skyGuidelineBot;

  @NonNull
  public final Guideline skyGuidelineLeft;

  @NonNull
  public final Guideline skyGuidelineRight;

  @NonNull
  public final Guideline skyGuidelineTop;

  @NonNull
  public final TouchInputReactiveImageView sun;

  @NonNull
  public final Guideline sunGuidelineBot;

  @NonNull
  public final Guideline sunGuidelineLeft;

  @NonNull
  public final Guideline sunGuidelineRight;

  @NonNull
  public final Guideline sunGuidelineTop;

  /**
   * Parameter order must match, one for one, the order in which the subclass constructor passes
   * its cast array entries. Many parameters share the Guideline or TouchInputReactiveImageView
   * type, so reordering them would still compile but would silently attach the wrong view to a
   * field.
   */
  public Pack1Puzzle20FragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TouchInputReactiveImageView blindsBG, TouchInputReactiveImageView cloud1,
      Guideline cloud1GuidelineBot, Guideline cloud1GuidelineLeft, Guideline cloud1GuidelineRight,
      Guideline cloud1GuidelineTop, TouchInputReactiveImageView cloud2,
      Guideline cloud2GuidelineBot, Guideline cloud2GuidelineLeft, Guideline cloud2GuidelineRight,
      Guideline cloud2GuidelineTop, TouchInputReactiveImageView cloud3,
      Guideline cloud3GuidelineBot, Guideline cloud3GuidelineLeft, Guideline cloud3GuidelineRight,
      Guideline cloud3GuidelineTop, ConstraintLayout cloudViewsContainer,
      TouchInputReactiveImageView dwayneSide, Guideline dwayneSideGuidelineBot,
      Guideline dwayneSideGuidelineTop, TouchInputReactiveImageView glasses,
      Guideline glassesGuidelineBot, Guideline glassesGuidelineLeft,
      Guideline glassesGuidelineTop, TouchInputReactiveImageView glassesHidden,
      Guideline glassesHiddenGuidelineBot, Guideline glassesHiddenGuidelineLeft,
      Guideline glassesHiddenGuidelineTop, TouchInputReactiveImageView horizon,
      Guideline horizonGuidelineBot, Guideline horizonGuidelineLeft,
      Guideline horizonGuidelineRight, Guideline horizonGuidelineTop, TouchInputReactiveImageView horizonHitbox,
      Guideline horizonHitboxGuidelineTop, TouchInputReactiveImageView person1,
      Guideline person1GuidelineBot, Guideline person1GuidelineLeft,
      Guideline person1GuidelineRight, Guideline person1GuidelineTop,
      TouchInputReactiveImageView person2, Guideline person2GuidelineBot,
      Guideline person2GuidelineTop, TouchInputReactiveImageView person3,
      Guideline person3GuidelineBot, Guideline person3GuidelineRight,
      Guideline person3GuidelineTop, Guideline pullCordGuidelineBot,
      Guideline pullCordGuidelineLeft, Guideline pullCordGuidelineTop,
      TouchInputReactiveImageView pullCordHitBox, ConstraintLayout puzzleLayout,
      TouchInputReactiveImageView skyBG, Guideline skyGuidelineBot, Guideline skyGuidelineLeft,
      Guideline skyGuidelineRight, Guideline skyGuidelineTop, TouchInputReactiveImageView sun,
      Guideline sunGuidelineBot, Guideline sunGuidelineLeft, Guideline sunGuidelineRight,
      Guideline sunGuidelineTop) {
    // _localFieldCount tells ViewDataBinding how many observable fields this binding tracks, and
    // the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    // Each argument is stored unchanged, and no null check is made, so a missing view would
    // surface only when a field is used.
    this.blindsBG = blindsBG;
    this.cloud1 = cloud1;
    this.cloud1GuidelineBot = cloud1GuidelineBot;
    this.cloud1GuidelineLeft = cloud1GuidelineLeft;
    this.cloud1GuidelineRight = cloud1GuidelineRight;
    this.cloud1GuidelineTop = cloud1GuidelineTop;
    this.cloud2 = cloud2;
    this.cloud2GuidelineBot = cloud2GuidelineBot;
    this.cloud2GuidelineLeft = cloud2GuidelineLeft;
    this.cloud2GuidelineRight = cloud2GuidelineRight;
    this.cloud2GuidelineTop = cloud2GuidelineTop;
    this.cloud3 = cloud3;
    this.cloud3GuidelineBot = cloud3GuidelineBot;
    this.cloud3GuidelineLeft = cloud3GuidelineLeft;
    this.cloud3GuidelineRight = cloud3GuidelineRight;
    this.cloud3GuidelineTop = cloud3GuidelineTop;
    this.cloudViewsContainer = cloudViewsContainer;
    this.dwayneSide = dwayneSide;
    this.dwayneSideGuidelineBot = dwayneSideGuidelineBot;
    this.dwayneSideGuidelineTop = dwayneSideGuidelineTop;
    this.glasses = glasses;
    this.glassesGuidelineBot = glassesGuidelineBot;
    this.glassesGuidelineLeft = glassesGuidelineLeft;
    this.glassesGuidelineTop = glassesGuidelineTop;
    this.glassesHidden = glassesHidden;
    this.glassesHiddenGuidelineBot = glassesHiddenGuidelineBot;
    this.glassesHiddenGuidelineLeft = glassesHiddenGuidelineLeft;
    this.glassesHiddenGuidelineTop = glassesHiddenGuidelineTop;
    this.horizon = horizon;
    this.horizonGuidelineBot = horizonGuidelineBot;
    this.horizonGuidelineLeft = horizonGuidelineLeft;
    this.horizonGuidelineRight = horizonGuidelineRight;
    this.horizonGuidelineTop = horizonGuidelineTop;
    this.horizonHitbox = horizonHitbox;
    this.horizonHitboxGuidelineTop = horizonHitboxGuidelineTop;
    this.person1 = person1;
    this.person1GuidelineBot = person1GuidelineBot;
    this.person1GuidelineLeft = person1GuidelineLeft;
    this.person1GuidelineRight = person1GuidelineRight;
    this.person1GuidelineTop = person1GuidelineTop;
    this.person2 = person2;
    this.person2GuidelineBot = person2GuidelineBot;
    this.person2GuidelineTop = person2GuidelineTop;
    this.person3 = person3;
    this.person3GuidelineBot = person3GuidelineBot;
    this.person3GuidelineRight = person3GuidelineRight;
    this.person3GuidelineTop = person3GuidelineTop;
    this.pullCordGuidelineBot = pullCordGuidelineBot;
    this.pullCordGuidelineLeft = pullCordGuidelineLeft;
    this.pullCordGuidelineTop = pullCordGuidelineTop;
    this.pullCordHitBox = pullCordHitBox;
    this.puzzleLayout = puzzleLayout;
    this.skyBG = skyBG;
    this.skyGuidelineBot = skyGuidelineBot;
    this.skyGuidelineLeft = skyGuidelineLeft;
    this.skyGuidelineRight = skyGuidelineRight;
    this.skyGuidelineTop = skyGuidelineTop;
    this.sun = sun;
    this.sunGuidelineBot = sunGuidelineBot;
    this.sunGuidelineLeft = sunGuidelineLeft;
    this.sunGuidelineRight = sunGuidelineRight;
    this.sunGuidelineTop = sunGuidelineTop;
  }

  /**
   * Convenience overload that supplies the default binding component, for callers that choose
   * where the inflated view is attached.
   */
  @NonNull
  public static Pack1Puzzle20FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload below, so all inflation goes through one
    // inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, which suits callers that add the root view themselves.
   */
  @NonNull
  public static Pack1Puzzle20FragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated hierarchy is added to root. With false, root only supplies
   * layout parameters, or none when it is null.
   */
  @Deprecated
  @NonNull
  public static Pack1Puzzle20FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so this binding class can only produce views for
    // pack1_puzzle20_fragment.
    return ViewDataBinding.<Pack1Puzzle20FragmentBinding>inflateInternal(inflater, R.layout.pack1_puzzle20_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static Pack1Puzzle20FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root view is detached and has no layout
    // parameters from a parent.
    return ViewDataBinding.<Pack1Puzzle20FragmentBinding>inflateInternal(inflater, R.layout.pack1_puzzle20_fragment, null, false, component);
  }

  /**
   * Wraps a view inflated elsewhere from the same layout, using the default component.
   */
  public static Pack1Puzzle20FragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Pack1Puzzle20FragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind checks the view against the given layout id. The cast holds because
    // that layout maps to this binding type.
    return (Pack1Puzzle20FragmentBinding)bind(component, view, R.layout.pack1_puzzle20_fragment);
  }
}
