/*
 * Maps data-binding layouts and tags to binding objects, in both directions. Getting a binding for
 * a view takes two steps: INTERNAL_LAYOUT_ID_LOOKUP turns an R.layout id into a private number
 * from 1 to 36, and a switch on that number checks the root view's tag before building the
 * matching binding class. InnerLayoutIdLookup does the reverse: it turns a tag string back into an
 * R.layout id. InnerBrLookup turns binding variable ids into their names. All of this state is
 * static and filled once, when each class is first loaded.
 */
package com.alrizo.tmtlite;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrizo.tmtlite.databinding.ActivityAboutUsBindingImpl;
import com.alrizo.tmtlite.databinding.ActivityDailyBonusBindingImpl;
import com.alrizo.tmtlite.databinding.ActivitySettingsBindingImpl;
import com.alrizo.tmtlite.databinding.ActivityWinScreenBindingImpl;
import com.alrizo.tmtlite.databinding.Pack1Puzzle10FragmentBindingImpl;
import com.alrizo.tmtlite.databinding.Pack1Puzzle11FragmentBindingImpl;
import com.alrizo.tmtlite.databinding.Pack1Puzzle12FragmentBindingImpl;
import com.alrizo.tmtlite.databinding.Pack1Puzzle14FragmentBindingImpl;
import com.alrizo.tmtlite.databinding.Pack1Puzzle15FragmentBindingImpl;
import com.alrizo.tmtlite.databinding.Pack1Puzzle16FragmentBindingImpl;
import com.alrizo.tmtlite.databinding.Pack1Puzzle18FragmentBindingImpl;
import com.alrizo.tmtlite.databinding.Pack1Puzzle19FragmentBindingImpl;
import com.alrizo.tmtlite.databinding.Pack1Puzzle1FragmentBindingImpl;
import com.alrizo.tmtlite.databinding.Pack1Puzzle20FragmentBindingImpl;
import com.alrizo.tmtlite.databinding.Pack1Puzzle2FragmentBindingImpl;
import com.alrizo.tmtlite.databinding.Pack1Puzzle3FragmentBindingImpl;
import com.alrizo.tmtlite.databinding.Pack1Puzzle5FragmentBindingImpl;
import com.alrizo.tmtlite.databinding.Pack1Puzzle5aFragmentBindingImpl;
import com.alrizo.tmtlite.databinding.Pack1Puzzle5bFragmentBindingImpl;
import com.alrizo.tmtlite.databinding.Pack1Puzzle6FragmentBindingImpl;
import com.alrizo.tmtlite.databinding.Pack1Puzzle7FragmentBindingImpl;
import com.alrizo.tmtlite.databinding.Pack1Puzzle8FragmentBindingImpl;
import com.alrizo.tmtlite.databinding.Pack1Puzzle9FragmentBindingImpl;
import com.alrizo.tmtlite.databinding.Pack2Puzzle1FragmentBindingImpl;
import com.alrizo.tmtlite.databinding.Pack2Puzzle2FragmentBindingImpl;
import com.alrizo.tmtlite.databinding.Pack2Puzzle3FragmentBindingImpl;
import com.alrizo.tmtlite.databinding.Pack2Puzzle4FragmentBindingImpl;
import com.alrizo.tmtlite.databinding.Pack2Puzzle5FragmentBindingImpl;
import com.alrizo.tmtlite.databinding.PopupHintBindingImpl;
import com.alrizo.tmtlite.databinding.PopupAboutUsBindingImpl;
import com.alrizo.tmtlite.databinding.PopupCompletePackToUnlockBindingImpl;
import com.alrizo.tmtlite.databinding.PopupFinalExamUnlockedBindingImpl;
import com.alrizo.tmtlite.databinding.PopupLanguageSelectBindingImpl;
import com.alrizo.tmtlite.databinding.PopupPlayNormalModeBindingImpl;
import com.alrizo.tmtlite.databinding.PopupRestoreDataCollectionBindingImpl;
import com.alrizo.tmtlite.databinding.PopupSettingsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each layout is listed in three places: the R.layout-to-number table, a switch case, and the
 * tag-to-layout table. A layout that is absent from the first table gets null from getDataBinder
 * even if it has a binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The private numbers start at 1 because SparseIntArray.get returns 0 for a key it does not
   * hold. That makes 0 mean "not a layout of this mapper", which is what getDataBinder tests with
   * "> 0". Numbers 1 to 7 are the popup layouts.
   */
  private static final int LAYOUT_POPUPABOUTUS = 1;

  private static final int LAYOUT_POPUPCOMPLETEPACKTOUNLOCK = 2;

  private static final int LAYOUT_POPUPFINALEXAMUNLOCKED = 3;

  private static final int LAYOUT_POPUPLANGUAGESELECT = 4;

  private static final int LAYOUT_POPUPPLAYNORMALMODE = 5;

  private static final int LAYOUT_POPUPRESTOREDATACOLLECTION = 6;

  private static final int LAYOUT_POPUPSETTINGS = 7;

  /**
   * Numbers 8 to 11 are the activity layouts.
   */
  private static final int LAYOUT_ACTIVITYABOUTUS = 8;

  private static final int LAYOUT_ACTIVITYDAILYBONUS = 9;

  private static final int LAYOUT_ACTIVITYSETTINGS = 10;

  private static final int LAYOUT_ACTIVITYWINSCREEN = 11;

  /**
   * Numbers 12 to 30 are the pack-1 puzzle fragments, in the order listed here rather than by
   * puzzle number. For example, puzzle 10 is 12 and puzzle 1 is 20.
   */
  private static final int LAYOUT_PACK1PUZZLE10FRAGMENT = 12;

  private static final int LAYOUT_PACK1PUZZLE11FRAGMENT = 13;

  private static final int LAYOUT_PACK1PUZZLE12FRAGMENT = 14;

  private static final int LAYOUT_PACK1PUZZLE14FRAGMENT = 15;

  private static final int LAYOUT_PACK1PUZZLE15FRAGMENT = 16;

  private static final int LAYOUT_PACK1PUZZLE16FRAGMENT = 17;

  private static final int LAYOUT_PACK1PUZZLE18FRAGMENT = 18;

  private static final int LAYOUT_PACK1PUZZLE19FRAGMENT = 19;

  private static final int LAYOUT_PACK1PUZZLE1FRAGMENT = 20;

  private static final int LAYOUT_PACK1PUZZLE20FRAGMENT = 21;

  private static final int LAYOUT_PACK1PUZZLE2FRAGMENT = 22;

  private static final int LAYOUT_PACK1PUZZLE3FRAGMENT = 23;

  private static final int LAYOUT_PACK1PUZZLE5FRAGMENT = 24;

  private static final int LAYOUT_PACK1PUZZLE5AFRAGMENT = 25;

  private static final int LAYOUT_PACK1PUZZLE5BFRAGMENT = 26;

  private static final int LAYOUT_PACK1PUZZLE6FRAGMENT = 27;

  private static final int LAYOUT_PACK1PUZZLE7FRAGMENT = 28;

  private static final int LAYOUT_PACK1PUZZLE8FRAGMENT = 29;

  private static final int LAYOUT_PACK1PUZZLE9FRAGMENT = 30;

  /**
   * Numbers 31 to 35 are the pack-2 puzzle fragments, puzzles 1 to 5 in order.
   */
  private static final int LAYOUT_PACK2PUZZLE1FRAGMENT = 31;

  private static final int LAYOUT_PACK2PUZZLE2FRAGMENT = 32;

  private static final int LAYOUT_PACK2PUZZLE3FRAGMENT = 33;

  private static final int LAYOUT_PACK2PUZZLE4FRAGMENT = 34;

  private static final int LAYOUT_PACK2PUZZLE5FRAGMENT = 35;

  /**
   * 36 is the highest private number and matches the capacity given to both lookup tables. A new
   * layout would take 37 and need every table and the switch updated.
   */
  private static final int LAYOUT_POPUPHINT = 36;

  /**
   * Capacity 36 matches the thirty-six layouts registered below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(36);

  static {
    // Keys are the resource ids from R.layout and values are the private numbers above. Each put
    // must pair a layout with the constant whose switch case builds that layout's binding; a
    // swapped pair would send the view to the wrong tag check and throw.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_about_us, LAYOUT_POPUPABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_complete_pack_to_unlock, LAYOUT_POPUPCOMPLETEPACKTOUNLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_final_exam_unlocked, LAYOUT_POPUPFINALEXAMUNLOCKED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_language_select, LAYOUT_POPUPLANGUAGESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_play_normal_mode, LAYOUT_POPUPPLAYNORMALMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_restore_data_collection, LAYOUT_POPUPRESTOREDATACOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_settings, LAYOUT_POPUPSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_us, LAYOUT_ACTIVITYABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_daily_bonus, LAYOUT_ACTIVITYDAILYBONUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_win_screen, LAYOUT_ACTIVITYWINSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pack1_puzzle10_fragment, LAYOUT_PACK1PUZZLE10FRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pack1_puzzle11_fragment, LAYOUT_PACK1PUZZLE11FRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pack1_puzzle12_fragment, LAYOUT_PACK1PUZZLE12FRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pack1_puzzle14_fragment, LAYOUT_PACK1PUZZLE14FRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pack1_puzzle15_fragment, LAYOUT_PACK1PUZZLE15FRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pack1_puzzle16_fragment, LAYOUT_PACK1PUZZLE16FRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pack1_puzzle18_fragment, LAYOUT_PACK1PUZZLE18FRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pack1_puzzle19_fragment, LAYOUT_PACK1PUZZLE19FRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pack1_puzzle1_fragment, LAYOUT_PACK1PUZZLE1FRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pack1_puzzle20_fragment, LAYOUT_PACK1PUZZLE20FRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pack1_puzzle2_fragment, LAYOUT_PACK1PUZZLE2FRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pack1_puzzle3_fragment, LAYOUT_PACK1PUZZLE3FRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pack1_puzzle5_fragment, LAYOUT_PACK1PUZZLE5FRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pack1_puzzle5a_fragment, LAYOUT_PACK1PUZZLE5AFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pack1_puzzle5b_fragment, LAYOUT_PACK1PUZZLE5BFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pack1_puzzle6_fragment, LAYOUT_PACK1PUZZLE6FRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pack1_puzzle7_fragment, LAYOUT_PACK1PUZZLE7FRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pack1_puzzle8_fragment, LAYOUT_PACK1PUZZLE8FRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pack1_puzzle9_fragment, LAYOUT_PACK1PUZZLE9FRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pack2_puzzle1_fragment, LAYOUT_PACK2PUZZLE1FRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pack2_puzzle2_fragment, LAYOUT_PACK2PUZZLE2FRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pack2_puzzle3_fragment, LAYOUT_PACK2PUZZLE3FRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pack2_puzzle4_fragment, LAYOUT_PACK2PUZZLE4FRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pack2_puzzle5_fragment, LAYOUT_PACK2PUZZLE5FRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_hint, LAYOUT_POPUPHINT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layoutId not registered in the static block comes back as 0. It skips the whole block and
    // falls through to the null return at the end.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for registered layouts. For those it must be present, so a view
      // inflated without the data-binding tag fails here with a RuntimeException rather than
      // returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every value from 1 to 36 has a case, so a registered layout always either returns a
      // binding or throws. Each case calls equals on the string literal, so a tag that is not a
      // String simply fails the check instead of raising a ClassCastException. Example:
      // R.layout.popup_hint looks up to 36, which picks LAYOUT_POPUPHINT; the tag
      // "layout/popup_hint_0" then builds a PopupHintBindingImpl.
      switch(localizedLayoutId) {
        case  LAYOUT_POPUPABOUTUS: {
          if ("layout/popup_about_us_0".equals(tag)) {
            return new PopupAboutUsBindingImpl(component, view);
          }
          // A registered layout whose root tag names a different layout or variant ends here. The
          // message includes the received tag so the mismatch can be traced.
          throw new IllegalArgumentException("The tag for popup_about_us is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPCOMPLETEPACKTOUNLOCK: {
          if ("layout/popup_complete_pack_to_unlock_0".equals(tag)) {
            return new PopupCompletePackToUnlockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_complete_pack_to_unlock is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPFINALEXAMUNLOCKED: {
          if ("layout/popup_final_exam_unlocked_0".equals(tag)) {
            return new PopupFinalExamUnlockedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_final_exam_unlocked is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPLANGUAGESELECT: {
          if ("layout/popup_language_select_0".equals(tag)) {
            return new PopupLanguageSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_language_select is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPPLAYNORMALMODE: {
          if ("layout/popup_play_normal_mode_0".equals(tag)) {
            return new PopupPlayNormalModeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_play_normal_mode is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPRESTOREDATACOLLECTION: {
          if ("layout/popup_restore_data_collection_0".equals(tag)) {
            return new PopupRestoreDataCollectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_restore_data_collection is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPSETTINGS: {
          if ("layout/popup_settings_0".equals(tag)) {
            return new PopupSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYABOUTUS: {
          if ("layout/activity_about_us_0".equals(tag)) {
            return new ActivityAboutUsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDAILYBONUS: {
          if ("layout/activity_daily_bonus_0".equals(tag)) {
            return new ActivityDailyBonusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_daily_bonus is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGS: {
          if ("layout/activity_settings_0".equals(tag)) {
            return new ActivitySettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWINSCREEN: {
          if ("layout/activity_win_screen_0".equals(tag)) {
            return new ActivityWinScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_win_screen is invalid. Received: " + tag);
        }
        // The puzzle-fragment cases follow the same check-then-build pattern. Example:
        // pack1_puzzle5a_fragment maps to 25, and its tag must be exactly
        // "layout/pack1_puzzle5a_fragment_0", with the lowercase "a" kept, to produce a
        // Pack1Puzzle5aFragmentBindingImpl.
        case  LAYOUT_PACK1PUZZLE10FRAGMENT: {
          if ("layout/pack1_puzzle10_fragment_0".equals(tag)) {
            return new Pack1Puzzle10FragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pack1_puzzle10_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PACK1PUZZLE11FRAGMENT: {
          if ("layout/pack1_puzzle11_fragment_0".equals(tag)) {
            return new Pack1Puzzle11FragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pack1_puzzle11_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PACK1PUZZLE12FRAGMENT: {
          if ("layout/pack1_puzzle12_fragment_0".equals(tag)) {
            return new Pack1Puzzle12FragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pack1_puzzle12_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PACK1PUZZLE14FRAGMENT: {
          if ("layout/pack1_puzzle14_fragment_0".equals(tag)) {
            return new Pack1Puzzle14FragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pack1_puzzle14_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PACK1PUZZLE15FRAGMENT: {
          if ("layout/pack1_puzzle15_fragment_0".equals(tag)) {
            return new Pack1Puzzle15FragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pack1_puzzle15_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PACK1PUZZLE16FRAGMENT: {
          if ("layout/pack1_puzzle16_fragment_0".equals(tag)) {
            return new Pack1Puzzle16FragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pack1_puzzle16_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PACK1PUZZLE18FRAGMENT: {
          if ("layout/pack1_puzzle18_fragment_0".equals(tag)) {
            return new Pack1Puzzle18FragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pack1_puzzle18_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PACK1PUZZLE19FRAGMENT: {
          if ("layout/pack1_puzzle19_fragment_0".equals(tag)) {
            return new Pack1Puzzle19FragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pack1_puzzle19_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PACK1PUZZLE1FRAGMENT: {
          if ("layout/pack1_puzzle1_fragment_0".equals(tag)) {
            return new Pack1Puzzle1FragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pack1_puzzle1_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PACK1PUZZLE20FRAGMENT: {
          if ("layout/pack1_puzzle20_fragment_0".equals(tag)) {
            return new Pack1Puzzle20FragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pack1_puzzle20_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PACK1PUZZLE2FRAGMENT: {
          if ("layout/pack1_puzzle2_fragment_0".equals(tag)) {
            return new Pack1Puzzle2FragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pack1_puzzle2_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PACK1PUZZLE3FRAGMENT: {
          if ("layout/pack1_puzzle3_fragment_0".equals(tag)) {
            return new Pack1Puzzle3FragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pack1_puzzle3_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PACK1PUZZLE5FRAGMENT: {
          if ("layout/pack1_puzzle5_fragment_0".equals(tag)) {
            return new Pack1Puzzle5FragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pack1_puzzle5_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PACK1PUZZLE5AFRAGMENT: {
          if ("layout/pack1_puzzle5a_fragment_0".equals(tag)) {
            return new Pack1Puzzle5aFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pack1_puzzle5a_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PACK1PUZZLE5BFRAGMENT: {
          if ("layout/pack1_puzzle5b_fragment_0".equals(tag)) {
            return new Pack1Puzzle5bFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pack1_puzzle5b_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PACK1PUZZLE6FRAGMENT: {
          if ("layout/pack1_puzzle6_fragment_0".equals(tag)) {
            return new Pack1Puzzle6FragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pack1_puzzle6_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PACK1PUZZLE7FRAGMENT: {
          if ("layout/pack1_puzzle7_fragment_0".equals(tag)) {
            return new Pack1Puzzle7FragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pack1_puzzle7_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PACK1PUZZLE8FRAGMENT: {
          if ("layout/pack1_puzzle8_fragment_0".equals(tag)) {
            return new Pack1Puzzle8FragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pack1_puzzle8_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PACK1PUZZLE9FRAGMENT: {
          if ("layout/pack1_puzzle9_fragment_0".equals(tag)) {
            return new Pack1Puzzle9FragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pack1_puzzle9_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PACK2PUZZLE1FRAGMENT: {
          if ("layout/pack2_puzzle1_fragment_0".equals(tag)) {
            return new Pack2Puzzle1FragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pack2_puzzle1_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PACK2PUZZLE2FRAGMENT: {
          if ("layout/pack2_puzzle2_fragment_0".equals(tag)) {
            return new Pack2Puzzle2FragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pack2_puzzle2_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PACK2PUZZLE3FRAGMENT: {
          if ("layout/pack2_puzzle3_fragment_0".equals(tag)) {
            return new Pack2Puzzle3FragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pack2_puzzle3_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PACK2PUZZLE4FRAGMENT: {
          if ("layout/pack2_puzzle4_fragment_0".equals(tag)) {
            return new Pack2Puzzle4FragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pack2_puzzle4_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PACK2PUZZLE5FRAGMENT: {
          if ("layout/pack2_puzzle5_fragment_0".equals(tag)) {
            return new Pack2Puzzle5FragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pack2_puzzle5_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPHINT: {
          if ("layout/popup_hint_0".equals(tag)) {
            return new PopupHintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_hint is invalid. Received: " + tag);
        }
      }
    }
    // This is reached only when the lookup gave 0, that is, when the layout is not one of the 36
    // registered here.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same result as an unknown tag, so callers only need to test for 0.
    if (tag == null) {
      return 0;
    }
    // A tag that is not in the table gives a null Integer. It is turned into 0 before unboxing, so
    // no NullPointerException is possible. Example: "layout/activity_settings_0" gives
    // R.layout.activity_settings.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 has a name ("_all"). SparseArray.get returns null for any other id, and that null
    // is passed straight to the caller.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read from
    // an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // For a registered layout, the first view must carry a tag or a RuntimeException is thrown.
    // Apart from that throw, this overload returns null on every path, for registered and
    // unregistered layouts alike.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Holds the id-to-name table for binding variables. It has a single entry, matching the one
   * constant in BR.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * With an initial capacity of 36, HashMap sizes its table to 64 with a resize threshold of 48,
   * so all 36 puts fit without a rehash.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(36);

    static {
      // Each key must be exactly the same string that the matching switch case compares against.
      // If the two differ, getLayoutId and getDataBinder disagree about which layout a tag belongs
      // to.
      sKeys.put("layout/popup_about_us_0", R.layout.popup_about_us);
      sKeys.put("layout/popup_complete_pack_to_unlock_0", R.layout.popup_complete_pack_to_unlock);
      sKeys.put("layout/popup_final_exam_unlocked_0", R.layout.popup_final_exam_unlocked);
      sKeys.put("layout/popup_language_select_0", R.layout.popup_language_select);
      sKeys.put("layout/popup_play_normal_mode_0", R.layout.popup_play_normal_mode);
      sKeys.put("layout/popup_restore_data_collection_0", R.layout.popup_restore_data_collection);
      sKeys.put("layout/popup_settings_0", R.layout.popup_settings);
      sKeys.put("layout/activity_about_us_0", R.layout.activity_about_us);
      sKeys.put("layout/activity_daily_bonus_0", R.layout.activity_daily_bonus);
      sKeys.put("layout/activity_settings_0", R.layout.activity_settings);
      sKeys.put("layout/activity_win_screen_0", R.layout.activity_win_screen);
      sKeys.put("layout/pack1_puzzle10_fragment_0", R.layout.pack1_puzzle10_fragment);
      sKeys.put("layout/pack1_puzzle11_fragment_0", R.layout.pack1_puzzle11_fragment);
      sKeys.put("layout/pack1_puzzle12_fragment_0", R.layout.pack1_puzzle12_fragment);
      sKeys.put("layout/pack1_puzzle14_fragment_0", R.layout.pack1_puzzle14_fragment);
      sKeys.put("layout/pack1_puzzle15_fragment_0", R.layout.pack1_puzzle15_fragment);
      sKeys.put("layout/pack1_puzzle16_fragment_0", R.layout.pack1_puzzle16_fragment);
      sKeys.put("layout/pack1_puzzle18_fragment_0", R.layout.pack1_puzzle18_fragment);
      sKeys.put("layout/pack1_puzzle19_fragment_0", R.layout.pack1_puzzle19_fragment);
      sKeys.put("layout/pack1_puzzle1_fragment_0", R.layout.pack1_puzzle1_fragment);
      sKeys.put("layout/pack1_puzzle20_fragment_0", R.layout.pack1_puzzle20_fragment);
      sKeys.put("layout/pack1_puzzle2_fragment_0", R.layout.pack1_puzzle2_fragment);
      sKeys.put("layout/pack1_puzzle3_fragment_0", R.layout.pack1_puzzle3_fragment);
      sKeys.put("layout/pack1_puzzle5_fragment_0", R.layout.pack1_puzzle5_fragment);
      sKeys.put("layout/pack1_puzzle5a_fragment_0", R.layout.pack1_puzzle5a_fragment);
      sKeys.put("layout/pack1_puzzle5b_fragment_0", R.layout.pack1_puzzle5b_fragment);
      sKeys.put("layout/pack1_puzzle6_fragment_0", R.layout.pack1_puzzle6_fragment);
      sKeys.put("layout/pack1_puzzle7_fragment_0", R.layout.pack1_puzzle7_fragment);
      sKeys.put("layout/pack1_puzzle8_fragment_0", R.layout.pack1_puzzle8_fragment);
      sKeys.put("layout/pack1_puzzle9_fragment_0", R.layout.pack1_puzzle9_fragment);
      sKeys.put("layout/pack2_puzzle1_fragment_0", R.layout.pack2_puzzle1_fragment);
      sKeys.put("layout/pack2_puzzle2_fragment_0", R.layout.pack2_puzzle2_fragment);
      sKeys.put("layout/pack2_puzzle3_fragment_0", R.layout.pack2_puzzle3_fragment);
      sKeys.put("layout/pack2_puzzle4_fragment_0", R.layout.pack2_puzzle4_fragment);
      sKeys.put("layout/pack2_puzzle5_fragment_0", R.layout.pack2_puzzle5_fragment);
      sKeys.put("layout/popup_hint_0", R.layout.popup_hint);
    }
  }
}
