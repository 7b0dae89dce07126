/*
 * Tracks progress of touch puzzles in which items are grouped by input id and may have to be
 * touched in a set order. Items are registered as required through
 * attemptToAddRequiredTouchInputIDs and queued through attemptToAddTouchInputItemOrder, and
 * sortTouchItems orders each queue. onItemTouch then consumes items from their queue, and
 * hasFinishedAllCorrectTouchItems retires finished groups from the pending list. The first touch
 * fixes the active input id, and touches for other ids are refused until a finished group resets
 * firstTouch.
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

public class TouchInputHelper {
    /**
     * Input id keys still to be completed, in registration order; the first entry is the target
     * reported by getNextItem and getNextTargetItem.
     */
    public ArrayList<String> pendingInputIds = new ArrayList<String>();
    public int activeInputId;
    /**
     * One queue per input id key, created on demand when an item with that id is first queued.
     */
    public ConcurrentHashMap<String, InputOrderQueue> orderByInputId = new ConcurrentHashMap<String, InputOrderQueue>();
    public boolean firstTouch = true;
    /**
     * Holds one item per input id key; a later item with the same id replaces the earlier one.
     */
    public ConcurrentHashMap<String, Item> itemsByInputId = new ConcurrentHashMap<String, Item>();

    public final String toKey(int inputId) {
        // Locale.ENGLISH keeps the key in ASCII digits whatever the device locale, so keys built
        // anywhere in the class always match.
        return String.format(Locale.ENGLISH, "%d", inputId);
    }

    public void attemptToAddRequiredTouchInputIDs(@Nonnull Item item) {
        String key = toKey(item.getInputID());
        if (!pendingInputIds.contains(key)) {
            pendingInputIds.add(key);
        }
        itemsByInputId.put(key, item);
    }


    public void attemptToAddTouchInputItemOrder(Item item) {
        String key = toKey(item.getInputID());
        InputOrderQueue queue;
        if(orderByInputId.containsKey(key)){
            queue = orderByInputId.get(key);
        }else{
            queue = new InputOrderQueue(item.getInputID());
            orderByInputId.put(key, queue);
        }
        queue.add(item);
    }

    @Nullable
    public Item getNextItem() {
        if (pendingInputIds.isEmpty()) {
            return null;
        }
        String key = pendingInputIds.get(0);
        InputOrderQueue queue = orderByInputId.get(key);
        // Returns the lowest-order pending item of the first pending group once sortTouchItems has
        // run; otherwise it returns the first item that was added.
        return queue.peek();
    }

    @Nullable
    public Item getNextTargetItem() {
        if (pendingInputIds.isEmpty()) {
            return null;
        }
        String key = pendingInputIds.get(0);
        return itemsByInputId.get(key);
    }

    public boolean hasFinishedAllCorrectTouchItems(boolean enforceOrder, int inputId) {
        String targetId = toKey(inputId);
        for (Map.Entry<String, InputOrderQueue> orderQueue
                : orderByInputId.entrySet()) {
            InputOrderQueue queue = orderQueue.getValue();
            // Only the queue whose id matches inputId can be retired. Finishing it clears
            // firstTouch so the next touch may choose a new active group.
            if (queue.isFinished(enforceOrder) && queue.getInputId() == inputId) {
                firstTouch = true;

                if (pendingInputIds.contains(targetId)) {
                    pendingInputIds.remove(targetId);
                }

            }
        }
        // Returns true only when every registered input id has been retired, not just the one that
        // was checked.
        return pendingInputIds.isEmpty();
    }

    public boolean onItemTouch(@Nonnull Item item, int inputId, boolean enforceOrder) {
        if(firstTouch){
            // the first touch decides which input id is active
            firstTouch = false;
            // The active id is latched here and stays fixed until hasFinishedAllCorrectTouchItems
            // or resetAllTouchValues sets firstTouch again.
            activeInputId = inputId;
        }
        if(activeInputId != inputId){
            return false;
        }
        String key = toKey(item.getInputID());
        // The queue is looked up by the item's own input id, while the gate above compares the
        // inputId argument.
        InputOrderQueue queue = orderByInputId.get(key);
        if (queue == null) {
            return false;
        }
        if (queue.tryConsume(item, enforceOrder)) {
            return true;
        }
        return false;
    }

    /**
     * This resets the queue state for touch inputs
     */
    public void resetAllTouchValues() {
        pendingInputIds.clear();
        orderByInputId.clear();
        firstTouch = true;
    }


    public void sortTouchItems() {
        for (Map.Entry<String, InputOrderQueue> pair
                : orderByInputId.entrySet()) {
            InputOrderQueue value = pair.getValue();
            value.sortPending();
        }
    }

    public class InputOrderQueue {
        public ArrayList<Item> pendingItems = new ArrayList<Item>();
        public ArrayList<Item> doneItems = new ArrayList<Item>();
        public int inputId;
        /**
         * Starts at 0, so under enforced order the first item accepted must have input order 1.
         */
        public int lastOrder = 0;
        /**
         * Set when an item is touched out of order and cleared by the next accepted touch; while
         * set, isFinished reports false under enforced order.
         */
        public boolean blocked = false;

        public InputOrderQueue(int inputId) {
            this.inputId = inputId;
        }

        public void add(Item item) {
            if (!pendingItems.contains(item)) {
                pendingItems.add(item);
            }
        }


        @Nullable
        public Item peek() {
            if (pendingItems.isEmpty()) {
                return null;
            }
            return pendingItems.get(0);
        }


        public int getInputId() {
            return inputId;
        }

        public boolean isFinished(boolean enforceOrder) {
            if (enforceOrder && blocked) {
                return false;
            }

            return pendingItems.isEmpty();
        }

        public boolean tryConsume(Item item, boolean enforceOrder) {
            if (pendingItems.contains(item)) {
                // For example, with orders 1,2,3 pending, touching 2 first sets blocked and
                // returns false; touching 1 is accepted and lastOrder becomes 1. Without enforced
                // order any pending item is accepted, and lastOrder takes that item's order.
                if (lastOrder + 1 == item.getInputOrder() || !enforceOrder) {
                    blocked = false;
                    lastOrder = item.getInputOrder();
                    pendingItems.remove(item);
                    doneItems.add(item);
                    return true;
                } else {
                    blocked = true;
                }
            }

            return false;
        }

        public void sortPending() {
            // Sorts ascending by input order, which makes peek return the next item expected under
            // enforced order.
            Collections.sort(pendingItems, new InputOrderComparator());
        }

        public class InputOrderComparator implements Comparator<Item> {
            @Override
            public int compare(Item first, Item second) {
                return Integer.valueOf(first.getInputOrder()).compareTo(second.getInputOrder());
            }
        }
    }
}
