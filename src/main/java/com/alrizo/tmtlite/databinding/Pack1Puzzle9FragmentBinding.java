/*
 * Declares typed, public references to each id-bearing view of the pack1_puzzle9_fragment layout,
 * and the static ways to obtain a binding for it. The inflate overloads hand the layout id to
 * ViewDataBinding.inflateInternal, and the bind overloads attach to a view that is already
 * inflated. Both return an instance of a concrete subclass, whose constructor passes the mapped
 * views up to this class's constructor. Every field is final and set once there, so callers read
 * views directly instead of searching the tree.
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
 * Abstract because it holds only the references and the factories; a subclass supplies the mapping
 * from the inflated tree and the binding methods ViewDataBinding requires.
 */
public abstract class Pack1Puzzle9FragmentBinding extends ViewDataBinding {
  /**
   * Touch-reactive images such as letter are declared as TouchInputReactiveImageView, so callers
   * use them as that type without casting.
   */
  @NonNull
  public final TouchInputReactiveImageView letter;

  @NonNull
  public final Guideline letterLeftGuide;

  @NonNull
  public final TouchInputReactiveImageView letterOpen;

  @NonNull
  public final Guideline letterRightGuide;

  @NonNull
  public final TouchInputReactiveImageView letterSealed;

  /**
   * The note fields come in numbered groups, each image followed only by the guidelines that carry
   * ids, so the sets differ: note1 has bottom and left guidelines, note4 has bottom, mid and top,
   * and note6 only a right one.
   */
  @NonNull
  public final TouchInputReactiveImageView note1;

  @NonNull
  public final Guideline note1BottomGuide;

  @NonNull
  public final Guideline note1LeftGuide;

  @NonNull
  public final TouchInputReactiveImageView note2;

  @NonNull
  public final Guideline note2LeftGuide;

  @NonNull
  public final Guideline note2RightGuide;

  @NonNull
  public final TouchInputReactiveImageView note3;

  @NonNull
  public final Guideline note3LeftGuide;

  @NonNull
  public final Guideline note3RightGuide;

  @NonNull
  public final TouchInputReactiveImageView note4;

  @NonNull
  public final Guideline note4BottomGuide;

  @NonNull
  public final Guideline note4MidGuide;

  @NonNull
  public final Guideline note4TopGuide;

  @NonNull
  public final TouchInputReactiveImageView note5;

  @NonNull
  public final Guideline note5BottomGuide;

  @NonNull
  public final Guideline note5MidGuide;

  @NonNull
  public final Guideline note5TopGuide;

  @NonNull
  public final TouchInputReactiveImageView note6;

  @NonNull
  public final Guideline note6RightGuide;

  @NonNull
  public final TouchInputReactiveImageView note7;

  @NonNull
  public final Guideline note7BottomGuide;

  @NonNull
  public final Guideline note7MidGuide;

  @NonNull
  public final Guideline note7TopGuide;

  @NonNull
  public final TouchInputReactiveImageView note8;

  @NonNull
  public final Guideline note8BottomGuide;

  @NonNull
  public final Guideline note8MidGuide;

  @NonNull
  public final Guideline note8TopGuide;

  @NonNull
  public final TouchInputReactiveImageView note9;

  @NonNull
  public final Guideline note9BottomGuide;

  @NonNull
  public final Guideline note9MidGuide;

  @NonNull
  public final Guideline note9TopGuide;

  /**
   * Unlike the note images, the border is a plain ImageView.
   */
  @NonNull
  public final ImageView noteBorder;

  @NonNull
  public final Guideline noteBorderBottomGuide;

  @NonNull
  public final Guideline noteBorderLeftGuide;

  @NonNull
  public final Guideline noteBorderRightGuide;

  @NonNull
  public final Guideline noteBorderTopGuide;

  /**
   * puzzleLayout, scene1 and scene2 are typed as ConstraintLayout, so callers can work with their
   * children or constraints without a cast.
   */
  @NonNull
  public final ConstraintLayout puzzleLayout;

  @NonNull
  public final ConstraintLayout scene1;

  @NonNull
  public final ConstraintLayout scene2;

  /**
   * Target notes mirror the note fields with their own guideline sets, again only those that carry
   * ids: targetNote5 has left, right and top, and targetNote1 only a right one.
   */
  @NonNull
  public final TouchInputReactiveImageView targetNote1;

  @NonNull
  public final Guideline targetNote1RightGuide;

  @NonNull
  public final TouchInputReactiveImageView targetNote2;

  @NonNull
  public final Guideline targetNote2LeftGuide;

  @NonNull
  public final Guideline targetNote2RightGuide;

  @NonNull
  public final TouchInputReactiveImageView targetNote3;

  @NonNull
  public final Guideline targetNote3LeftGuide;

  @NonNull
  public final TouchInputReactiveImageView targetNote4;

  @NonNull
  public final Guideline targetNote4RightGuide;

  @NonNull
  public final Guideline targetNote4TopGuide;

  @NonNull
  public final TouchInputReactiveImageView targetNote5;

  @NonNull
  public final Guideline targetNote5LeftGuide;

  @NonNull
  public final Guideline targetNote5RightGuide;

  @NonNull
  public final Guideline targetNote5TopGuide;

  @NonNull
  public final TouchInputReactiveImageView targetNote6;

  @NonNull
  public final Guideline targetNote6LeftGuide;

  @NonNull
  public final Guideline targetNote6TopGuide;

  @NonNull
  public final TouchInputReactiveImageView targetNote7;

  @NonNull
  public final Guideline targetNote7RightGuide;

  @NonNull
  public final TouchInputReactiveImageView targetNote8;

  @NonNull
  public final Guideline targetNote8LeftGuide;

  @NonNull
  public final Guideline targetNote8RightGuide;

  @NonNull
  public final TouchInputReactiveImageView targetNote9;

  @NonNull
  public final Guideline targetNote9LeftGuide;

  /**
   * Takes one argument per field, in the same order as the field declarations, alphabetical by
   * name. A subclass must pass them in exactly this order: many share the Guideline type, so a
   * swap would still compile yet point a field at the wrong view.
   */
  public Pack1Puzzle9FragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TouchInputReactiveImageView letter, Guideline letterLeftGuide,
      TouchInputReactiveImageView letterOpen, Guideline letterRightGuide,
      TouchInputReactiveImageView letterSealed, TouchInputReactiveImageView note1,
      Guideline note1BottomGuide, Guideline note1LeftGuide, TouchInputReactiveImageView note2,
      Guideline note2LeftGuide, Guideline note2RightGuide, TouchInputReactiveImageView note3,
      Guideline note3LeftGuide, Guideline note3RightGuide, TouchInputReactiveImageView note4,
      Guideline note4BottomGuide, Guideline note4MidGuide, Guideline note4TopGuide,
      TouchInputReactiveImageView note5, Guideline note5BottomGuide, Guideline note5MidGuide,
      Guideline note5TopGuide, TouchInputReactiveImageView note6, Guideline note6RightGuide,
      TouchInputReactiveImageView note7, Guideline note7BottomGuide, Guideline note7MidGuide,
      Guideline note7TopGuide, TouchInputReactiveImageView note8, Guideline note8BottomGuide,
      Guideline note8MidGuide, Guideline note8TopGuide, TouchInputReactiveImageView note9,
      Guideline note9BottomGuide, Guideline note9MidGuide, Guideline note9TopGuide,
      ImageView noteBorder, Guideline noteBorderBottomGuide, Guideline noteBorderLeftGuide,
      Guideline noteBorderRightGuide, Guideline noteBorderTopGuide,
      ConstraintLayout puzzleLayout, ConstraintLayout scene1, ConstraintLayout scene2,
      TouchInputReactiveImageView targetNote1, Guideline targetNote1RightGuide,
      TouchInputReactiveImageView targetNote2, Guideline targetNote2LeftGuide,
      Guideline targetNote2RightGuide, TouchInputReactiveImageView targetNote3,
      Guideline targetNote3LeftGuide, TouchInputReactiveImageView targetNote4,
      Guideline targetNote4RightGuide, Guideline targetNote4TopGuide,
      TouchInputReactiveImageView targetNote5, Guideline targetNote5LeftGuide,
      Guideline targetNote5RightGuide, Guideline targetNote5TopGuide,
      TouchInputReactiveImageView targetNote6, Guideline targetNote6LeftGuide,
      Guideline targetNote6TopGuide, TouchInputReactiveImageView targetNote7,
      Guideline targetNote7RightGuide, TouchInputReactiveImageView targetNote8,
      Guideline targetNote8LeftGuide, Guideline targetNote8RightGuide,
      TouchInputReactiveImageView targetNote9, Guideline targetNote9LeftGuide) {
    // Must come first by Java rules; _localFieldCount tells ViewDataBinding how many observable
    // fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    // Each assignment stores the reference as passed, with no check, so a field is exactly the
    // view the subclass mapped for that slot.
    this.letter = letter;
    this.letterLeftGuide = letterLeftGuide;
    this.letterOpen = letterOpen;
    this.letterRightGuide = letterRightGuide;
    this.letterSealed = letterSealed;
    this.note1 = note1;
    this.note1BottomGuide = note1BottomGuide;
    this.note1LeftGuide = note1LeftGuide;
    this.note2 = note2;
    this.note2LeftGuide = note2LeftGuide;
    this.note2RightGuide = note2RightGuide;
    this.note3 = note3;
    this.note3LeftGuide = note3LeftGuide;
    this.note3RightGuide = note3RightGuide;
    this.note4 = note4;
    this.note4BottomGuide = note4BottomGuide;
    this.note4MidGuide = note4MidGuide;
    this.note4TopGuide = note4TopGuide;
    this.note5 = note5;
    this.note5BottomGuide = note5BottomGuide;
    this.note5MidGuide = note5MidGuide;
    this.note5TopGuide = note5TopGuide;
    this.note6 = note6;
    this.note6RightGuide = note6RightGuide;
    this.note7 = note7;
    this.note7BottomGuide = note7BottomGuide;
    this.note7MidGuide = note7MidGuide;
    this.note7TopGuide = note7TopGuide;
    this.note8 = note8;
    this.note8BottomGuide = note8BottomGuide;
    this.note8MidGuide = note8MidGuide;
    this.note8TopGuide = note8TopGuide;
    this.note9 = note9;
    this.note9BottomGuide = note9BottomGuide;
    this.note9MidGuide = note9MidGuide;
    this.note9TopGuide = note9TopGuide;
    this.noteBorder = noteBorder;
    this.noteBorderBottomGuide = noteBorderBottomGuide;
    this.noteBorderLeftGuide = noteBorderLeftGuide;
    this.noteBorderRightGuide = noteBorderRightGuide;
    this.noteBorderTopGuide = noteBorderTopGuide;
    this.puzzleLayout = puzzleLayout;
    this.scene1 = scene1;
    this.scene2 = scene2;
    this.targetNote1 = targetNote1;
    this.targetNote1RightGuide = targetNote1RightGuide;
    this.targetNote2 = targetNote2;
    this.targetNote2LeftGuide = targetNote2LeftGuide;
    this.targetNote2RightGuide = targetNote2RightGuide;
    this.targetNote3 = targetNote3;
    this.targetNote3LeftGuide = targetNote3LeftGuide;
    this.targetNote4 = targetNote4;
    this.targetNote4RightGuide = targetNote4RightGuide;
    this.targetNote4TopGuide = targetNote4TopGuide;
    this.targetNote5 = targetNote5;
    this.targetNote5LeftGuide = targetNote5LeftGuide;
    this.targetNote5RightGuide = targetNote5RightGuide;
    this.targetNote5TopGuide = targetNote5TopGuide;
    this.targetNote6 = targetNote6;
    this.targetNote6LeftGuide = targetNote6LeftGuide;
    this.targetNote6TopGuide = targetNote6TopGuide;
    this.targetNote7 = targetNote7;
    this.targetNote7RightGuide = targetNote7RightGuide;
    this.targetNote8 = targetNote8;
    this.targetNote8LeftGuide = targetNote8LeftGuide;
    this.targetNote8RightGuide = targetNote8RightGuide;
    this.targetNote9 = targetNote9;
    this.targetNote9LeftGuide = targetNote9LeftGuide;
  }

  /**
   * Uses the default component and resolves to the overload that passes root null and attachToRoot
   * false, so the caller must add the returned root to a parent itself.
   */
  @NonNull
  public static Pack1Puzzle9FragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates with the default component. With attachToRoot true the new tree is added to root;
   * otherwise root only supplies layout parameters.
   */
  @NonNull
  public static Pack1Puzzle9FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component-taking overloads are deprecated but still do the work: inflateInternal inflates
   * R.layout.pack1_puzzle9_fragment and returns the binding as this type.
   */
  @NonNull
  @Deprecated
  public static Pack1Puzzle9FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<Pack1Puzzle9FragmentBinding>inflateInternal(inflater, R.layout.pack1_puzzle9_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static Pack1Puzzle9FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Here root is null and attachToRoot false, so the returned tree has no parent yet.
    return ViewDataBinding.<Pack1Puzzle9FragmentBinding>inflateInternal(inflater, R.layout.pack1_puzzle9_fragment, null, false, component);
  }

  /**
   * Binds to a view already inflated from this layout, using the default component.
   */
  public static Pack1Puzzle9FragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Pack1Puzzle9FragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes this layout's id so the view tree is mapped as pack1_puzzle9_fragment; the result is
    // cast to this type.
    return (Pack1Puzzle9FragmentBinding)bind(component, view, R.layout.pack1_puzzle9_fragment);
  }
}
