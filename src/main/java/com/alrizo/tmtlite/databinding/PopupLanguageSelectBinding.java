/*
 * Gives typed, final handles to the views of the popup_language_select layout so callers can reach
 * them without looking each one up by id. The static bind and inflate methods pass that layout's
 * resource id to ViewDataBinding, which builds the concrete binding for the layout and returns it;
 * here it is cast back to this type. The constructor fills every field once. The overloads without
 * a component argument forward to the ones that take one, passing DataBindingUtil's default
 * component.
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
import androidx.recyclerview.widget.RecyclerView;

import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.customviews.KATextView;

/**
 * Abstract because it holds only the view fields and factory methods; a subclass maps the view
 * tree and decides what a rebind does.
 */
public abstract class PopupLanguageSelectBinding extends ViewDataBinding {
    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final Guideline headerBottomGuide;

    @NonNull
    public final Guideline headerLeftGuide;

    @NonNull
    public final Guideline headerRightGuide;

    @NonNull
    public final KATextView headerText;

    /**
     * This class sets no adapter or layout manager on the list, so the caller has to supply both
     * before any rows can appear.
     */
    @NonNull
    public final RecyclerView languageListView;

    /**
     * An inner container, held in its own slot apart from the root view that is passed to the
     * constructor.
     */
    @NonNull
    public final ConstraintLayout languageSelectLayout;

    @NonNull
    public final Guideline listTopGuideline;

    @NonNull
    public final KATextView titleText;

    @NonNull
    public final Guideline titleTextBottomGuideline;

    @NonNull
    public final Guideline titleTextTopGuideline;

    @NonNull
    public final Guideline viewBottomGuide;

    @NonNull
    public final Guideline viewLeftGuide;

    @NonNull
    public final Guideline viewRightGuide;

    @NonNull
    public final Guideline viewTopGuide;

    /**
     * _localFieldCount is how many observable fields the superclass watches for changes. Each view
     * parameter is stored in the field of the same name, so a subclass must pass them in exactly
     * this order. Ten Guideline parameters sit next to each other, and swapping two of them would
     * still compile.
     */
    public PopupLanguageSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         ImageView closeButton, Guideline headerBottomGuide, Guideline headerLeftGuide,
                                         Guideline headerRightGuide, KATextView headerText, RecyclerView languageListView,
                                         ConstraintLayout languageSelectLayout, Guideline listTopGuideline, KATextView titleText,
                                         Guideline titleTextBottomGuideline, Guideline titleTextTopGuideline, Guideline viewBottomGuide,
                                         Guideline viewLeftGuide, Guideline viewRightGuide, Guideline viewTopGuide) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.headerBottomGuide = headerBottomGuide;
        this.headerLeftGuide = headerLeftGuide;
        this.headerRightGuide = headerRightGuide;
        this.headerText = headerText;
        this.languageListView = languageListView;
        this.languageSelectLayout = languageSelectLayout;
        this.listTopGuideline = listTopGuideline;
        this.titleText = titleText;
        this.titleTextBottomGuideline = titleTextBottomGuideline;
        this.titleTextTopGuideline = titleTextTopGuideline;
        this.viewBottomGuide = viewBottomGuide;
        this.viewLeftGuide = viewLeftGuide;
        this.viewRightGuide = viewRightGuide;
        this.viewTopGuide = viewTopGuide;
    }

    /**
     * Binds a view that was already inflated from popup_language_select, using the default
     * component.
     */
    public static PopupLanguageSelectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout with root as parent. With attachToRoot true the new views are added to
     * root; otherwise root only supplies layout parameters for the returned view.
     */
    @NonNull
    public static PopupLanguageSelectBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PopupLanguageSelectBinding bind(@NonNull View view, @Nullable Object component) {
        return (PopupLanguageSelectBinding) ViewDataBinding.bind(component, view, R.layout.popup_language_select);
    }

    @Deprecated
    @NonNull
    public static PopupLanguageSelectBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (PopupLanguageSelectBinding) ViewDataBinding.inflateInternal(inflater, R.layout.popup_language_select, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and attachToRoot false, so the returned root view is in no
     * hierarchy, and the caller must add it to a window or parent itself.
     */
    @NonNull
    public static PopupLanguageSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PopupLanguageSelectBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable Object component) {
        // Because root is null, the layout's own root layout parameters are not resolved against
        // any parent.
        return (PopupLanguageSelectBinding) ViewDataBinding.inflateInternal(inflater, R.layout.popup_language_select, null, false, component);
    }
}
