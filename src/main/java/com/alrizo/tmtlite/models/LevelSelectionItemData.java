/*
 * Plain data for one entry in a level selection list: level number, image, section, chapter flags
 * and a lock status, all exposed through getters and setters.
 */
package com.alrizo.tmtlite.models;

public class LevelSelectionItemData {
    public int level;
    public int imageResourceID;
    public LevelSelectionItemStatus status;
    /**
     * Held separately from status, so a button can be disabled whatever its lock state is.
     */
    public boolean buttonDisabled;
    public int sectionID;
    public boolean finalChapter;
    public boolean midChapter;

    public int getImageResourceID() {
        return imageResourceID;
    }

    public int getLevel() {
        return level;
    }

    public int getSectionID() {
        return sectionID;
    }

    public LevelSelectionItemStatus getStatus() {
        return status;
    }

    public boolean isButtonDisabled() {
        return buttonDisabled;
    }

    public boolean isFinalChapter() {
        return finalChapter;
    }

    public boolean isMidChapter() {
        return midChapter;
    }

    public void setButtonDisabled(boolean buttonDisabled) {
        this.buttonDisabled = buttonDisabled;
    }

    public void setImageResourceID(int imageResourceID) {
        this.imageResourceID = imageResourceID;
    }

    public void setIsFinalChapter(boolean finalChapter) {
        this.finalChapter = finalChapter;
    }

    public void setIsMidChapter(boolean midChapter) {
        this.midChapter = midChapter;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setSectionID(int sectionID) {
        this.sectionID = sectionID;
    }

    /**
     * Status comes from comparing the two arguments: setStatus(3, 5) gives COMPLETED, setStatus(5,
     * 5) gives UNLOCKED and setStatus(6, 5) gives LOCKED.
     */
    public void setStatus(int currentLevel, int sectionTotalLevel) {

        if (currentLevel < sectionTotalLevel) {
            status = LevelSelectionItemStatus.COMPLETED;

        } else if (currentLevel == sectionTotalLevel) {
            status = LevelSelectionItemStatus.UNLOCKED;
        } else {
            status = LevelSelectionItemStatus.LOCKED;
        }
    }

    public enum LevelSelectionItemStatus {
        LOCKED, UNLOCKED, COMPLETED;


        /**
         * Builds a new three-element array on each call, in the same order as the constants are
         * declared, so a caller can change it without affecting other callers.
         */
        public static LevelSelectionItemStatus[] getAllStatuses() {
            LevelSelectionItemStatus[] array =  new LevelSelectionItemStatus[3];

            array[0] = LevelSelectionItemStatus.LOCKED;
            array[1] = LevelSelectionItemStatus.UNLOCKED;
            array[2] = LevelSelectionItemStatus.COMPLETED;

            return array;
        }
    }
}
