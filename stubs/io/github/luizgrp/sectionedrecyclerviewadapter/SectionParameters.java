// Stand-in for SectionedRecyclerViewAdapter (not served by any registry): the layout of a section's items.
package io.github.luizgrp.sectionedrecyclerviewadapter;

public class SectionParameters {
    final int itemResourceId;

    private SectionParameters(int itemResourceId) {
        this.itemResourceId = itemResourceId;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private int itemResourceId;

        public Builder itemResourceId(int itemResourceId) {
            this.itemResourceId = itemResourceId;
            return this;
        }

        public SectionParameters build() {
            return new SectionParameters(itemResourceId);
        }
    }
}
