/*
 * Declares the typed holder for one puzzle screen's views: each view the screen's code reaches is
 * a public final field, set once in the constructor. Static inflate and bind methods produce an
 * instance from the layout resource pack1_puzzle19_fragment. The parent-taking inflate, the
 * no-parent inflate and the one-argument bind supply the default binding component and forward to
 * their deprecated overloads, which pass the layout id to ViewDataBinding helpers. A subclass
 * finds the views and calls this constructor, and the fields never change afterwards.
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

public abstract class Pack1Puzzle19FragmentBinding extends ViewDataBinding {
  /**
   * Non-null by annotation only: the constructor stores each argument without checking it, so this
   * holds only if the caller passes real views.
   */
  @NonNull
  public final Guideline catapultBotGuide;

  @NonNull
  public final Guideline catapultLeftGuide;

  @NonNull
  public final Guideline catapultRightGuide;

  @NonNull
  public final Guideline catapultTopGuide;

  @NonNull
  public final TouchInputReactiveImageView chairArea;

  @NonNull
  public final TouchInputReactiveImageView chairImage;

  @NonNull
  public final Guideline chairImageBotGuide;

  @NonNull
  public final Guideline chairImageLeftGuide;

  @NonNull
  public final Guideline chairImageRightGuide;

  @NonNull
  public final Guideline chairImageTopGuide;

  @NonNull
  public final TouchInputReactiveImageView cookieImage;

  @NonNull
  public final Guideline cookieImageBotGuide;

  @NonNull
  public final Guideline cookieImageLeftGuide;

  @NonNull
  public final Guideline cookieImageRightGuide;

  @NonNull
  public final Guideline cookieImageTopGuide;

  @NonNull
  public final Guideline coworkerBotGuide;

  /**
   * Typed as a plain ImageView, unlike the touch-reactive views, so only ImageView methods are
   * available on it without a cast.
   */
  @NonNull
  public final ImageView coworkerDuck;

  @NonNull
  public final Guideline coworkerDuckBotGuide;

  @NonNull
  public final Guideline coworkerDuckLeftGuide;

  @NonNull
  public final Guideline coworkerDuckRightGuide;

  @NonNull
  public final Guideline coworkerDuckTopGuide;

  @NonNull
  public final ImageView coworkerEating;

  @NonNull
  public final Guideline coworkerEatingBotGuide;

  @NonNull
  public final Guideline coworkerEatingLeftGuide;

  @NonNull
  public final Guideline coworkerEatingRightGuide;

  @NonNull
  public final Guideline coworkerEatingopGuide;

  @NonNull
  public final TouchInputReactiveImageView coworkerImage;

  @NonNull
  public final Guideline coworkerLeftGuide;

  @NonNull
  public final Guideline coworkerRightGuide;

  @NonNull
  public final Guideline coworkerTopGuide;

  @NonNull
  public final ImageView deskImage;

  @NonNull
  public final Guideline dwayneBotGuide;

  @NonNull
  public final ImageView dwayneImage;

  @NonNull
  public final Guideline dwayneRightGuide;

  @NonNull
  public final Guideline dwayneTopGuide;

  @NonNull
  public final ImageView jackCoffee;

  @NonNull
  public final Guideline jackCoffeeBotGuide;

  @NonNull
  public final Guideline jackCoffeeLeftGuide;

  @NonNull
  public final Guideline jackCoffeeRightGuide;

  @NonNull
  public final Guideline jackCoffeeTopGuide;

  @NonNull
  public final ImageView patImage;

  @NonNull
  public final Guideline patImageBotGuide;

  @NonNull
  public final Guideline patImageLeftGuide;

  @NonNull
  public final Guideline patImageRightGuide;

  @NonNull
  public final Guideline patImageTopGuide;

  /**
   * This is the ConstraintLayout inside the root, not the root itself; the root reaches
   * ViewDataBinding through _root.
   */
  @NonNull
  public final ConstraintLayout puzzleLayout;

  /**
   * Passes the component, root and observed-field count to ViewDataBinding, then stores each view
   * argument in the field of the same name. The arguments are positional, so a caller that swaps
   * two views of the same type still compiles and fills the wrong fields.
   */
  public Pack1Puzzle19FragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline catapultBotGuide, Guideline catapultLeftGuide, Guideline catapultRightGuide,
      Guideline catapultTopGuide, TouchInputReactiveImageView chairArea,
      TouchInputReactiveImageView chairImage, Guideline chairImageBotGuide,
      Guideline chairImageLeftGuide, Guideline chairImageRightGuide, Guideline chairImageTopGuide,
      TouchInputReactiveImageView cookieImage, Guideline cookieImageBotGuide,
      Guideline cookieImageLeftGuide, Guideline cookieImageRightGuide,
      Guideline cookieImageTopGuide, Guideline coworkerBotGuide, ImageView coworkerDuck,
      Guideline coworkerDuckBotGuide, Guideline coworkerDuckLeftGuide,
      Guideline coworkerDuckRightGuide, Guideline coworkerDuckTopGuide, ImageView coworkerEating,
      Guideline coworkerEatingBotGuide, Guideline coworkerEatingLeftGuide,
      Guideline coworkerEatingRightGuide, Guideline coworkerEatingopGuide,
      TouchInputReactiveImageView coworkerImage, Guideline coworkerLeftGuide,
      Guideline coworkerRightGuide, Guideline coworkerTopGuide, ImageView deskImage,
      Guideline dwayneBotGuide, ImageView dwayneImage, Guideline dwayneRightGuide,
      Guideline dwayneTopGuide, ImageView jackCoffee, Guideline jackCoffeeBotGuide,
      Guideline jackCoffeeLeftGuide, Guideline jackCoffeeRightGuide, Guideline jackCoffeeTopGuide,
      ImageView patImage, Guideline patImageBotGuide, Guideline patImageLeftGuide,
      Guideline patImageRightGuide, Guideline patImageTopGuide, ConstraintLayout puzzleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.catapultBotGuide = catapultBotGuide;
    this.catapultLeftGuide = catapultLeftGuide;
    this.catapultRightGuide = catapultRightGuide;
    this.catapultTopGuide = catapultTopGuide;
    this.chairArea = chairArea;
    this.chairImage = chairImage;
    this.chairImageBotGuide = chairImageBotGuide;
    this.chairImageLeftGuide = chairImageLeftGuide;
    this.chairImageRightGuide = chairImageRightGuide;
    this.chairImageTopGuide = chairImageTopGuide;
    this.cookieImage = cookieImage;
    this.cookieImageBotGuide = cookieImageBotGuide;
    this.cookieImageLeftGuide = cookieImageLeftGuide;
    this.cookieImageRightGuide = cookieImageRightGuide;
    this.cookieImageTopGuide = cookieImageTopGuide;
    this.coworkerBotGuide = coworkerBotGuide;
    this.coworkerDuck = coworkerDuck;
    this.coworkerDuckBotGuide = coworkerDuckBotGuide;
    this.coworkerDuckLeftGuide = coworkerDuckLeftGuide;
    this.coworkerDuckRightGuide = coworkerDuckRightGuide;
    this.coworkerDuckTopGuide = coworkerDuckTopGuide;
    this.coworkerEating = coworkerEating;
    this.coworkerEatingBotGuide = coworkerEatingBotGuide;
    this.coworkerEatingLeftGuide = coworkerEatingLeftGuide;
    this.coworkerEatingRightGuide = coworkerEatingRightGuide;
    this.coworkerEatingopGuide = coworkerEatingopGuide;
    this.coworkerImage = coworkerImage;
    this.coworkerLeftGuide = coworkerLeftGuide;
    this.coworkerRightGuide = coworkerRightGuide;
    this.coworkerTopGuide = coworkerTopGuide;
    this.deskImage = deskImage;
    this.dwayneBotGuide = dwayneBotGuide;
    this.dwayneImage = dwayneImage;
    this.dwayneRightGuide = dwayneRightGuide;
    this.dwayneTopGuide = dwayneTopGuide;
    this.jackCoffee = jackCoffee;
    this.jackCoffeeBotGuide = jackCoffeeBotGuide;
    this.jackCoffeeLeftGuide = jackCoffeeLeftGuide;
    this.jackCoffeeRightGuide = jackCoffeeRightGuide;
    this.jackCoffeeTopGuide = jackCoffeeTopGuide;
    this.patImage = patImage;
    this.patImageBotGuide = patImageBotGuide;
    this.patImageLeftGuide = patImageLeftGuide;
    this.patImageRightGuide = patImageRightGuide;
    this.patImageTopGuide = patImageTopGuide;
    this.puzzleLayout = puzzleLayout;
  }

  /**
   * Inflates the layout with the default binding component. root and attachToRoot behave as in
   * LayoutInflater.inflate: root supplies layout parameters, and when attachToRoot is true it also
   * becomes the parent of the new view.
   */
  @NonNull
  public static Pack1Puzzle19FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Does the inflation for both parent-taking forms. inflateInternal inflates the layout resource
   * and returns its binding, typed here by the explicit type argument.
   */
  @NonNull
  @Deprecated
  public static Pack1Puzzle19FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<Pack1Puzzle19FragmentBinding>inflateInternal(inflater, R.layout.pack1_puzzle19_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the new root gets no layout parameters from a parent and is not
   * attached anywhere.
   */
  @NonNull
  public static Pack1Puzzle19FragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Pack1Puzzle19FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses the same helper with a null parent and attachToRoot set to false.
    return ViewDataBinding.<Pack1Puzzle19FragmentBinding>inflateInternal(inflater, R.layout.pack1_puzzle19_fragment, null, false, component);
  }

  /**
   * Wraps an already inflated view of this layout, using the default component.
   */
  public static Pack1Puzzle19FragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Pack1Puzzle19FragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The superclass bind looks up a binding for the view by layout id. The cast assumes the
    // result belongs to this layout's binding type.
    return (Pack1Puzzle19FragmentBinding)bind(component, view, R.layout.pack1_puzzle19_fragment);
  }
}
