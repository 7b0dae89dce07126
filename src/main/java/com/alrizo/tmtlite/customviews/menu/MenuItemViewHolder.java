/*
 * Row holder for a menu list. setMenuItem shows a TMTMenuItem's icon and title and registers a
 * listener on that item, so later icon or title changes redraw this row for as long as the holder
 * still shows that item.
 */
package com.alrizo.tmtlite.customviews.menu;

import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.application.MoronTestApplication;
import com.alrizo.tmtlite.customviews.KATextView;
import com.alrizo.tmtlite.helper.ResourceHelper;
import com.alrizo.tmtlite.models.menu.TMTMenuItem;

public class MenuItemViewHolder extends RecyclerView.ViewHolder {
    private TMTMenuItem mMenuItem;
    private final View mRootView;
    private final ImageView mIconImageView;
    private final KATextView mTitleTextView;

    public MenuItemViewHolder(View view) {
        super(view);
        mRootView = view;
        mIconImageView = view.findViewById(R.id.iconImageView);
        mTitleTextView = view.findViewById(R.id.titleTextView);
    }

    public TMTMenuItem getMenuItem() {
        return mMenuItem;
    }

    public View getRootView() {
        return mRootView;
    }

    public void setMenuItem(TMTMenuItem menuItems) {
        mMenuItem = menuItems;
        // The icon is looked up by file name through ResourceHelper with the application context,
        // both on each bind and on each icon change.
        int drawableId = ResourceHelper.getDrawableId(MoronTestApplication.getContext(),
                menuItems.iconImageFileName);
        mIconImageView.setImageResource(drawableId);

        mTitleTextView.setText(menuItems.title);
        // Text size 18 is in raw pixels, so it does not follow screen density or the user's font
        // scale.
        mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 18);
        mTitleTextView.setAsAutoResizingTextViewForLocalization();

        setListener();
    }

    private void setListener() {
        // Captures the item bound now. If the holder is recycled and rebound from A to B, a change
        // on A finds boundItem A differing from mMenuItem B and is ignored.
        final TMTMenuItem boundItem = mMenuItem;
        mMenuItem.setListener(new TMTMenuItem.MenuItemListener() {
            @Override
            public void onIconChanged(final TMTMenuItem menuItem) {
                if (boundItem != mMenuItem) {
                    return;
                }
                int drawableId = ResourceHelper.getDrawableId(MoronTestApplication.getContext(),
                        menuItem.iconImageFileName);
                mIconImageView.setImageResource(drawableId);
            }

            @Override
            public void onTitleChanged(final TMTMenuItem menuItem) {
                if (boundItem != mMenuItem) {
                    return;
                }
                mTitleTextView.setText(menuItem.title);
            }
        });
    }
}
