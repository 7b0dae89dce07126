/*
 * Gives typed access to the views of the pack1_puzzle14_fragment layout. Each public final field
 * holds one view, set once by the constructor and never reassigned. The inflate overloads build a
 * new view tree from that layout, and the bind overloads attach a binding to a tree that already
 * exists. The short form of each passes DataBindingUtil's default component on to the deprecated
 * form that takes a component, so every path ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the same layout id. The class is abstract:
 * Pack1Puzzle14FragmentBindingImpl finds the views and tracks pending bindings, while callers see
 * only these fields and the static factories.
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
import com.alrizo.tmtlite.customviews.KATextView;

/**
 * Callers hold this type, so they can reach only the view fields and the factories below, never
 * the dirty-flag handling of the subclass.
 */
public abstract class Pack1Puzzle14FragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView circle;

  @NonNull
  public final ImageView circleBackground;

  @NonNull
  public final Guideline circleBackgroundGuideBottomGuide;

  @NonNull
  public final Guideline circleBackgroundGuideVerticalGuide;

  @NonNull
  public final Guideline circleBackgroundTopGuide;

  @NonNull
  public final Guideline circleBottomGuide;

  @NonNull
  public final Guideline circleTopGuide;

  @NonNull
  public final ImageView coworker;

  @NonNull
  public final Guideline coworkerBottomGuide;

  @NonNull
  public final Guideline coworkerTopGuide;

  @NonNull
  public final Guideline coworkerVerticalGuide;

  @NonNull
  public final ImageView desk;

  @NonNull
  public final ImageView dwayne;

  @NonNull
  public final Guideline dwayneBottomGuide;

  @NonNull
  public final Guideline dwayneTopGuide;

  @NonNull
  public final Guideline dwayneVerticalGuide;

  @NonNull
  public final ImageView jack;

  @NonNull
  public final Guideline jackBottomGuide;

  @NonNull
  public final Guideline jackDeskBottomGuide;

  @NonNull
  public final Guideline jackDeskLeftGuide;

  @NonNull
  public final Guideline jackDeskTopGuide;

  @NonNull
  public final Guideline jackTopGuide;

  @NonNull
  public final Guideline jackVerticalGuide;

  @NonNull
  public final ImageView phone;

  @NonNull
  public final Guideline phoneRightGuide;

  @NonNull
  public final Guideline phonebottomGuide;

  @NonNull
  public final Guideline phoneleftGuide;

  @NonNull
  public final Guideline phonetopGuide;

  /**
   * An inner ConstraintLayout with its own id. It is not the root view, which the subclass keeps
   * in a private field.
   */
  @NonNull
  public final ConstraintLayout puzzleLayout;

  @NonNull
  public final ImageView shape;

  @NonNull
  public final Guideline shapeBottomGuide;

  @NonNull
  public final Guideline shapeTopGuide;

  @NonNull
  public final Guideline shapeVerticalGuide;

  @NonNull
  public final ImageView square;

  @NonNull
  public final ImageView squareBackground;

  @NonNull
  public final Guideline squareBackgroundGuideBottomGuide;

  @NonNull
  public final Guideline squareBackgroundGuideVerticalGuide;

  @NonNull
  public final Guideline squareBackgroundTopGuide;

  @NonNull
  public final Guideline squareBottomGuide;

  @NonNull
  public final Guideline squareTopGuide;

  @NonNull
  public final Guideline timerBottomGuide;

  /**
   * The only field of type KATextView. Every other field is an ImageView, a Guideline or a
   * ConstraintLayout.
   */
  @NonNull
  public final KATextView timerText;

  @NonNull
  public final Guideline timerTopGuide;

  @NonNull
  public final ImageView triangle;

  @NonNull
  public final ImageView triangleBackground;

  @NonNull
  public final Guideline triangleBackgroundGuideBottomGuide;

  @NonNull
  public final Guideline triangleBackgroundGuideVerticalGuide;

  @NonNull
  public final Guideline triangleBackgroundTopGuide;

  @NonNull
  public final Guideline triangleBottomGuide;

  @NonNull
  public final Guideline triangleTopGuide;

  @NonNull
  public final ImageView wrongImage;

  @NonNull
  public final Guideline wrongImageBottomGuide;

  @NonNull
  public final Guideline wrongImageTopGuide;

  @NonNull
  public final Guideline wrongImageVerticalGuide;

  /**
   * The parameters follow the field order, which is sorted by name, not by place in the layout.
   * The caller must put each view in its matching parameter, because two views of the same type
   * can be swapped without a compile error. _localFieldCount tells the base class how many
   * observable objects this binding will track.
   */
  public Pack1Puzzle14FragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView circle, ImageView circleBackground,
      Guideline circleBackgroundGuideBottomGuide, Guideline circleBackgroundGuideVerticalGuide,
      Guideline circleBackgroundTopGuide, Guideline circleBottomGuide, Guideline circleTopGuide,
      ImageView coworker, Guideline coworkerBottomGuide, Guideline coworkerTopGuide,
      Guideline coworkerVerticalGuide, ImageView desk, ImageView dwayne,
      Guideline dwayneBottomGuide, Guideline dwayneTopGuide, Guideline dwayneVerticalGuide,
      ImageView jack, Guideline jackBottomGuide, Guideline jackDeskBottomGuide,
      Guideline jackDeskLeftGuide, Guideline jackDeskTopGuide, Guideline jackTopGuide,
      Guideline jackVerticalGuide, ImageView phone, Guideline phoneRightGuide,
      Guideline phonebottomGuide, Guideline phoneleftGuide, Guideline phonetopGuide,
      ConstraintLayout puzzleLayout, ImageView shape, Guideline shapeBottomGuide,
      Guideline shapeTopGuide, Guideline shapeVerticalGuide, ImageView square,
      ImageView squareBackground, Guideline squareBackgroundGuideBottomGuide,
      Guideline squareBackgroundGuideVerticalGuide, Guideline squareBackgroundTopGuide,
      Guideline squareBottomGuide, Guideline squareTopGuide, Guideline timerBottomGuide,
      KATextView timerText, Guideline timerTopGuide, ImageView triangle,
      ImageView triangleBackground, Guideline triangleBackgroundGuideBottomGuide,
      Guideline triangleBackgroundGuideVerticalGuide, Guideline triangleBackgroundTopGuide,
      Guideline triangleBottomGuide, Guideline triangleTopGuide, ImageView wrongImage,
      Guideline wrongImageBottomGuide, Guideline wrongImageTopGuide,
      Guideline wrongImageVerticalGuide) {
    // Java requires the base class to be set up before any field here is assigned, so the root
    // view and component are recorded first.
    super(_bindingComponent, _root, _localFieldCount);
    this.circle = circle;
    this.circleBackground = circleBackground;
    this.circleBackgroundGuideBottomGuide = circleBackgroundGuideBottomGuide;
    this.circleBackgroundGuideVerticalGuide = circleBackgroundGuideVerticalGuide;
    this.circleBackgroundTopGuide = circleBackgroundTopGuide;
    this.circleBottomGuide = circleBottomGuide;
    this.circleTopGuide = circleTopGuide;
    this.coworker = coworker;
    this.coworkerBottomGuide = coworkerBottomGuide;
    this.coworkerTopGuide = coworkerTopGuide;
    this.coworkerVerticalGuide = coworkerVerticalGuide;
    this.desk = desk;
    this.dwayne = dwayne;
    this.dwayneBottomGuide = dwayneBottomGuide;
    this.dwayneTopGuide = dwayneTopGuide;
    this.dwayneVerticalGuide = dwayneVerticalGuide;
    this.jack = jack;
    this.jackBottomGuide = jackBottomGuide;
    this.jackDeskBottomGuide = jackDeskBottomGuide;
    this.jackDeskLeftGuide = jackDeskLeftGuide;
    this.jackDeskTopGuide = jackDeskTopGuide;
    this.jackTopGuide = jackTopGuide;
    this.jackVerticalGuide = jackVerticalGuide;
    this.phone = phone;
    this.phoneRightGuide = phoneRightGuide;
    this.phonebottomGuide = phonebottomGuide;
    this.phoneleftGuide = phoneleftGuide;
    this.phonetopGuide = phonetopGuide;
    this.puzzleLayout = puzzleLayout;
    this.shape = shape;
    this.shapeBottomGuide = shapeBottomGuide;
    this.shapeTopGuide = shapeTopGuide;
    this.shapeVerticalGuide = shapeVerticalGuide;
    this.square = square;
    this.squareBackground = squareBackground;
    this.squareBackgroundGuideBottomGuide = squareBackgroundGuideBottomGuide;
    this.squareBackgroundGuideVerticalGuide = squareBackgroundGuideVerticalGuide;
    this.squareBackgroundTopGuide = squareBackgroundTopGuide;
    this.squareBottomGuide = squareBottomGuide;
    this.squareTopGuide = squareTopGuide;
    this.timerBottomGuide = timerBottomGuide;
    this.timerText = timerText;
    this.timerTopGuide = timerTopGuide;
    this.triangle = triangle;
    this.triangleBackground = triangleBackground;
    this.triangleBackgroundGuideBottomGuide = triangleBackgroundGuideBottomGuide;
    this.triangleBackgroundGuideVerticalGuide = triangleBackgroundGuideVerticalGuide;
    this.triangleBackgroundTopGuide = triangleBackgroundTopGuide;
    this.triangleBottomGuide = triangleBottomGuide;
    this.triangleTopGuide = triangleTopGuide;
    this.wrongImage = wrongImage;
    this.wrongImageBottomGuide = wrongImageBottomGuide;
    this.wrongImageTopGuide = wrongImageTopGuide;
    this.wrongImageVerticalGuide = wrongImageVerticalGuide;
  }

  /**
   * Inflates with no parent, so the root view gets no layout params from a container. Use the
   * ViewGroup overload when the parent is known.
   */
  @NonNull
  public static Pack1Puzzle14FragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component is whatever was set on DataBindingUtil, and it may be null if none was
    // set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Only callers that pass a component directly need this form. The non-deprecated overload
   * reaches it with the default component.
   */
  @Deprecated
  @NonNull
  public static Pack1Puzzle14FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // R.layout.pack1_puzzle14_fragment must be the same layout id here, in the other inflate overload and in bind.
    // Otherwise inflate and bind would not agree on which layout this binding belongs to.
    return ViewDataBinding.<Pack1Puzzle14FragmentBinding>inflateInternal(inflater, R.layout.pack1_puzzle14_fragment, null, false, bindingComponent);
  }

  /**
   * When attachToRoot is true the new view is added to root. When it is false, root only supplies
   * layout params and the caller adds the view itself later.
   */
  @NonNull
  public static Pack1Puzzle14FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static Pack1Puzzle14FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Uses the same layout id as the other factories and passes root and attachToRoot to
    // inflateInternal unchanged.
    return ViewDataBinding.<Pack1Puzzle14FragmentBinding>inflateInternal(inflater, R.layout.pack1_puzzle14_fragment, root, attachToRoot, bindingComponent);
  }

  /**
   * For a view tree already inflated from pack1_puzzle14_fragment. The view passed must be the
   * root of that layout, not one of its children.
   */
  public static Pack1Puzzle14FragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Pack1Puzzle14FragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only because this layout id selects this binding type. A view from another
    // layout would not yield a Pack1Puzzle14FragmentBinding.
    return (Pack1Puzzle14FragmentBinding)bind(component, view, R.layout.pack1_puzzle14_fragment);
  }
}
