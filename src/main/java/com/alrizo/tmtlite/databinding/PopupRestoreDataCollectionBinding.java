/*
 * Holds typed references to every view with an id in the popup_restore_data_collection layout: a
 * header, a description, a close button, and matching sets of cloud and device views (timestamp,
 * icon, level text, coin icon, coin count, button and button text), plus the Guideline anchors
 * that place them. The abstract class declares the fields and the static entry points, and the
 * concrete subclass finds the views and passes them to the constructor. Each inflate and bind
 * overload ends in the data binding library with R.layout.popup_restore_data_collection. The
 * overloads without a component argument use DataBindingUtil's default component.
 */
package com.alrizo.tmtlite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
 * Abstract so the data binding library can supply the concrete class that locates the views;
 * callers hold this type and reach the views through its public final fields, which are set once
 * in the constructor.
 */
public abstract class PopupRestoreDataCollectionBinding extends ViewDataBinding {
  /**
   * Guideline fields such as this one are ConstraintLayout anchors that draw nothing; moving one
   * at run time shifts whichever views the layout constrains to it.
   */
  @NonNull
  public final Guideline buttonsBottomGuideline;

  @NonNull
  public final Guideline buttonsTopGuide;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final Guideline closeButtonBottomGuideline;

  @NonNull
  public final Guideline closeButtonRightGuide;

  @NonNull
  public final Guideline closeButtonTopGuide;

  /**
   * The cloud fields from here through cloudTimeStampText have device counterparts of the same
   * types and suffixes, deviceButton through deviceTimeStampText; keeping the two sets parallel
   * lets code fill either side the same way.
   */
  @NonNull
  public final Button cloudButton;

  @NonNull
  public final KATextView cloudButtonText;

  @NonNull
  public final ImageView cloudCoinIcon;

  @NonNull
  public final KATextView cloudCoinsText;

  @NonNull
  public final Guideline cloudDataLeftGuide;

  @NonNull
  public final Guideline cloudDataRightGuide;

  @NonNull
  public final ImageView cloudIcon;

  @NonNull
  public final KATextView cloudLevelText;

  @NonNull
  public final KATextView cloudTimeStampText;

  @NonNull
  public final Guideline coinsTextsBottomGuideline;

  @NonNull
  public final KATextView descriptionText;

  @NonNull
  public final Guideline descriptionTextBottomGuideline;

  @NonNull
  public final Guideline descriptionTextLeftGuideline;

  @NonNull
  public final Guideline descriptionTextRightGuideline;

  @NonNull
  public final Guideline descriptionTextTopGuideline;

  @NonNull
  public final Button deviceButton;

  @NonNull
  public final KATextView deviceButtonText;

  @NonNull
  public final ImageView deviceCoinIcon;

  @NonNull
  public final KATextView deviceCoinsText;

  @NonNull
  public final Guideline deviceDataLeftGuide;

  @NonNull
  public final Guideline deviceDataRightGuide;

  @NonNull
  public final ImageView deviceIcon;

  @NonNull
  public final KATextView deviceLevelText;

  @NonNull
  public final KATextView deviceTimeStampText;

  /**
   * Only the device side has a dedicated timestamp top guideline; there is no cloud field to match
   * it.
   */
  @NonNull
  public final Guideline deviceTimeStampTextTopGuideline;

  @NonNull
  public final Guideline headerBottomGuide;

  @NonNull
  public final Guideline headerLeftGuide;

  @NonNull
  public final Guideline headerRightGuide;

  @NonNull
  public final KATextView headerText;

  @NonNull
  public final Guideline headerTopGuide;

  @NonNull
  public final Guideline iconsBottomGuideline;

  @NonNull
  public final Guideline levelTextsBottomGuideline;

  @NonNull
  public final ImageView restoreDataSelectionBackground;

  @NonNull
  public final Guideline restoreDataSelectionBackgroundBotGuideline;

  @NonNull
  public final Guideline restoreDataSelectionBackgroundLeftGuideline;

  @NonNull
  public final Guideline restoreDataSelectionBackgroundRightGuideline;

  @NonNull
  public final Guideline restoreDataSelectionBackgroundTopGuideline;

  @NonNull
  public final Guideline restoreDataSelectionCenterGuideline;

  @NonNull
  public final Guideline restoreDataSelectionContentLeftGuideline;

  @NonNull
  public final Guideline restoreDataSelectionContentRightGuideline;

  /**
   * The only ConstraintLayout field; it is an inner container and not the root view, which
   * getRoot() returns separately.
   */
  @NonNull
  public final ConstraintLayout restoreDataSelectionLayout;

  @NonNull
  public final Guideline separatorHorizontalLBotGuide;

  @NonNull
  public final Guideline separatorHorizontalLRightGuide;

  @NonNull
  public final Guideline separatorHorizontalLeftGuide;

  @NonNull
  public final Guideline separatorVerticalBotGuide;

  @NonNull
  public final Guideline separatorVerticalLeftGuide;

  @NonNull
  public final Guideline separatorVerticalRightGuide;

  @NonNull
  public final Guideline timeStampTextsBottomGuideline;

  @NonNull
  public final Guideline tipTextsBottomGuideline;

  /**
   * Takes the views in the same alphabetical order as the fields. Most parameters share the
   * Guideline or KATextView type, so passing two of them in swapped order still compiles but wires
   * the wrong views; the subclass call must match this order exactly.
   */
  public PopupRestoreDataCollectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline buttonsBottomGuideline, Guideline buttonsTopGuide,
      Button closeButton, Guideline closeButtonBottomGuideline, Guideline closeButtonRightGuide,
      Guideline closeButtonTopGuide, Button cloudButton, KATextView cloudButtonText,
      ImageView cloudCoinIcon, KATextView cloudCoinsText, Guideline cloudDataLeftGuide,
      Guideline cloudDataRightGuide, ImageView cloudIcon, KATextView cloudLevelText,
      KATextView cloudTimeStampText, Guideline coinsTextsBottomGuideline,
      KATextView descriptionText, Guideline descriptionTextBottomGuideline,
      Guideline descriptionTextLeftGuideline, Guideline descriptionTextRightGuideline,
      Guideline descriptionTextTopGuideline, Button deviceButton, KATextView deviceButtonText,
      ImageView deviceCoinIcon, KATextView deviceCoinsText, Guideline deviceDataLeftGuide,
      Guideline deviceDataRightGuide, ImageView deviceIcon, KATextView deviceLevelText,
      KATextView deviceTimeStampText, Guideline deviceTimeStampTextTopGuideline,
      Guideline headerBottomGuide, Guideline headerLeftGuide, Guideline headerRightGuide,
      KATextView headerText, Guideline headerTopGuide, Guideline iconsBottomGuideline,
      Guideline levelTextsBottomGuideline, ImageView restoreDataSelectionBackground,
      Guideline restoreDataSelectionBackgroundBotGuideline,
      Guideline restoreDataSelectionBackgroundLeftGuideline,
      Guideline restoreDataSelectionBackgroundRightGuideline,
      Guideline restoreDataSelectionBackgroundTopGuideline,
      Guideline restoreDataSelectionCenterGuideline,
      Guideline restoreDataSelectionContentLeftGuideline,
      Guideline restoreDataSelectionContentRightGuideline,
      ConstraintLayout restoreDataSelectionLayout, Guideline separatorHorizontalLBotGuide,
      Guideline separatorHorizontalLRightGuide, Guideline separatorHorizontalLeftGuide,
      Guideline separatorVerticalBotGuide, Guideline separatorVerticalLeftGuide,
      Guideline separatorVerticalRightGuide, Guideline timeStampTextsBottomGuideline,
      Guideline tipTextsBottomGuideline) {
    // _localFieldCount sets how many observable objects the base class tracks for change
    // listeners. The subclass passes 0, so none are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    // Each final field is assigned here before any inflate or bind factory returns, so the
    // @NonNull annotations hold as long as the subclass passes non-null views.
    this.buttonsBottomGuideline = buttonsBottomGuideline;
    this.buttonsTopGuide = buttonsTopGuide;
    this.closeButton = closeButton;
    this.closeButtonBottomGuideline = closeButtonBottomGuideline;
    this.closeButtonRightGuide = closeButtonRightGuide;
    this.closeButtonTopGuide = closeButtonTopGuide;
    this.cloudButton = cloudButton;
    this.cloudButtonText = cloudButtonText;
    this.cloudCoinIcon = cloudCoinIcon;
    this.cloudCoinsText = cloudCoinsText;
    this.cloudDataLeftGuide = cloudDataLeftGuide;
    this.cloudDataRightGuide = cloudDataRightGuide;
    this.cloudIcon = cloudIcon;
    this.cloudLevelText = cloudLevelText;
    this.cloudTimeStampText = cloudTimeStampText;
    this.coinsTextsBottomGuideline = coinsTextsBottomGuideline;
    this.descriptionText = descriptionText;
    this.descriptionTextBottomGuideline = descriptionTextBottomGuideline;
    this.descriptionTextLeftGuideline = descriptionTextLeftGuideline;
    this.descriptionTextRightGuideline = descriptionTextRightGuideline;
    this.descriptionTextTopGuideline = descriptionTextTopGuideline;
    this.deviceButton = deviceButton;
    this.deviceButtonText = deviceButtonText;
    this.deviceCoinIcon = deviceCoinIcon;
    this.deviceCoinsText = deviceCoinsText;
    this.deviceDataLeftGuide = deviceDataLeftGuide;
    this.deviceDataRightGuide = deviceDataRightGuide;
    this.deviceIcon = deviceIcon;
    this.deviceLevelText = deviceLevelText;
    this.deviceTimeStampText = deviceTimeStampText;
    this.deviceTimeStampTextTopGuideline = deviceTimeStampTextTopGuideline;
    this.headerBottomGuide = headerBottomGuide;
    this.headerLeftGuide = headerLeftGuide;
    this.headerRightGuide = headerRightGuide;
    this.headerText = headerText;
    this.headerTopGuide = headerTopGuide;
    this.iconsBottomGuideline = iconsBottomGuideline;
    this.levelTextsBottomGuideline = levelTextsBottomGuideline;
    this.restoreDataSelectionBackground = restoreDataSelectionBackground;
    this.restoreDataSelectionBackgroundBotGuideline = restoreDataSelectionBackgroundBotGuideline;
    this.restoreDataSelectionBackgroundLeftGuideline = restoreDataSelectionBackgroundLeftGuideline;
    this.restoreDataSelectionBackgroundRightGuideline = restoreDataSelectionBackgroundRightGuideline;
    this.restoreDataSelectionBackgroundTopGuideline = restoreDataSelectionBackgroundTopGuideline;
    this.restoreDataSelectionCenterGuideline = restoreDataSelectionCenterGuideline;
    this.restoreDataSelectionContentLeftGuideline = restoreDataSelectionContentLeftGuideline;
    this.restoreDataSelectionContentRightGuideline = restoreDataSelectionContentRightGuideline;
    this.restoreDataSelectionLayout = restoreDataSelectionLayout;
    this.separatorHorizontalLBotGuide = separatorHorizontalLBotGuide;
    this.separatorHorizontalLRightGuide = separatorHorizontalLRightGuide;
    this.separatorHorizontalLeftGuide = separatorHorizontalLeftGuide;
    this.separatorVerticalBotGuide = separatorVerticalBotGuide;
    this.separatorVerticalLeftGuide = separatorVerticalLeftGuide;
    this.separatorVerticalRightGuide = separatorVerticalRightGuide;
    this.timeStampTextsBottomGuideline = timeStampTextsBottomGuideline;
    this.tipTextsBottomGuideline = tipTextsBottomGuideline;
  }

  /**
   * Inflates a detached copy of the layout with the default binding component, which is whatever
   * DataBindingUtil.setDefaultComponent last stored and may be null.
   */
  @NonNull
  public static PopupRestoreDataCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes root and attachToRoot through to the inflater. With attachToRoot true the new view is
   * added to root. With a non-null root and false, layout parameters are resolved against root but
   * the view is not added.
   */
  @NonNull
  public static PopupRestoreDataCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Component-taking form; the library casts the component to DataBindingComponent before use, so
   * it has to be one of those or null.
   */
  @NonNull
  @Deprecated
  public static PopupRestoreDataCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflating path ends here; the type argument lets the library's result come back as
    // this binding type without a cast at the call site.
    return ViewDataBinding.<PopupRestoreDataCollectionBinding>inflateInternal(inflater, R.layout.popup_restore_data_collection, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PopupRestoreDataCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null root and attachToRoot false, so the returned root view has no parent and the
    // layout's root layout_ attributes are not turned into layout parameters until it is added
    // somewhere.
    return ViewDataBinding.<PopupRestoreDataCollectionBinding>inflateInternal(inflater, R.layout.popup_restore_data_collection, null, false, component);
  }

  /**
   * Wraps a view already inflated from popup_restore_data_collection, using the default component,
   * instead of inflating a new one.
   */
  public static PopupRestoreDataCollectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupRestoreDataCollectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library's bind returns the general ViewDataBinding type for the given layout id, so this
    // cast relies on that id mapping to a subclass of this binding.
    return (PopupRestoreDataCollectionBinding)bind(component, view, R.layout.popup_restore_data_collection);
  }
}
