/*
 * Drives the drag and touch helpers directly with bare items, without Robolectric or the app. Each
 * helper keeps the order and required ids registered for a screen; these calls feed it releases
 * and touches.
 */
package com.alrizo.tmtlite.helper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alrizo.tmtlite.engine.Item;

import org.junit.Test;

/**
 * The engine's drag and touch bookkeeping, which decides when a screen's inputs are all done.
 */
public class InputHelpersTest {

    /**
     * Builds an item carrying only a drag id and an input id.
     */
    private static Item item(int dragId, int inputId) {
        Item item = new Item();
        item.setDragID(dragId);
        item.setInputID(inputId);
        return item;
    }

    @Test
    public void aFinishedDragBucketDoesNotFinishAnotherOne() {
        DragInputHelperV2 drag = new DragInputHelperV2();
        // One item alone under drag id 1 and two items under drag id 2, all with input id 1, each
        // registered for order and as required.
        Item single = item(1, 1), first = item(2, 1), second = item(2, 1);
        for (Item each : new Item[]{single, first, second}) {
            drag.attemptToAddDragItemOrder(each);
            drag.attemptToAddRequiredDragInputIDs(each);
        }
        assertTrue(drag.onItemRelease(single, 1, false));
        assertFalse(drag.hasFinishedAllCorrectDragItems(false, 1));
        assertTrue(drag.onItemRelease(first, 2, false));
        assertFalse(drag.hasFinishedAllCorrectDragItems(false, 2));
        assertTrue(drag.onItemRelease(second, 2, false));
        assertTrue(drag.hasFinishedAllCorrectDragItems(false, 2));
    }

    @Test
    public void aResetLetsTheNextScreenPickItsOwnTouchInput() {
        TouchInputHelper touch = new TouchInputHelper();
        Item left = item(1, 1), right = item(1, 1);
        touch.attemptToAddTouchInputItemOrder(left);
        touch.attemptToAddTouchInputItemOrder(right);
        assertTrue(touch.onItemTouch(left, 1, false));

        // The reset drops the two input-id-1 items. The next item, with input id 2, can then be
        // registered and touched, and it alone finishes the screen.
        touch.resetAllTouchValues();
        Item next = item(1, 2);
        touch.attemptToAddRequiredTouchInputIDs(next);
        touch.attemptToAddTouchInputItemOrder(next);
        assertTrue(touch.onItemTouch(next, 2, false));
        assertTrue(touch.hasFinishedAllCorrectTouchItems(false, 2));
    }
}
