package com.alrizo.tmtlite;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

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
 * Maps the app's layout resource ids to their binding classes, checking the root view's tag before
 * building a binding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids start at 1 because SparseIntArray.get returns 0 for an unknown key, and
   * getDataBinder treats anything not above 0 as a layout this mapper does not handle.
   */
  private static final int LAYOUT_POPUPABOUTUS = 1;

  private static final int LAYOUT_POPUPCOMPLETEPACKTOUNLOCK = 2;

  private static final int LAYOUT_POPUPFINALEXAMUNLOCKED = 3;

  private static final int LAYOUT_POPUPLANGUAGESELECT = 4;

  private static final int LAYOUT_POPUPPLAYNORMALMODE = 5;

  private static final int LAYOUT_POPUPRESTOREDATACOLLECTION = 6;

  private static final int LAYOUT_POPUPSETTINGS = 7;

  /**
   * Capacity 7 matches the seven layouts registered below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_about_us, LAYOUT_POPUPABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_complete_pack_to_unlock, LAYOUT_POPUPCOMPLETEPACKTOUNLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_final_exam_unlocked, LAYOUT_POPUPFINALEXAMUNLOCKED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_language_select, LAYOUT_POPUPLANGUAGESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_play_normal_mode, LAYOUT_POPUPPLAYNORMALMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_restore_data_collection, LAYOUT_POPUPRESTOREDATACOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_settings, LAYOUT_POPUPSETTINGS);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The base adapters mapper is the only dependency, consulted for layouts this mapper does not
    // know.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unregistered layout id comes back as 0 and falls through to return null, leaving it to
    // other mappers.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A registered layout whose root has no tag throws instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_POPUPABOUTUS: {
          // The tag must equal the key used in InnerLayoutIdLookup exactly; any other tag on a
          // known layout throws IllegalArgumentException naming the tag received.
          if ("layout/popup_about_us_0".equals(tag)) {
            return new PopupAboutUsBindingImpl(component, view);
          }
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
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id other than 0.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and a missing tag throws.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Reverse of the tag check in getDataBinder: maps a tag string to its layout resource id. These
   * keys must stay identical to the strings compared there.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/popup_about_us_0", R.layout.popup_about_us);
      sKeys.put("layout/popup_complete_pack_to_unlock_0", R.layout.popup_complete_pack_to_unlock);
      sKeys.put("layout/popup_final_exam_unlocked_0", R.layout.popup_final_exam_unlocked);
      sKeys.put("layout/popup_language_select_0", R.layout.popup_language_select);
      sKeys.put("layout/popup_play_normal_mode_0", R.layout.popup_play_normal_mode);
      sKeys.put("layout/popup_restore_data_collection_0", R.layout.popup_restore_data_collection);
      sKeys.put("layout/popup_settings_0", R.layout.popup_settings);
    }
  }
}
