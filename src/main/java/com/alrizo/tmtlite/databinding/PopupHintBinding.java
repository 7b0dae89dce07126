/*
 * Declares typed, final references to views of the popup_hint layout, together with static
 * factories that produce a binding holding them. The inflate overloads without a component fill in
 * DataBindingUtil's default component and delegate to the deprecated overloads. Those overloads
 * call ViewDataBinding.inflateInternal with R.layout.popup_hint, and bind does the same for a view
 * tree that already exists. A subclass supplies the views through the constructor, and this class
 * only stores them.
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
 * Abstract, so a subclass must supply the views. Callers hold the result of inflate or bind
 * through this type.
 */
public abstract class PopupHintBinding extends ViewDataBinding {
  @NonNull
  public final Guideline arrowBotGuide;

  @NonNull
  public final Guideline arrowLeftVerticalGuide;

  @NonNull
  public final Guideline arrowRightVerticalGuide;

  @NonNull
  public final Guideline arrowTopGuide;

  @NonNull
  public final KATextView headerText;

  @NonNull
  public final Guideline headerTextBottomGuide;

  @NonNull
  public final KATextView hintDescriptionText;

  @NonNull
  public final Guideline hintDescriptionTextBottomGuide;

  @NonNull
  public final ConstraintLayout hintLayout;

  @NonNull
  public final KATextView hintPositionText;

  @NonNull
  public final ImageView leftArrow;

  @NonNull
  public final Guideline lockBotGuide;

  @NonNull
  public final ImageView lockImage;

  @NonNull
  public final Guideline lockTextBotGuide;

  @NonNull
  public final Guideline lockTextTopGuide;

  @NonNull
  public final Guideline lockTopGuide;

  @NonNull
  public final Guideline lockVerticalGuide;

  @NonNull
  public final KATextView lockedText;

  @NonNull
  public final ImageView okButton;

  @NonNull
  public final Guideline okButtonBottomGuide;

  @NonNull
  public final KATextView okButtonText;

  @NonNull
  public final Guideline okButtonTopGuide;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final Guideline viewBottomGuide;

  @NonNull
  public final Guideline viewLeftGuide;

  @NonNull
  public final Guideline viewRightGuide;

  @NonNull
  public final Guideline viewTopGuide;

  /**
   * Parameters are ordered by field name, and a subclass must pass views in exactly this order.
   * Many parameters share the type Guideline, so passing two of them in swapped order would
   * compile and silently bind the wrong guides. _localFieldCount goes to ViewDataBinding as the
   * number of observable fields the binding watches.
   */
  public PopupHintBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline arrowBotGuide, Guideline arrowLeftVerticalGuide, Guideline arrowRightVerticalGuide,
      Guideline arrowTopGuide, KATextView headerText, Guideline headerTextBottomGuide,
      KATextView hintDescriptionText, Guideline hintDescriptionTextBottomGuide,
      ConstraintLayout hintLayout, KATextView hintPositionText, ImageView leftArrow,
      Guideline lockBotGuide, ImageView lockImage, Guideline lockTextBotGuide,
      Guideline lockTextTopGuide, Guideline lockTopGuide, Guideline lockVerticalGuide,
      KATextView lockedText, ImageView okButton, Guideline okButtonBottomGuide,
      KATextView okButtonText, Guideline okButtonTopGuide, ImageView rightArrow,
      Guideline viewBottomGuide, Guideline viewLeftGuide, Guideline viewRightGuide,
      Guideline viewTopGuide) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowBotGuide = arrowBotGuide;
    this.arrowLeftVerticalGuide = arrowLeftVerticalGuide;
    this.arrowRightVerticalGuide = arrowRightVerticalGuide;
    this.arrowTopGuide = arrowTopGuide;
    this.headerText = headerText;
    this.headerTextBottomGuide = headerTextBottomGuide;
    this.hintDescriptionText = hintDescriptionText;
    this.hintDescriptionTextBottomGuide = hintDescriptionTextBottomGuide;
    this.hintLayout = hintLayout;
    this.hintPositionText = hintPositionText;
    this.leftArrow = leftArrow;
    this.lockBotGuide = lockBotGuide;
    this.lockImage = lockImage;
    this.lockTextBotGuide = lockTextBotGuide;
    this.lockTextTopGuide = lockTextTopGuide;
    this.lockTopGuide = lockTopGuide;
    this.lockVerticalGuide = lockVerticalGuide;
    this.lockedText = lockedText;
    this.okButton = okButton;
    this.okButtonBottomGuide = okButtonBottomGuide;
    this.okButtonText = okButtonText;
    this.okButtonTopGuide = okButtonTopGuide;
    this.rightArrow = rightArrow;
    this.viewBottomGuide = viewBottomGuide;
    this.viewLeftGuide = viewLeftGuide;
    this.viewRightGuide = viewRightGuide;
    this.viewTopGuide = viewTopGuide;
  }

  @NonNull
  public static PopupHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in the default component so that callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupHintBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the returned root gets no layout params from a
    // parent container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // R.layout.popup_hint is the layout resource id. Both inflate paths and bind use the same value, so all
    // of them must change together.
    return ViewDataBinding.<PopupHintBinding>inflateInternal(inflater, R.layout.popup_hint, null, false, component);
  }

  @NonNull
  @Deprecated
  public static PopupHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params for the inflated view. With true,
    // the inflated view is also added to root.
    return ViewDataBinding.<PopupHintBinding>inflateInternal(inflater, R.layout.popup_hint, root, attachToRoot, component);
  }

  /**
   * Binds a view tree inflated earlier. The library looks it up by layout id, so view should be
   * the root of a popup_hint layout.
   */
  public static PopupHintBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupHintBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is not checked at compile time. Which object comes back is decided by the library
    // from the layout id.
    return (PopupHintBinding)ViewDataBinding.bind(component, view, R.layout.popup_hint);
  }
}
