/*
 * Gives typed access to the views of the activity_about_us layout, so callers reach each view
 * through a field instead of looking it up by id. Every bind and inflate factory ends in
 * ViewDataBinding's bind or inflateInternal with R.layout.activity_about_us. Each result is cast
 * to this abstract type, so the binding runtime must hand back an instance of a subclass for that
 * layout, or the cast throws ClassCastException. The shorter overloads fill in
 * DataBindingUtil.getDefaultComponent(), a null parent or a false attach flag, then delegate to
 * the longer ones.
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

/**
 * Being abstract, this class is never instantiated directly; any instance comes from a subclass
 * that supplies the layout-specific binding logic, and it reaches callers only through the static
 * factories below.
 */
public abstract class ActivityAboutUsBinding extends ViewDataBinding {
  /**
   * All view fields are final and assigned only in the constructor, so a binding keeps pointing at
   * the one view hierarchy it was created for; a fresh inflate yields a separate binding with
   * separate views.
   */
  @NonNull
  public final ConstraintLayout aboutUsLayout;

  @NonNull
  public final ConstraintLayout aboutUsMembers;

  /**
   * Guideline is a ConstraintLayout helper that is not drawn and only serves as an anchor for
   * constraints, so these fields matter mainly when a caller wants to move guide positions at
   * runtime.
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

  @NonNull
  public final Button closeButton;

  @NonNull
  public final Guideline closeButtonLeftGuide;

  @NonNull
  public final Guideline closeButtonRightGuide;

  @NonNull
  public final KATextView copyrights;

  @NonNull
  public final KATextView designedText;

  /**
   * The nine designer slots are fixed by the layout; adding or removing one means changing the
   * layout, this field list, the constructor parameters and the matching assignment together,
   * keeping their order aligned.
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
  public final Guideline designerBottomGuide;

  @NonNull
  public final Guideline designerTitleBottomGuide;

  @NonNull
  public final LinearLayout designersLayout;

  @NonNull
  public final KATextView designersTitle;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final Guideline footerLayoutBottomGuide;

  @NonNull
  public final Guideline footerLayoutLeftGuide;

  @NonNull
  public final Guideline footerLayoutRightGuide;

  @NonNull
  public final ImageView alvolorLogo;

  @NonNull
  public final Guideline alvolorLogoBottomGuide;

  @NonNull
  public final Guideline alvolorLogoTopGuide;

  @NonNull
  public final KATextView madeText;

  @NonNull
  public final Guideline memberMidGuide;

  @NonNull
  public final ImageView phFlag;

  @NonNull
  public final KATextView privacyPolicy;

  /**
   * As with the designer slots, the number of producer entries is fixed at two by the constructor
   * signature and cannot grow at runtime.
   */
  @NonNull
  public final KATextView producer1;

  @NonNull
  public final KATextView producer2;

  @NonNull
  public final Guideline producerTitleBottomGuide;

  @NonNull
  public final Guideline producerTitleTopGuide;

  @NonNull
  public final LinearLayout producersLayout;

  @NonNull
  public final KATextView producersTitle;

  /**
   * Eight programmer slots, fixed the same way as the designer and producer entries; their
   * container is programmersLayout.
   */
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
  public final Guideline programmerBottomGuide;

  @NonNull
  public final KATextView programmerTitle;

  @NonNull
  public final Guideline programmerTitleBottomGuide;

  @NonNull
  public final LinearLayout programmersLayout;

  @NonNull
  public final ConstraintLayout seattlePhilippinesLayout;

  @NonNull
  public final KATextView termsOfService;

  @NonNull
  public final ConstraintLayout termsOfServiceLayout;

  @NonNull
  public final ImageView usFlag;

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
   * Parameters arrive in the same order as the field declarations, and each one is stored under
   * the field of the same name, so a caller building this binding must pass views in exactly this
   * order. _bindingComponent, _root and _localFieldCount go straight to ViewDataBinding and are
   * not kept here.
   */
  public ActivityAboutUsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout aboutUsLayout, ConstraintLayout aboutUsMembers,
      Guideline aboutUsMembersBottomGuide, Guideline aboutUsMembersLeftGuide,
      Guideline aboutUsMembersRightGuide, KATextView aboutUsTitle,
      Guideline aboutUsTitleBottomGuide, Guideline aboutUsTitleLeftGuide,
      Guideline aboutUsTitleRightGuide, Button closeButton, Guideline closeButtonLeftGuide,
      Guideline closeButtonRightGuide, KATextView copyrights, KATextView designedText,
      KATextView designer1, KATextView designer2, KATextView designer3, KATextView designer4,
      KATextView designer5, KATextView designer6, KATextView designer7, KATextView designer8,
      KATextView designer9, Guideline designerBottomGuide, Guideline designerTitleBottomGuide,
      LinearLayout designersLayout, KATextView designersTitle, ConstraintLayout footerLayout,
      Guideline footerLayoutBottomGuide, Guideline footerLayoutLeftGuide,
      Guideline footerLayoutRightGuide, ImageView alvolorLogo, Guideline alvolorLogoBottomGuide,
      Guideline alvolorLogoTopGuide, KATextView madeText, Guideline memberMidGuide,
      ImageView phFlag, KATextView privacyPolicy, KATextView producer1, KATextView producer2,
      Guideline producerTitleBottomGuide, Guideline producerTitleTopGuide,
      LinearLayout producersLayout, KATextView producersTitle, KATextView programmer1,
      KATextView programmer2, KATextView programmer3, KATextView programmer4,
      KATextView programmer5, KATextView programmer6, KATextView programmer7,
      KATextView programmer8, Guideline programmerBottomGuide, KATextView programmerTitle,
      Guideline programmerTitleBottomGuide, LinearLayout programmersLayout,
      ConstraintLayout seattlePhilippinesLayout, KATextView termsOfService,
      ConstraintLayout termsOfServiceLayout, ImageView usFlag, KATextView versionText,
      Guideline viewBottomGuide, Guideline viewLeftGuide, Guideline viewRightGuide,
      Guideline viewTopGuide) {
    // The base constructor has to run before any field assignment, as Java requires, and it stores
    // the root view and component that the inherited binding machinery works from.
    super(_bindingComponent, _root, _localFieldCount);
    // Each assignment is a plain copy with no null check, so the @NonNull promise on every field
    // holds only if the caller passes a real view for every parameter.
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
    this.closeButtonLeftGuide = closeButtonLeftGuide;
    this.closeButtonRightGuide = closeButtonRightGuide;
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
    this.designerBottomGuide = designerBottomGuide;
    this.designerTitleBottomGuide = designerTitleBottomGuide;
    this.designersLayout = designersLayout;
    this.designersTitle = designersTitle;
    this.footerLayout = footerLayout;
    this.footerLayoutBottomGuide = footerLayoutBottomGuide;
    this.footerLayoutLeftGuide = footerLayoutLeftGuide;
    this.footerLayoutRightGuide = footerLayoutRightGuide;
    this.alvolorLogo = alvolorLogo;
    this.alvolorLogoBottomGuide = alvolorLogoBottomGuide;
    this.alvolorLogoTopGuide = alvolorLogoTopGuide;
    this.madeText = madeText;
    this.memberMidGuide = memberMidGuide;
    this.phFlag = phFlag;
    this.privacyPolicy = privacyPolicy;
    this.producer1 = producer1;
    this.producer2 = producer2;
    this.producerTitleBottomGuide = producerTitleBottomGuide;
    this.producerTitleTopGuide = producerTitleTopGuide;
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
    this.programmerBottomGuide = programmerBottomGuide;
    this.programmerTitle = programmerTitle;
    this.programmerTitleBottomGuide = programmerTitleBottomGuide;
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
   * Uses the default binding component, so the result is the same as calling the two-argument bind
   * with DataBindingUtil.getDefaultComponent().
   */
  public static ActivityAboutUsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes R.layout.activity_about_us as the expected layout, so the view given should be the root
   * of a hierarchy inflated from that layout; the returned object is cast to this type.
   */
  @Deprecated
  public static ActivityAboutUsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAboutUsBinding)bind(component, view, R.layout.activity_about_us);
  }

  /**
   * root and attachToRoot follow LayoutInflater rules: with attachToRoot true the inflated
   * hierarchy is added to root, and with false root only supplies layout parameters for the new
   * root view.
   */
  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Here the inflation actually happens, via the inherited inflateInternal with this class's
   * layout id; the three other inflate overloads all end up in this method or its two-argument
   * counterpart.
   */
  @Deprecated
  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityAboutUsBinding)inflateInternal(inflater, R.layout.activity_about_us, root, attachToRoot, component);
  }

  /**
   * This overload has no parent; it forwards with the default component to the two-argument form
   * below, which in turn passes a null parent.
   */
  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null parent together with false for attachToRoot leaves the inflated hierarchy detached.
   * Because LayoutInflater has no parent to resolve them against, the layout_ attributes on the
   * layout's root element are not applied, so the caller must attach the root view, for example
   * with setContentView.
   */
  @Deprecated
  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityAboutUsBinding)inflateInternal(inflater, R.layout.activity_about_us, null, false, component);
  }
}
