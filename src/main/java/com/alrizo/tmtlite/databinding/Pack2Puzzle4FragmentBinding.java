/*
 * Holds final, typed references to the views of the pack2_puzzle4_fragment layout, plus static
 * factories that produce a binding for that layout. The inflate overloads build the view tree from
 * R.layout.pack2_puzzle4_fragment. The bind overloads wrap a tree that was already inflated. Every
 * path ends in a ViewDataBinding helper that receives a binding component, which falls back to
 * DataBindingUtil's default. The constructor only stores the views it is handed. Dirty tracking
 * and binding passes come from the concrete subclass.
 */
package com.alrizo.tmtlite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.customviews.TouchInputReactiveImageView;

public abstract class Pack2Puzzle4FragmentBinding extends ViewDataBinding {
  /**
   * Guidelines are exposed like the visible views; each is an invisible ConstraintLayout helper
   * that other views are constrained to, so moving one moves whatever hangs on it.
   */
  @NonNull
  public final Guideline bagBotGuide;

  @NonNull
  public final Guideline bagMidGuide;

  /**
   * bagTapArea is typed as plain View, so only View methods such as listeners and visibility are
   * reachable without a cast.
   */
  @NonNull
  public final View bagTapArea;

  @NonNull
  public final Guideline bagTopGuide;

  /**
   * buddy, buddyLookUp and treats are the only fields of the project's TouchInputReactiveImageView
   * type; the other images are platform ImageView.
   */
  @NonNull
  public final TouchInputReactiveImageView buddy;

  @NonNull
  public final Guideline buddyBotGuide;

  @NonNull
  public final TouchInputReactiveImageView buddyLookUp;

  @NonNull
  public final Guideline buddyMidGuide;

  @NonNull
  public final Guideline buddyStandTopGuide;

  @NonNull
  public final Guideline buddyTopGuide;

  @NonNull
  public final ImageView ella;

  @NonNull
  public final Guideline ellaBotGuide;

  @NonNull
  public final Guideline ellaMidGuide;

  @NonNull
  public final Guideline ellaTopGuide;

  @NonNull
  public final ImageView leash;

  @NonNull
  public final Guideline leashBotGuide;

  @NonNull
  public final Guideline leashMidGuide;

  @NonNull
  public final Guideline leashTopGuide;

  /**
   * The subclass fills puzzleLayout from slot 0 of its bindings array, which holds the layout's
   * root view.
   */
  @NonNull
  public final ConstraintLayout puzzleLayout;

  @NonNull
  public final ImageView sideWalk;

  @NonNull
  public final Guideline sideWalkBot;

  @NonNull
  public final Guideline sideWalkTop;

  @NonNull
  public final ImageView speechBubble;

  @NonNull
  public final Guideline speechBubbleBotGuide;

  @NonNull
  public final ImageView speechBubbleBuddy;

  @NonNull
  public final Guideline speechBubbleBuddyBotGuide;

  @NonNull
  public final Guideline speechBubbleBuddyTopGuide;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so setting it on
   * speechBubbleGroup shows or hides those views together.
   */
  @NonNull
  public final Group speechBubbleGroup;

  @NonNull
  public final Guideline speechBubbleMidBuddyGuide;

  @NonNull
  public final Guideline speechBubbleMidGuide;

  @NonNull
  public final Guideline speechBubbleTopGuide;

  @NonNull
  public final Guideline treatBotGuide;

  @NonNull
  public final Guideline treatMidGuide;

  @NonNull
  public final Guideline treatTopGuide;

  @NonNull
  public final TouchInputReactiveImageView treats;

  /**
   * Parameters follow the alphabetical order of the field names. Many of them share the Guideline
   * type, so two swapped arguments would still compile and store the wrong guide. _localFieldCount
   * goes to ViewDataBinding, which sizes its observable-field tracking from it.
   */
  public Pack2Puzzle4FragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline bagBotGuide, Guideline bagMidGuide, View bagTapArea, Guideline bagTopGuide,
      TouchInputReactiveImageView buddy, Guideline buddyBotGuide,
      TouchInputReactiveImageView buddyLookUp, Guideline buddyMidGuide,
      Guideline buddyStandTopGuide, Guideline buddyTopGuide, ImageView ella,
      Guideline ellaBotGuide, Guideline ellaMidGuide, Guideline ellaTopGuide, ImageView leash,
      Guideline leashBotGuide, Guideline leashMidGuide, Guideline leashTopGuide,
      ConstraintLayout puzzleLayout, ImageView sideWalk, Guideline sideWalkBot,
      Guideline sideWalkTop, ImageView speechBubble, Guideline speechBubbleBotGuide,
      ImageView speechBubbleBuddy, Guideline speechBubbleBuddyBotGuide,
      Guideline speechBubbleBuddyTopGuide, Group speechBubbleGroup,
      Guideline speechBubbleMidBuddyGuide, Guideline speechBubbleMidGuide,
      Guideline speechBubbleTopGuide, Guideline treatBotGuide, Guideline treatMidGuide,
      Guideline treatTopGuide, TouchInputReactiveImageView treats) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bagBotGuide = bagBotGuide;
    this.bagMidGuide = bagMidGuide;
    this.bagTapArea = bagTapArea;
    this.bagTopGuide = bagTopGuide;
    this.buddy = buddy;
    this.buddyBotGuide = buddyBotGuide;
    this.buddyLookUp = buddyLookUp;
    this.buddyMidGuide = buddyMidGuide;
    this.buddyStandTopGuide = buddyStandTopGuide;
    this.buddyTopGuide = buddyTopGuide;
    this.ella = ella;
    this.ellaBotGuide = ellaBotGuide;
    this.ellaMidGuide = ellaMidGuide;
    this.ellaTopGuide = ellaTopGuide;
    this.leash = leash;
    this.leashBotGuide = leashBotGuide;
    this.leashMidGuide = leashMidGuide;
    this.leashTopGuide = leashTopGuide;
    this.puzzleLayout = puzzleLayout;
    this.sideWalk = sideWalk;
    this.sideWalkBot = sideWalkBot;
    this.sideWalkTop = sideWalkTop;
    this.speechBubble = speechBubble;
    this.speechBubbleBotGuide = speechBubbleBotGuide;
    this.speechBubbleBuddy = speechBubbleBuddy;
    this.speechBubbleBuddyBotGuide = speechBubbleBuddyBotGuide;
    this.speechBubbleBuddyTopGuide = speechBubbleBuddyTopGuide;
    this.speechBubbleGroup = speechBubbleGroup;
    this.speechBubbleMidBuddyGuide = speechBubbleMidBuddyGuide;
    this.speechBubbleMidGuide = speechBubbleMidGuide;
    this.speechBubbleTopGuide = speechBubbleTopGuide;
    this.treatBotGuide = treatBotGuide;
    this.treatMidGuide = treatMidGuide;
    this.treatTopGuide = treatTopGuide;
    this.treats = treats;
  }

  @NonNull
  public static Pack2Puzzle4FragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the parentless overload with the process-wide default component, so the returned root
    // is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static Pack2Puzzle4FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with DataBindingUtil's default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static Pack2Puzzle4FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root when attachToRoot is true and returns the
    // binding for the new tree; with a null root, LayoutInflater cannot turn the root element's
    // layout_ attributes into layout params.
    return ViewDataBinding.<Pack2Puzzle4FragmentBinding>inflateInternal(inflater, R.layout.pack2_puzzle4_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static Pack2Puzzle4FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false give a detached root; its XML layout_ attributes are
    // dropped, and it takes the params of whatever parent it is later added to.
    return ViewDataBinding.<Pack2Puzzle4FragmentBinding>inflateInternal(inflater, R.layout.pack2_puzzle4_fragment, null, false, component);
  }

  public static Pack2Puzzle4FragmentBinding bind(@NonNull View view) {
    // Wraps a tree that was inflated elsewhere, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Pack2Puzzle4FragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind resolves the binding for the pack2_puzzle4_fragment layout id around
    // view, so view is expected to be the root of that layout.
    return (Pack2Puzzle4FragmentBinding)bind(component, view, R.layout.pack2_puzzle4_fragment);
  }
}
