/*
 * Holds one checkpoint screen's progress state: first level id, level count, a progress counter
 * that callers increment and reset, a section id and a string identifier. Loading reads the icon
 * attribute and then returns the screen loader's result.
 */
package com.alrizo.tmtlite.engine;

import android.content.res.XmlResourceParser;

import com.alvolor.sharedlibs.utils.Log;

public class Checkpoint extends Screen {
    public int startID;
    public int levelCount;
    public int currentLevelProgress;
    public int sectionID;
    public String identifier;

    public Checkpoint() {
        // -1 marks the section as unassigned, so setSectionID accepts the first real value.
        this.sectionID = Item.UNASSIGNED_VALUE;
    }

    public void incrementCurrentLevelProgress() {
        this.currentLevelProgress++;
    }

    public void resetCurrentLevelProgress() {
        this.currentLevelProgress = 0;
    }

    public int load(XmlResourceParser parser) {
        try {
            setIcon(parser.getAttributeValue(null, "icon"));
        } catch (Exception e) {
            Log.e("Checkpoint", Log.getStackTraceString(e));
        }
        return super.load(parser);
    }

    public void setCheckpointStartID(int start) {
        this.startID = start;
    }

    public void setCheckpointLevelCount(int count) {
        this.levelCount = count;
    }

    public int getCheckpointStartID() {
        return this.startID;
    }

    public int getCheckpointLevelCount() {
        return this.levelCount;
    }

    public int getCheckpointCurrentLevelProgress() {
        return this.currentLevelProgress;
    }

    /* Only the first assigned section ID is kept */
    public void setSectionID(int sectionID) {
        // Passing -1 leaves the slot open: setSectionID(-1) followed by setSectionID(3) stores 3.
        if (this.sectionID == Item.UNASSIGNED_VALUE) {
            this.sectionID = sectionID;
        }
    }

    public int getSectionID() {
        return this.sectionID;
    }

    public void setIdentifier(int id) {
        // Stored as decimal text, so 42 becomes "42".
        this.identifier = id + "";
    }

    public String getIdentifier() {
        return this.identifier;
    }

    public final void setIcon(String icon) {
    }
}
