/*
 * Declares typed, final references to the views of the complete-pack-to-unlock popup layout, plus
 * static entry points that inflate that layout or bind an existing view of it. The inflate
 * overloads without a component fill in DataBindingUtil's default component. They forward to the
 * overloads that call inflateInternal with R.layout.popup_complete_pack_to_unlock, and the bind
 * overloads work the same way on a view that already exists. A concrete subclass supplies the
 * views to the constructor.
 */
package com.alrizo.tmtlite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.customviews.KATextView;

public abstract class PopupCompletePackToUnlockBinding extends ViewDataBinding {
  /**
   * Each public field is assigned once in the constructor and cannot change afterwards, so a
   * reference taken from it stays valid for the life of this binding.
   */
  @NonNull
  public final Guideline buttonsGuidelineBot;

  @NonNull
  public final Guideline buttonsGuidelineTop;

  @NonNull
  public final ConstraintLayout completePackToUnlockPopupView;

  @NonNull
  public final ConstraintLayout okButtonLayout;

  @NonNull
  public final Guideline okButtonTextGuidelineBot;

  @NonNull
  public final Guideline okButtonTextGuidelineLeft;

  @NonNull
  public final Guideline okButtonTextGuidelineRight;

  @NonNull
  public final Guideline okButtonTextGuidelineTop;

  @NonNull
  public final KATextView okTextView;

  @NonNull
  public final Guideline popupTextGuidelineBot;

  @NonNull
  public final Guideline popupTextGuidelineTop;

  @NonNull
  public final KATextView popupTextView;

  @NonNull
  public final Guideline tooHardGuidelineLeft;

  @NonNull
  public final Guideline tooHardGuidelineRight;

  /**
   * Views arrive in alphabetical order of the field names. A subclass must pass them in exactly
   * this order: many share the type Guideline, so a swap would compile but wire the wrong
   * guideline.
   */
  public PopupCompletePackToUnlockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline buttonsGuidelineBot, Guideline buttonsGuidelineTop,
      ConstraintLayout completePackToUnlockPopupView, ConstraintLayout okButtonLayout,
      Guideline okButtonTextGuidelineBot, Guideline okButtonTextGuidelineLeft,
      Guideline okButtonTextGuidelineRight, Guideline okButtonTextGuidelineTop,
      KATextView okTextView, Guideline popupTextGuidelineBot, Guideline popupTextGuidelineTop,
      KATextView popupTextView, Guideline tooHardGuidelineLeft, Guideline tooHardGuidelineRight) {
    // Must come first; the base class keeps the root view and the component and uses
    // _localFieldCount to set how many observable fields it tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonsGuidelineBot = buttonsGuidelineBot;
    this.buttonsGuidelineTop = buttonsGuidelineTop;
    this.completePackToUnlockPopupView = completePackToUnlockPopupView;
    this.okButtonLayout = okButtonLayout;
    this.okButtonTextGuidelineBot = okButtonTextGuidelineBot;
    this.okButtonTextGuidelineLeft = okButtonTextGuidelineLeft;
    this.okButtonTextGuidelineRight = okButtonTextGuidelineRight;
    this.okButtonTextGuidelineTop = okButtonTextGuidelineTop;
    this.okTextView = okTextView;
    this.popupTextGuidelineBot = popupTextGuidelineBot;
    this.popupTextGuidelineTop = popupTextGuidelineTop;
    this.popupTextView = popupTextView;
    this.tooHardGuidelineLeft = tooHardGuidelineLeft;
    this.tooHardGuidelineRight = tooHardGuidelineRight;
  }

  @NonNull
  public static PopupCompletePackToUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is not attached to any view group.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupCompletePackToUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the parent is used only for layout parameters and the view is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupCompletePackToUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout resource and builds the binding for its root in one call.
    return ViewDataBinding.<PopupCompletePackToUnlockBinding>inflateInternal(inflater, R.layout.popup_complete_pack_to_unlock, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PopupCompletePackToUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopupCompletePackToUnlockBinding>inflateInternal(inflater, R.layout.popup_complete_pack_to_unlock, null, false, component);
  }

  public static PopupCompletePackToUnlockBinding bind(@NonNull View view) {
    // Binds to a view that was already inflated from this layout rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupCompletePackToUnlockBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the binding is looked up by this layout's resource id.
    return (PopupCompletePackToUnlockBinding)bind(component, view, R.layout.popup_complete_pack_to_unlock);
  }
}
