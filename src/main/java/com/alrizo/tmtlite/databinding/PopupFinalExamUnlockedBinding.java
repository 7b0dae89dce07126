/*
 * Declares typed, final references to the views of the final-exam-unlocked popup layout. These
 * include the later and start buttons, which are ImageViews with their labels in separate
 * KATextViews. Static inflate overloads without a component use DataBindingUtil's default
 * component and forward to overloads that call inflateInternal with
 * R.layout.popup_final_exam_unlocked. bind does the same for a view that was already inflated. A
 * concrete subclass supplies the views to the constructor.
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

public abstract class PopupFinalExamUnlockedBinding extends ViewDataBinding {
  /**
   * Every public field is set once in the constructor and is final, so the view it points to never
   * changes for this binding.
   */
  @NonNull
  public final Guideline buttonTextBottomGuide;

  @NonNull
  public final ConstraintLayout buttonsLayout;

  @NonNull
  public final Guideline buttonsTopGuide;

  @NonNull
  public final Guideline descBottomGuide;

  @NonNull
  public final KATextView description;

  @NonNull
  public final ConstraintLayout finalExamUnlockedLayout;

  @NonNull
  public final Guideline headerBottomGuide;

  @NonNull
  public final KATextView headerText;

  @NonNull
  public final Guideline iconBottomGuide;

  /**
   * The button is an ImageView, with its label held separately in laterButtonText.
   */
  @NonNull
  public final ImageView laterButton;

  @NonNull
  public final KATextView laterButtonText;

  @NonNull
  public final ImageView popupbg;

  @NonNull
  public final ImageView startButton;

  @NonNull
  public final KATextView startButtonText;

  @NonNull
  public final Guideline viewBottomGuide;

  @NonNull
  public final Guideline viewLeftGuide;

  @NonNull
  public final Guideline viewRightGuide;

  @NonNull
  public final Guideline viewTopGuide;

  /**
   * Views arrive in alphabetical order of the field names. Nine of them are Guidelines, so a
   * subclass that swaps two would still compile but wire the wrong guide.
   */
  public PopupFinalExamUnlockedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline buttonTextBottomGuide, ConstraintLayout buttonsLayout, Guideline buttonsTopGuide,
      Guideline descBottomGuide, KATextView description,
      ConstraintLayout finalExamUnlockedLayout, Guideline headerBottomGuide,
      KATextView headerText, Guideline iconBottomGuide, ImageView laterButton,
      KATextView laterButtonText, ImageView popupbg, ImageView startButton,
      KATextView startButtonText, Guideline viewBottomGuide, Guideline viewLeftGuide,
      Guideline viewRightGuide, Guideline viewTopGuide) {
    // Must run first; the base class keeps the root and component and uses _localFieldCount to set
    // how many observable fields it tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonTextBottomGuide = buttonTextBottomGuide;
    this.buttonsLayout = buttonsLayout;
    this.buttonsTopGuide = buttonsTopGuide;
    this.descBottomGuide = descBottomGuide;
    this.description = description;
    this.finalExamUnlockedLayout = finalExamUnlockedLayout;
    this.headerBottomGuide = headerBottomGuide;
    this.headerText = headerText;
    this.iconBottomGuide = iconBottomGuide;
    this.laterButton = laterButton;
    this.laterButtonText = laterButtonText;
    this.popupbg = popupbg;
    this.startButton = startButton;
    this.startButtonText = startButtonText;
    this.viewBottomGuide = viewBottomGuide;
    this.viewLeftGuide = viewLeftGuide;
    this.viewRightGuide = viewRightGuide;
    this.viewTopGuide = viewTopGuide;
  }

  @NonNull
  public static PopupFinalExamUnlockedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is attached to nothing.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupFinalExamUnlockedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root is used only for layout parameters and the view is not added
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupFinalExamUnlockedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout resource and builds the binding for its root in one step.
    return ViewDataBinding.<PopupFinalExamUnlockedBinding>inflateInternal(inflater, R.layout.popup_final_exam_unlocked, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PopupFinalExamUnlockedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopupFinalExamUnlockedBinding>inflateInternal(inflater, R.layout.popup_final_exam_unlocked, null, false, component);
  }

  public static PopupFinalExamUnlockedBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupFinalExamUnlockedBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks the binding up by this layout's resource id, which is what makes the cast to this type
    // hold.
    return (PopupFinalExamUnlockedBinding)bind(component, view, R.layout.popup_final_exam_unlocked);
  }
}
