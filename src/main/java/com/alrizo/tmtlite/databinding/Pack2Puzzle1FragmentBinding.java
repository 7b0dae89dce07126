/*
 * Exposes each identified view of R.layout.pack2_puzzle1_fragment as a typed, final field, and
 * provides static factories that either inflate that layout or attach to a view already inflated
 * from it. Each inflate overload that takes no component fills in
 * DataBindingUtil.getDefaultComponent() and ends in inflateInternal. The bind overloads end in
 * ViewDataBinding.bind for the same layout id. The concrete subclass supplies the views to the
 * constructor.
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
 * Base type for this screen's binding: it carries the view fields, while the subclass handles the
 * view lookup and the dirty flag.
 */
public abstract class Pack2Puzzle1FragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView angryCage;

  @NonNull
  public final Guideline angryCageMidGuide;

  @NonNull
  public final ImageView buddyCage;

  @NonNull
  public final Guideline buddyCageMidGuide;

  @NonNull
  public final Guideline cagesBotGuide;

  @NonNull
  public final Guideline cagesTopGuide;

  @NonNull
  public final ImageView closeDoor;

  /**
   * The only field typed as the custom touch-reacting view; every other picture here is a plain
   * ImageView.
   */
  @NonNull
  public final TouchInputReactiveImageView doorStopper;

  @NonNull
  public final ImageView ella;

  @NonNull
  public final Guideline ellaBotGuide;

  @NonNull
  public final Guideline ellaMidGuide;

  @NonNull
  public final ImageView ellaNo;

  @NonNull
  public final Guideline ellaTopGuide;

  @NonNull
  public final ImageView monkeyCage;

  @NonNull
  public final Guideline monkeyCageMidGuide;

  @NonNull
  public final ImageView openDoor;

  @NonNull
  public final Guideline openDoorBotGuide;

  @NonNull
  public final Guideline openDoorTopGuide;

  /**
   * The subclass fills this from slot 0, so it is the layout's root view.
   */
  @NonNull
  public final ConstraintLayout puzzleLayout;

  @NonNull
  public final Guideline stopperBotGuide;

  @NonNull
  public final Guideline stopperMidGuide;

  @NonNull
  public final Guideline stopperTopGuide;

  /**
   * Parameters follow the alphabetical order of the fields. Many neighbouring parameters share the
   * Guideline type, so passing two of them in swapped order compiles and silently binds the wrong
   * guides.
   */
  public Pack2Puzzle1FragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView angryCage, Guideline angryCageMidGuide, ImageView buddyCage,
      Guideline buddyCageMidGuide, Guideline cagesBotGuide, Guideline cagesTopGuide,
      ImageView closeDoor, TouchInputReactiveImageView doorStopper, ImageView ella,
      Guideline ellaBotGuide, Guideline ellaMidGuide, ImageView ellaNo, Guideline ellaTopGuide,
      ImageView monkeyCage, Guideline monkeyCageMidGuide, ImageView openDoor,
      Guideline openDoorBotGuide, Guideline openDoorTopGuide, ConstraintLayout puzzleLayout,
      Guideline stopperBotGuide, Guideline stopperMidGuide, Guideline stopperTopGuide) {
    // Passes the number of observable fields through to ViewDataBinding; the subclass gives 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.angryCage = angryCage;
    this.angryCageMidGuide = angryCageMidGuide;
    this.buddyCage = buddyCage;
    this.buddyCageMidGuide = buddyCageMidGuide;
    this.cagesBotGuide = cagesBotGuide;
    this.cagesTopGuide = cagesTopGuide;
    this.closeDoor = closeDoor;
    this.doorStopper = doorStopper;
    this.ella = ella;
    this.ellaBotGuide = ellaBotGuide;
    this.ellaMidGuide = ellaMidGuide;
    this.ellaNo = ellaNo;
    this.ellaTopGuide = ellaTopGuide;
    this.monkeyCage = monkeyCage;
    this.monkeyCageMidGuide = monkeyCageMidGuide;
    this.openDoor = openDoor;
    this.openDoorBotGuide = openDoorBotGuide;
    this.openDoorTopGuide = openDoorTopGuide;
    this.puzzleLayout = puzzleLayout;
    this.stopperBotGuide = stopperBotGuide;
    this.stopperMidGuide = stopperMidGuide;
    this.stopperTopGuide = stopperTopGuide;
  }

  /**
   * Inflates with no parent and without attaching, so no parent layout params are applied to the
   * root.
   */
  @NonNull
  public static Pack2Puzzle1FragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true, the inflated tree is added to root and the binding still refers to
   * the inflated layout's views.
   */
  @NonNull
  public static Pack2Puzzle1FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Pack2Puzzle1FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for it, typed by the
    // explicit type argument.
    return ViewDataBinding.<Pack2Puzzle1FragmentBinding>inflateInternal(inflater, R.layout.pack2_puzzle1_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static Pack2Puzzle1FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<Pack2Puzzle1FragmentBinding>inflateInternal(inflater, R.layout.pack2_puzzle1_fragment, null, false, component);
  }

  /**
   * For a view inflated from this layout without a binding; it uses the default component.
   */
  public static Pack2Puzzle1FragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Pack2Puzzle1FragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the general type for this layout id, so the result is cast to
    // this class.
    return (Pack2Puzzle1FragmentBinding)bind(component, view, R.layout.pack2_puzzle1_fragment);
  }
}
