/*
 * Gives typed, named access to the views of the pack1_puzzle5b_fragment layout: several
 * clickable-looking images, colored buttons, eggs, ducks, six scene containers and the
 * ConstraintLayout Guideline objects that position them. Callers get an instance only through the
 * static inflate or bind factories. Each factory resolves a data binding component, default or
 * supplied, and hands it with R.layout.pack1_puzzle5b_fragment to ViewDataBinding. The library
 * then builds the view tree and fills every final field through the constructor. After that the
 * fields are read-only references that fragment code uses to reach views directly instead of
 * looking them up by id.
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
 * The class is abstract, so it is never constructed with new; the concrete instance comes back
 * from ViewDataBinding.inflateInternal or ViewDataBinding.bind, cast to this type. Every public
 * field is final and assigned exactly once in the constructor, so the set of reachable views is
 * fixed for the life of the binding and cannot be swapped for another view later.
 */
public abstract class Pack1Puzzle5bFragmentBinding extends ViewDataBinding {
  /**
   * Each colored button pair (blue, green, orange, red, plus their "2" variants) comes with top,
   * bottom and left guides but no right guide field. Its width is therefore not pinned by a right
   * guide held here, unlike the images that carry all four.
   */
  @NonNull
  public final TouchInputReactiveImageView blueButton;

  @NonNull
  public final TouchInputReactiveImageView blueButton2;

  @NonNull
  public final Guideline blueButton2BotGuide;

  @NonNull
  public final Guideline blueButton2LeftGuide;

  @NonNull
  public final Guideline blueButton2TopGuide;

  @NonNull
  public final Guideline blueButtonBotGuide;

  @NonNull
  public final Guideline blueButtonLeftGuide;

  @NonNull
  public final Guideline blueButtonTopGuide;

  /**
   * deskImage is typed as a plain ImageView rather than the custom TouchInputReactiveImageView.
   * Code reaching it through this field sees only the ImageView API. The same holds for
   * dwayneImage, monkeyImage and wrongImage.
   */
  @NonNull
  public final ImageView deskImage;

  @NonNull
  public final Guideline deskImageBotGuide;

  @NonNull
  public final Guideline deskImageLeftGuide;

  @NonNull
  public final Guideline deskImageRightGuide;

  @NonNull
  public final Guideline deskImageTopGuide;

  /**
   * divideImage has only left and right guides here, so this binding exposes its horizontal bounds
   * but no vertical ones. The same pattern holds for minusImage, multiplyImage and plusImage.
   */
  @NonNull
  public final TouchInputReactiveImageView divideImage;

  @NonNull
  public final Guideline divideImageLeftGuide;

  @NonNull
  public final Guideline divideImageRightGuide;

  /**
   * duck1 through duck4 each have four guides (top, bottom, left, right). Moving or resizing one
   * duck through these fields means adjusting its own guides, since none of these guide fields are
   * shared between ducks.
   */
  @NonNull
  public final TouchInputReactiveImageView duck1;

  @NonNull
  public final Guideline duck1BotGuide;

  @NonNull
  public final Guideline duck1LeftGuide;

  @NonNull
  public final Guideline duck1RightGuide;

  @NonNull
  public final Guideline duck1TopGuide;

  @NonNull
  public final TouchInputReactiveImageView duck2;

  @NonNull
  public final Guideline duck2BotGuide;

  @NonNull
  public final Guideline duck2LeftGuide;

  @NonNull
  public final Guideline duck2RightGuide;

  @NonNull
  public final Guideline duck2TopGuide;

  @NonNull
  public final TouchInputReactiveImageView duck3;

  @NonNull
  public final Guideline duck3BotGuide;

  @NonNull
  public final Guideline duck3LeftGuide;

  @NonNull
  public final Guideline duck3RightGuide;

  @NonNull
  public final Guideline duck3TopGuide;

  @NonNull
  public final TouchInputReactiveImageView duck4;

  @NonNull
  public final Guideline duck4BotGuide;

  @NonNull
  public final Guideline duck4LeftGuide;

  @NonNull
  public final Guideline duck4RightGuide;

  @NonNull
  public final Guideline duck4TopGuide;

  /**
   * duckImage is separate from the numbered ducks and has its own set of four guides. Changing
   * duck1 to duck4 guides leaves it untouched.
   */
  @NonNull
  public final TouchInputReactiveImageView duckImage;

  @NonNull
  public final Guideline duckImageBotGuide;

  @NonNull
  public final Guideline duckImageLeftGuide;

  @NonNull
  public final Guideline duckImageRightGuide;

  @NonNull
  public final Guideline duckImageTopGuide;

  /**
   * dwayneImage is a plain ImageView framed by four guides of its own, as listed below.
   */
  @NonNull
  public final ImageView dwayneImage;

  @NonNull
  public final Guideline dwayneImageBotGuide;

  @NonNull
  public final Guideline dwayneImageLeftGuide;

  @NonNull
  public final Guideline dwayneImageRightGuide;

  @NonNull
  public final Guideline dwayneImageTopGuide;

  /**
   * earthImage is of the custom view type and is bounded by its own four guides.
   */
  @NonNull
  public final TouchInputReactiveImageView earthImage;

  @NonNull
  public final Guideline earthImageBotGuide;

  @NonNull
  public final Guideline earthImageLeftGuide;

  @NonNull
  public final Guideline earthImageRightGuide;

  @NonNull
  public final Guideline earthImageTopGuide;

  /**
   * egg1 through egg5 follow the same one-view, four-guide pattern as the ducks, giving five
   * independently positioned eggs.
   */
  @NonNull
  public final TouchInputReactiveImageView egg1;

  @NonNull
  public final Guideline egg1BotGuide;

  @NonNull
  public final Guideline egg1LeftGuide;

  @NonNull
  public final Guideline egg1RightGuide;

  @NonNull
  public final Guideline egg1TopGuide;

  @NonNull
  public final TouchInputReactiveImageView egg2;

  @NonNull
  public final Guideline egg2BotGuide;

  @NonNull
  public final Guideline egg2LeftGuide;

  @NonNull
  public final Guideline egg2RightGuide;

  @NonNull
  public final Guideline egg2TopGuide;

  @NonNull
  public final TouchInputReactiveImageView egg3;

  @NonNull
  public final Guideline egg3BotGuide;

  @NonNull
  public final Guideline egg3LeftGuide;

  @NonNull
  public final Guideline egg3RightGuide;

  @NonNull
  public final Guideline egg3TopGuide;

  @NonNull
  public final TouchInputReactiveImageView egg4;

  @NonNull
  public final Guideline egg4BotGuide;

  @NonNull
  public final Guideline egg4LeftGuide;

  @NonNull
  public final Guideline egg4RightGuide;

  @NonNull
  public final Guideline egg4TopGuide;

  @NonNull
  public final TouchInputReactiveImageView egg5;

  @NonNull
  public final Guideline egg5BotGuide;

  @NonNull
  public final Guideline egg5LeftGuide;

  @NonNull
  public final Guideline egg5RightGuide;

  @NonNull
  public final Guideline egg5TopGuide;

  /**
   * gameArea is a ConstraintLayout with its own four guides. It is one of three layout fields
   * besides the scenes, the others being puzzleLayout and the six scene containers.
   */
  @NonNull
  public final ConstraintLayout gameArea;

  @NonNull
  public final Guideline gameAreaBotGuide;

  @NonNull
  public final Guideline gameAreaLeftGuide;

  @NonNull
  public final Guideline gameAreaRightGuide;

  @NonNull
  public final Guideline gameAreaTopGuide;

  /**
   * The green pair mirrors the blue pair: two views and three guides per view, with no right
   * guide.
   */
  @NonNull
  public final TouchInputReactiveImageView greenButton;

  @NonNull
  public final TouchInputReactiveImageView greenButton2;

  @NonNull
  public final Guideline greenButton2BotGuide;

  @NonNull
  public final Guideline greenButton2LeftGuide;

  @NonNull
  public final Guideline greenButton2TopGuide;

  @NonNull
  public final Guideline greenButtonBotGuide;

  @NonNull
  public final Guideline greenButtonLeftGuide;

  @NonNull
  public final Guideline greenButtonTopGuide;

  /**
   * jupiterImage has no guide fields named after it in this class, unlike most other images here.
   */
  @NonNull
  public final TouchInputReactiveImageView jupiterImage;

  /**
   * minusImage exposes only horizontal guides, like divideImage.
   */
  @NonNull
  public final TouchInputReactiveImageView minusImage;

  @NonNull
  public final Guideline minusImageLeftGuide;

  @NonNull
  public final Guideline minusImageRightGuide;

  /**
   * monkeyImage is a plain ImageView with a full set of four guides.
   */
  @NonNull
  public final ImageView monkeyImage;

  @NonNull
  public final Guideline monkeyImageBotGuide;

  @NonNull
  public final Guideline monkeyImageLeftGuide;

  @NonNull
  public final Guideline monkeyImageRightGuide;

  @NonNull
  public final Guideline monkeyImageTopGuide;

  /**
   * multiplyImage follows the same left-and-right-only guide pattern as the other operator images.
   */
  @NonNull
  public final TouchInputReactiveImageView multiplyImage;

  @NonNull
  public final Guideline multiplyImageLeftGuide;

  @NonNull
  public final Guideline multiplyImageRightGuide;

  /**
   * The orange pair has the same layout of fields as the blue and green pairs.
   */
  @NonNull
  public final TouchInputReactiveImageView orangeButton;

  @NonNull
  public final TouchInputReactiveImageView orangeButton2;

  @NonNull
  public final Guideline orangeButton2BotGuide;

  @NonNull
  public final Guideline orangeButton2LeftGuide;

  @NonNull
  public final Guideline orangeButton2TopGuide;

  @NonNull
  public final Guideline orangeButtonBotGuide;

  @NonNull
  public final Guideline orangeButtonLeftGuide;

  @NonNull
  public final Guideline orangeButtonTopGuide;

  /**
   * These four planetImage guides have no view field named planetImage in this class. Code reading
   * them gets only the Guideline objects.
   */
  @NonNull
  public final Guideline planetImageBotGuide;

  @NonNull
  public final Guideline planetImageLeftGuide;

  @NonNull
  public final Guideline planetImageRightGuide;

  @NonNull
  public final Guideline planetImageTopGuide;

  /**
   * plusImage completes the set of four operator images, each limited to left and right guides.
   */
  @NonNull
  public final TouchInputReactiveImageView plusImage;

  @NonNull
  public final Guideline plusImageLeftGuide;

  @NonNull
  public final Guideline plusImageRightGuide;

  /**
   * puzzleLayout is a ConstraintLayout held without guide fields of its own in this binding.
   */
  @NonNull
  public final ConstraintLayout puzzleLayout;

  /**
   * The red pair completes the four colored button pairs, each typed as the custom view with three
   * guides per button.
   */
  @NonNull
  public final TouchInputReactiveImageView redButton;

  @NonNull
  public final TouchInputReactiveImageView redButton2;

  @NonNull
  public final Guideline redButton2BotGuide;

  @NonNull
  public final Guideline redButton2LeftGuide;

  @NonNull
  public final Guideline redButton2TopGuide;

  @NonNull
  public final Guideline redButtonBotGuide;

  @NonNull
  public final Guideline redButtonLeftGuide;

  @NonNull
  public final Guideline redButtonTopGuide;

  /**
   * scene1 through scene6 are six separate ConstraintLayout containers. None of them has guide
   * fields here, so code switching between scenes works on these container references directly.
   */
  @NonNull
  public final ConstraintLayout scene1;

  @NonNull
  public final ConstraintLayout scene2;

  @NonNull
  public final ConstraintLayout scene3;

  @NonNull
  public final ConstraintLayout scene4;

  @NonNull
  public final ConstraintLayout scene5;

  @NonNull
  public final ConstraintLayout scene6;

  /**
   * sunImage, like earthImage, is the custom view type with four guides.
   */
  @NonNull
  public final TouchInputReactiveImageView sunImage;

  @NonNull
  public final Guideline sunImageBotGuide;

  @NonNull
  public final Guideline sunImageLeftGuide;

  @NonNull
  public final Guideline sunImageRightGuide;

  @NonNull
  public final Guideline sunImageTopGuide;

  /**
   * wrongImage is the last field and the only plain ImageView with no guide fields at all.
   */
  @NonNull
  public final ImageView wrongImage;

  public Pack1Puzzle5bFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TouchInputReactiveImageView blueButton, TouchInputReactiveImageView blueButton2,
      Guideline blueButton2BotGuide, Guideline blueButton2LeftGuide,
      Guideline blueButton2TopGuide, Guideline blueButtonBotGuide, Guideline blueButtonLeftGuide,
      Guideline blueButtonTopGuide, ImageView deskImage, Guideline deskImageBotGuide,
      Guideline deskImageLeftGuide, Guideline deskImageRightGuide, Guideline deskImageTopGuide,
      TouchInputReactiveImageView divideImage, Guideline divideImageLeftGuide,
      Guideline divideImageRightGuide, TouchInputReactiveImageView duck1, Guideline duck1BotGuide,
      Guideline duck1LeftGuide, Guideline duck1RightGuide, Guideline duck1TopGuide,
      TouchInputReactiveImageView duck2, Guideline duck2BotGuide, Guideline duck2LeftGuide,
      Guideline duck2RightGuide, Guideline duck2TopGuide, TouchInputReactiveImageView duck3,
      Guideline duck3BotGuide, Guideline duck3LeftGuide, Guideline duck3RightGuide,
      Guideline duck3TopGuide, TouchInputReactiveImageView duck4, Guideline duck4BotGuide,
      Guideline duck4LeftGuide, Guideline duck4RightGuide, Guideline duck4TopGuide,
      TouchInputReactiveImageView duckImage, Guideline duckImageBotGuide,
      Guideline duckImageLeftGuide, Guideline duckImageRightGuide, Guideline duckImageTopGuide,
      ImageView dwayneImage, Guideline dwayneImageBotGuide, Guideline dwayneImageLeftGuide,
      Guideline dwayneImageRightGuide, Guideline dwayneImageTopGuide,
      TouchInputReactiveImageView earthImage, Guideline earthImageBotGuide,
      Guideline earthImageLeftGuide, Guideline earthImageRightGuide, Guideline earthImageTopGuide,
      TouchInputReactiveImageView egg1, Guideline egg1BotGuide, Guideline egg1LeftGuide,
      Guideline egg1RightGuide, Guideline egg1TopGuide, TouchInputReactiveImageView egg2,
      Guideline egg2BotGuide, Guideline egg2LeftGuide, Guideline egg2RightGuide,
      Guideline egg2TopGuide, TouchInputReactiveImageView egg3, Guideline egg3BotGuide,
      Guideline egg3LeftGuide, Guideline egg3RightGuide, Guideline egg3TopGuide,
      TouchInputReactiveImageView egg4, Guideline egg4BotGuide, Guideline egg4LeftGuide,
      Guideline egg4RightGuide, Guideline egg4TopGuide, TouchInputReactiveImageView egg5,
      Guideline egg5BotGuide, Guideline egg5LeftGuide, Guideline egg5RightGuide,
      Guideline egg5TopGuide, ConstraintLayout gameArea, Guideline gameAreaBotGuide,
      Guideline gameAreaLeftGuide, Guideline gameAreaRightGuide, Guideline gameAreaTopGuide,
      TouchInputReactiveImageView greenButton, TouchInputReactiveImageView greenButton2,
      Guideline greenButton2BotGuide, Guideline greenButton2LeftGuide,
      Guideline greenButton2TopGuide, Guideline greenButtonBotGuide,
      Guideline greenButtonLeftGuide, Guideline greenButtonTopGuide,
      TouchInputReactiveImageView jupiterImage, TouchInputReactiveImageView minusImage,
      Guideline minusImageLeftGuide, Guideline minusImageRightGuide, ImageView monkeyImage,
      Guideline monkeyImageBotGuide, Guideline monkeyImageLeftGuide,
      Guideline monkeyImageRightGuide, Guideline monkeyImageTopGuide,
      TouchInputReactiveImageView multiplyImage, Guideline multiplyImageLeftGuide,
      Guideline multiplyImageRightGuide, TouchInputReactiveImageView orangeButton,
      TouchInputReactiveImageView orangeButton2, Guideline orangeButton2BotGuide,
      Guideline orangeButton2LeftGuide, Guideline orangeButton2TopGuide,
      Guideline orangeButtonBotGuide, Guideline orangeButtonLeftGuide,
      Guideline orangeButtonTopGuide, Guideline planetImageBotGuide,
      Guideline planetImageLeftGuide, Guideline planetImageRightGuide,
      Guideline planetImageTopGuide, TouchInputReactiveImageView plusImage,
      Guideline plusImageLeftGuide, Guideline plusImageRightGuide, ConstraintLayout puzzleLayout,
      TouchInputReactiveImageView redButton, TouchInputReactiveImageView redButton2,
      Guideline redButton2BotGuide, Guideline redButton2LeftGuide, Guideline redButton2TopGuide,
      Guideline redButtonBotGuide, Guideline redButtonLeftGuide, Guideline redButtonTopGuide,
      ConstraintLayout scene1, ConstraintLayout scene2, ConstraintLayout scene3,
      ConstraintLayout scene4, ConstraintLayout scene5, ConstraintLayout scene6,
      TouchInputReactiveImageView sunImage, Guideline sunImageBotGuide,
      Guideline sunImageLeftGuide, Guideline sunImageRightGuide, Guideline sunImageTopGuide,
      ImageView wrongImage) {
    // The binding component, root view and local field count must reach ViewDataBinding before any
    // field is set. The base class keeps the root and uses the count for its own tracking of
    // observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    // Each assignment copies one constructor argument into the final field of the same name.
    // Because the fields are final, these lines are the only place any of them can be set.
    this.blueButton = blueButton;
    this.blueButton2 = blueButton2;
    this.blueButton2BotGuide = blueButton2BotGuide;
    this.blueButton2LeftGuide = blueButton2LeftGuide;
    this.blueButton2TopGuide = blueButton2TopGuide;
    this.blueButtonBotGuide = blueButtonBotGuide;
    this.blueButtonLeftGuide = blueButtonLeftGuide;
    this.blueButtonTopGuide = blueButtonTopGuide;
    this.deskImage = deskImage;
    this.deskImageBotGuide = deskImageBotGuide;
    this.deskImageLeftGuide = deskImageLeftGuide;
    this.deskImageRightGuide = deskImageRightGuide;
    this.deskImageTopGuide = deskImageTopGuide;
    this.divideImage = divideImage;
    this.divideImageLeftGuide = divideImageLeftGuide;
    this.divideImageRightGuide = divideImageRightGuide;
    this.duck1 = duck1;
    this.duck1BotGuide = duck1BotGuide;
    this.duck1LeftGuide = duck1LeftGuide;
    this.duck1RightGuide = duck1RightGuide;
    this.duck1TopGuide = duck1TopGuide;
    this.duck2 = duck2;
    this.duck2BotGuide = duck2BotGuide;
    this.duck2LeftGuide = duck2LeftGuide;
    this.duck2RightGuide = duck2RightGuide;
    this.duck2TopGuide = duck2TopGuide;
    this.duck3 = duck3;
    this.duck3BotGuide = duck3BotGuide;
    this.duck3LeftGuide = duck3LeftGuide;
    this.duck3RightGuide = duck3RightGuide;
    this.duck3TopGuide = duck3TopGuide;
    this.duck4 = duck4;
    this.duck4BotGuide = duck4BotGuide;
    this.duck4LeftGuide = duck4LeftGuide;
    this.duck4RightGuide = duck4RightGuide;
    this.duck4TopGuide = duck4TopGuide;
    this.duckImage = duckImage;
    this.duckImageBotGuide = duckImageBotGuide;
    this.duckImageLeftGuide = duckImageLeftGuide;
    this.duckImageRightGuide = duckImageRightGuide;
    this.duckImageTopGuide = duckImageTopGuide;
    this.dwayneImage = dwayneImage;
    this.dwayneImageBotGuide = dwayneImageBotGuide;
    this.dwayneImageLeftGuide = dwayneImageLeftGuide;
    this.dwayneImageRightGuide = dwayneImageRightGuide;
    this.dwayneImageTopGuide = dwayneImageTopGuide;
    this.earthImage = earthImage;
    this.earthImageBotGuide = earthImageBotGuide;
    this.earthImageLeftGuide = earthImageLeftGuide;
    this.earthImageRightGuide = earthImageRightGuide;
    this.earthImageTopGuide = earthImageTopGuide;
    this.egg1 = egg1;
    this.egg1BotGuide = egg1BotGuide;
    this.egg1LeftGuide = egg1LeftGuide;
    this.egg1RightGuide = egg1RightGuide;
    this.egg1TopGuide = egg1TopGuide;
    this.egg2 = egg2;
    this.egg2BotGuide = egg2BotGuide;
    this.egg2LeftGuide = egg2LeftGuide;
    this.egg2RightGuide = egg2RightGuide;
    this.egg2TopGuide = egg2TopGuide;
    this.egg3 = egg3;
    this.egg3BotGuide = egg3BotGuide;
    this.egg3LeftGuide = egg3LeftGuide;
    this.egg3RightGuide = egg3RightGuide;
    this.egg3TopGuide = egg3TopGuide;
    this.egg4 = egg4;
    this.egg4BotGuide = egg4BotGuide;
    this.egg4LeftGuide = egg4LeftGuide;
    this.egg4RightGuide = egg4RightGuide;
    this.egg4TopGuide = egg4TopGuide;
    this.egg5 = egg5;
    this.egg5BotGuide = egg5BotGuide;
    this.egg5LeftGuide = egg5LeftGuide;
    this.egg5RightGuide = egg5RightGuide;
    this.egg5TopGuide = egg5TopGuide;
    this.gameArea = gameArea;
    this.gameAreaBotGuide = gameAreaBotGuide;
    this.gameAreaLeftGuide = gameAreaLeftGuide;
    this.gameAreaRightGuide = gameAreaRightGuide;
    this.gameAreaTopGuide = gameAreaTopGuide;
    this.greenButton = greenButton;
    this.greenButton2 = greenButton2;
    this.greenButton2BotGuide = greenButton2BotGuide;
    this.greenButton2LeftGuide = greenButton2LeftGuide;
    this.greenButton2TopGuide = greenButton2TopGuide;
    this.greenButtonBotGuide = greenButtonBotGuide;
    this.greenButtonLeftGuide = greenButtonLeftGuide;
    this.greenButtonTopGuide = greenButtonTopGuide;
    this.jupiterImage = jupiterImage;
    this.minusImage = minusImage;
    this.minusImageLeftGuide = minusImageLeftGuide;
    this.minusImageRightGuide = minusImageRightGuide;
    this.monkeyImage = monkeyImage;
    this.monkeyImageBotGuide = monkeyImageBotGuide;
    this.monkeyImageLeftGuide = monkeyImageLeftGuide;
    this.monkeyImageRightGuide = monkeyImageRightGuide;
    this.monkeyImageTopGuide = monkeyImageTopGuide;
    this.multiplyImage = multiplyImage;
    this.multiplyImageLeftGuide = multiplyImageLeftGuide;
    this.multiplyImageRightGuide = multiplyImageRightGuide;
    this.orangeButton = orangeButton;
    this.orangeButton2 = orangeButton2;
    this.orangeButton2BotGuide = orangeButton2BotGuide;
    this.orangeButton2LeftGuide = orangeButton2LeftGuide;
    this.orangeButton2TopGuide = orangeButton2TopGuide;
    this.orangeButtonBotGuide = orangeButtonBotGuide;
    this.orangeButtonLeftGuide = orangeButtonLeftGuide;
    this.orangeButtonTopGuide = orangeButtonTopGuide;
    this.planetImageBotGuide = planetImageBotGuide;
    this.planetImageLeftGuide = planetImageLeftGuide;
    this.planetImageRightGuide = planetImageRightGuide;
    this.planetImageTopGuide = planetImageTopGuide;
    this.plusImage = plusImage;
    this.plusImageLeftGuide = plusImageLeftGuide;
    this.plusImageRightGuide = plusImageRightGuide;
    this.puzzleLayout = puzzleLayout;
    this.redButton = redButton;
    this.redButton2 = redButton2;
    this.redButton2BotGuide = redButton2BotGuide;
    this.redButton2LeftGuide = redButton2LeftGuide;
    this.redButton2TopGuide = redButton2TopGuide;
    this.redButtonBotGuide = redButtonBotGuide;
    this.redButtonLeftGuide = redButtonLeftGuide;
    this.redButtonTopGuide = redButtonTopGuide;
    this.scene1 = scene1;
    this.scene2 = scene2;
    this.scene3 = scene3;
    this.scene4 = scene4;
    this.scene5 = scene5;
    this.scene6 = scene6;
    this.sunImage = sunImage;
    this.sunImageBotGuide = sunImageBotGuide;
    this.sunImageLeftGuide = sunImageLeftGuide;
    this.sunImageRightGuide = sunImageRightGuide;
    this.sunImageTopGuide = sunImageTopGuide;
    this.wrongImage = wrongImage;
  }

  /**
   * Uses the library's default component and, through the overload below, inflates with no parent.
   * The returned root is therefore detached and must be added to a container by the caller.
   */
  @NonNull
  public static Pack1Puzzle5bFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component argument may be null. It is passed through untouched as the last argument to
   * inflateInternal, which uses it for this binding.
   */
  @Deprecated
  @NonNull
  public static Pack1Puzzle5bFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false means the layout is inflated standalone. Layout
    // parameters from a parent are not applied here, and the new view tree has no parent until one
    // is given.
    return ViewDataBinding.<Pack1Puzzle5bFragmentBinding>inflateInternal(inflater, R.layout.pack1_puzzle5b_fragment, null, false, component);
  }

  /**
   * This is the usual entry point inside a fragment's view creation. Passing the container as root
   * lets layout parameters resolve against it, and attachToRoot chooses whether the view is also
   * added to it.
   */
  @NonNull
  public static Pack1Puzzle5bFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This overload only fills in the default component and defers to the four-argument overload,
    // so both paths end in the same inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This is the most general inflate form, and every other inflate overload in this class ends
   * here or in the two-argument form. The supplied root, attach flag and component all pass
   * through unchanged.
   */
  @Deprecated
  @NonNull
  public static Pack1Puzzle5bFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument on inflateInternal sets the static return type. Which layout is built is
    // fixed by R.layout.pack1_puzzle5b_fragment, never by the caller.
    return ViewDataBinding.<Pack1Puzzle5bFragmentBinding>inflateInternal(inflater, R.layout.pack1_puzzle5b_fragment, root, attachToRoot, component);
  }

  /**
   * Wraps an already inflated view instead of inflating a new one. The view is expected to be the
   * root of pack1_puzzle5b_fragment, so the binding's fields can be filled from its children.
   */
  public static Pack1Puzzle5bFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * As with the inflate pair, the non-deprecated bind passes DataBindingUtil.getDefaultComponent()
   * here, and this overload accepts any component including null.
   */
  @Deprecated
  public static Pack1Puzzle5bFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the general ViewDataBinding type. The explicit cast narrows it
    // to this class, relying on the layout id to select a binding of this type for the given view.
    return (Pack1Puzzle5bFragmentBinding)ViewDataBinding.bind(component, view, R.layout.pack1_puzzle5b_fragment);
  }
}
