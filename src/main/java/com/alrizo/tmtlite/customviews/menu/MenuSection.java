/*
 * Section of the sectioned RecyclerView adapter library that lists TMTMenuItem rows using the
 * menu_section_item layout. Each bound row gets a MenuItemViewHolder and a click handler that runs
 * its item in the activity supplied by dataSource, so dataSource must be set before any click.
 * updateMenuItemsState calls updateUI on every item.
 */
package com.alrizo.tmtlite.customviews.menu;

import android.app.Activity;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.RecyclerView;

import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.models.menu.TMTMenuItem;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;

import java.util.ArrayList;
import java.util.List;

public class MenuSection extends StatelessSection {
    public List<TMTMenuItem> menuItems = new ArrayList<>();
    public MenuSectionDataSource dataSource;
    public MenuSectionLayoutDataSource layoutDataSource;

    public MenuSection(List<TMTMenuItem> items) {
        super(SectionParameters.builder()
                .itemResourceId(R.layout.menu_section_item)
                .build());

        // The caller's list is kept by reference, so later changes to it change the row count; a
        // null list fails in getContentItemsTotal.
        menuItems = items;
    }

    @Override
    public int getContentItemsTotal() {
        return menuItems.size();
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new MenuItemViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final MenuItemViewHolder itemHolder = (MenuItemViewHolder) holder;
        itemHolder.setMenuItem(menuItems.get(position));
        itemHolder.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                itemHolder.getMenuItem().performMenuItemInActivity(dataSource.getParentActivity());
            }
        });
    }

    public void setDataSource(final MenuSectionDataSource dataSource) {
        this.dataSource = dataSource;
    }

    public void setLayoutDataSource(final MenuSectionLayoutDataSource dataSource) {
        this.layoutDataSource = dataSource;
    }

    public void updateMenuItemsState() {
        for (TMTMenuItem item : menuItems) {
            item.updateUI();
        }
    }

    public interface MenuSectionDataSource {
        Activity getParentActivity();
    }

    public interface MenuSectionLayoutDataSource {
        float getHeaderFontSize();

        int getHeaderHeight();

        /**
         * Colours here are packed ARGB ints, not resource ids.
         */
        @ColorInt
        int getHeaderBackgroundColor();

        @ColorInt
        int getHeaderTitleTextColor();
    }
}
