/*
 * Tracks drag-and-drop items grouped by drag ID and decides when every required drag is done.
 * attemptToAddDragItemOrder files each item into a per-ID bucket of pending items.
 * attemptToAddRequiredDragInputIDs records which IDs must be completed and the target item for
 * each. onItemRelease hands a release to that ID's bucket, which moves the item from pending to
 * released and can require dragOrder to run 1, 2, 3 and so on. hasFinishedAllCorrectDragItems
 * drops a finished ID, and getNextItem and getNextTargetItem both look at the first ID still
 * required; call sortDragItems after adding items so the pending lists follow drag order.
 */
package com.alrizo.tmtlite.helper;

import com.alrizo.tmtlite.engine.Item;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class DragInputHelperV2 {
    public ArrayList<String> requiredDragIDs = new ArrayList<>();
    public ConcurrentHashMap<String, DragOrderBucket> dragBuckets = new ConcurrentHashMap<>();
    public ConcurrentHashMap<String, Item> targetItems = new ConcurrentHashMap<>();

    /**
     * Keys are the decimal drag ID, formatted with Locale.ENGLISH so the digits stay ASCII
     * whatever the device locale; for example, 7 becomes "7".
     */
    public final String toDragKey(int dragID) {
        return String.format(Locale.ENGLISH, "%d", dragID);
    }

    /**
     * Creates the bucket for the item's drag ID on first use; adding the same item twice is
     * ignored by addItem.
     */
    public void attemptToAddDragItemOrder(Item item) {
        String key = toDragKey(item.getDragID());

        DragOrderBucket bucket;
        if (dragBuckets.containsKey(key)) {
            bucket = dragBuckets.get(key);
        } else {
            bucket = new DragOrderBucket();
            dragBuckets.put(key, bucket);
        }
        bucket.addItem(item);
    }

    /**
     * Keeps requiredDragIDs free of duplicates and in first-added order, while the target item for
     * a key is replaced by the latest call.
     */
    public void attemptToAddRequiredDragInputIDs(@Nonnull Item item) {
        String key = toDragKey(item.getDragID());
        if (!requiredDragIDs.contains(key)) {
            requiredDragIDs.add(key);
        }
        targetItems.put(key, item);
    }

    @Nullable
    public Item getNextItem() {
        if (requiredDragIDs.isEmpty()) {
            return null;
        }
        // The head of requiredDragIDs is the current ID; it changes only when
        // hasFinishedAllCorrectDragItems removes it.
        String key = requiredDragIDs.get(0);

        return dragBuckets.get(key).getFirstPending();
    }

    @Nullable
    public Item getNextTargetItem() {
        if (requiredDragIDs.isEmpty()) {
            return null;
        }
        String key = requiredDragIDs.get(0);

        return targetItems.get(key);
    }

    /**
     * Removes dragID from the required list when its own bucket reports finished. Returns true only
     * once no required IDs remain.
     */
    public boolean hasFinishedAllCorrectDragItems(boolean orderDragDrop, int dragID) {
        String key = toDragKey(dragID);
        // Only the entry whose key matches dragID can be removed, so another finished bucket stays
        // required until its own ID is passed here.
        for (Map.Entry<String, DragOrderBucket> entry : dragBuckets.entrySet()) {
            DragOrderBucket bucket = entry.getValue();
            if (entry.getKey().equals(key) && bucket.isFinished(orderDragDrop) &&
                requiredDragIDs.contains(key)) {
                requiredDragIDs.remove(key);
            }
        }

        return requiredDragIDs.isEmpty();
    }

    public boolean onItemRelease(@Nonnull Item item, int dragID, boolean orderDragDrop) {
        // An item released under a different drag ID is rejected without touching any bucket.
        if (item.getDragID() != dragID) {
            return false;
        }

        String key = toDragKey(item.getDragID());
        DragOrderBucket bucket = dragBuckets.get(key);

        if (bucket == null) {
            return false;
        }

        if (bucket.tryRelease(item, orderDragDrop)) {
            return true;
        } else {
            return false;
        }
    }

    public void resetAllDragValues() {
        this.requiredDragIDs.clear();
        this.dragBuckets.clear();
    }

    public void sortDragItems() {
        for (Map.Entry<String, DragOrderBucket> entry : dragBuckets.entrySet()) {
            DragOrderBucket bucket = entry.getValue();
            bucket.sortPending();
        }
    }

    /**
     * Holds the items of one drag ID; lastReleasedOrder is the dragOrder of the latest accepted
     * release and starts at 0, so the first expected order is 1.
     */
    public class DragOrderBucket {
        public ArrayList<Item> pendingItems = new ArrayList<>();
        public ArrayList<Item> releasedItems = new ArrayList<>();
        public int lastReleasedOrder = 0;
        public boolean outOfOrder = false;

        public void addItem(Item item) {
            if (!pendingItems.contains(item)) {
                pendingItems.add(item);
            }
        }

        @Nullable
        public Item getFirstPending() {
            if (pendingItems.isEmpty()) {
                return null;
            }
            return pendingItems.get(0);
        }

        public boolean isFinished(boolean mustBeInOrder) {
            // In ordered mode, a bucket whose last release attempt was out of order does not count
            // as finished even when nothing is pending.
            if (mustBeInOrder && outOfOrder) {
                return false;
            }
            return pendingItems.isEmpty();
        }

        public boolean tryRelease(Item item, boolean mustBeInOrder) {
            if (!pendingItems.contains(item)) {
                return false;
            }

            // Ordered mode accepts only dragOrder lastReleasedOrder + 1: after order 1 is
            // released, order 3 sets outOfOrder and stays pending, while order 2 is accepted; any
            // accepted release clears outOfOrder.
            if (lastReleasedOrder + 1 != item.getDragOrder() && mustBeInOrder) {
                outOfOrder = true;
                return false;
            } else {
                outOfOrder = false;
            }
            lastReleasedOrder = item.getDragOrder();
            pendingItems.remove(item);
            releasedItems.add(item);
            return true;
        }

        public void sortPending() {
            // Sorts by ascending dragOrder, so getFirstPending returns the lowest;
            // Collections.sort is stable, so equal orders keep their insertion order.
            Collections.sort(pendingItems, new DragOrderComparator());
        }

        public class DragOrderComparator implements Comparator<Item> {
            @Override
            public int compare(Item o1, Item o2) {
                return Integer.valueOf(o1.getDragOrder()).compareTo(Integer.valueOf(o2.getDragOrder()));
            }
        }
    }
}
