/*
 * Base menu item built from a JSON object holding a title and an icon file name. Subclasses
 * override performMenuItemInActivity for the press action and updateUI to refresh those fields.
 * They report changes through an optional listener.
 */
package com.alrizo.tmtlite.models.menu;

import android.app.Activity;

import org.json.JSONObject;

public class TMTMenuItem {
    public static final String MENU_TITLE_KEY = "title";
    public static final String MENU_ICON_IMAGE_FILE_NAME_KEY = "iconImageFileName";

    public String title;
    public String iconImageFileName;

    protected MenuItemListener mListener;

    public interface MenuItemListener {
        void onTitleChanged(TMTMenuItem menuItem);
        void onIconChanged(TMTMenuItem menuItem);
    }

    public TMTMenuItem(JSONObject jsonObject) {
        // A null JSON object leaves both title and icon file name null.
        if( jsonObject == null ) {
            return;
        }

        // If the title key is missing, getString throws before the icon is read, so both stay
        // null; a missing icon key leaves only the title set. Either way the exception is
        // swallowed.
        try {
            this.title = jsonObject.getString(MENU_TITLE_KEY);
            this.iconImageFileName = jsonObject.getString(MENU_ICON_IMAGE_FILE_NAME_KEY);
        } catch(Exception e) {

        }
    }

    public void setListener(MenuItemListener menuItemListener) {
        this.mListener = menuItemListener;
    }

    public void performMenuItemInActivity(Activity activity) {

    }

    public void updateUI() {

    }
}
