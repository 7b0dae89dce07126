/*
 * Holds typed references to every identified view of the activity_win_screen layout, and gives
 * static ways to obtain an instance. The inflate overloads inflate R.layout.activity_win_screen
 * through ViewDataBinding.inflateInternal. The bind overloads attach to a view that has already
 * been inflated. Each path builds a concrete subclass, which passes the views to the constructor
 * here. The constructor stores each view once in a final field, so the view set is fixed for the
 * binding's whole life. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent().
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
import com.alrizo.tmtlite.customviews.TouchInputReactiveImageView;

import nl.dionsegijn.konfetti.KonfettiView;

public abstract class ActivityWinScreenBinding extends ViewDataBinding {

    @NonNull
    public final Guideline backButtonGuidelineLeft;
    @NonNull
    public final Guideline backButtonGuidelineRight;
    @NonNull
    public final Guideline bodyBotGuide;
    @NonNull
    public final Guideline bodyTopGuide;
    @NonNull
    public final ImageView buttonQuit;
    @NonNull
    public final Guideline buttonQuitRightGuide;
    @NonNull
    public final Guideline coinEarnedGuidelineBot;
    @NonNull
    public final ImageView coinImage;
    @NonNull
    public final KATextView coinText;
    /**
     * Its type is KonfettiView from the nl.dionsegijn.konfetti library, not a standard platform
     * view.
     */
    @NonNull
    public final KonfettiView confettiContainer;
    @NonNull
    public final KATextView earnedText;
    @NonNull
    public final KATextView getText;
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
    @NonNull
    public final KATextView levelsTextView;
    /**
     * Uses the project's TouchInputReactiveImageView, whereas buttonQuit is a plain ImageView.
     */
    @NonNull
    public final TouchInputReactiveImageView nextButton;
    @NonNull
    public final Guideline nextGuidelineBot;
    @NonNull
    public final Guideline nextGuidelineTop;
    @NonNull
    public final KATextView nextText;
    @NonNull
    public final KATextView storyText;
    @NonNull
    public final Guideline storyTextGuidelineBot;
    @NonNull
    public final Guideline storyTextGuidelineTop;
    @NonNull
    public final ConstraintLayout watchAdButtonLayout;
    @NonNull
    public final Guideline watchAdGuidelineBot;
    @NonNull
    public final Guideline watchAdGuidelineMid;
    @NonNull
    public final Guideline watchAdGuidelineTop;
    @NonNull
    public final KATextView watchAdText;
    /**
     * The root ConstraintLayout of the inflated layout.
     */
    @NonNull
    public final ConstraintLayout winScreenLayout;
    @NonNull
    public final Guideline youEarnedGuidelineBot;
    @NonNull
    public final Guideline youEarnedGuidelineTop;

    /**
     * Parameters follow alphabetical field order, and each is copied into the field of the same
     * name. _localFieldCount goes straight to ViewDataBinding, and ActivityWinScreenBindingImpl
     * passes 0. The subclass must supply the views in exactly this order, because adjacent
     * parameters of the same type, such as the Guideline run at the start, would be swapped
     * silently with no compile error.
     */
    public ActivityWinScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Guideline backButtonGuidelineLeft, Guideline backButtonGuidelineRight, Guideline bodyBotGuide,
        Guideline bodyTopGuide, ImageView buttonQuit, Guideline buttonQuitRightGuide,
        Guideline coinEarnedGuidelineBot, ImageView coinImage, KATextView coinText,
        KonfettiView confettiContainer, KATextView earnedText, KATextView getText,
        Guideline headerBottomGuide, ConstraintLayout headerContainer, Guideline headerMidGuide,
        Guideline headerRightGuide, Guideline headerTopGuide, Guideline levelTopGuide,
        KATextView levelsTextView, TouchInputReactiveImageView nextButton,
        Guideline nextGuidelineBot, Guideline nextGuidelineTop, KATextView nextText,
        KATextView storyText, Guideline storyTextGuidelineBot, Guideline storyTextGuidelineTop,
        ConstraintLayout watchAdButtonLayout, Guideline watchAdGuidelineBot,
        Guideline watchAdGuidelineMid, Guideline watchAdGuidelineTop, KATextView watchAdText,
        ConstraintLayout winScreenLayout, Guideline youEarnedGuidelineBot,
        Guideline youEarnedGuidelineTop) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButtonGuidelineLeft = backButtonGuidelineLeft;
        this.backButtonGuidelineRight = backButtonGuidelineRight;
        this.bodyBotGuide = bodyBotGuide;
        this.bodyTopGuide = bodyTopGuide;
        this.buttonQuit = buttonQuit;
        this.buttonQuitRightGuide = buttonQuitRightGuide;
        this.coinEarnedGuidelineBot = coinEarnedGuidelineBot;
        this.coinImage = coinImage;
        this.coinText = coinText;
        this.confettiContainer = confettiContainer;
        this.earnedText = earnedText;
        this.getText = getText;
        this.headerBottomGuide = headerBottomGuide;
        this.headerContainer = headerContainer;
        this.headerMidGuide = headerMidGuide;
        this.headerRightGuide = headerRightGuide;
        this.headerTopGuide = headerTopGuide;
        this.levelTopGuide = levelTopGuide;
        this.levelsTextView = levelsTextView;
        this.nextButton = nextButton;
        this.nextGuidelineBot = nextGuidelineBot;
        this.nextGuidelineTop = nextGuidelineTop;
        this.nextText = nextText;
        this.storyText = storyText;
        this.storyTextGuidelineBot = storyTextGuidelineBot;
        this.storyTextGuidelineTop = storyTextGuidelineTop;
        this.watchAdButtonLayout = watchAdButtonLayout;
        this.watchAdGuidelineBot = watchAdGuidelineBot;
        this.watchAdGuidelineMid = watchAdGuidelineMid;
        this.watchAdGuidelineTop = watchAdGuidelineTop;
        this.watchAdText = watchAdText;
        this.winScreenLayout = winScreenLayout;
        this.youEarnedGuidelineBot = youEarnedGuidelineBot;
        this.youEarnedGuidelineTop = youEarnedGuidelineTop;
    }

    @NonNull
    public static ActivityWinScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityWinScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                       boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the activity_win_screen layout and returns its binding. The
        // generic type argument makes the result an ActivityWinScreenBinding without an explicit
        // cast.
        return ViewDataBinding.<ActivityWinScreenBinding>inflateInternal(inflater, R.layout.activity_win_screen, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityWinScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityWinScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes null as the parent and false for attaching, so the new view has no parent and no
        // layout parameters from one.
        return ViewDataBinding.<ActivityWinScreenBinding>inflateInternal(inflater, R.layout.activity_win_screen, null, false, component);
    }

    /**
     * For a view that has already been inflated. It uses the default component, as the inflate
     * overloads without one do.
     */
    public static ActivityWinScreenBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityWinScreenBinding bind(@NonNull View view,
                                                    @Nullable Object component) {
        // The cast assumes view was inflated from R.layout.activity_win_screen, the layout id
        // passed along here.
        return (ActivityWinScreenBinding)bind(component, view, R.layout.activity_win_screen);
    }
}
