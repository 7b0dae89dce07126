// Stand-in for SectionedRecyclerViewAdapter (not served by any registry): a RecyclerView adapter
// that shows the items of its sections one section after the other.
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<StatelessSection> sections = new ArrayList<>();

    public void addSection(StatelessSection section) {
        sections.add(section);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (StatelessSection section : sections) {
            count += section.getContentItemsTotal();
        }
        return count;
    }

    // The view type is the index of the section that holds the position.
    @Override
    public int getItemViewType(int position) {
        int index = 0;
        while (position >= sections.get(index).getContentItemsTotal()) {
            position -= sections.get(index).getContentItemsTotal();
            index++;
        }
        return index;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        StatelessSection section = sections.get(viewType);
        View view = LayoutInflater.from(parent.getContext()).inflate(section.itemResourceId, parent, false);
        return section.getItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int index = getItemViewType(position);
        for (int i = 0; i < index; i++) {
            position -= sections.get(i).getContentItemsTotal();
        }
        sections.get(index).onBindItemViewHolder(holder, position);
    }
}
