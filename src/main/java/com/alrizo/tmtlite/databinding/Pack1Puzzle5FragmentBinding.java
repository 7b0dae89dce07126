/*
 * Typed view holder for the pack1_puzzle5_fragment layout: it exposes that layout's guidelines,
 * image views and inner ConstraintLayout as final public fields, and its constructor fills them
 * once from values a subclass passes in. The static bind and inflate overloads are the entry
 * points. The short overloads supply DataBindingUtil's default component and forward to the
 * overloads that take one. Those overloads hand R.layout.pack1_puzzle5_fragment to
 * ViewDataBinding's bind or inflateInternal and cast the result back to this type.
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
 * Abstract, so every instance comes from a concrete subclass that knows where each view sits,
 * reached through the static bind and inflate methods below.
 */
public abstract class Pack1Puzzle5FragmentBinding extends ViewDataBinding {
  /**
   * Each field is a final reference into the bound view tree, assigned once in the constructor, so
   * callers read views directly instead of looking them up by id.
   */
  @NonNull
  public final Guideline deskBotGuide;

  @NonNull
  public final ImageView deskImage;

  @NonNull
  public final Guideline deskTopGuide;

  /**
   * Touch-reactive views are typed as TouchInputReactiveImageView, so callers get that class's API
   * without a cast; the desk image is typed as a plain ImageView.
   */
  @NonNull
  public final TouchInputReactiveImageView drawer1;

  @NonNull
  public final Guideline drawer1BotGuide;

  @NonNull
  public final Guideline drawer1LeftGuide;

  @NonNull
  public final Guideline drawer1RightGuide;

  @NonNull
  public final Guideline drawer1TopGuide;

  @NonNull
  public final TouchInputReactiveImageView drawer2;

  @NonNull
  public final Guideline drawer2LeftGuide;

  @NonNull
  public final Guideline drawer2RightGuide;

  @NonNull
  public final Guideline hiddenItemBotGuide;

  @NonNull
  public final Guideline hiddenItemTopGuide;

  @NonNull
  public final TouchInputReactiveImageView hintNote;

  @NonNull
  public final TouchInputReactiveImageView laptop;

  @NonNull
  public final Guideline laptopBotGuide;

  @NonNull
  public final Guideline laptopLeftGuide;

  @NonNull
  public final Guideline laptopRightGuide;

  @NonNull
  public final Guideline laptopTopGuide;

  @NonNull
  public final TouchInputReactiveImageView notebook;

  @NonNull
  public final ConstraintLayout puzzleLayout;

  /**
   * The parameter order fixes which view lands in which field, so a subclass must pass them in
   * exactly this order; _localFieldCount tells ViewDataBinding how many observable fields to
   * track.
   */
  public Pack1Puzzle5FragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline deskBotGuide, ImageView deskImage, Guideline deskTopGuide,
      TouchInputReactiveImageView drawer1, Guideline drawer1BotGuide, Guideline drawer1LeftGuide,
      Guideline drawer1RightGuide, Guideline drawer1TopGuide,
      TouchInputReactiveImageView drawer2, Guideline drawer2LeftGuide,
      Guideline drawer2RightGuide, Guideline hiddenItemBotGuide, Guideline hiddenItemTopGuide,
      TouchInputReactiveImageView hintNote, TouchInputReactiveImageView laptop,
      Guideline laptopBotGuide, Guideline laptopLeftGuide, Guideline laptopRightGuide,
      Guideline laptopTopGuide, TouchInputReactiveImageView notebook,
      ConstraintLayout puzzleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deskBotGuide = deskBotGuide;
    this.deskImage = deskImage;
    this.deskTopGuide = deskTopGuide;
    this.drawer1 = drawer1;
    this.drawer1BotGuide = drawer1BotGuide;
    this.drawer1LeftGuide = drawer1LeftGuide;
    this.drawer1RightGuide = drawer1RightGuide;
    this.drawer1TopGuide = drawer1TopGuide;
    this.drawer2 = drawer2;
    this.drawer2LeftGuide = drawer2LeftGuide;
    this.drawer2RightGuide = drawer2RightGuide;
    this.hiddenItemBotGuide = hiddenItemBotGuide;
    this.hiddenItemTopGuide = hiddenItemTopGuide;
    this.hintNote = hintNote;
    this.laptop = laptop;
    this.laptopBotGuide = laptopBotGuide;
    this.laptopLeftGuide = laptopLeftGuide;
    this.laptopRightGuide = laptopRightGuide;
    this.laptopTopGuide = laptopTopGuide;
    this.notebook = notebook;
    this.puzzleLayout = puzzleLayout;
  }

  /**
   * Use this when the view tree already exists, for example one returned by a fragment's inflater;
   * no views are created, the binding only collects references from view.
   */
  public static Pack1Puzzle5FragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true, the inflated tree is added to root; with false, root only supplies
   * layout parameters and the caller attaches the tree later, as a fragment's onCreateView usually
   * does.
   */
  @NonNull
  public static Pack1Puzzle5FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Pack1Puzzle5FragmentBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id tells the library which binding to build for view; the cast relies on that id
    // yielding a binding of this type.
    return (Pack1Puzzle5FragmentBinding)bind(bindingComponent, view, R.layout.pack1_puzzle5_fragment);
  }

  @Deprecated
  @NonNull
  public static Pack1Puzzle5FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Same route as the bind overload, but views are created here from the layout instead of being
    // wrapped from an existing tree.
    return (Pack1Puzzle5FragmentBinding)inflateInternal(inflater, R.layout.pack1_puzzle5_fragment, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static Pack1Puzzle5FragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the tree is inflated unattached and without parent layout parameters,
    // because the overload it calls passes null and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static Pack1Puzzle5FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (Pack1Puzzle5FragmentBinding)inflateInternal(inflater, R.layout.pack1_puzzle5_fragment, null, false, bindingComponent);
  }
}
