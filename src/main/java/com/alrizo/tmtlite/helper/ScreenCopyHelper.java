/*
 * Builds a new Screen with the same settings as a given one and keeps Checkpoint as the runtime
 * type.
 */
package com.alrizo.tmtlite.helper;

import com.alrizo.tmtlite.engine.Checkpoint;
import com.alrizo.tmtlite.engine.Screen;

public class ScreenCopyHelper {

    public static Screen copyScreen(Screen screen) {
        Screen result;

        // A Checkpoint source also needs its section ID, which a plain Screen lacks. The cast
        // relies on isCheckPoint() being true only for Checkpoint instances.
        if (screen.isCheckPoint()) {
            Checkpoint checkpoint = (Checkpoint) screen;
            result = new Checkpoint();
            ((Checkpoint) result).setSectionID(checkpoint.getSectionID());
        } else {
            result = new Screen();
        }

        result.setCheckPoint(screen.isCheckPoint());
        result.setQuestionStart(screen.isQuestionStart());
        result.setQuestionFinish(screen.isQuestionFinish());
        // Question order and id are passed as strings built by concatenation with "".
        result.setQuestionOrder("" + screen.getQuestionOrder());
        result.setQuestionId("" + screen.getQuestionId());
        result.setRawDuration(screen.getRawDuration());
        result.setOnClick(screen.getOnClick());
        result.setOnComplete(screen.getOnComplete());
        result.setScreenOnShakeAction(screen.getScreenOnShakeAction());
        result.setScreenOnShakeSound(screen.getScreenOnShakeSound());
        result.setScreenOnLoadSound(screen.getScreenOnLoadSound());
        result.setHideForLocalization(screen.shouldHideForLocalization());
        result.setShowOnUntimed(screen.shouldShowOnUntimed());
        result.setOnRotateAction(screen.getOnRotateAction());
        result.setRotationDirection(screen.getRotationDirection());
        // The item collections are handed over as the getters return them, not rebuilt here.
        result.setItems(screen.getItems());
        result.setScreenItems(screen.getScreenItems());

        return result;
    }
}
