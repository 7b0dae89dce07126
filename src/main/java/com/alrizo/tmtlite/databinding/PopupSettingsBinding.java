/*
 * Gives typed access to every view with an id in the popup_settings layout: the buttons with their
 * labels and container layouts, the guidelines that place them, the sound icon and the volume seek
 * bar. Callers get an instance from the static inflate overloads, which inflate the layout fresh,
 * or from bind, which attaches to a view already inflated from it. The short overloads pass
 * DataBindingUtil's default component on to the deprecated ones, which hand the layout id to
 * ViewDataBinding. The class is abstract: a subclass finds each view, passes all of them to the
 * constructor, and keeps the dirty-flag and rebind state.
 */
package com.alrizo.tmtlite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.customviews.KATextView;
import com.alrizo.tmtlite.customviews.TouchInputReactiveImageView;

public abstract class PopupSettingsBinding extends ViewDataBinding {
  @NonNull
  public final TouchInputReactiveImageView aboutUsButton;

  @NonNull
  public final KATextView aboutUsTextView;

  @NonNull
  public final TouchInputReactiveImageView achievementButton;

  @NonNull
  public final ConstraintLayout achievementButtonLayout;

  @NonNull
  public final KATextView achievementTextView;

  @NonNull
  public final TouchInputReactiveImageView askUsButton;

  @NonNull
  public final ConstraintLayout askUsButtonLayout;

  @NonNull
  public final KATextView askUsTextView;

  @NonNull
  public final Guideline bottomButtonsBottomGuideline;

  @NonNull
  public final Guideline bottomButtonsTopGuideline;

  @NonNull
  public final Guideline bottomTextBottomGuideline;

  @NonNull
  public final Guideline buttonsTopGuideline;

  @NonNull
  public final TouchInputReactiveImageView googleButton;

  @NonNull
  public final ConstraintLayout googlePlayButtonLayout;

  @NonNull
  public final KATextView googleTextView;

  @NonNull
  public final Guideline headerBottomGuide;

  @NonNull
  public final Guideline headerLeftGuide;

  @NonNull
  public final Guideline headerRightGuide;

  @NonNull
  public final TouchInputReactiveImageView languageButton;

  @NonNull
  public final KATextView languageTextView;

  @NonNull
  public final Guideline listTopGuideline;

  @NonNull
  public final TouchInputReactiveImageView moreGamesButton;

  @NonNull
  public final KATextView moreGamesTextView;

  @NonNull
  public final TouchInputReactiveImageView rateUsButton;

  @NonNull
  public final ConstraintLayout rateUsButtonLayout;

  @NonNull
  public final KATextView rateUsTextView;

  @NonNull
  public final TouchInputReactiveImageView resetDataButton;

  @NonNull
  public final KATextView resetDataTextView;

  @NonNull
  public final TouchInputReactiveImageView restoreButton;

  @NonNull
  public final KATextView restoreTextView;

  @NonNull
  public final TouchInputReactiveImageView rewardedAdsButton;

  @NonNull
  public final ConstraintLayout rewardedAdsButtonLayout;

  @NonNull
  public final KATextView rewardedAdsTextView;

  /**
   * The container whose guidelines frame the popup content, distinct from the root view, which the
   * subclass holds separately.
   */
  @NonNull
  public final ConstraintLayout settingsLayout;

  @NonNull
  public final ImageView soundIcon;

  @NonNull
  public final Guideline soundIconGuidelineLeft;

  @NonNull
  public final KATextView soundText;

  @NonNull
  public final KATextView titleText;

  @NonNull
  public final Guideline titleTextBottomGuideline;

  @NonNull
  public final Guideline titleTextTopGuideline;

  @NonNull
  public final ConstraintLayout topButtonsLayout;

  @NonNull
  public final Guideline topTextBottomGuideline;

  @NonNull
  public final Guideline viewBottomGuide;

  @NonNull
  public final Guideline viewLeftGuide;

  @NonNull
  public final Guideline viewRightGuide;

  @NonNull
  public final Guideline viewTopGuide;

  /**
   * The only seek bar here; this binding assigns it no listener or value, so callers must wire its
   * progress themselves.
   */
  @NonNull
  public final SeekBar volumeBar;

  @NonNull
  public final Guideline volumeBarGuidelineLeft;

  @NonNull
  public final Guideline volumeBarGuidelineRight;

  /**
   * Parameters follow the alphabetical order of the fields, and the subclass must pass views in
   * exactly this order; many neighbours share a type (for example bottomButtonsBottomGuideline and
   * bottomButtonsTopGuideline are both Guideline), so swapping two of them still compiles but
   * silently binds the wrong view.
   */
  public PopupSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TouchInputReactiveImageView aboutUsButton, KATextView aboutUsTextView,
      TouchInputReactiveImageView achievementButton, ConstraintLayout achievementButtonLayout,
      KATextView achievementTextView, TouchInputReactiveImageView askUsButton,
      ConstraintLayout askUsButtonLayout, KATextView askUsTextView,
      Guideline bottomButtonsBottomGuideline, Guideline bottomButtonsTopGuideline,
      Guideline bottomTextBottomGuideline, Guideline buttonsTopGuideline,
      TouchInputReactiveImageView googleButton, ConstraintLayout googlePlayButtonLayout,
      KATextView googleTextView, Guideline headerBottomGuide, Guideline headerLeftGuide,
      Guideline headerRightGuide, TouchInputReactiveImageView languageButton,
      KATextView languageTextView, Guideline listTopGuideline,
      TouchInputReactiveImageView moreGamesButton, KATextView moreGamesTextView,
      TouchInputReactiveImageView rateUsButton, ConstraintLayout rateUsButtonLayout,
      KATextView rateUsTextView, TouchInputReactiveImageView resetDataButton,
      KATextView resetDataTextView, TouchInputReactiveImageView restoreButton,
      KATextView restoreTextView, TouchInputReactiveImageView rewardedAdsButton,
      ConstraintLayout rewardedAdsButtonLayout, KATextView rewardedAdsTextView,
      ConstraintLayout settingsLayout, ImageView soundIcon, Guideline soundIconGuidelineLeft,
      KATextView soundText, KATextView titleText, Guideline titleTextBottomGuideline,
      Guideline titleTextTopGuideline, ConstraintLayout topButtonsLayout,
      Guideline topTextBottomGuideline, Guideline viewBottomGuide, Guideline viewLeftGuide,
      Guideline viewRightGuide, Guideline viewTopGuide, SeekBar volumeBar,
      Guideline volumeBarGuidelineLeft, Guideline volumeBarGuidelineRight) {
    // The root view, binding component and count of observable local fields go to ViewDataBinding
    // before any field is set; this layout's subclass passes 0, because it observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    // Plain one-to-one assignments with no checks: whatever the subclass passes, including a wrong
    // view of the right type, is what callers will see.
    this.aboutUsButton = aboutUsButton;
    this.aboutUsTextView = aboutUsTextView;
    this.achievementButton = achievementButton;
    this.achievementButtonLayout = achievementButtonLayout;
    this.achievementTextView = achievementTextView;
    this.askUsButton = askUsButton;
    this.askUsButtonLayout = askUsButtonLayout;
    this.askUsTextView = askUsTextView;
    this.bottomButtonsBottomGuideline = bottomButtonsBottomGuideline;
    this.bottomButtonsTopGuideline = bottomButtonsTopGuideline;
    this.bottomTextBottomGuideline = bottomTextBottomGuideline;
    this.buttonsTopGuideline = buttonsTopGuideline;
    this.googleButton = googleButton;
    this.googlePlayButtonLayout = googlePlayButtonLayout;
    this.googleTextView = googleTextView;
    this.headerBottomGuide = headerBottomGuide;
    this.headerLeftGuide = headerLeftGuide;
    this.headerRightGuide = headerRightGuide;
    this.languageButton = languageButton;
    this.languageTextView = languageTextView;
    this.listTopGuideline = listTopGuideline;
    this.moreGamesButton = moreGamesButton;
    this.moreGamesTextView = moreGamesTextView;
    this.rateUsButton = rateUsButton;
    this.rateUsButtonLayout = rateUsButtonLayout;
    this.rateUsTextView = rateUsTextView;
    this.resetDataButton = resetDataButton;
    this.resetDataTextView = resetDataTextView;
    this.restoreButton = restoreButton;
    this.restoreTextView = restoreTextView;
    this.rewardedAdsButton = rewardedAdsButton;
    this.rewardedAdsButtonLayout = rewardedAdsButtonLayout;
    this.rewardedAdsTextView = rewardedAdsTextView;
    this.settingsLayout = settingsLayout;
    this.soundIcon = soundIcon;
    this.soundIconGuidelineLeft = soundIconGuidelineLeft;
    this.soundText = soundText;
    this.titleText = titleText;
    this.titleTextBottomGuideline = titleTextBottomGuideline;
    this.titleTextTopGuideline = titleTextTopGuideline;
    this.topButtonsLayout = topButtonsLayout;
    this.topTextBottomGuideline = topTextBottomGuideline;
    this.viewBottomGuide = viewBottomGuide;
    this.viewLeftGuide = viewLeftGuide;
    this.viewRightGuide = viewRightGuide;
    this.viewTopGuide = viewTopGuide;
    this.volumeBar = volumeBar;
    this.volumeBarGuidelineLeft = volumeBarGuidelineLeft;
    this.volumeBarGuidelineRight = volumeBarGuidelineRight;
  }

  /**
   * Follows LayoutInflater rules: with attachToRoot true the inflated popup is added to root,
   * while with it false root only supplies layout parameters, and a null root supplies none.
   */
  @NonNull
  public static PopupSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the application-wide default component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the popup's root has no parent layout parameters until it is added
   * to a container.
   */
  @NonNull
  public static PopupSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument deprecated overload, which fixes root to null and attachToRoot
    // to false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Kept for callers that still pass an explicit binding component; the non-deprecated overloads
   * end up here with the default one.
   */
  @NonNull
  @Deprecated
  public static PopupSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument makes inflateInternal return this binding type for
    // R.layout.popup_settings without a cast at the call site.
    return ViewDataBinding.<PopupSettingsBinding>inflateInternal(inflater, R.layout.popup_settings, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PopupSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false mean the caller must add the returned binding's root
    // view to a container itself.
    return ViewDataBinding.<PopupSettingsBinding>inflateInternal(inflater, R.layout.popup_settings, null, false, component);
  }

  public static PopupSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is passed so ViewDataBinding can bind the view as this layout; the cast
    // narrows its general result to this type.
    return (PopupSettingsBinding)bind(component, view, R.layout.popup_settings);
  }
}
