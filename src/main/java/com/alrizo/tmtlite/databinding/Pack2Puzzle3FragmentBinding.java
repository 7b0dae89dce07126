/*
 * Declares the typed view handles for the pack 2 puzzle 3 layout and the static entry points that
 * create them. Callers either inflate R.layout.pack2_puzzle3_fragment through an inflate overload
 * or wrap an already inflated view with bind. Both routes go through ViewDataBinding, which
 * creates the layout's binding object and returns it cast to this type. The constructor only
 * stores each view it is given in a final field, so each field is set once and never reassigned.
 * Overloads without a component argument pass DataBindingUtil.getDefaultComponent() on to the
 * deprecated overloads that take one.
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
import com.alrizo.tmtlite.customviews.TouchInputReactiveImageView;

/**
 * Abstract because executeBindings and the dirty-state handling come from the subclass; this class
 * holds only the view references.
 */
public abstract class Pack2Puzzle3FragmentBinding extends ViewDataBinding {
  /**
   * The five acorn views, grass3, squirrel, squirrelTree and treeArea are
   * TouchInputReactiveImageView. The other images, including grass1, grass2, grass4 and grass5,
   * are plain ImageView, so only the former have that class's methods without a cast.
   */
  @NonNull
  public final TouchInputReactiveImageView acorn1;

  @NonNull
  public final TouchInputReactiveImageView acorn2;

  @NonNull
  public final TouchInputReactiveImageView acorn3;

  @NonNull
  public final TouchInputReactiveImageView acorn4;

  @NonNull
  public final TouchInputReactiveImageView acorn5;

  /**
   * Most pictures come with a triple of top, mid and bottom guidelines, such as ellaTopGuide,
   * ellaMidGuide and ellaBotGuide. The grass and squirrelDown groups follow the same pattern.
   */
  @NonNull
  public final Guideline ellaBotGuide;

  @NonNull
  public final Guideline ellaMidGuide;

  @NonNull
  public final ImageView ellaRelax;

  @NonNull
  public final ImageView ellaShocked;

  @NonNull
  public final Guideline ellaShockedMidGuide;

  @NonNull
  public final Guideline ellaTopGuide;

  @NonNull
  public final ImageView grass1;

  @NonNull
  public final Guideline grass1BotGuide;

  @NonNull
  public final Guideline grass1MidGuide;

  @NonNull
  public final Guideline grass1TopGuide;

  @NonNull
  public final ImageView grass2;

  @NonNull
  public final Guideline grass2BotGuide;

  @NonNull
  public final Guideline grass2MidGuide;

  @NonNull
  public final Guideline grass2TopGuide;

  @NonNull
  public final TouchInputReactiveImageView grass3;

  @NonNull
  public final Guideline grass3BotGuide;

  @NonNull
  public final Guideline grass3MidGuide;

  @NonNull
  public final Guideline grass3TopGuide;

  @NonNull
  public final ImageView grass4;

  @NonNull
  public final Guideline grass4BotGuide;

  @NonNull
  public final Guideline grass4MidGuide;

  @NonNull
  public final Guideline grass4TopGuide;

  @NonNull
  public final ImageView grass5;

  @NonNull
  public final Guideline grass5BotGuide;

  @NonNull
  public final Guideline grass5MidGuide;

  @NonNull
  public final Guideline grass5TopGuide;

  @NonNull
  public final ImageView park;

  /**
   * puzzleLayout is the layout root; the subclass takes it from slot 0 of the mapped views rather
   * than from an id lookup.
   */
  @NonNull
  public final ConstraintLayout puzzleLayout;

  @NonNull
  public final TouchInputReactiveImageView squirrel;

  @NonNull
  public final Guideline squirrelBotGuide;

  @NonNull
  public final ImageView squirrelDown;

  @NonNull
  public final Guideline squirrelDownBotGuide;

  /**
   * squirrelDownLoc and squirrelOrigLoc are typed only as View, so callers get no image methods on
   * them without a cast.
   */
  @NonNull
  public final View squirrelDownLoc;

  @NonNull
  public final Guideline squirrelDownMidGuide;

  @NonNull
  public final Guideline squirrelDownTopGuide;

  /**
   * squirrelDragArea is the only ConstraintLayout besides puzzleLayout. Its three guidelines (top,
   * bottom and right) are the only guideline set here with a right edge instead of a mid line.
   */
  @NonNull
  public final ConstraintLayout squirrelDragArea;

  @NonNull
  public final Guideline squirrelDragAreaBotGuide;

  @NonNull
  public final Guideline squirrelDragAreaRightGuide;

  @NonNull
  public final Guideline squirrelDragAreaTopGuide;

  @NonNull
  public final Guideline squirrelMidGuide;

  @NonNull
  public final View squirrelOrigLoc;

  @NonNull
  public final ImageView squirrelToOrigLoc;

  @NonNull
  public final Guideline squirrelToOrigTopGuide;

  @NonNull
  public final ImageView squirrelToTreeLoc;

  @NonNull
  public final Guideline squirrelToTreeMidGuide;

  @NonNull
  public final Guideline squirrelTopGuide;

  @NonNull
  public final TouchInputReactiveImageView squirrelTree;

  @NonNull
  public final Guideline squirrelTreeBotGuide;

  @NonNull
  public final Guideline squirrelTreeMidGuide;

  @NonNull
  public final ImageView squirrelUpTree;

  @NonNull
  public final Guideline squirrelUpTreeMidGuide;

  @NonNull
  public final TouchInputReactiveImageView treeArea;

  @NonNull
  public final Guideline treeBotGuide;

  @NonNull
  public final Guideline treeMidGuide;

  @NonNull
  public final Guideline treeTopGuide;

  /**
   * Parameters are in alphabetical order of the field names, which differs from the layout order
   * used for slot numbers. Each argument the subclass passes must therefore be the slot of the
   * view with the same name. The local field count goes to ViewDataSBinding, which sizes its list
   * of field observers from it, and the subclass passes 0.
   */
  public Pack2Puzzle3FragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TouchInputReactiveImageView acorn1, TouchInputReactiveImageView acorn2,
      TouchInputReactiveImageView acorn3, TouchInputReactiveImageView acorn4,
      TouchInputReactiveImageView acorn5, Guideline ellaBotGuide, Guideline ellaMidGuide,
      ImageView ellaRelax, ImageView ellaShocked, Guideline ellaShockedMidGuide,
      Guideline ellaTopGuide, ImageView grass1, Guideline grass1BotGuide, Guideline grass1MidGuide,
      Guideline grass1TopGuide, ImageView grass2, Guideline grass2BotGuide,
      Guideline grass2MidGuide, Guideline grass2TopGuide, TouchInputReactiveImageView grass3,
      Guideline grass3BotGuide, Guideline grass3MidGuide, Guideline grass3TopGuide,
      ImageView grass4, Guideline grass4BotGuide, Guideline grass4MidGuide,
      Guideline grass4TopGuide, ImageView grass5, Guideline grass5BotGuide,
      Guideline grass5MidGuide, Guideline grass5TopGuide, ImageView park,
      ConstraintLayout puzzleLayout, TouchInputReactiveImageView squirrel,
      Guideline squirrelBotGuide, ImageView squirrelDown, Guideline squirrelDownBotGuide,
      View squirrelDownLoc, Guideline squirrelDownMidGuide, Guideline squirrelDownTopGuide,
      ConstraintLayout squirrelDragArea, Guideline squirrelDragAreaBotGuide,
      Guideline squirrelDragAreaRightGuide, Guideline squirrelDragAreaTopGuide,
      Guideline squirrelMidGuide, View squirrelOrigLoc, ImageView squirrelToOrigLoc,
      Guideline squirrelToOrigTopGuide, ImageView squirrelToTreeLoc,
      Guideline squirrelToTreeMidGuide, Guideline squirrelTopGuide,
      TouchInputReactiveImageView squirrelTree, Guideline squirrelTreeBotGuide,
      Guideline squirrelTreeMidGuide, ImageView squirrelUpTree, Guideline squirrelUpTreeMidGuide,
      TouchInputReactiveImageView treeArea, Guideline treeBotGuide, Guideline treeMidGuide,
      Guideline treeTopGuide) {
    super(_bindingComponent, _root, _localFieldCount);
    // Plain reference stores: no view is checked or configured here, so every field holds exactly
    // what the subclass passed.
    this.acorn1 = acorn1;
    this.acorn2 = acorn2;
    this.acorn3 = acorn3;
    this.acorn4 = acorn4;
    this.acorn5 = acorn5;
    this.ellaBotGuide = ellaBotGuide;
    this.ellaMidGuide = ellaMidGuide;
    this.ellaRelax = ellaRelax;
    this.ellaShocked = ellaShocked;
    this.ellaShockedMidGuide = ellaShockedMidGuide;
    this.ellaTopGuide = ellaTopGuide;
    this.grass1 = grass1;
    this.grass1BotGuide = grass1BotGuide;
    this.grass1MidGuide = grass1MidGuide;
    this.grass1TopGuide = grass1TopGuide;
    this.grass2 = grass2;
    this.grass2BotGuide = grass2BotGuide;
    this.grass2MidGuide = grass2MidGuide;
    this.grass2TopGuide = grass2TopGuide;
    this.grass3 = grass3;
    this.grass3BotGuide = grass3BotGuide;
    this.grass3MidGuide = grass3MidGuide;
    this.grass3TopGuide = grass3TopGuide;
    this.grass4 = grass4;
    this.grass4BotGuide = grass4BotGuide;
    this.grass4MidGuide = grass4MidGuide;
    this.grass4TopGuide = grass4TopGuide;
    this.grass5 = grass5;
    this.grass5BotGuide = grass5BotGuide;
    this.grass5MidGuide = grass5MidGuide;
    this.grass5TopGuide = grass5TopGuide;
    this.park = park;
    this.puzzleLayout = puzzleLayout;
    this.squirrel = squirrel;
    this.squirrelBotGuide = squirrelBotGuide;
    this.squirrelDown = squirrelDown;
    this.squirrelDownBotGuide = squirrelDownBotGuide;
    this.squirrelDownLoc = squirrelDownLoc;
    this.squirrelDownMidGuide = squirrelDownMidGuide;
    this.squirrelDownTopGuide = squirrelDownTopGuide;
    this.squirrelDragArea = squirrelDragArea;
    this.squirrelDragAreaBotGuide = squirrelDragAreaBotGuide;
    this.squirrelDragAreaRightGuide = squirrelDragAreaRightGuide;
    this.squirrelDragAreaTopGuide = squirrelDragAreaTopGuide;
    this.squirrelMidGuide = squirrelMidGuide;
    this.squirrelOrigLoc = squirrelOrigLoc;
    this.squirrelToOrigLoc = squirrelToOrigLoc;
    this.squirrelToOrigTopGuide = squirrelToOrigTopGuide;
    this.squirrelToTreeLoc = squirrelToTreeLoc;
    this.squirrelToTreeMidGuide = squirrelToTreeMidGuide;
    this.squirrelTopGuide = squirrelTopGuide;
    this.squirrelTree = squirrelTree;
    this.squirrelTreeBotGuide = squirrelTreeBotGuide;
    this.squirrelTreeMidGuide = squirrelTreeMidGuide;
    this.squirrelUpTree = squirrelUpTree;
    this.squirrelUpTreeMidGuide = squirrelUpTreeMidGuide;
    this.treeArea = treeArea;
    this.treeBotGuide = treeBotGuide;
    this.treeMidGuide = treeMidGuide;
    this.treeTopGuide = treeTopGuide;
  }

  /**
   * Delegates with no parent and attachToRoot false. The inflated root gets no layout params from
   * a parent and is not attached, so the caller must add it to a view hierarchy itself.
   */
  @NonNull
  public static Pack2Puzzle3FragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a non-null root, LayoutInflater uses it for the new view's layout params even when
   * attachToRoot is false. When attachToRoot is true, the inflated view is also added to root.
   */
  @NonNull
  public static Pack2Puzzle3FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is typed as Object and goes uncast to inflateInternal, together with this
   * layout's resource id. The type parameter fixes the returned binding as this class.
   */
  @Deprecated
  @NonNull
  public static Pack2Puzzle3FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<Pack2Puzzle3FragmentBinding>inflateInternal(inflater, R.layout.pack2_puzzle3_fragment, root, attachToRoot, component);
  }

  /**
   * Same as the four-argument overload with a null parent and attachToRoot false.
   */
  @Deprecated
  @NonNull
  public static Pack2Puzzle3FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<Pack2Puzzle3FragmentBinding>inflateInternal(inflater, R.layout.pack2_puzzle3_fragment, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout, using the default component.
   */
  public static Pack2Puzzle3FragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Pack2Puzzle3FragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binding lookup which binding class to create for view, and the
    // result is cast to this type.
    return (Pack2Puzzle3FragmentBinding)bind(component, view, R.layout.pack2_puzzle3_fragment);
  }
}
