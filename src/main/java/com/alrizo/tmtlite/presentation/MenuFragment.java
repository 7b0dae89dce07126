/*
 * Shows a settings menu as a single section in a sectioned RecyclerView and reports close-button
 * taps to a host through MenuFragmentListener. The section comes from MenuItemFactory and uses
 * this fragment as its data source, which supplies the hosting activity. setVisibility lets the
 * host show or hide the whole view and refreshes item state each time it is shown.
 */
package com.alrizo.tmtlite.presentation;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.customviews.menu.MenuSection;
import com.alrizo.tmtlite.factory.MenuItemFactory;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

public class MenuFragment extends Fragment implements MenuSection.MenuSectionDataSource
{
    public interface MenuFragmentListener
    {
        void closeButtonClicked();
    }

    /**
     * May be null, in which case close taps do nothing; setListener can be called before or after
     * the view exists.
     */
    private MenuFragmentListener mListener;

    private Button mCloseButton;

    private SectionedRecyclerViewAdapter mSectionAdapter;
    private MenuSection mMenuSection;


    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState)
    {
        final View rootView = inflater.inflate(R.layout.fragment_menu, container, false);

        // Create an instance of the section adapter.
        mSectionAdapter = new SectionedRecyclerViewAdapter();

        // A new section and adapter are built each time the view is created, replacing those from
        // any earlier view.
        mMenuSection = MenuItemFactory.constructSettingSection();
        mMenuSection.setDataSource(this);

        mSectionAdapter.addSection(mMenuSection);

        final RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        recyclerView.setAdapter(mSectionAdapter);

        // Setup buttons
        mCloseButton = rootView.findViewById(R.id.closeButton);
        mCloseButton.setOnClickListener((view) ->
        {
            if (mListener != null)
            {
                mListener.closeButtonClicked();
            }
        });

        return rootView;
    }

    public void setListener(final MenuFragmentListener listener)
    {
        mListener = listener;
    }

    /**
     * Before onCreateView has run, both steps are skipped: there is no section to refresh and
     * getView is null.
     */
    public void setVisibility(final int visibility)
    {
        if (visibility == View.VISIBLE && mMenuSection != null)
        {
            // Refresh the menu items' state
            mMenuSection.updateMenuItemsState();
        }

        if (this.getView() != null)
        {
            this.getView().setVisibility(visibility);
        }
    }

    @Override
    public Activity getParentActivity()
    {
        return this.getActivity();
    }
}
