/*
 * Typed handle on the popup_about_us layout: each public final field is a view of that layout,
 * stored once by the constructor so callers reach it without findViewById. The static inflate
 * methods create the layout and its binding together, while bind wraps a view that is already
 * inflated. All of them go through the data binding library's ViewDataBinding helpers and return
 * an instance of this abstract type.
 */
package com.alrizo.tmtlite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.customviews.KATextView;

public abstract class PopupAboutUsBinding extends ViewDataBinding {
    /**
     * Container views are exposed alongside the views inside them, so code can change a whole
     * area, for example its visibility, in one call.
     */
    @NonNull
    public final ConstraintLayout aboutUsLayout;
    @NonNull
    public final ConstraintLayout aboutUsMembers;
    /**
     * Guideline fields are invisible ConstraintLayout helpers. Exposing them lets code move a line
     * with setGuidelinePercent or setGuidelineBegin, which shifts every view constrained to it.
     */
    @NonNull
    public final Guideline aboutUsMembersBottomGuide;
    @NonNull
    public final Guideline aboutUsMembersLeftGuide;
    @NonNull
    public final Guideline aboutUsMembersRightGuide;
    @NonNull
    public final KATextView aboutUsTitle;
    @NonNull
    public final Guideline aboutUsTitleBottomGuide;
    @NonNull
    public final Guideline aboutUsTitleLeftGuide;
    @NonNull
    public final Guideline aboutUsTitleRightGuide;
    /**
     * The only Button among the fields; every other field is a container, guideline, image or
     * KATextView.
     */
    @NonNull
    public final Button closeButton;
    @NonNull
    public final KATextView copyrights;
    @NonNull
    public final KATextView designedText;
    /**
     * designer1 to designer9 are separate fields, not a list, so code that fills them must address
     * each by name. The producer and programmer groups below follow the same pattern with two and
     * eight entries.
     */
    @NonNull
    public final KATextView designer1;
    @NonNull
    public final KATextView designer2;
    @NonNull
    public final KATextView designer3;
    @NonNull
    public final KATextView designer4;
    @NonNull
    public final KATextView designer5;
    @NonNull
    public final KATextView designer6;
    @NonNull
    public final KATextView designer7;
    @NonNull
    public final KATextView designer8;
    @NonNull
    public final KATextView designer9;
    @NonNull
    public final LinearLayout designersLayout;
    @NonNull
    public final KATextView designersTitle;
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final Guideline footerLayoutBottomGuide;
    /**
     * ImageView fields like this one and the two flags let code swap drawables at run time.
     */
    @NonNull
    public final ImageView alvolorLogo;
    @NonNull
    public final Guideline alvolorLogoTopGuide;
    @NonNull
    public final KATextView madeText;
    @NonNull
    public final ImageView phFlag;
    @NonNull
    public final KATextView privacyPolicy;
    @NonNull
    public final KATextView producer1;
    @NonNull
    public final KATextView producer2;
    @NonNull
    public final LinearLayout producersLayout;
    @NonNull
    public final KATextView producersTitle;
    @NonNull
    public final KATextView programmer1;
    @NonNull
    public final KATextView programmer2;
    @NonNull
    public final KATextView programmer3;
    @NonNull
    public final KATextView programmer4;
    @NonNull
    public final KATextView programmer5;
    @NonNull
    public final KATextView programmer6;
    @NonNull
    public final KATextView programmer7;
    @NonNull
    public final KATextView programmer8;
    @NonNull
    public final KATextView programmerTitle;
    @NonNull
    public final LinearLayout programmersLayout;
    @NonNull
    public final ConstraintLayout seattlePhilippinesLayout;
    /**
     * The terms and privacy text views are fields separate from their container, so a click
     * handler can go on the text alone or on the whole area.
     */
    @NonNull
    public final KATextView termsOfService;
    @NonNull
    public final ConstraintLayout termsOfServiceLayout;
    @NonNull
    public final ImageView usFlag;
    /**
     * Exposed so code can set the version text at run time.
     */
    @NonNull
    public final KATextView versionText;
    @NonNull
    public final Guideline viewBottomGuide;
    @NonNull
    public final Guideline viewLeftGuide;
    @NonNull
    public final Guideline viewRightGuide;
    @NonNull
    public final Guideline viewTopGuide;

    /**
     * Arguments must arrive in the order of the assignments below. The three leading ones go to
     * ViewDataBinding: the binding component used for binding adapters, the root view, and the
     * count of observed local fields.
     */
    public PopupAboutUsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout aboutUsLayout, ConstraintLayout aboutUsMembers,
            Guideline aboutUsMembersBottomGuide, Guideline aboutUsMembersLeftGuide,
            Guideline aboutUsMembersRightGuide, KATextView aboutUsTitle,
            Guideline aboutUsTitleBottomGuide, Guideline aboutUsTitleLeftGuide,
            Guideline aboutUsTitleRightGuide, Button closeButton, KATextView copyrights,
            KATextView designedText, KATextView designer1, KATextView designer2,
            KATextView designer3, KATextView designer4, KATextView designer5, KATextView designer6,
            KATextView designer7, KATextView designer8, KATextView designer9,
            LinearLayout designersLayout, KATextView designersTitle, ConstraintLayout footerLayout,
            Guideline footerLayoutBottomGuide, ImageView alvolorLogo, Guideline alvolorLogoTopGuide,
            KATextView madeText, ImageView phFlag, KATextView privacyPolicy, KATextView producer1,
            KATextView producer2, LinearLayout producersLayout, KATextView producersTitle,
            KATextView programmer1, KATextView programmer2, KATextView programmer3,
            KATextView programmer4, KATextView programmer5, KATextView programmer6,
            KATextView programmer7, KATextView programmer8, KATextView programmerTitle,
            LinearLayout programmersLayout, ConstraintLayout seattlePhilippinesLayout,
            KATextView termsOfService, ConstraintLayout termsOfServiceLayout, ImageView usFlag,
            KATextView versionText, Guideline viewBottomGuide, Guideline viewLeftGuide,
            Guideline viewRightGuide, Guideline viewTopGuide) {
        super(_bindingComponent, _root, _localFieldCount);
        this.aboutUsLayout = aboutUsLayout;
        this.aboutUsMembers = aboutUsMembers;
        this.aboutUsMembersBottomGuide = aboutUsMembersBottomGuide;
        this.aboutUsMembersLeftGuide = aboutUsMembersLeftGuide;
        this.aboutUsMembersRightGuide = aboutUsMembersRightGuide;
        this.aboutUsTitle = aboutUsTitle;
        this.aboutUsTitleBottomGuide = aboutUsTitleBottomGuide;
        this.aboutUsTitleLeftGuide = aboutUsTitleLeftGuide;
        this.aboutUsTitleRightGuide = aboutUsTitleRightGuide;
        this.closeButton = closeButton;
        this.copyrights = copyrights;
        this.designedText = designedText;
        this.designer1 = designer1;
        this.designer2 = designer2;
        this.designer3 = designer3;
        this.designer4 = designer4;
        this.designer5 = designer5;
        this.designer6 = designer6;
        this.designer7 = designer7;
        this.designer8 = designer8;
        this.designer9 = designer9;
        this.designersLayout = designersLayout;
        this.designersTitle = designersTitle;
        this.footerLayout = footerLayout;
        this.footerLayoutBottomGuide = footerLayoutBottomGuide;
        this.alvolorLogo = alvolorLogo;
        this.alvolorLogoTopGuide = alvolorLogoTopGuide;
        this.madeText = madeText;
        this.phFlag = phFlag;
        this.privacyPolicy = privacyPolicy;
        this.producer1 = producer1;
        this.producer2 = producer2;
        this.producersLayout = producersLayout;
        this.producersTitle = producersTitle;
        this.programmer1 = programmer1;
        this.programmer2 = programmer2;
        this.programmer3 = programmer3;
        this.programmer4 = programmer4;
        this.programmer5 = programmer5;
        this.programmer6 = programmer6;
        this.programmer7 = programmer7;
        this.programmer8 = programmer8;
        this.programmerTitle = programmerTitle;
        this.programmersLayout = programmersLayout;
        this.seattlePhilippinesLayout = seattlePhilippinesLayout;
        this.termsOfService = termsOfService;
        this.termsOfServiceLayout = termsOfServiceLayout;
        this.usFlag = usFlag;
        this.versionText = versionText;
        this.viewBottomGuide = viewBottomGuide;
        this.viewLeftGuide = viewLeftGuide;
        this.viewRightGuide = viewRightGuide;
        this.viewTopGuide = viewTopGuide;
    }

    /**
     * With attachToRoot true, the popup is added to root; with false, root only supplies layout
     * parameters for the popup's top view.
     */
    @NonNull
    public static PopupAboutUsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * No parent is given, so the popup's top view gets no parent layout parameters and is not
     * attached anywhere.
     */
    @NonNull
    public static PopupAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The deprecated overloads accept an explicit component, while the non-deprecated ones pass
     * DataBindingUtil.getDefaultComponent() instead.
     */
    @Deprecated
    @NonNull
    public static PopupAboutUsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PopupAboutUsBinding>inflateInternal(inflater, R.layout.popup_about_us, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static PopupAboutUsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<PopupAboutUsBinding>inflateInternal(inflater, R.layout.popup_about_us, null, false, component);
    }

    /**
     * The view passed must be the root inflated from popup_about_us, since the lookup is keyed on
     * that layout id.
     */
    public static PopupAboutUsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PopupAboutUsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast narrows the library's general binding result to this type.
        return (PopupAboutUsBinding)bind(component, view, R.layout.popup_about_us);
    }
}
