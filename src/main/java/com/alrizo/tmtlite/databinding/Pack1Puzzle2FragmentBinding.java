/*
 * Exposes typed, final references to the views of the pack1_puzzle2_fragment layout, so fragment
 * code can reach its touch-reactive images, plain images, guidelines and nested ConstraintLayouts
 * without looking each one up by id. The static inflate and bind methods are the entry points. The
 * overloads without a component fetch DataBindingUtil's default component and forward to the
 * overloads that take one. Those pass the layout id to ViewDataBinding's inflateInternal or bind,
 * which build the concrete binding. That binding's constructor feeds each located view into this
 * class's constructor, so every field is set once before the binding reaches the caller.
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

public abstract class Pack1Puzzle2FragmentBinding extends ViewDataBinding {
  @NonNull
  public final TouchInputReactiveImageView coworker;

  @NonNull
  public final Guideline coworkerBottomGuide;

  @NonNull
  public final Guideline coworkerLeftGuide;

  @NonNull
  public final Guideline coworkerTopGuide;

  @NonNull
  public final TouchInputReactiveImageView coworkerTouchArea;

  @NonNull
  public final Guideline coworkerTouchAreaBottomGuide;

  @NonNull
  public final Guideline deskBottomGuide;

  @NonNull
  public final Guideline deskTopGuide;

  /**
   * Declared as a plain ImageView rather than TouchInputReactiveImageView, so only ImageView
   * methods are reachable through this field without a cast; stapler is declared the same way.
   */
  @NonNull
  public final ImageView dwayne;

  @NonNull
  public final Guideline dwayneBottomGuide;

  @NonNull
  public final Guideline dwayneLeftGuide;

  @NonNull
  public final Guideline dwayneTopGuide;

  @NonNull
  public final TouchInputReactiveImageView jello;

  @NonNull
  public final TouchInputReactiveImageView jelloDragArea;

  @NonNull
  public final Guideline jelloLeftGuide;

  @NonNull
  public final Guideline jelloRightGuide;

  @NonNull
  public final Guideline jelloTopGuide;

  @NonNull
  public final TouchInputReactiveImageView leftDrawer;

  @NonNull
  public final Guideline leftDrawerBottomGuide;

  @NonNull
  public final Guideline leftDrawerLeftGuide;

  @NonNull
  public final TouchInputReactiveImageView leftDrawerOpen;

  @NonNull
  public final Guideline leftDrawerOpenBottomGuide;

  @NonNull
  public final Guideline leftDrawerTopGuide;

  /**
   * One of the two nested ConstraintLayouts exposed here, together with scene1; the layout's root
   * view is not a field and is reached through getRoot().
   */
  @NonNull
  public final ConstraintLayout puzzleLayout;

  @NonNull
  public final Guideline rightDrawerBottomGuide;

  @NonNull
  public final Guideline rightDrawerLeftGuide;

  @NonNull
  public final Guideline rightDrawerTopGuide;

  @NonNull
  public final ConstraintLayout scene1;

  @NonNull
  public final TouchInputReactiveImageView spoon;

  @NonNull
  public final Guideline spoonLeftGuide;

  @NonNull
  public final Guideline spoonRightGuide;

  @NonNull
  public final Guideline spoonTopGuide;

  @NonNull
  public final ImageView stapler;

  @NonNull
  public final Guideline staplerLeftGuide;

  @NonNull
  public final Guideline staplerRightGuide;

  /**
   * The parameter order fixes which view lands in which field. The concrete subclass must pass its
   * located views in exactly this sequence, or views would be stored under the wrong names or fail
   * the casts it performs.
   */
  public Pack1Puzzle2FragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TouchInputReactiveImageView coworker, Guideline coworkerBottomGuide,
      Guideline coworkerLeftGuide, Guideline coworkerTopGuide,
      TouchInputReactiveImageView coworkerTouchArea, Guideline coworkerTouchAreaBottomGuide,
      Guideline deskBottomGuide, Guideline deskTopGuide, ImageView dwayne,
      Guideline dwayneBottomGuide, Guideline dwayneLeftGuide, Guideline dwayneTopGuide,
      TouchInputReactiveImageView jello, TouchInputReactiveImageView jelloDragArea,
      Guideline jelloLeftGuide, Guideline jelloRightGuide, Guideline jelloTopGuide,
      TouchInputReactiveImageView leftDrawer, Guideline leftDrawerBottomGuide,
      Guideline leftDrawerLeftGuide, TouchInputReactiveImageView leftDrawerOpen,
      Guideline leftDrawerOpenBottomGuide, Guideline leftDrawerTopGuide,
      ConstraintLayout puzzleLayout, Guideline rightDrawerBottomGuide,
      Guideline rightDrawerLeftGuide, Guideline rightDrawerTopGuide, ConstraintLayout scene1,
      TouchInputReactiveImageView spoon, Guideline spoonLeftGuide, Guideline spoonRightGuide,
      Guideline spoonTopGuide, ImageView stapler, Guideline staplerLeftGuide,
      Guideline staplerRightGuide) {
    // Java requires the parent constructor first; it records the root view and component and takes
    // the count of observed local fields, which the concrete binding passes as 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.coworker = coworker;
    this.coworkerBottomGuide = coworkerBottomGuide;
    this.coworkerLeftGuide = coworkerLeftGuide;
    this.coworkerTopGuide = coworkerTopGuide;
    this.coworkerTouchArea = coworkerTouchArea;
    this.coworkerTouchAreaBottomGuide = coworkerTouchAreaBottomGuide;
    this.deskBottomGuide = deskBottomGuide;
    this.deskTopGuide = deskTopGuide;
    this.dwayne = dwayne;
    this.dwayneBottomGuide = dwayneBottomGuide;
    this.dwayneLeftGuide = dwayneLeftGuide;
    this.dwayneTopGuide = dwayneTopGuide;
    this.jello = jello;
    this.jelloDragArea = jelloDragArea;
    this.jelloLeftGuide = jelloLeftGuide;
    this.jelloRightGuide = jelloRightGuide;
    this.jelloTopGuide = jelloTopGuide;
    this.leftDrawer = leftDrawer;
    this.leftDrawerBottomGuide = leftDrawerBottomGuide;
    this.leftDrawerLeftGuide = leftDrawerLeftGuide;
    this.leftDrawerOpen = leftDrawerOpen;
    this.leftDrawerOpenBottomGuide = leftDrawerOpenBottomGuide;
    this.leftDrawerTopGuide = leftDrawerTopGuide;
    this.puzzleLayout = puzzleLayout;
    this.rightDrawerBottomGuide = rightDrawerBottomGuide;
    this.rightDrawerLeftGuide = rightDrawerLeftGuide;
    this.rightDrawerTopGuide = rightDrawerTopGuide;
    this.scene1 = scene1;
    this.spoon = spoon;
    this.spoonLeftGuide = spoonLeftGuide;
    this.spoonRightGuide = spoonRightGuide;
    this.spoonTopGuide = spoonTopGuide;
    this.stapler = stapler;
    this.staplerLeftGuide = staplerLeftGuide;
    this.staplerRightGuide = staplerRightGuide;
  }

  @NonNull
  public static Pack1Puzzle2FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component was last set as DataBindingUtil's default, which is null if none was
    // set, then defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Pack1Puzzle2FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout through LayoutInflater: root supplies layout parameters for the inflated
    // root view, and attachToRoot=true also adds the new tree to root.
    return ViewDataBinding.<Pack1Puzzle2FragmentBinding>inflateInternal(inflater, R.layout.pack1_puzzle2_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static Pack1Puzzle2FragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the two-argument form below, but with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Pack1Puzzle2FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot=false, so the inflated tree is detached and gets no
    // layout parameters from a parent; the caller must add it to a hierarchy itself.
    return ViewDataBinding.<Pack1Puzzle2FragmentBinding>inflateInternal(inflater, R.layout.pack1_puzzle2_fragment, null, false, component);
  }

  public static Pack1Puzzle2FragmentBinding bind(@NonNull View view) {
    // For wrapping a view that was inflated from this layout some other way, for example by a
    // fragment's own inflate call, rather than through the inflate methods here.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Pack1Puzzle2FragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build, and the result is cast to this
    // type. The view must therefore be the root of a pack1_puzzle2_fragment inflation, or the cast
    // cannot be relied on.
    return (Pack1Puzzle2FragmentBinding)bind(component, view, R.layout.pack1_puzzle2_fragment);
  }
}
