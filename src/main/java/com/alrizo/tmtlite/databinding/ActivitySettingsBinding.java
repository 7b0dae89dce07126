/*
 * Holds direct references to the views of the activity_settings layout, and provides the entry
 * points that either inflate that layout or bind to a view already inflated from it. A concrete
 * subclass, chosen by the data-binding library from the layout id, finds the views and passes them
 * to the constructor, which stores each one in a final field. Callers then read these fields
 * instead of looking views up by id. Every inflate overload ends in inflateInternal with
 * R.layout.activity_settings, and both bind overloads end in the library's bind with the same id.
 * The overloads without a component argument supply DataBindingUtil's default component.
 */
package com.alrizo.tmtlite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

/**
 * Abstract because it only declares the view fields and the factory methods; the instance the
 * factories return is a subclass that fills in the rebind logic.
 */
public abstract class ActivitySettingsBinding extends ViewDataBinding {
  /**
   * button1 to button8 each come as three fields: a ConstraintLayout container, its
   * TouchInputReactiveImageView icon and its KATextView label. The names sort so that each triple
   * stays together, and the constructor takes the triples in this same order.
   */
  @NonNull
  public final ConstraintLayout button1;

  @NonNull
  public final TouchInputReactiveImageView button1Icon;

  @NonNull
  public final KATextView button1TextView;

  /**
   * Only two guidelines sit between buttons, button1and2Guideline and button2and3Guideline. The
   * other button positions rely on buttonsGuidelineTop and buttonsGuidelineBot below or on the
   * layout itself.
   */
  @NonNull
  public final Guideline button1and2Guideline;

  @NonNull
  public final ConstraintLayout button2;

  @NonNull
  public final TouchInputReactiveImageView button2Icon;

  @NonNull
  public final KATextView button2TextView;

  @NonNull
  public final Guideline button2and3Guideline;

  @NonNull
  public final ConstraintLayout button3;

  @NonNull
  public final TouchInputReactiveImageView button3Icon;

  @NonNull
  public final KATextView button3TextView;

  @NonNull
  public final ConstraintLayout button4;

  @NonNull
  public final TouchInputReactiveImageView button4Icon;

  @NonNull
  public final KATextView button4TextView;

  @NonNull
  public final ConstraintLayout button5;

  @NonNull
  public final TouchInputReactiveImageView button5Icon;

  @NonNull
  public final KATextView button5TextView;

  @NonNull
  public final ConstraintLayout button6;

  @NonNull
  public final TouchInputReactiveImageView button6Icon;

  @NonNull
  public final KATextView button6TextView;

  @NonNull
  public final ConstraintLayout button7;

  @NonNull
  public final TouchInputReactiveImageView button7Icon;

  @NonNull
  public final KATextView button7TextView;

  @NonNull
  public final ConstraintLayout button8;

  @NonNull
  public final TouchInputReactiveImageView button8Icon;

  @NonNull
  public final KATextView button8TextView;

  @NonNull
  public final Guideline buttonsGuidelineBot;

  @NonNull
  public final Guideline buttonsGuidelineTop;

  /**
   * closeButton is the only android.widget.Button field. The other button-named fields are
   * ConstraintLayout containers, or TouchInputReactiveImageViews in the case of the icons.
   */
  @NonNull
  public final Button closeButton;

  @NonNull
  public final Guideline closeButtonLeftGuide;

  @NonNull
  public final Guideline closeButtonRightGuide;

  @NonNull
  public final Guideline headerBottomGuide;

  @NonNull
  public final ConstraintLayout headerContainer;

  @NonNull
  public final Guideline headerMidGuide;

  @NonNull
  public final Guideline headerRightGuide;

  @NonNull
  public final Guideline headerTopGuide;

  @NonNull
  public final ConstraintLayout iconHolder;

  @NonNull
  public final Guideline levelTopGuide;

  /**
   * The notification fields here and the slidingNotification fields further down belong together,
   * but they are split apart because the whole list is sorted by name rather than grouped by
   * screen area.
   */
  @NonNull
  public final ImageView notificationIcon;

  @NonNull
  public final KATextView notificationSubtext;

  @NonNull
  public final KATextView notificationTitle;

  @NonNull
  public final ConstraintLayout settingsLayout;

  @NonNull
  public final KATextView settingsTextView;

  @NonNull
  public final TouchInputReactiveImageView slidingNotificationCloseButton;

  @NonNull
  public final Guideline slidingNotificationCloseButtonGuidelineLeft;

  @NonNull
  public final ConstraintLayout slidingNotificationContainer;

  @NonNull
  public final ImageView soundIcon;

  @NonNull
  public final Guideline soundIconGuidelineLeft;

  @NonNull
  public final KATextView soundText;

  @NonNull
  public final ConstraintLayout textHolder;

  @NonNull
  public final Guideline textHolderGuidelineRight;

  @NonNull
  public final ConstraintLayout unlockSectionsButton;

  @NonNull
  public final Guideline unlockSectionsButtonGuidelineLeft;

  @NonNull
  public final Guideline unlockSectionsButtonGuidelineRight;

  @NonNull
  public final Guideline unlockSectionsButtonGuidelineTop;

  @NonNull
  public final KATextView unlockSectionsText;

  @NonNull
  public final Guideline viewTopGuide;

  /**
   * volumeBar is a plain SeekBar, followed by the four guidelines named after it. This class sets
   * no listener, range or progress on it.
   */
  @NonNull
  public final SeekBar volumeBar;

  @NonNull
  public final Guideline volumeBarGuidelineBot;

  @NonNull
  public final Guideline volumeBarGuidelineLeft;

  @NonNull
  public final Guideline volumeBarGuidelineRight;

  @NonNull
  public final Guideline volumeBarGuidelineTop;

  /**
   * Each parameter after _localFieldCount is assigned to the field with the same name, and the
   * parameters follow the fields in declaration order. Many parameters share a type, so passing
   * two Guidelines or two KATextViews in swapped positions still compiles but leaves each field
   * pointing at the wrong view. _bindingComponent and _localFieldCount go straight to
   * ViewDataBinding, where the count is how many observable fields the subclass tracks.
   */
  public ActivitySettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout button1, TouchInputReactiveImageView button1Icon,
      KATextView button1TextView, Guideline button1and2Guideline, ConstraintLayout button2,
      TouchInputReactiveImageView button2Icon, KATextView button2TextView,
      Guideline button2and3Guideline, ConstraintLayout button3,
      TouchInputReactiveImageView button3Icon, KATextView button3TextView, ConstraintLayout button4,
      TouchInputReactiveImageView button4Icon, KATextView button4TextView, ConstraintLayout button5,
      TouchInputReactiveImageView button5Icon, KATextView button5TextView, ConstraintLayout button6,
      TouchInputReactiveImageView button6Icon, KATextView button6TextView, ConstraintLayout button7,
      TouchInputReactiveImageView button7Icon, KATextView button7TextView, ConstraintLayout button8,
      TouchInputReactiveImageView button8Icon, KATextView button8TextView,
      Guideline buttonsGuidelineBot, Guideline buttonsGuidelineTop, Button closeButton,
      Guideline closeButtonLeftGuide, Guideline closeButtonRightGuide, Guideline headerBottomGuide,
      ConstraintLayout headerContainer, Guideline headerMidGuide, Guideline headerRightGuide,
      Guideline headerTopGuide, ConstraintLayout iconHolder, Guideline levelTopGuide,
      ImageView notificationIcon, KATextView notificationSubtext, KATextView notificationTitle,
      ConstraintLayout settingsLayout, KATextView settingsTextView,
      TouchInputReactiveImageView slidingNotificationCloseButton,
      Guideline slidingNotificationCloseButtonGuidelineLeft,
      ConstraintLayout slidingNotificationContainer, ImageView soundIcon,
      Guideline soundIconGuidelineLeft, KATextView soundText, ConstraintLayout textHolder,
      Guideline textHolderGuidelineRight, ConstraintLayout unlockSectionsButton,
      Guideline unlockSectionsButtonGuidelineLeft, Guideline unlockSectionsButtonGuidelineRight,
      Guideline unlockSectionsButtonGuidelineTop, KATextView unlockSectionsText, Guideline viewTopGuide,
      SeekBar volumeBar, Guideline volumeBarGuidelineBot, Guideline volumeBarGuidelineLeft,
      Guideline volumeBarGuidelineRight, Guideline volumeBarGuidelineTop) {
    super(_bindingComponent, _root, _localFieldCount);
    // No argument is checked, so the @NonNull on each field holds only if the subclass passes a
    // found view for every parameter.
    this.button1 = button1;
    this.button1Icon = button1Icon;
    this.button1TextView = button1TextView;
    this.button1and2Guideline = button1and2Guideline;
    this.button2 = button2;
    this.button2Icon = button2Icon;
    this.button2TextView = button2TextView;
    this.button2and3Guideline = button2and3Guideline;
    this.button3 = button3;
    this.button3Icon = button3Icon;
    this.button3TextView = button3TextView;
    this.button4 = button4;
    this.button4Icon = button4Icon;
    this.button4TextView = button4TextView;
    this.button5 = button5;
    this.button5Icon = button5Icon;
    this.button5TextView = button5TextView;
    this.button6 = button6;
    this.button6Icon = button6Icon;
    this.button6TextView = button6TextView;
    this.button7 = button7;
    this.button7Icon = button7Icon;
    this.button7TextView = button7TextView;
    this.button8 = button8;
    this.button8Icon = button8Icon;
    this.button8TextView = button8TextView;
    this.buttonsGuidelineBot = buttonsGuidelineBot;
    this.buttonsGuidelineTop = buttonsGuidelineTop;
    this.closeButton = closeButton;
    this.closeButtonLeftGuide = closeButtonLeftGuide;
    this.closeButtonRightGuide = closeButtonRightGuide;
    this.headerBottomGuide = headerBottomGuide;
    this.headerContainer = headerContainer;
    this.headerMidGuide = headerMidGuide;
    this.headerRightGuide = headerRightGuide;
    this.headerTopGuide = headerTopGuide;
    this.iconHolder = iconHolder;
    this.levelTopGuide = levelTopGuide;
    this.notificationIcon = notificationIcon;
    this.notificationSubtext = notificationSubtext;
    this.notificationTitle = notificationTitle;
    this.settingsLayout = settingsLayout;
    this.settingsTextView = settingsTextView;
    this.slidingNotificationCloseButton = slidingNotificationCloseButton;
    this.slidingNotificationCloseButtonGuidelineLeft = slidingNotificationCloseButtonGuidelineLeft;
    this.slidingNotificationContainer = slidingNotificationContainer;
    this.soundIcon = soundIcon;
    this.soundIconGuidelineLeft = soundIconGuidelineLeft;
    this.soundText = soundText;
    this.textHolder = textHolder;
    this.textHolderGuidelineRight = textHolderGuidelineRight;
    this.unlockSectionsButton = unlockSectionsButton;
    this.unlockSectionsButtonGuidelineLeft = unlockSectionsButtonGuidelineLeft;
    this.unlockSectionsButtonGuidelineRight = unlockSectionsButtonGuidelineRight;
    this.unlockSectionsButtonGuidelineTop = unlockSectionsButtonGuidelineTop;
    this.unlockSectionsText = unlockSectionsText;
    this.viewTopGuide = viewTopGuide;
    this.volumeBar = volumeBar;
    this.volumeBarGuidelineBot = volumeBarGuidelineBot;
    this.volumeBarGuidelineLeft = volumeBarGuidelineLeft;
    this.volumeBarGuidelineRight = volumeBarGuidelineRight;
    this.volumeBarGuidelineTop = volumeBarGuidelineTop;
  }

  /**
   * Inflates activity_settings with the default component. As with LayoutInflater, a non-null root
   * supplies layout parameters even when attachToRoot is false, and the new view is added to root
   * only when attachToRoot is true.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Does the actual inflation for the three-argument form: inflateInternal inflates
   * R.layout.activity_settings and returns the binding the library builds for it, typed as this
   * class. The component may be null.
   */
  @NonNull
  @Deprecated
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingsBinding>inflateInternal(inflater, R.layout.activity_settings, root, attachToRoot, component);
  }

  /**
   * For a view that will be attached later: no parent is given, so the view is neither added to
   * one nor given layout parameters from a parent.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the four-argument inflate with root set to null and attachToRoot set to false.
   */
  @NonNull
  @Deprecated
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingsBinding>inflateInternal(inflater, R.layout.activity_settings, null, false, component);
  }

  /**
   * Wraps an existing activity_settings view instead of inflating a new one, using the default
   * component.
   */
  public static ActivitySettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Asks the library for a binding of view under layout id R.layout.activity_settings and casts
   * the result to this class. The view therefore has to come from that layout.
   */
  @Deprecated
  public static ActivitySettingsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySettingsBinding)bind(component, view, R.layout.activity_settings);
  }
}
