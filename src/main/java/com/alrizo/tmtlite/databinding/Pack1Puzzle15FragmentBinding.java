/*
 * Holds typed, final references to the views of the pack1_puzzle15_fragment layout, so callers
 * reach each view as a field instead of looking it up by id. The static inflate methods create a
 * new view tree from that layout, and the bind methods wrap a tree that already exists. Both
 * routes go through ViewDataBinding, which returns a concrete subclass whose constructor passes
 * every view into the constructor here. The layout declares no variables, so an instance only
 * hands out views: a screen creates it once and then reads fields such as paper1 or target1.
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

public abstract class Pack1Puzzle15FragmentBinding extends ViewDataBinding {
  /**
   * Fields typed as plain ImageView expose only ImageView methods. Only the papers, the targets,
   * paperOriginalPos, pencilBox, phone and stapler have the TouchInputReactiveImageView type, so
   * calls specific to that class work only through those fields.
   */
  @NonNull
  public final ImageView dwayneTable;

  /**
   * A Guideline is an invisible ConstraintLayout anchor line. Changing its position at runtime,
   * for example its percentage through its layout params, moves every view constrained to it.
   */
  @NonNull
  public final Guideline dwayneTableTopGuide;

  @NonNull
  public final ImageView jackTable;

  @NonNull
  public final Guideline jackTableBottomGuide;

  @NonNull
  public final Guideline jackTableLeftGuide;

  @NonNull
  public final ImageView laptop;

  @NonNull
  public final Guideline laptopBottomGuide;

  @NonNull
  public final Guideline laptopMidGuide;

  @NonNull
  public final Guideline laptopTopGuide;

  @NonNull
  public final Guideline messyPaper1MidGuide;

  @NonNull
  public final Guideline messyPaper2LeftGuide;

  @NonNull
  public final Guideline messyPaper2RightGuide;

  @NonNull
  public final ImageView messyPapers1;

  @NonNull
  public final Guideline messyPapers1BottomGuide;

  @NonNull
  public final Guideline messyPapers1TopGuide;

  @NonNull
  public final ImageView messyPapers2;

  @NonNull
  public final Guideline messyPapers2BottomGuide;

  @NonNull
  public final TouchInputReactiveImageView paper1;

  @NonNull
  public final TouchInputReactiveImageView paper2;

  @NonNull
  public final TouchInputReactiveImageView paper3;

  @NonNull
  public final Guideline paperBottomGuide;

  @NonNull
  public final Guideline paperMidGuide;

  @NonNull
  public final TouchInputReactiveImageView paperOriginalPos;

  @NonNull
  public final Guideline paperTopGuide;

  @NonNull
  public final ImageView pen;

  @NonNull
  public final Guideline penBottomGuide;

  @NonNull
  public final Guideline penMidGuide;

  @NonNull
  public final Guideline penTopGuide;

  @NonNull
  public final TouchInputReactiveImageView pencilBox;

  @NonNull
  public final Guideline pencilBoxBottomGuide;

  @NonNull
  public final Guideline pencilBoxMidGuide;

  @NonNull
  public final Guideline pencilBoxTopGuide;

  @NonNull
  public final TouchInputReactiveImageView phone;

  @NonNull
  public final Guideline phoneBottomGuide;

  @NonNull
  public final Guideline phoneMidGuide;

  @NonNull
  public final Guideline phoneTopGuide;

  /**
   * puzzleLayout and scene1 are both ConstraintLayout containers below the root. The root itself
   * has no field here and is reached through getRoot().
   */
  @NonNull
  public final ConstraintLayout puzzleLayout;

  @NonNull
  public final ConstraintLayout scene1;

  @NonNull
  public final TouchInputReactiveImageView stapler;

  @NonNull
  public final Guideline staplerBottomGuide;

  @NonNull
  public final Guideline staplerMidGuide;

  @NonNull
  public final Guideline staplerTopGuide;

  @NonNull
  public final TouchInputReactiveImageView target1;

  @NonNull
  public final TouchInputReactiveImageView target2;

  @NonNull
  public final TouchInputReactiveImageView target3;

  @NonNull
  public final Guideline targetBottomGuide;

  @NonNull
  public final Guideline targetTopGuide;

  /**
   * Parameters run in alphabetical order of field name, and a subclass must pass each view in
   * exactly this position. Six Guidelines run back to back, from laptopBottomGuide to
   * messyPaper2RightGuide, so swapping two of them still compiles but points a field at the wrong
   * view. _localFieldCount goes straight to ViewDataBinding as the number of observable fields the
   * binding watches.
   */
  public Pack1Puzzle15FragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView dwayneTable, Guideline dwayneTableTopGuide, ImageView jackTable,
      Guideline jackTableBottomGuide, Guideline jackTableLeftGuide, ImageView laptop,
      Guideline laptopBottomGuide, Guideline laptopMidGuide, Guideline laptopTopGuide,
      Guideline messyPaper1MidGuide, Guideline messyPaper2LeftGuide,
      Guideline messyPaper2RightGuide, ImageView messyPapers1, Guideline messyPapers1BottomGuide,
      Guideline messyPapers1TopGuide, ImageView messyPapers2, Guideline messyPapers2BottomGuide,
      TouchInputReactiveImageView paper1, TouchInputReactiveImageView paper2,
      TouchInputReactiveImageView paper3, Guideline paperBottomGuide, Guideline paperMidGuide,
      TouchInputReactiveImageView paperOriginalPos, Guideline paperTopGuide, ImageView pen,
      Guideline penBottomGuide, Guideline penMidGuide, Guideline penTopGuide,
      TouchInputReactiveImageView pencilBox, Guideline pencilBoxBottomGuide,
      Guideline pencilBoxMidGuide, Guideline pencilBoxTopGuide, TouchInputReactiveImageView phone,
      Guideline phoneBottomGuide, Guideline phoneMidGuide, Guideline phoneTopGuide,
      ConstraintLayout puzzleLayout, ConstraintLayout scene1, TouchInputReactiveImageView stapler,
      Guideline staplerBottomGuide, Guideline staplerMidGuide, Guideline staplerTopGuide,
      TouchInputReactiveImageView target1, TouchInputReactiveImageView target2,
      TouchInputReactiveImageView target3, Guideline targetBottomGuide,
      Guideline targetTopGuide) {
    // Java requires the base constructor to run before any field is assigned. Each field is final,
    // so it is written once here and keeps that view for the life of the binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.dwayneTable = dwayneTable;
    this.dwayneTableTopGuide = dwayneTableTopGuide;
    this.jackTable = jackTable;
    this.jackTableBottomGuide = jackTableBottomGuide;
    this.jackTableLeftGuide = jackTableLeftGuide;
    this.laptop = laptop;
    this.laptopBottomGuide = laptopBottomGuide;
    this.laptopMidGuide = laptopMidGuide;
    this.laptopTopGuide = laptopTopGuide;
    this.messyPaper1MidGuide = messyPaper1MidGuide;
    this.messyPaper2LeftGuide = messyPaper2LeftGuide;
    this.messyPaper2RightGuide = messyPaper2RightGuide;
    this.messyPapers1 = messyPapers1;
    this.messyPapers1BottomGuide = messyPapers1BottomGuide;
    this.messyPapers1TopGuide = messyPapers1TopGuide;
    this.messyPapers2 = messyPapers2;
    this.messyPapers2BottomGuide = messyPapers2BottomGuide;
    this.paper1 = paper1;
    this.paper2 = paper2;
    this.paper3 = paper3;
    this.paperBottomGuide = paperBottomGuide;
    this.paperMidGuide = paperMidGuide;
    this.paperOriginalPos = paperOriginalPos;
    this.paperTopGuide = paperTopGuide;
    this.pen = pen;
    this.penBottomGuide = penBottomGuide;
    this.penMidGuide = penMidGuide;
    this.penTopGuide = penTopGuide;
    this.pencilBox = pencilBox;
    this.pencilBoxBottomGuide = pencilBoxBottomGuide;
    this.pencilBoxMidGuide = pencilBoxMidGuide;
    this.pencilBoxTopGuide = pencilBoxTopGuide;
    this.phone = phone;
    this.phoneBottomGuide = phoneBottomGuide;
    this.phoneMidGuide = phoneMidGuide;
    this.phoneTopGuide = phoneTopGuide;
    this.puzzleLayout = puzzleLayout;
    this.scene1 = scene1;
    this.stapler = stapler;
    this.staplerBottomGuide = staplerBottomGuide;
    this.staplerMidGuide = staplerMidGuide;
    this.staplerTopGuide = staplerTopGuide;
    this.target1 = target1;
    this.target2 = target2;
    this.target3 = target3;
    this.targetBottomGuide = targetBottomGuide;
    this.targetTopGuide = targetTopGuide;
  }

  /**
   * Delegates with the default binding component to the overload that inflates without a parent.
   * The root's layout_ attributes from the XML are therefore not turned into layout params until
   * the view is added to a container.
   */
  @NonNull
  public static Pack1Puzzle15FragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passing a parent with attachToRoot false builds the root's layout params from the XML without
   * adding the view to it. Passing true also adds the view to root.
   */
  @NonNull
  public static Pack1Puzzle15FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Pack1Puzzle15FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends either here or in the overload below. The type argument fixes
    // the result as this binding type for R.layout.pack1_puzzle15_fragment.
    return ViewDataBinding.<Pack1Puzzle15FragmentBinding>inflateInternal(inflater, R.layout.pack1_puzzle15_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static Pack1Puzzle15FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and no attachment.
    return ViewDataBinding.<Pack1Puzzle15FragmentBinding>inflateInternal(inflater, R.layout.pack1_puzzle15_fragment, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from pack1_puzzle15_fragment, using the default component.
   */
  public static Pack1Puzzle15FragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Pack1Puzzle15FragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build. The cast relies on view having
    // come from pack1_puzzle15_fragment.
    return (Pack1Puzzle15FragmentBinding)bind(component, view, R.layout.pack1_puzzle15_fragment);
  }
}
