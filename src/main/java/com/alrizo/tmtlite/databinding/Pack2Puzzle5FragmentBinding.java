/*
 * Exposes final, typed references to the views of the pack2_puzzle5_fragment layout, with static
 * factories that either inflate that layout or bind a tree that was already inflated. Each factory
 * ends in a ViewDataBinding helper that is given R.layout.pack2_puzzle5_fragment and a binding
 * component, which defaults to DataBindingUtil's. The constructor stores each view once, so screen
 * code reaches views through these fields instead of looking them up. The fields are image views,
 * two ConstraintLayouts, one plain View and many Guidelines that position the rest.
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

public abstract class Pack2Puzzle5FragmentBinding extends ViewDataBinding {
  /**
   * Most Guideline fields come in Top, Mid and Bot sets that share a name prefix; Guidelines draw
   * nothing and only serve as constraint anchors inside a ConstraintLayout.
   */
  @NonNull
  public final Guideline bagBotGuide;

  @NonNull
  public final Guideline bagMidGuide;

  @NonNull
  public final Guideline bagTopGuide;

  /**
   * buddy, buddyWalking, raincoat, umbrella, windEffect1 and windEffect2 use the project's
   * TouchInputReactiveImageView; ella, ellaNoRaincoat, sideWalk and wrongImage are plain
   * ImageView.
   */
  @NonNull
  public final TouchInputReactiveImageView buddy;

  @NonNull
  public final Guideline buddyBotGuide;

  @NonNull
  public final Guideline buddyMidGuide;

  @NonNull
  public final Guideline buddyTopGuide;

  /**
   * buddyWalking has its own Top, Mid and Bot guides, separate from buddy's, so the two views can
   * be placed independently.
   */
  @NonNull
  public final TouchInputReactiveImageView buddyWalking;

  @NonNull
  public final Guideline buddyWalkingBotGuide;

  @NonNull
  public final Guideline buddyWalkingMidGuide;

  @NonNull
  public final Guideline buddyWalkingTopGuide;

  @NonNull
  public final ImageView ella;

  @NonNull
  public final Guideline ellaBotGuide;

  @NonNull
  public final Guideline ellaMidGuide;

  /**
   * ellaNoRaincoat likewise has its own three guides, apart from ella's.
   */
  @NonNull
  public final ImageView ellaNoRaincoat;

  @NonNull
  public final Guideline ellaNoRaincoatBotGuide;

  @NonNull
  public final Guideline ellaNoRaincoatMidGuide;

  @NonNull
  public final Guideline ellaNoRaincoatTopGuide;

  @NonNull
  public final Guideline ellaTopGuide;

  /**
   * emitter is typed as plain View, so only View methods are reachable without a cast.
   */
  @NonNull
  public final View emitter;

  /**
   * The guides named for emitter, and those named for wrongImage, come as Top, Bot, Left and Right
   * rather than the Top, Mid and Bot set used elsewhere.
   */
  @NonNull
  public final Guideline emitterBot;

  @NonNull
  public final Guideline emitterLeft;

  @NonNull
  public final Guideline emitterRight;

  @NonNull
  public final Guideline emitterTop;

  @NonNull
  public final Guideline leashBotGuide;

  @NonNull
  public final Guideline leashMidGuide;

  @NonNull
  public final Guideline leashTopGuide;

  /**
   * maskGuideline and shedGuideline stand alone, with no Top, Mid or Bot partners.
   */
  @NonNull
  public final Guideline maskGuideline;

  /**
   * particleLayout and puzzleLayout share the ConstraintLayout type, so code must pick between
   * them by field name; a mix-up would still compile.
   */
  @NonNull
  public final ConstraintLayout particleLayout;

  @NonNull
  public final ConstraintLayout puzzleLayout;

  @NonNull
  public final TouchInputReactiveImageView raincoat;

  @NonNull
  public final Guideline raincoatBotGuide;

  @NonNull
  public final Guideline raincoatMidGuide;

  @NonNull
  public final Guideline raincoatTopGuide;

  @NonNull
  public final Guideline shedGuideline;

  @NonNull
  public final ImageView sideWalk;

  @NonNull
  public final Guideline sideWalkBot;

  @NonNull
  public final Guideline sideWalkTop;

  @NonNull
  public final Guideline treatBotGuide;

  @NonNull
  public final Guideline treatMidGuide;

  @NonNull
  public final Guideline treatTopGuide;

  @NonNull
  public final TouchInputReactiveImageView umbrella;

  /**
   * windEffect1 and windEffect2 each carry their own Top, Mid and Bot guides.
   */
  @NonNull
  public final TouchInputReactiveImageView windEffect1;

  @NonNull
  public final Guideline windEffect1BotGuide;

  @NonNull
  public final Guideline windEffect1MidGuide;

  @NonNull
  public final Guideline windEffect1TopGuide;

  @NonNull
  public final TouchInputReactiveImageView windEffect2;

  @NonNull
  public final Guideline windEffect2BotGuide;

  @NonNull
  public final Guideline windEffect2MidGuide;

  @NonNull
  public final Guideline windEffect2TopGuide;

  /**
   * wrongImage is a plain ImageView with four guides of its own.
   */
  @NonNull
  public final ImageView wrongImage;

  @NonNull
  public final Guideline wrongImageBotGuide;

  @NonNull
  public final Guideline wrongImageLeftGuide;

  @NonNull
  public final Guideline wrongImageRightGuide;

  @NonNull
  public final Guideline wrongImageTopGuide;

  /**
   * Takes 55 views, 42 of them Guidelines, in the alphabetical order of the field names. Because
   * most share a type, two swapped arguments would compile and store the wrong view.
   * _localFieldCount is handed to ViewDataBinding, which sizes its observable-field tracking from
   * it.
   */
  public Pack2Puzzle5FragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline bagBotGuide, Guideline bagMidGuide, Guideline bagTopGuide,
      TouchInputReactiveImageView buddy, Guideline buddyBotGuide, Guideline buddyMidGuide,
      Guideline buddyTopGuide, TouchInputReactiveImageView buddyWalking,
      Guideline buddyWalkingBotGuide, Guideline buddyWalkingMidGuide,
      Guideline buddyWalkingTopGuide, ImageView ella, Guideline ellaBotGuide,
      Guideline ellaMidGuide, ImageView ellaNoRaincoat, Guideline ellaNoRaincoatBotGuide,
      Guideline ellaNoRaincoatMidGuide, Guideline ellaNoRaincoatTopGuide, Guideline ellaTopGuide,
      View emitter, Guideline emitterBot, Guideline emitterLeft, Guideline emitterRight,
      Guideline emitterTop, Guideline leashBotGuide, Guideline leashMidGuide,
      Guideline leashTopGuide, Guideline maskGuideline, ConstraintLayout particleLayout,
      ConstraintLayout puzzleLayout, TouchInputReactiveImageView raincoat,
      Guideline raincoatBotGuide, Guideline raincoatMidGuide, Guideline raincoatTopGuide,
      Guideline shedGuideline, ImageView sideWalk, Guideline sideWalkBot, Guideline sideWalkTop,
      Guideline treatBotGuide, Guideline treatMidGuide, Guideline treatTopGuide,
      TouchInputReactiveImageView umbrella, TouchInputReactiveImageView windEffect1,
      Guideline windEffect1BotGuide, Guideline windEffect1MidGuide,
      Guideline windEffect1TopGuide, TouchInputReactiveImageView windEffect2,
      Guideline windEffect2BotGuide, Guideline windEffect2MidGuide,
      Guideline windEffect2TopGuide, ImageView wrongImage, Guideline wrongImageBotGuide,
      Guideline wrongImageLeftGuide, Guideline wrongImageRightGuide,
      Guideline wrongImageTopGuide) {
    // The superclass records the root view and the component before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.bagBotGuide = bagBotGuide;
    this.bagMidGuide = bagMidGuide;
    this.bagTopGuide = bagTopGuide;
    this.buddy = buddy;
    this.buddyBotGuide = buddyBotGuide;
    this.buddyMidGuide = buddyMidGuide;
    this.buddyTopGuide = buddyTopGuide;
    this.buddyWalking = buddyWalking;
    this.buddyWalkingBotGuide = buddyWalkingBotGuide;
    this.buddyWalkingMidGuide = buddyWalkingMidGuide;
    this.buddyWalkingTopGuide = buddyWalkingTopGuide;
    this.ella = ella;
    this.ellaBotGuide = ellaBotGuide;
    this.ellaMidGuide = ellaMidGuide;
    this.ellaNoRaincoat = ellaNoRaincoat;
    this.ellaNoRaincoatBotGuide = ellaNoRaincoatBotGuide;
    this.ellaNoRaincoatMidGuide = ellaNoRaincoatMidGuide;
    this.ellaNoRaincoatTopGuide = ellaNoRaincoatTopGuide;
    this.ellaTopGuide = ellaTopGuide;
    this.emitter = emitter;
    this.emitterBot = emitterBot;
    this.emitterLeft = emitterLeft;
    this.emitterRight = emitterRight;
    this.emitterTop = emitterTop;
    this.leashBotGuide = leashBotGuide;
    this.leashMidGuide = leashMidGuide;
    this.leashTopGuide = leashTopGuide;
    this.maskGuideline = maskGuideline;
    this.particleLayout = particleLayout;
    this.puzzleLayout = puzzleLayout;
    this.raincoat = raincoat;
    this.raincoatBotGuide = raincoatBotGuide;
    this.raincoatMidGuide = raincoatMidGuide;
    this.raincoatTopGuide = raincoatTopGuide;
    this.shedGuideline = shedGuideline;
    this.sideWalk = sideWalk;
    this.sideWalkBot = sideWalkBot;
    this.sideWalkTop = sideWalkTop;
    this.treatBotGuide = treatBotGuide;
    this.treatMidGuide = treatMidGuide;
    this.treatTopGuide = treatTopGuide;
    this.umbrella = umbrella;
    this.windEffect1 = windEffect1;
    this.windEffect1BotGuide = windEffect1BotGuide;
    this.windEffect1MidGuide = windEffect1MidGuide;
    this.windEffect1TopGuide = windEffect1TopGuide;
    this.windEffect2 = windEffect2;
    this.windEffect2BotGuide = windEffect2BotGuide;
    this.windEffect2MidGuide = windEffect2MidGuide;
    this.windEffect2TopGuide = windEffect2TopGuide;
    this.wrongImage = wrongImage;
    this.wrongImageBotGuide = wrongImageBotGuide;
    this.wrongImageLeftGuide = wrongImageLeftGuide;
    this.wrongImageRightGuide = wrongImageRightGuide;
    this.wrongImageTopGuide = wrongImageTopGuide;
  }

  @NonNull
  public static Pack2Puzzle5FragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the parentless overload with DataBindingUtil's default component, so the new root is
    // not attached to anything.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static Pack2Puzzle5FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with the default component supplied.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static Pack2Puzzle5FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.pack2_puzzle5_fragment into root when attachToRoot is true
    // and returns the binding for the inflated tree; a null root leaves the root element's layout_
    // attributes unapplied.
    return ViewDataBinding.<Pack2Puzzle5FragmentBinding>inflateInternal(inflater, R.layout.pack2_puzzle5_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static Pack2Puzzle5FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false yield a detached root; its XML layout_ attributes are
    // lost, and it takes the params of whatever parent it is later added to.
    return ViewDataBinding.<Pack2Puzzle5FragmentBinding>inflateInternal(inflater, R.layout.pack2_puzzle5_fragment, null, false, component);
  }

  public static Pack2Puzzle5FragmentBinding bind(@NonNull View view) {
    // Wraps an already inflated tree using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Pack2Puzzle5FragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind resolves the binding for the pack2_puzzle5_fragment layout id around
    // view, so view is expected to be the root of that layout.
    return (Pack2Puzzle5FragmentBinding)bind(component, view, R.layout.pack2_puzzle5_fragment);
  }
}
