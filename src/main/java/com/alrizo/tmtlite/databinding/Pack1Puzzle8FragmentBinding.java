/*
 * Holds typed references to every view and guideline in the layout pack1_puzzle8_fragment, so
 * puzzle code can reach them without lookups by id. A caller gets an instance from one of the
 * static inflate overloads, which build the view tree from that layout, or from bind, which wraps
 * a view tree that already exists. Each path ends in a ViewDataBinding helper that returns the
 * concrete binding for this layout id. That binding passes the found views to the constructor,
 * which stores them in final fields. After that the fields do not change for the life of the
 * binding.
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
import com.alrizo.tmtlite.customviews.InteractableConstraintLayout;
import com.alrizo.tmtlite.customviews.KATextView;
import com.alrizo.tmtlite.customviews.TouchInputReactiveImageView;

/**
 * Abstract, so callers never construct it directly; they receive the concrete binding for this
 * layout through inflate or bind. Every public field is final and marked non-null, so each view it
 * names is expected to be present in the inflated layout.
 */
public abstract class Pack1Puzzle8FragmentBinding extends ViewDataBinding {
  /**
   * Touch-reactive image for the first of eight numbered beet views, beet1 to beet8; each has the
   * same field pattern that follows.
   */
  @NonNull
  public final TouchInputReactiveImageView beet1;

  /**
   * Guideline, an invisible ConstraintLayout helper that other views constrain to; keeping a
   * reference lets code read or change its position at run time. Each beet has four of these,
   * named Bot, Left, Right and Top.
   */
  @NonNull
  public final Guideline beet1GuidelineBot;

  @NonNull
  public final Guideline beet1GuidelineLeft;

  @NonNull
  public final Guideline beet1GuidelineRight;

  @NonNull
  public final Guideline beet1GuidelineTop;

  @NonNull
  public final TouchInputReactiveImageView beet2;

  @NonNull
  public final Guideline beet2GuidelineBot;

  @NonNull
  public final Guideline beet2GuidelineLeft;

  @NonNull
  public final Guideline beet2GuidelineRight;

  @NonNull
  public final Guideline beet2GuidelineTop;

  @NonNull
  public final TouchInputReactiveImageView beet3;

  @NonNull
  public final Guideline beet3GuidelineBot;

  @NonNull
  public final Guideline beet3GuidelineLeft;

  @NonNull
  public final Guideline beet3GuidelineRight;

  @NonNull
  public final Guideline beet3GuidelineTop;

  @NonNull
  public final TouchInputReactiveImageView beet4;

  @NonNull
  public final Guideline beet4GuidelineBot;

  @NonNull
  public final Guideline beet4GuidelineLeft;

  @NonNull
  public final Guideline beet4GuidelineRight;

  @NonNull
  public final Guideline beet4GuidelineTop;

  @NonNull
  public final TouchInputReactiveImageView beet5;

  @NonNull
  public final Guideline beet5GuidelineBot;

  @NonNull
  public final Guideline beet5GuidelineLeft;

  @NonNull
  public final Guideline beet5GuidelineRight;

  @NonNull
  public final Guideline beet5GuidelineTop;

  @NonNull
  public final TouchInputReactiveImageView beet6;

  @NonNull
  public final Guideline beet6GuidelineBot;

  @NonNull
  public final Guideline beet6GuidelineLeft;

  @NonNull
  public final Guideline beet6GuidelineRight;

  @NonNull
  public final Guideline beet6GuidelineTop;

  @NonNull
  public final TouchInputReactiveImageView beet7;

  @NonNull
  public final Guideline beet7GuidelineBot;

  @NonNull
  public final Guideline beet7GuidelineLeft;

  @NonNull
  public final Guideline beet7GuidelineRight;

  @NonNull
  public final Guideline beet7GuidelineTop;

  @NonNull
  public final TouchInputReactiveImageView beet8;

  @NonNull
  public final Guideline beet8GuidelineBot;

  @NonNull
  public final Guideline beet8GuidelineLeft;

  @NonNull
  public final Guideline beet8GuidelineRight;

  @NonNull
  public final Guideline beet8GuidelineTop;

  /**
   * Text view typed as the custom KATextView, held apart from the eight beet images.
   */
  @NonNull
  public final KATextView beetText;

  /**
   * The desk keeps only a top and a bottom guideline, and its image is a plain ImageView rather
   * than a touch-reactive one.
   */
  @NonNull
  public final Guideline deskBotGuide;

  /**
   * Plain ImageView, so unlike the TouchInputReactiveImageView fields it carries no custom touch
   * handling type.
   */
  @NonNull
  public final ImageView deskImage;

  @NonNull
  public final Guideline deskTopGuide;

  /**
   * Four drawer images share this file, but their guideline sets differ: drawer1 has all four
   * sides, drawer2 only left and right, drawer3 only bottom and top, and drawer4 none.
   */
  @NonNull
  public final TouchInputReactiveImageView drawer1;

  @NonNull
  public final Guideline drawer1BotGuide;

  @NonNull
  public final Guideline drawer1LeftGuide;

  @NonNull
  public final Guideline drawer1RightGuide;

  @NonNull
  public final Guideline drawer1TopGuide;

  @NonNull
  public final TouchInputReactiveImageView drawer2;

  @NonNull
  public final Guideline drawer2LeftGuide;

  @NonNull
  public final Guideline drawer2RightGuide;

  @NonNull
  public final TouchInputReactiveImageView drawer3;

  @NonNull
  public final Guideline drawer3BotGuide;

  @NonNull
  public final Guideline drawer3TopGuide;

  @NonNull
  public final TouchInputReactiveImageView drawer4;

  /**
   * Top and bottom pair with no matching image field named after it.
   */
  @NonNull
  public final Guideline hiddenItemBotGuide;

  @NonNull
  public final Guideline hiddenItemTopGuide;

  /**
   * Four jack guidelines go with the jackOnChair image declared below.
   */
  @NonNull
  public final Guideline jackGuidelineBot;

  @NonNull
  public final Guideline jackGuidelineLeft;

  @NonNull
  public final Guideline jackGuidelineRight;

  @NonNull
  public final Guideline jackGuidelineTop;

  @NonNull
  public final TouchInputReactiveImageView jackOnChair;

  @NonNull
  public final TouchInputReactiveImageView laptop;

  @NonNull
  public final Guideline laptopBotGuide;

  @NonNull
  public final Guideline laptopLeftGuide;

  @NonNull
  public final Guideline laptopRightGuide;

  @NonNull
  public final Guideline laptopTopGuide;

  @NonNull
  public final TouchInputReactiveImageView phone;

  @NonNull
  public final Guideline phoneBotGuide;

  @NonNull
  public final Guideline phoneLeftGuide;

  @NonNull
  public final Guideline phoneRightGuide;

  @NonNull
  public final Guideline phoneTopGuide;

  /**
   * Plain ConstraintLayout referenced by id; code that adds, moves or reads views in the puzzle
   * can use it as the parent.
   */
  @NonNull
  public final ConstraintLayout puzzleLayout;

  @NonNull
  public final Guideline takeOutGuidelineBot;

  @NonNull
  public final Guideline takeOutGuidelineLeft;

  @NonNull
  public final Guideline takeOutGuidelineRight;

  @NonNull
  public final Guideline takeOutGuidelineTop;

  @NonNull
  public final TouchInputReactiveImageView takeoutImage;

  @NonNull
  public final TouchInputReactiveImageView trashCan;

  /**
   * trashCount is an image, while the count text and its enclosing layout are separate fields
   * further down.
   */
  @NonNull
  public final TouchInputReactiveImageView trashCount;

  /**
   * Two guideline sets carry the trashCount name: this four-sided Guide set and the Guideline top
   * and bottom pair below. They are distinct fields, and code must pick the one it means.
   */
  @NonNull
  public final Guideline trashCountGuideBot;

  @NonNull
  public final Guideline trashCountGuideLeft;

  @NonNull
  public final Guideline trashCountGuideRight;

  @NonNull
  public final Guideline trashCountGuideTop;

  @NonNull
  public final Guideline trashCountGuidelineBot;

  @NonNull
  public final Guideline trashCountGuidelineTop;

  /**
   * Custom InteractableConstraintLayout, the only field of that type here, kept apart from
   * puzzleLayout.
   */
  @NonNull
  public final InteractableConstraintLayout trashCountLayout;

  @NonNull
  public final KATextView trashCountText;

  @NonNull
  public final Guideline trashGuideBot;

  @NonNull
  public final Guideline trashGuideLeft;

  @NonNull
  public final Guideline trashGuideRight;

  @NonNull
  public final Guideline trashGuideTop;

  /**
   * Takes one argument per field, in the same order as the declarations. The caller must supply
   * views from the layout matching each name, because the assignments copy them across one to one.
   */
  public Pack1Puzzle8FragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TouchInputReactiveImageView beet1, Guideline beet1GuidelineBot, Guideline beet1GuidelineLeft,
      Guideline beet1GuidelineRight, Guideline beet1GuidelineTop, TouchInputReactiveImageView beet2,
      Guideline beet2GuidelineBot, Guideline beet2GuidelineLeft, Guideline beet2GuidelineRight,
      Guideline beet2GuidelineTop, TouchInputReactiveImageView beet3, Guideline beet3GuidelineBot,
      Guideline beet3GuidelineLeft, Guideline beet3GuidelineRight, Guideline beet3GuidelineTop,
      TouchInputReactiveImageView beet4, Guideline beet4GuidelineBot, Guideline beet4GuidelineLeft,
      Guideline beet4GuidelineRight, Guideline beet4GuidelineTop, TouchInputReactiveImageView beet5,
      Guideline beet5GuidelineBot, Guideline beet5GuidelineLeft, Guideline beet5GuidelineRight,
      Guideline beet5GuidelineTop, TouchInputReactiveImageView beet6, Guideline beet6GuidelineBot,
      Guideline beet6GuidelineLeft, Guideline beet6GuidelineRight, Guideline beet6GuidelineTop,
      TouchInputReactiveImageView beet7, Guideline beet7GuidelineBot, Guideline beet7GuidelineLeft,
      Guideline beet7GuidelineRight, Guideline beet7GuidelineTop, TouchInputReactiveImageView beet8,
      Guideline beet8GuidelineBot, Guideline beet8GuidelineLeft, Guideline beet8GuidelineRight,
      Guideline beet8GuidelineTop, KATextView beetText, Guideline deskBotGuide, ImageView deskImage,
      Guideline deskTopGuide, TouchInputReactiveImageView drawer1, Guideline drawer1BotGuide,
      Guideline drawer1LeftGuide, Guideline drawer1RightGuide, Guideline drawer1TopGuide,
      TouchInputReactiveImageView drawer2, Guideline drawer2LeftGuide,
      Guideline drawer2RightGuide, TouchInputReactiveImageView drawer3,
      Guideline drawer3BotGuide, Guideline drawer3TopGuide, TouchInputReactiveImageView drawer4,
      Guideline hiddenItemBotGuide, Guideline hiddenItemTopGuide, Guideline jackGuidelineBot,
      Guideline jackGuidelineLeft, Guideline jackGuidelineRight, Guideline jackGuidelineTop,
      TouchInputReactiveImageView jackOnChair, TouchInputReactiveImageView laptop,
      Guideline laptopBotGuide, Guideline laptopLeftGuide, Guideline laptopRightGuide,
      Guideline laptopTopGuide, TouchInputReactiveImageView phone, Guideline phoneBotGuide,
      Guideline phoneLeftGuide, Guideline phoneRightGuide, Guideline phoneTopGuide,
      ConstraintLayout puzzleLayout, Guideline takeOutGuidelineBot, Guideline takeOutGuidelineLeft,
      Guideline takeOutGuidelineRight, Guideline takeOutGuidelineTop,
      TouchInputReactiveImageView takeoutImage, TouchInputReactiveImageView trashCan,
      TouchInputReactiveImageView trashCount, Guideline trashCountGuideBot,
      Guideline trashCountGuideLeft, Guideline trashCountGuideRight, Guideline trashCountGuideTop,
      Guideline trashCountGuidelineBot, Guideline trashCountGuidelineTop,
      InteractableConstraintLayout trashCountLayout, KATextView trashCountText,
      Guideline trashGuideBot, Guideline trashGuideLeft, Guideline trashGuideRight,
      Guideline trashGuideTop) {
    // Must run first, as Java requires. It hands the binding component, the root view and the
    // count of observed local fields to ViewDataBinding, which tracks them for later binding
    // updates.
    super(_bindingComponent, _root, _localFieldCount);
    // Each assignment stores the matching argument into its final field; these fields are set only
    // here.
    this.beet1 = beet1;
    this.beet1GuidelineBot = beet1GuidelineBot;
    this.beet1GuidelineLeft = beet1GuidelineLeft;
    this.beet1GuidelineRight = beet1GuidelineRight;
    this.beet1GuidelineTop = beet1GuidelineTop;
    this.beet2 = beet2;
    this.beet2GuidelineBot = beet2GuidelineBot;
    this.beet2GuidelineLeft = beet2GuidelineLeft;
    this.beet2GuidelineRight = beet2GuidelineRight;
    this.beet2GuidelineTop = beet2GuidelineTop;
    this.beet3 = beet3;
    this.beet3GuidelineBot = beet3GuidelineBot;
    this.beet3GuidelineLeft = beet3GuidelineLeft;
    this.beet3GuidelineRight = beet3GuidelineRight;
    this.beet3GuidelineTop = beet3GuidelineTop;
    this.beet4 = beet4;
    this.beet4GuidelineBot = beet4GuidelineBot;
    this.beet4GuidelineLeft = beet4GuidelineLeft;
    this.beet4GuidelineRight = beet4GuidelineRight;
    this.beet4GuidelineTop = beet4GuidelineTop;
    this.beet5 = beet5;
    this.beet5GuidelineBot = beet5GuidelineBot;
    this.beet5GuidelineLeft = beet5GuidelineLeft;
    this.beet5GuidelineRight = beet5GuidelineRight;
    this.beet5GuidelineTop = beet5GuidelineTop;
    this.beet6 = beet6;
    this.beet6GuidelineBot = beet6GuidelineBot;
    this.beet6GuidelineLeft = beet6GuidelineLeft;
    this.beet6GuidelineRight = beet6GuidelineRight;
    this.beet6GuidelineTop = beet6GuidelineTop;
    this.beet7 = beet7;
    this.beet7GuidelineBot = beet7GuidelineBot;
    this.beet7GuidelineLeft = beet7GuidelineLeft;
    this.beet7GuidelineRight = beet7GuidelineRight;
    this.beet7GuidelineTop = beet7GuidelineTop;
    this.beet8 = beet8;
    this.beet8GuidelineBot = beet8GuidelineBot;
    this.beet8GuidelineLeft = beet8GuidelineLeft;
    this.beet8GuidelineRight = beet8GuidelineRight;
    this.beet8GuidelineTop = beet8GuidelineTop;
    this.beetText = beetText;
    this.deskBotGuide = deskBotGuide;
    this.deskImage = deskImage;
    this.deskTopGuide = deskTopGuide;
    this.drawer1 = drawer1;
    this.drawer1BotGuide = drawer1BotGuide;
    this.drawer1LeftGuide = drawer1LeftGuide;
    this.drawer1RightGuide = drawer1RightGuide;
    this.drawer1TopGuide = drawer1TopGuide;
    this.drawer2 = drawer2;
    this.drawer2LeftGuide = drawer2LeftGuide;
    this.drawer2RightGuide = drawer2RightGuide;
    this.drawer3 = drawer3;
    this.drawer3BotGuide = drawer3BotGuide;
    this.drawer3TopGuide = drawer3TopGuide;
    this.drawer4 = drawer4;
    this.hiddenItemBotGuide = hiddenItemBotGuide;
    this.hiddenItemTopGuide = hiddenItemTopGuide;
    this.jackGuidelineBot = jackGuidelineBot;
    this.jackGuidelineLeft = jackGuidelineLeft;
    this.jackGuidelineRight = jackGuidelineRight;
    this.jackGuidelineTop = jackGuidelineTop;
    this.jackOnChair = jackOnChair;
    this.laptop = laptop;
    this.laptopBotGuide = laptopBotGuide;
    this.laptopLeftGuide = laptopLeftGuide;
    this.laptopRightGuide = laptopRightGuide;
    this.laptopTopGuide = laptopTopGuide;
    this.phone = phone;
    this.phoneBotGuide = phoneBotGuide;
    this.phoneLeftGuide = phoneLeftGuide;
    this.phoneRightGuide = phoneRightGuide;
    this.phoneTopGuide = phoneTopGuide;
    this.puzzleLayout = puzzleLayout;
    this.takeOutGuidelineBot = takeOutGuidelineBot;
    this.takeOutGuidelineLeft = takeOutGuidelineLeft;
    this.takeOutGuidelineRight = takeOutGuidelineRight;
    this.takeOutGuidelineTop = takeOutGuidelineTop;
    this.takeoutImage = takeoutImage;
    this.trashCan = trashCan;
    this.trashCount = trashCount;
    this.trashCountGuideBot = trashCountGuideBot;
    this.trashCountGuideLeft = trashCountGuideLeft;
    this.trashCountGuideRight = trashCountGuideRight;
    this.trashCountGuideTop = trashCountGuideTop;
    this.trashCountGuidelineBot = trashCountGuidelineBot;
    this.trashCountGuidelineTop = trashCountGuidelineTop;
    this.trashCountLayout = trashCountLayout;
    this.trashCountText = trashCountText;
    this.trashGuideBot = trashGuideBot;
    this.trashGuideLeft = trashGuideLeft;
    this.trashGuideRight = trashGuideRight;
    this.trashGuideTop = trashGuideTop;
  }

  /**
   * Inflates the layout, optionally adding it to root, and uses the app-wide default binding
   * component.
   */
  @NonNull
  public static Pack1Puzzle8FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent returns whatever component was set through
    // DataBindingUtil.setDefaultComponent, or null if none was set; the call delegates to the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the result is detached and its layout params are not taken from
   * any container.
   */
  @NonNull
  public static Pack1Puzzle8FragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, which supplies null as root and false for
    // attachToRoot.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Overload with an explicit binding component; the two non-deprecated overloads above reach this
   * one or its sibling with the default component filled in.
   */
  @Deprecated
  @NonNull
  public static Pack1Puzzle8FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.pack1_puzzle8_fragment into root. When attachToRoot is
    // true and root is not null, the new tree is added to root. It then returns the binding built
    // for that layout, typed through the explicit generic argument.
    return ViewDataBinding.<Pack1Puzzle8FragmentBinding>inflateInternal(inflater, R.layout.pack1_puzzle8_fragment, root, attachToRoot, component);
  }

  /**
   * Detached inflate with an explicit component; it has the same effect as calling the
   * four-argument overload with a null root and false.
   */
  @Deprecated
  @NonNull
  public static Pack1Puzzle8FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false here means the inflated view is not added to any parent, so the
    // caller must attach binding.getRoot() itself.
    return ViewDataBinding.<Pack1Puzzle8FragmentBinding>inflateInternal(inflater, R.layout.pack1_puzzle8_fragment, null, false, component);
  }

  /**
   * Wraps a view tree that was already inflated from pack1_puzzle8_fragment, such as the view
   * passed to a fragment's onViewCreated, using the default component.
   */
  public static Pack1Puzzle8FragmentBinding bind(@NonNull View view) {
    // Same default-component lookup as the inflate overloads, then delegates to the two-argument
    // bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an existing view with an explicit component; the layout id is fixed, so the view must
   * come from this layout.
   */
  @Deprecated
  public static Pack1Puzzle8FragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the general ViewDataBinding type. The cast narrows it to this
    // class and throws ClassCastException if the object returned is a different binding type.
    return (Pack1Puzzle8FragmentBinding)bind(component, view, R.layout.pack1_puzzle8_fragment);
  }
}
