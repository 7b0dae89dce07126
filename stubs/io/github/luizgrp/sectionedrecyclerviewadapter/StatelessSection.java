// Stand-in for SectionedRecyclerViewAdapter (not served by any registry): a section whose items are
// inflated from its item layout, held by the subclass's view holders and bound by it.
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class StatelessSection {
    final int itemResourceId;

    public StatelessSection(SectionParameters parameters) {
        this.itemResourceId = parameters.itemResourceId;
    }

    public abstract int getContentItemsTotal();

    public abstract RecyclerView.ViewHolder getItemViewHolder(View view);

    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);
}
