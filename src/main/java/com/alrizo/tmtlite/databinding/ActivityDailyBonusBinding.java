/*
 * Declares typed public handles to the views in the daily-bonus layout so screens can reach them
 * directly. The seven day columns each repeat the same set of views: header text, day image,
 * overlay, coin icon, coin amount text, two guides and a container layout. The constructor only
 * stores the views it is handed. The static inflate and bind methods resolve
 * R.layout.activity_daily_bonus through the data binding library, which builds the binding and
 * returns it as this abstract type.
 */
package com.alrizo.tmtlite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.customviews.KATextView;

public abstract class ActivityDailyBonusBinding extends ViewDataBinding {
    /**
     * Left and right limits for the collect button. Guideline views only position other views and
     * show no content.
     */
    @NonNull
    public final Guideline collectButtonLeftGuide;
    @NonNull
    public final Guideline collectButtonRightGuide;
    /**
     * A separate text view for the collect label, since an ImageButton has no text of its own.
     */
    @NonNull
    public final KATextView collectButtonText;
    /**
     * Coin amount per day column. The unsuffixed field comes first and suffixes 2 to 7 follow.
     * There is no array, so code filling all seven must name each field.
     */
    @NonNull
    public final KATextView dailyBonusCoinAmountText;
    @NonNull
    public final KATextView dailyBonusCoinAmountText2;
    @NonNull
    public final KATextView dailyBonusCoinAmountText3;
    @NonNull
    public final KATextView dailyBonusCoinAmountText4;
    @NonNull
    public final KATextView dailyBonusCoinAmountText5;
    @NonNull
    public final KATextView dailyBonusCoinAmountText6;
    @NonNull
    public final KATextView dailyBonusCoinAmountText7;
    /**
     * Coin icons, numbered the same way as the amount texts above.
     */
    @NonNull
    public final ImageView dailyBonusCoinIcon;
    @NonNull
    public final ImageView dailyBonusCoinIcon2;
    @NonNull
    public final ImageView dailyBonusCoinIcon3;
    @NonNull
    public final ImageView dailyBonusCoinIcon4;
    @NonNull
    public final ImageView dailyBonusCoinIcon5;
    @NonNull
    public final ImageView dailyBonusCoinIcon6;
    @NonNull
    public final ImageView dailyBonusCoinIcon7;
    /**
     * The collect tap target. This class attaches no listener, so the code holding the binding
     * must set one.
     */
    @NonNull
    public final ImageButton dailyBonusCollectButton;
    /**
     * Per-day header labels, with the same unsuffixed-then-2-to-7 numbering.
     */
    @NonNull
    public final KATextView dailyBonusDayHeaderText;
    @NonNull
    public final KATextView dailyBonusDayHeaderText2;
    @NonNull
    public final KATextView dailyBonusDayHeaderText3;
    @NonNull
    public final KATextView dailyBonusDayHeaderText4;
    @NonNull
    public final KATextView dailyBonusDayHeaderText5;
    @NonNull
    public final KATextView dailyBonusDayHeaderText6;
    @NonNull
    public final KATextView dailyBonusDayHeaderText7;
    /**
     * Per-day images. These are distinct from the dayOverlay images further down, which are
     * separate ImageView fields.
     */
    @NonNull
    public final ImageView dailyBonusDayImageView;
    @NonNull
    public final ImageView dailyBonusDayImageView2;
    @NonNull
    public final ImageView dailyBonusDayImageView3;
    @NonNull
    public final ImageView dailyBonusDayImageView4;
    @NonNull
    public final ImageView dailyBonusDayImageView5;
    @NonNull
    public final ImageView dailyBonusDayImageView6;
    @NonNull
    public final ImageView dailyBonusDayImageView7;
    @NonNull
    public final Guideline dailyBonusDaysBottomGuideline;
    @NonNull
    public final KATextView dailyBonusHeaderText;
    @NonNull
    public final ConstraintLayout dailyBonusLayout;
    @NonNull
    public final KATextView dailyBonusPopupDescription;
    /**
     * Each day has a header-bottom guide, a footer-top guide and its own ConstraintLayout. These
     * are numbered 1 to 7, unlike the unsuffixed-then-2-to-7 names above.
     */
    @NonNull
    public final Guideline day1FooterTopGuide;
    @NonNull
    public final Guideline day1HeaderBottomGuide;
    @NonNull
    public final ConstraintLayout day1Layout;
    @NonNull
    public final Guideline day2FooterTopGuide;
    @NonNull
    public final Guideline day2HeaderBottomGuide;
    @NonNull
    public final ConstraintLayout day2Layout;
    @NonNull
    public final Guideline day3FooterTopGuide;
    @NonNull
    public final Guideline day3HeaderBottomGuide;
    @NonNull
    public final ConstraintLayout day3Layout;
    @NonNull
    public final Guideline day4FooterTopGuide;
    @NonNull
    public final Guideline day4HeaderBottomGuide;
    @NonNull
    public final ConstraintLayout day4Layout;
    @NonNull
    public final Guideline day5FooterTopGuide;
    @NonNull
    public final Guideline day5HeaderBottomGuide;
    @NonNull
    public final ConstraintLayout day5Layout;
    @NonNull
    public final Guideline day6FooterTopGuide;
    @NonNull
    public final Guideline day6HeaderBottomGuide;
    @NonNull
    public final ConstraintLayout day6Layout;
    @NonNull
    public final Guideline day7FooterTopGuide;
    @NonNull
    public final Guideline day7HeaderBottomGuide;
    @NonNull
    public final ConstraintLayout day7Layout;
    /**
     * Overlay images, one per day, unsuffixed first and then 2 to 7.
     */
    @NonNull
    public final ImageView dayOverlay;
    @NonNull
    public final ImageView dayOverlay2;
    @NonNull
    public final ImageView dayOverlay3;
    @NonNull
    public final ImageView dayOverlay4;
    @NonNull
    public final ImageView dayOverlay5;
    @NonNull
    public final ImageView dayOverlay6;
    @NonNull
    public final ImageView dayOverlay7;
    /**
     * The remaining guides frame the days row, the description text and the header.
     */
    @NonNull
    public final Guideline daysBottomGuide;
    @NonNull
    public final Guideline daysTopGuide;
    @NonNull
    public final Guideline descriptionBottomGuide;
    @NonNull
    public final Guideline descriptionLeftGuide;
    @NonNull
    public final Guideline descriptionRightGuide;
    @NonNull
    public final Guideline descriptionTopGuide;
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
    public final Guideline levelTopGuide;

    /**
     * Receives views already found in the inflated layout, in the same order as the fields;
     * _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks.
     * Arguments are positional and many share a type, such as the Guideline parameters, so two
     * swapped guides still compile. Adding or moving a view means changing this list and every
     * caller in step.
     */
    public ActivityDailyBonusBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Guideline collectButtonLeftGuide, Guideline collectButtonRightGuide,
        KATextView collectButtonText, KATextView dailyBonusCoinAmountText,
        KATextView dailyBonusCoinAmountText2, KATextView dailyBonusCoinAmountText3,
        KATextView dailyBonusCoinAmountText4, KATextView dailyBonusCoinAmountText5,
        KATextView dailyBonusCoinAmountText6, KATextView dailyBonusCoinAmountText7,
        ImageView dailyBonusCoinIcon, ImageView dailyBonusCoinIcon2, ImageView dailyBonusCoinIcon3,
        ImageView dailyBonusCoinIcon4, ImageView dailyBonusCoinIcon5, ImageView dailyBonusCoinIcon6,
        ImageView dailyBonusCoinIcon7, ImageButton dailyBonusCollectButton,
        KATextView dailyBonusDayHeaderText, KATextView dailyBonusDayHeaderText2,
        KATextView dailyBonusDayHeaderText3, KATextView dailyBonusDayHeaderText4,
        KATextView dailyBonusDayHeaderText5, KATextView dailyBonusDayHeaderText6,
        KATextView dailyBonusDayHeaderText7, ImageView dailyBonusDayImageView,
        ImageView dailyBonusDayImageView2, ImageView dailyBonusDayImageView3,
        ImageView dailyBonusDayImageView4, ImageView dailyBonusDayImageView5,
        ImageView dailyBonusDayImageView6, ImageView dailyBonusDayImageView7,
        Guideline dailyBonusDaysBottomGuideline, KATextView dailyBonusHeaderText,
        ConstraintLayout dailyBonusLayout, KATextView dailyBonusPopupDescription,
        Guideline day1FooterTopGuide, Guideline day1HeaderBottomGuide,
        ConstraintLayout day1Layout, Guideline day2FooterTopGuide,
        Guideline day2HeaderBottomGuide, ConstraintLayout day2Layout,
        Guideline day3FooterTopGuide, Guideline day3HeaderBottomGuide,
        ConstraintLayout day3Layout, Guideline day4FooterTopGuide,
        Guideline day4HeaderBottomGuide, ConstraintLayout day4Layout,
        Guideline day5FooterTopGuide, Guideline day5HeaderBottomGuide,
        ConstraintLayout day5Layout, Guideline day6FooterTopGuide,
        Guideline day6HeaderBottomGuide, ConstraintLayout day6Layout,
        Guideline day7FooterTopGuide, Guideline day7HeaderBottomGuide,
        ConstraintLayout day7Layout, ImageView dayOverlay, ImageView dayOverlay2,
        ImageView dayOverlay3, ImageView dayOverlay4, ImageView dayOverlay5,
        ImageView dayOverlay6, ImageView dayOverlay7, Guideline daysBottomGuide,
        Guideline daysTopGuide, Guideline descriptionBottomGuide,
        Guideline descriptionLeftGuide, Guideline descriptionRightGuide,
        Guideline descriptionTopGuide, Guideline headerBottomGuide,
        ConstraintLayout headerContainer, Guideline headerMidGuide,
        Guideline headerRightGuide, Guideline headerTopGuide, Guideline levelTopGuide) {
        // Java requires the super call first; each final field is then assigned exactly once
        // below.
        super(_bindingComponent, _root, _localFieldCount);
        this.collectButtonLeftGuide = collectButtonLeftGuide;
        this.collectButtonRightGuide = collectButtonRightGuide;
        this.collectButtonText = collectButtonText;
        this.dailyBonusCoinAmountText = dailyBonusCoinAmountText;
        this.dailyBonusCoinAmountText2 = dailyBonusCoinAmountText2;
        this.dailyBonusCoinAmountText3 = dailyBonusCoinAmountText3;
        this.dailyBonusCoinAmountText4 = dailyBonusCoinAmountText4;
        this.dailyBonusCoinAmountText5 = dailyBonusCoinAmountText5;
        this.dailyBonusCoinAmountText6 = dailyBonusCoinAmountText6;
        this.dailyBonusCoinAmountText7 = dailyBonusCoinAmountText7;
        this.dailyBonusCoinIcon = dailyBonusCoinIcon;
        this.dailyBonusCoinIcon2 = dailyBonusCoinIcon2;
        this.dailyBonusCoinIcon3 = dailyBonusCoinIcon3;
        this.dailyBonusCoinIcon4 = dailyBonusCoinIcon4;
        this.dailyBonusCoinIcon5 = dailyBonusCoinIcon5;
        this.dailyBonusCoinIcon6 = dailyBonusCoinIcon6;
        this.dailyBonusCoinIcon7 = dailyBonusCoinIcon7;
        this.dailyBonusCollectButton = dailyBonusCollectButton;
        this.dailyBonusDayHeaderText = dailyBonusDayHeaderText;
        this.dailyBonusDayHeaderText2 = dailyBonusDayHeaderText2;
        this.dailyBonusDayHeaderText3 = dailyBonusDayHeaderText3;
        this.dailyBonusDayHeaderText4 = dailyBonusDayHeaderText4;
        this.dailyBonusDayHeaderText5 = dailyBonusDayHeaderText5;
        this.dailyBonusDayHeaderText6 = dailyBonusDayHeaderText6;
        this.dailyBonusDayHeaderText7 = dailyBonusDayHeaderText7;
        this.dailyBonusDayImageView = dailyBonusDayImageView;
        this.dailyBonusDayImageView2 = dailyBonusDayImageView2;
        this.dailyBonusDayImageView3 = dailyBonusDayImageView3;
        this.dailyBonusDayImageView4 = dailyBonusDayImageView4;
        this.dailyBonusDayImageView5 = dailyBonusDayImageView5;
        this.dailyBonusDayImageView6 = dailyBonusDayImageView6;
        this.dailyBonusDayImageView7 = dailyBonusDayImageView7;
        this.dailyBonusDaysBottomGuideline = dailyBonusDaysBottomGuideline;
        this.dailyBonusHeaderText = dailyBonusHeaderText;
        this.dailyBonusLayout = dailyBonusLayout;
        this.dailyBonusPopupDescription = dailyBonusPopupDescription;
        this.day1FooterTopGuide = day1FooterTopGuide;
        this.day1HeaderBottomGuide = day1HeaderBottomGuide;
        this.day1Layout = day1Layout;
        this.day2FooterTopGuide = day2FooterTopGuide;
        this.day2HeaderBottomGuide = day2HeaderBottomGuide;
        this.day2Layout = day2Layout;
        this.day3FooterTopGuide = day3FooterTopGuide;
        this.day3HeaderBottomGuide = day3HeaderBottomGuide;
        this.day3Layout = day3Layout;
        this.day4FooterTopGuide = day4FooterTopGuide;
        this.day4HeaderBottomGuide = day4HeaderBottomGuide;
        this.day4Layout = day4Layout;
        this.day5FooterTopGuide = day5FooterTopGuide;
        this.day5HeaderBottomGuide = day5HeaderBottomGuide;
        this.day5Layout = day5Layout;
        this.day6FooterTopGuide = day6FooterTopGuide;
        this.day6HeaderBottomGuide = day6HeaderBottomGuide;
        this.day6Layout = day6Layout;
        this.day7FooterTopGuide = day7FooterTopGuide;
        this.day7HeaderBottomGuide = day7HeaderBottomGuide;
        this.day7Layout = day7Layout;
        this.dayOverlay = dayOverlay;
        this.dayOverlay2 = dayOverlay2;
        this.dayOverlay3 = dayOverlay3;
        this.dayOverlay4 = dayOverlay4;
        this.dayOverlay5 = dayOverlay5;
        this.dayOverlay6 = dayOverlay6;
        this.dayOverlay7 = dayOverlay7;
        this.daysBottomGuide = daysBottomGuide;
        this.daysTopGuide = daysTopGuide;
        this.descriptionBottomGuide = descriptionBottomGuide;
        this.descriptionLeftGuide = descriptionLeftGuide;
        this.descriptionRightGuide = descriptionRightGuide;
        this.descriptionTopGuide = descriptionTopGuide;
        this.headerBottomGuide = headerBottomGuide;
        this.headerContainer = headerContainer;
        this.headerMidGuide = headerMidGuide;
        this.headerRightGuide = headerRightGuide;
        this.headerTopGuide = headerTopGuide;
        this.levelTopGuide = levelTopGuide;
    }

    /**
     * Inflates with the default component. With attachToRoot true, the new view is added to root,
     * as with LayoutInflater.
     */
    @NonNull
    public static ActivityDailyBonusBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the returned root is not attached to any view group.
     */
    @NonNull
    public static ActivityDailyBonusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated overload that takes the component as a plain Object. The three-argument inflate
     * routes through this one, and the one-argument inflate routes through the next.
     */
    @Deprecated
    @NonNull
    public static ActivityDailyBonusBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id selects what gets inflated. inflateInternal returns the binding created
        // for that layout, typed by the explicit type argument.
        return ViewDataBinding.<ActivityDailyBonusBinding>inflateInternal(inflater, R.layout.activity_daily_bonus, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityDailyBonusBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Same as above with a null parent and attachToRoot false.
        return ViewDataBinding.<ActivityDailyBonusBinding>inflateInternal(inflater, R.layout.activity_daily_bonus, null, false, component);
    }

    /**
     * Wraps a view that was already inflated from activity_daily_bonus, using the default
     * component.
     */
    public static ActivityDailyBonusBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityDailyBonusBinding bind(@NonNull View view, @Nullable Object component) {
        // The inherited bind is given this class's layout id; the cast relies on that id matching
        // activity_daily_bonus.
        return (ActivityDailyBonusBinding)bind(component, view, R.layout.activity_daily_bonus);
    }
}
