/*
 * Holds typed references to the views of the pack1_puzzle18_fragment layout and offers static bind
 * and inflate entry points for that layout. The constructor receives each view from a concrete
 * subclass and stores it in a final field, so the references never change after construction. The
 * bind methods wrap views that are already inflated, while the inflate methods create them from
 * the layout resource. Both end in ViewDataBinding helpers that are given
 * R.layout.pack1_puzzle18_fragment. Overloads without a component fall back to
 * DataBindingUtil.getDefaultComponent().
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
 * Abstract: instances come from a subclass that resolves the views and calls the constructor
 * below.
 */
public abstract class Pack1Puzzle18FragmentBinding extends ViewDataBinding {
  /**
   * One of the two ConstraintLayout containers held here; the other is scene1.
   */
  @NonNull
  public final ConstraintLayout puzzleLayout;

  @NonNull
  public final ConstraintLayout scene1;

  /**
   * From here on, every TouchInputReactiveImageView except refOpen is followed by three Guidelines
   * named after it, for its bottom, left and top. The only plain ImageViews are kitchenCounterTop
   * and wrongImage.
   */
  @NonNull
  public final TouchInputReactiveImageView chicken;

  @NonNull
  public final Guideline chickenBottomGuide;

  @NonNull
  public final Guideline chickenLeftGuide;

  @NonNull
  public final Guideline chickenTopGuide;

  @NonNull
  public final TouchInputReactiveImageView coffeeMachine;

  @NonNull
  public final Guideline coffeeMachineBottomGuide;

  @NonNull
  public final Guideline coffeeMachineLeftGuide;

  @NonNull
  public final Guideline coffeeMachineTopGuide;

  @NonNull
  public final TouchInputReactiveImageView coffeeMug;

  @NonNull
  public final Guideline coffeeMugBottomGuide;

  @NonNull
  public final Guideline coffeeMugLeftGuide;

  @NonNull
  public final Guideline coffeeMugTopGuide;

  @NonNull
  public final TouchInputReactiveImageView coffeePot;

  @NonNull
  public final Guideline coffeePotBottomGuide;

  @NonNull
  public final Guideline coffeePotLeftGuide;

  @NonNull
  public final Guideline coffeePotTopGuide;

  @NonNull
  public final TouchInputReactiveImageView hotSauce;

  @NonNull
  public final Guideline hotSauceBottomGuide;

  @NonNull
  public final Guideline hotSauceLeftGuide;

  @NonNull
  public final Guideline hotSauceTopGuide;

  @NonNull
  public final TouchInputReactiveImageView jello;

  @NonNull
  public final Guideline jelloBottomGuide;

  @NonNull
  public final Guideline jelloLeftGuide;

  @NonNull
  public final Guideline jelloTopGuide;

  /**
   * A plain ImageView that has only top and bottom guidelines, where the touch views have three.
   */
  @NonNull
  public final ImageView kitchenCounterTop;

  @NonNull
  public final Guideline kitchenCounterTopBottomGuide;

  @NonNull
  public final Guideline kitchenCounterTopTopGuide;

  @NonNull
  public final TouchInputReactiveImageView mayonaise;

  @NonNull
  public final Guideline mayonaiseBottomGuide;

  @NonNull
  public final Guideline mayonaiseLeftGuide;

  @NonNull
  public final Guideline mayonaiseTopGuide;

  @NonNull
  public final TouchInputReactiveImageView milk;

  @NonNull
  public final Guideline milkBottomGuide;

  @NonNull
  public final Guideline milkLeftGuide;

  @NonNull
  public final Guideline milkTopGuide;

  @NonNull
  public final TouchInputReactiveImageView mugTouchArea;

  @NonNull
  public final Guideline mugTouchAreaBottomGuide;

  @NonNull
  public final Guideline mugTouchAreaLeftGuide;

  @NonNull
  public final Guideline mugTouchAreaTopGuide;

  @NonNull
  public final TouchInputReactiveImageView mustard;

  @NonNull
  public final Guideline mustardBottomGuide;

  @NonNull
  public final Guideline mustardLeftGuide;

  @NonNull
  public final Guideline mustardTopGuide;

  @NonNull
  public final TouchInputReactiveImageView refClose;

  @NonNull
  public final Guideline refCloseBottomGuide;

  @NonNull
  public final Guideline refCloseLeftGuide;

  @NonNull
  public final Guideline refCloseTopGuide;

  /**
   * The only TouchInputReactiveImageView in this class with no guidelines of its own.
   */
  @NonNull
  public final TouchInputReactiveImageView refOpen;

  @NonNull
  public final TouchInputReactiveImageView sandwich;

  @NonNull
  public final Guideline sandwichBottomGuide;

  @NonNull
  public final Guideline sandwichLeftGuide;

  @NonNull
  public final Guideline sandwichTopGuide;

  @NonNull
  public final TouchInputReactiveImageView sugar;

  @NonNull
  public final Guideline sugarBottomGuide;

  @NonNull
  public final Guideline sugarLeftGuide;

  @NonNull
  public final Guideline sugarTopGuide;

  @NonNull
  public final TouchInputReactiveImageView takeOutLunch;

  @NonNull
  public final Guideline takeOutLunchBottomGuide;

  @NonNull
  public final Guideline takeOutLunchLeftGuide;

  @NonNull
  public final Guideline takeOutLunchTopGuide;

  /**
   * Both the last field and the last constructor argument.
   */
  @NonNull
  public final ImageView wrongImage;

  /**
   * Arguments come in alphabetical order of the field names. So puzzleLayout falls between the
   * mustard and refClose groups, and scene1 falls between sandwich and sugar. Most arguments are
   * Guidelines, so two swapped arguments still compile and only show up as a field returning the
   * wrong view.
   */
  public Pack1Puzzle18FragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TouchInputReactiveImageView chicken, Guideline chickenBottomGuide,
      Guideline chickenLeftGuide, Guideline chickenTopGuide,
      TouchInputReactiveImageView coffeeMachine, Guideline coffeeMachineBottomGuide,
      Guideline coffeeMachineLeftGuide, Guideline coffeeMachineTopGuide,
      TouchInputReactiveImageView coffeeMug, Guideline coffeeMugBottomGuide,
      Guideline coffeeMugLeftGuide, Guideline coffeeMugTopGuide,
      TouchInputReactiveImageView coffeePot, Guideline coffeePotBottomGuide,
      Guideline coffeePotLeftGuide, Guideline coffeePotTopGuide,
      TouchInputReactiveImageView hotSauce, Guideline hotSauceBottomGuide,
      Guideline hotSauceLeftGuide, Guideline hotSauceTopGuide,
      TouchInputReactiveImageView jello, Guideline jelloBottomGuide,
      Guideline jelloLeftGuide, Guideline jelloTopGuide, ImageView kitchenCounterTop,
      Guideline kitchenCounterTopBottomGuide, Guideline kitchenCounterTopTopGuide,
      TouchInputReactiveImageView mayonaise, Guideline mayonaiseBottomGuide,
      Guideline mayonaiseLeftGuide, Guideline mayonaiseTopGuide,
      TouchInputReactiveImageView milk, Guideline milkBottomGuide, Guideline milkLeftGuide,
      Guideline milkTopGuide, TouchInputReactiveImageView mugTouchArea,
      Guideline mugTouchAreaBottomGuide, Guideline mugTouchAreaLeftGuide,
      Guideline mugTouchAreaTopGuide, TouchInputReactiveImageView mustard,
      Guideline mustardBottomGuide, Guideline mustardLeftGuide, Guideline mustardTopGuide,
      ConstraintLayout puzzleLayout,
      TouchInputReactiveImageView refClose, Guideline refCloseBottomGuide,
      Guideline refCloseLeftGuide, Guideline refCloseTopGuide,
      TouchInputReactiveImageView refOpen, TouchInputReactiveImageView sandwich,
      Guideline sandwichBottomGuide, Guideline sandwichLeftGuide, Guideline sandwichTopGuide,
      ConstraintLayout scene1,
      TouchInputReactiveImageView sugar, Guideline sugarBottomGuide,
      Guideline sugarLeftGuide, Guideline sugarTopGuide,
      TouchInputReactiveImageView takeOutLunch, Guideline takeOutLunchBottomGuide,
      Guideline takeOutLunchLeftGuide, Guideline takeOutLunchTopGuide, ImageView wrongImage) {
    // The parent constructor runs first, with the component, the root view and the count of
    // observed local fields, so the view fields are still unset while it runs.
    super(_bindingComponent, _root, _localFieldCount);
    // Stored in field order rather than argument order; each store reads only its own argument, so
    // the order has no effect.
    this.puzzleLayout = puzzleLayout;
    this.scene1 = scene1;
    this.chicken = chicken;
    this.chickenBottomGuide = chickenBottomGuide;
    this.chickenLeftGuide = chickenLeftGuide;
    this.chickenTopGuide = chickenTopGuide;
    this.coffeeMachine = coffeeMachine;
    this.coffeeMachineBottomGuide = coffeeMachineBottomGuide;
    this.coffeeMachineLeftGuide = coffeeMachineLeftGuide;
    this.coffeeMachineTopGuide = coffeeMachineTopGuide;
    this.coffeeMug = coffeeMug;
    this.coffeeMugBottomGuide = coffeeMugBottomGuide;
    this.coffeeMugLeftGuide = coffeeMugLeftGuide;
    this.coffeeMugTopGuide = coffeeMugTopGuide;
    this.coffeePot = coffeePot;
    this.coffeePotBottomGuide = coffeePotBottomGuide;
    this.coffeePotLeftGuide = coffeePotLeftGuide;
    this.coffeePotTopGuide = coffeePotTopGuide;
    this.hotSauce = hotSauce;
    this.hotSauceBottomGuide = hotSauceBottomGuide;
    this.hotSauceLeftGuide = hotSauceLeftGuide;
    this.hotSauceTopGuide = hotSauceTopGuide;
    this.jello = jello;
    this.jelloBottomGuide = jelloBottomGuide;
    this.jelloLeftGuide = jelloLeftGuide;
    this.jelloTopGuide = jelloTopGuide;
    this.kitchenCounterTop = kitchenCounterTop;
    this.kitchenCounterTopBottomGuide = kitchenCounterTopBottomGuide;
    this.kitchenCounterTopTopGuide = kitchenCounterTopTopGuide;
    this.mayonaise = mayonaise;
    this.mayonaiseBottomGuide = mayonaiseBottomGuide;
    this.mayonaiseLeftGuide = mayonaiseLeftGuide;
    this.mayonaiseTopGuide = mayonaiseTopGuide;
    this.milk = milk;
    this.milkBottomGuide = milkBottomGuide;
    this.milkLeftGuide = milkLeftGuide;
    this.milkTopGuide = milkTopGuide;
    this.mugTouchArea = mugTouchArea;
    this.mugTouchAreaBottomGuide = mugTouchAreaBottomGuide;
    this.mugTouchAreaLeftGuide = mugTouchAreaLeftGuide;
    this.mugTouchAreaTopGuide = mugTouchAreaTopGuide;
    this.mustard = mustard;
    this.mustardBottomGuide = mustardBottomGuide;
    this.mustardLeftGuide = mustardLeftGuide;
    this.mustardTopGuide = mustardTopGuide;
    this.refClose = refClose;
    this.refCloseBottomGuide = refCloseBottomGuide;
    this.refCloseLeftGuide = refCloseLeftGuide;
    this.refCloseTopGuide = refCloseTopGuide;
    this.refOpen = refOpen;
    this.sandwich = sandwich;
    this.sandwichBottomGuide = sandwichBottomGuide;
    this.sandwichLeftGuide = sandwichLeftGuide;
    this.sandwichTopGuide = sandwichTopGuide;
    this.sugar = sugar;
    this.sugarBottomGuide = sugarBottomGuide;
    this.sugarLeftGuide = sugarLeftGuide;
    this.sugarTopGuide = sugarTopGuide;
    this.takeOutLunch = takeOutLunch;
    this.takeOutLunchBottomGuide = takeOutLunchBottomGuide;
    this.takeOutLunchLeftGuide = takeOutLunchLeftGuide;
    this.takeOutLunchTopGuide = takeOutLunchTopGuide;
    this.wrongImage = wrongImage;
  }

  /**
   * Wraps a view already inflated from this layout, using the app-wide default component.
   */
  public static Pack1Puzzle18FragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Pack1Puzzle18FragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind returns the base type, and this cast relies on view being the root of
    // this layout.
    return (Pack1Puzzle18FragmentBinding)bind(component, view, R.layout.pack1_puzzle18_fragment);
  }

  @NonNull
  public static Pack1Puzzle18FragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the deprecated overload below, which inflates with no parent and without
    // attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static Pack1Puzzle18FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // As with LayoutInflater.inflate, root supplies layout parameters, and attachToRoot decides
    // whether the new views are also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Pack1Puzzle18FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal creates the views from R.layout.pack1_puzzle18_fragment and returns their
    // binding as a ViewDataBinding, which the cast narrows to this type.
    return (Pack1Puzzle18FragmentBinding)inflateInternal(inflater, R.layout.pack1_puzzle18_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static Pack1Puzzle18FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The same as the four-argument form with root null and attachToRoot false, so the returned
    // views are detached.
    return (Pack1Puzzle18FragmentBinding)inflateInternal(inflater, R.layout.pack1_puzzle18_fragment, null, false, component);
  }
}
