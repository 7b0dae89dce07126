/*
 * Holds typed, final references to the views of the pack1_puzzle3_fragment layout (image views,
 * ConstraintLayout guidelines, one inner ConstraintLayout and three TouchInputReactiveImageView
 * instances) and offers static factories that produce them. The inflate overloads inflate that
 * layout through ViewDataBinding.inflateInternal, while the bind overloads attach to a view tree
 * that already exists. The class is abstract: the Impl subclass locates each view in the inflated
 * tree and passes it to the constructor, which stores it once, so every field is fixed for the
 * life of the binding. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated overloads that take one.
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

public abstract class Pack1Puzzle3FragmentBinding extends ViewDataBinding {
  /**
   * Public final fields give callers direct access to each view without findViewById; each is
   * assigned exactly once, in the constructor, and never reassigned afterwards.
   */
  @NonNull
  public final ImageView angryMark;

  /**
   * Guideline fields expose the layout's ConstraintLayout guidelines, invisible helper lines that
   * other views in a ConstraintLayout can be constrained to, so moving a guideline shifts whatever
   * is anchored to it.
   */
  @NonNull
  public final Guideline angryMarkBotGuide;

  @NonNull
  public final Guideline angryMarkTopGuide;

  @NonNull
  public final Guideline angryMarkVerticalGuide;

  @NonNull
  public final ImageView desk;

  @NonNull
  public final Guideline dwayneBottomGuide;

  @NonNull
  public final Guideline dwayneDeskBottomGuide;

  @NonNull
  public final Guideline dwayneDeskLeftGuide;

  @NonNull
  public final Guideline dwayneDeskTopGuide;

  @NonNull
  public final Guideline dwayneLeftGuide;

  @NonNull
  public final ImageView dwayneShredding;

  @NonNull
  public final Guideline dwayneTopGuide;

  @NonNull
  public final ImageView jack1;

  @NonNull
  public final Guideline jack1BottomGuide;

  @NonNull
  public final Guideline jack1LeftGuide;

  @NonNull
  public final Guideline jack1TopGuide;

  @NonNull
  public final ImageView jack2;

  @NonNull
  public final Guideline jack2BottomGuide;

  @NonNull
  public final Guideline jack2LeftGuide;

  @NonNull
  public final ImageView jack2TargetPos;

  @NonNull
  public final Guideline jack2TargetPosBottomGuide;

  @NonNull
  public final Guideline jack2TargetPosLeftGuide;

  @NonNull
  public final Guideline jack2TargetPosTopGuide;

  @NonNull
  public final Guideline jack2TopGuide;

  @NonNull
  public final ImageView jack3;

  @NonNull
  public final Guideline jack3BottomGuide;

  @NonNull
  public final Guideline jack3LeftGuide;

  @NonNull
  public final Guideline jack3TopGuide;

  @NonNull
  public final ImageView jack4;

  @NonNull
  public final Guideline jack4BottomGuide;

  @NonNull
  public final Guideline jack4LeftGuide;

  @NonNull
  public final Guideline jack4TopGuide;

  @NonNull
  public final ImageView jack5;

  @NonNull
  public final ImageView jackBored;

  @NonNull
  public final Guideline jackBoredTopGuide;

  @NonNull
  public final Guideline jackDeskBottomGuide;

  @NonNull
  public final Guideline jackDeskLeftGuide;

  @NonNull
  public final Guideline jackDeskTopGuide;

  @NonNull
  public final Guideline jackPhoneBottomGuide;

  @NonNull
  public final Guideline jackPhoneLeftGuide;

  @NonNull
  public final Guideline jackPhoneTopGuide;

  @NonNull
  public final ImageView orangeWire;

  @NonNull
  public final Guideline paperBottomGuide;

  @NonNull
  public final Guideline paperLeastTopGuide;

  @NonNull
  public final Guideline paperLeftGuide;

  @NonNull
  public final Guideline paperLessTopGuide;

  @NonNull
  public final Guideline paperLesserTopGuide;

  @NonNull
  public final Guideline paperRightGuide;

  @NonNull
  public final ImageView paperStack;

  @NonNull
  public final ImageView paperStackLeast;

  @NonNull
  public final ImageView paperStackLess;

  @NonNull
  public final ImageView paperStackLesser;

  @NonNull
  public final Guideline paperTopGuide;

  /**
   * Typed as TouchInputReactiveImageView rather than ImageView, as are shredder and trashCan, so
   * callers reach that subclass's own API without a cast.
   */
  @NonNull
  public final TouchInputReactiveImageView papersheet;

  @NonNull
  public final Guideline powerBottomGuide;

  @NonNull
  public final Guideline powerLeftGuide;

  @NonNull
  public final ImageView powerStrip;

  @NonNull
  public final ImageView powerStripRedTouchArea;

  @NonNull
  public final Guideline powerStripRedTouchAreaLeftGuide;

  @NonNull
  public final ImageView powerStripYellowTouchArea;

  @NonNull
  public final Guideline powerStripYellowTouchAreaLeftGuide;

  @NonNull
  public final Guideline powerTopGuide;

  /**
   * A ConstraintLayout inside the root: the Impl subclass fills it from slot 1 of its bindings
   * array, while the root view itself sits in slot 0 and has no field in this class.
   */
  @NonNull
  public final ConstraintLayout puzzleLayout;

  @NonNull
  public final Guideline scene3RedCableBottomGuide;

  @NonNull
  public final Guideline scene3RedCableLeftGuide;

  @NonNull
  public final Guideline scene3RedCableTopGuide;

  @NonNull
  public final Guideline scene3YellowCableBottomGuide;

  @NonNull
  public final Guideline scene3YellowCableLeftGuide;

  @NonNull
  public final Guideline scene3YellowCableTopGuide;

  /**
   * Second of the three touch-reactive views; the Impl subclass casts slot 74 to
   * TouchInputReactiveImageView for it.
   */
  @NonNull
  public final TouchInputReactiveImageView shredder;

  @NonNull
  public final Guideline shredderBottomGuide;

  @NonNull
  public final Guideline shredderLeftGuide;

  @NonNull
  public final Guideline shredderTopGuide;

  @NonNull
  public final TouchInputReactiveImageView trashCan;

  @NonNull
  public final Guideline trashCanBottomGuide;

  @NonNull
  public final Guideline trashCanLeftGuide;

  @NonNull
  public final Guideline trashCanTopGuide;

  @NonNull
  public final ImageView yellowWire;

  /**
   * Parameters follow the fields' declaration order, not the layout's view order, so a subclass
   * must pass views positionally in exactly this sequence; swapping two parameters of the same
   * type still compiles but stores the wrong view in each field. _bindingComponent, _root and
   * _localFieldCount go straight to ViewDataBinding, and the Impl subclass passes 0 for the field
   * count.
   */
  public Pack1Puzzle3FragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView angryMark, Guideline angryMarkBotGuide, Guideline angryMarkTopGuide,
      Guideline angryMarkVerticalGuide, ImageView desk, Guideline dwayneBottomGuide,
      Guideline dwayneDeskBottomGuide, Guideline dwayneDeskLeftGuide,
      Guideline dwayneDeskTopGuide, Guideline dwayneLeftGuide, ImageView dwayneShredding,
      Guideline dwayneTopGuide, ImageView jack1, Guideline jack1BottomGuide,
      Guideline jack1LeftGuide, Guideline jack1TopGuide, ImageView jack2,
      Guideline jack2BottomGuide, Guideline jack2LeftGuide, ImageView jack2TargetPos,
      Guideline jack2TargetPosBottomGuide, Guideline jack2TargetPosLeftGuide,
      Guideline jack2TargetPosTopGuide, Guideline jack2TopGuide, ImageView jack3,
      Guideline jack3BottomGuide, Guideline jack3LeftGuide, Guideline jack3TopGuide,
      ImageView jack4, Guideline jack4BottomGuide, Guideline jack4LeftGuide,
      Guideline jack4TopGuide, ImageView jack5, ImageView jackBored,
      Guideline jackBoredTopGuide, Guideline jackDeskBottomGuide, Guideline jackDeskLeftGuide,
      Guideline jackDeskTopGuide, Guideline jackPhoneBottomGuide, Guideline jackPhoneLeftGuide,
      Guideline jackPhoneTopGuide, ImageView orangeWire, Guideline paperBottomGuide,
      Guideline paperLeastTopGuide, Guideline paperLeftGuide, Guideline paperLessTopGuide,
      Guideline paperLesserTopGuide, Guideline paperRightGuide, ImageView paperStack,
      ImageView paperStackLeast, ImageView paperStackLess, ImageView paperStackLesser,
      Guideline paperTopGuide, TouchInputReactiveImageView papersheet,
      Guideline powerBottomGuide, Guideline powerLeftGuide, ImageView powerStrip,
      ImageView powerStripRedTouchArea, Guideline powerStripRedTouchAreaLeftGuide,
      ImageView powerStripYellowTouchArea, Guideline powerStripYellowTouchAreaLeftGuide,
      Guideline powerTopGuide, ConstraintLayout puzzleLayout,
      Guideline scene3RedCableBottomGuide, Guideline scene3RedCableLeftGuide,
      Guideline scene3RedCableTopGuide, Guideline scene3YellowCableBottomGuide,
      Guideline scene3YellowCableLeftGuide, Guideline scene3YellowCableTopGuide,
      TouchInputReactiveImageView shredder, Guideline shredderBottomGuide,
      Guideline shredderLeftGuide, Guideline shredderTopGuide,
      TouchInputReactiveImageView trashCan, Guideline trashCanBottomGuide,
      Guideline trashCanLeftGuide, Guideline trashCanTopGuide, ImageView yellowWire) {
    // The superclass must be initialised before any field is assigned; it receives the root view
    // and the number of observable local fields it should track.
    super(_bindingComponent, _root, _localFieldCount);
    // Each argument is copied into its matching field; no argument is checked for null here.
    this.angryMark = angryMark;
    this.angryMarkBotGuide = angryMarkBotGuide;
    this.angryMarkTopGuide = angryMarkTopGuide;
    this.angryMarkVerticalGuide = angryMarkVerticalGuide;
    this.desk = desk;
    this.dwayneBottomGuide = dwayneBottomGuide;
    this.dwayneDeskBottomGuide = dwayneDeskBottomGuide;
    this.dwayneDeskLeftGuide = dwayneDeskLeftGuide;
    this.dwayneDeskTopGuide = dwayneDeskTopGuide;
    this.dwayneLeftGuide = dwayneLeftGuide;
    this.dwayneShredding = dwayneShredding;
    this.dwayneTopGuide = dwayneTopGuide;
    this.jack1 = jack1;
    this.jack1BottomGuide = jack1BottomGuide;
    this.jack1LeftGuide = jack1LeftGuide;
    this.jack1TopGuide = jack1TopGuide;
    this.jack2 = jack2;
    this.jack2BottomGuide = jack2BottomGuide;
    this.jack2LeftGuide = jack2LeftGuide;
    this.jack2TargetPos = jack2TargetPos;
    this.jack2TargetPosBottomGuide = jack2TargetPosBottomGuide;
    this.jack2TargetPosLeftGuide = jack2TargetPosLeftGuide;
    this.jack2TargetPosTopGuide = jack2TargetPosTopGuide;
    this.jack2TopGuide = jack2TopGuide;
    this.jack3 = jack3;
    this.jack3BottomGuide = jack3BottomGuide;
    this.jack3LeftGuide = jack3LeftGuide;
    this.jack3TopGuide = jack3TopGuide;
    this.jack4 = jack4;
    this.jack4BottomGuide = jack4BottomGuide;
    this.jack4LeftGuide = jack4LeftGuide;
    this.jack4TopGuide = jack4TopGuide;
    this.jack5 = jack5;
    this.jackBored = jackBored;
    this.jackBoredTopGuide = jackBoredTopGuide;
    this.jackDeskBottomGuide = jackDeskBottomGuide;
    this.jackDeskLeftGuide = jackDeskLeftGuide;
    this.jackDeskTopGuide = jackDeskTopGuide;
    this.jackPhoneBottomGuide = jackPhoneBottomGuide;
    this.jackPhoneLeftGuide = jackPhoneLeftGuide;
    this.jackPhoneTopGuide = jackPhoneTopGuide;
    this.orangeWire = orangeWire;
    this.paperBottomGuide = paperBottomGuide;
    this.paperLeastTopGuide = paperLeastTopGuide;
    this.paperLeftGuide = paperLeftGuide;
    this.paperLessTopGuide = paperLessTopGuide;
    this.paperLesserTopGuide = paperLesserTopGuide;
    this.paperRightGuide = paperRightGuide;
    this.paperStack = paperStack;
    this.paperStackLeast = paperStackLeast;
    this.paperStackLess = paperStackLess;
    this.paperStackLesser = paperStackLesser;
    this.paperTopGuide = paperTopGuide;
    this.papersheet = papersheet;
    this.powerBottomGuide = powerBottomGuide;
    this.powerLeftGuide = powerLeftGuide;
    this.powerStrip = powerStrip;
    this.powerStripRedTouchArea = powerStripRedTouchArea;
    this.powerStripRedTouchAreaLeftGuide = powerStripRedTouchAreaLeftGuide;
    this.powerStripYellowTouchArea = powerStripYellowTouchArea;
    this.powerStripYellowTouchAreaLeftGuide = powerStripYellowTouchAreaLeftGuide;
    this.powerTopGuide = powerTopGuide;
    this.puzzleLayout = puzzleLayout;
    this.scene3RedCableBottomGuide = scene3RedCableBottomGuide;
    this.scene3RedCableLeftGuide = scene3RedCableLeftGuide;
    this.scene3RedCableTopGuide = scene3RedCableTopGuide;
    this.scene3YellowCableBottomGuide = scene3YellowCableBottomGuide;
    this.scene3YellowCableLeftGuide = scene3YellowCableLeftGuide;
    this.scene3YellowCableTopGuide = scene3YellowCableTopGuide;
    this.shredder = shredder;
    this.shredderBottomGuide = shredderBottomGuide;
    this.shredderLeftGuide = shredderLeftGuide;
    this.shredderTopGuide = shredderTopGuide;
    this.trashCan = trashCan;
    this.trashCanBottomGuide = trashCanBottomGuide;
    this.trashCanLeftGuide = trashCanLeftGuide;
    this.trashCanTopGuide = trashCanTopGuide;
    // This is the last step: the constructor only stores references and does not configure any
    // view.
    this.yellowWire = yellowWire;
  }

  /**
   * Convenience overload that uses the app-wide default DataBindingComponent, which stays null
   * unless one has been set through DataBindingUtil.setDefaultComponent.
   */
  @NonNull
  public static Pack1Puzzle3FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Pack1Puzzle3FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.pack1_puzzle3_fragment into root, adding the result to it only when
    // attachToRoot is true, and returns the binding created for the inflated tree.
    return ViewDataBinding.<Pack1Puzzle3FragmentBinding>inflateInternal(inflater, R.layout.pack1_puzzle3_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the layout's root view is returned detached.
   */
  @NonNull
  public static Pack1Puzzle3FragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Pack1Puzzle3FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, LayoutInflater builds no LayoutParams from the root
    // element's layout_ attributes; they take effect only once the caller adds the view to a
    // parent.
    return ViewDataBinding.<Pack1Puzzle3FragmentBinding>inflateInternal(inflater, R.layout.pack1_puzzle3_fragment, null, false, component);
  }

  /**
   * Binds to a view tree that is already inflated; the view has to be the root of a
   * pack1_puzzle3_fragment tree for the lookup to yield this type.
   */
  public static Pack1Puzzle3FragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Pack1Puzzle3FragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id: ViewDataBinding.bind resolves the binding for
    // R.layout.pack1_puzzle3_fragment, so the result is expected to be an instance of this class
    // or a subclass.
    return (Pack1Puzzle3FragmentBinding)bind(component, view, R.layout.pack1_puzzle3_fragment);
  }
}
