/*
 * Exposes the views of the popup_play_normal_mode layout as final, typed fields. These cover two
 * image buttons with their separate text labels, a background image, header and description text,
 * and the guidelines that place them. The static bind and inflate methods pass the layout id to
 * ViewDataBinding, which returns the concrete binding for that layout, cast here to this type.
 * That binding's constructor fills every field once. The overloads that omit the component forward
 * to those that take one, using DataBindingUtil's default component.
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
 * Abstract: view lookup and rebinding are left to the subclass.
 */
public abstract class PopupPlayNormalModeBinding extends ViewDataBinding {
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
    public final Guideline headerBottomGuide;

    @NonNull
    public final KATextView headerText;

    @NonNull
    public final Guideline iconBottomGuide;

    /**
     * An ImageView cannot hold children, so laterButtonText is a separate view; hiding or moving
     * the button does not affect its label, and the same holds for startButton and
     * startButtonText.
     */
    @NonNull
    public final ImageView laterButton;

    @NonNull
    public final KATextView laterButtonText;

    /**
     * An inner layout, mapped to its own slot apart from the root view handed to the constructor.
     */
    @NonNull
    public final ConstraintLayout playNormalModeLayout;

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
     * Stores each parameter in the matching field. With nine Guideline and four KATextView
     * parameters, two of the same type could be swapped and still compile, so a subclass must keep
     * this exact order. _localFieldCount is how many observable fields the superclass will watch.
     */
    public PopupPlayNormalModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         Guideline buttonTextBottomGuide, ConstraintLayout buttonsLayout, Guideline buttonsTopGuide,
                                         Guideline descBottomGuide, KATextView description, Guideline headerBottomGuide,
                                         KATextView headerText, Guideline iconBottomGuide, ImageView laterButton,
                                         KATextView laterButtonText, ConstraintLayout playNormalModeLayout, ImageView popupbg,
                                         ImageView startButton, KATextView startButtonText, Guideline viewBottomGuide,
                                         Guideline viewLeftGuide, Guideline viewRightGuide, Guideline viewTopGuide) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonTextBottomGuide = buttonTextBottomGuide;
        this.buttonsLayout = buttonsLayout;
        this.buttonsTopGuide = buttonsTopGuide;
        this.descBottomGuide = descBottomGuide;
        this.description = description;
        this.headerBottomGuide = headerBottomGuide;
        this.headerText = headerText;
        this.iconBottomGuide = iconBottomGuide;
        this.laterButton = laterButton;
        this.laterButtonText = laterButtonText;
        this.playNormalModeLayout = playNormalModeLayout;
        this.popupbg = popupbg;
        this.startButton = startButton;
        this.startButtonText = startButtonText;
        this.viewBottomGuide = viewBottomGuide;
        this.viewLeftGuide = viewLeftGuide;
        this.viewRightGuide = viewRightGuide;
        this.viewTopGuide = viewTopGuide;
    }

    /**
     * Binds a view already inflated from popup_play_normal_mode, with the default component.
     */
    public static PopupPlayNormalModeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates under root. If attachToRoot is false, root only supplies layout parameters and the
     * caller adds the returned view itself.
     */
    @NonNull
    public static PopupPlayNormalModeBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PopupPlayNormalModeBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes ViewDataBinding returns the binding registered for
        // popup_play_normal_mode.
        return (PopupPlayNormalModeBinding) ViewDataBinding.bind(component, view, R.layout.popup_play_normal_mode);
    }

    @Deprecated
    @NonNull
    public static PopupPlayNormalModeBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (PopupPlayNormalModeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.popup_play_normal_mode, root, attachToRoot, component);
    }

    /**
     * With no parent and no attach, the returned root is detached, and its own root layout
     * parameters are not resolved against any parent.
     */
    @NonNull
    public static PopupPlayNormalModeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PopupPlayNormalModeBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable Object component) {
        return (PopupPlayNormalModeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.popup_play_normal_mode, null, false, component);
    }
}
