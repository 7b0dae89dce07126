package unnamed;

import com.alrizo.tmtlite.enums.TouchInputReaction;

/**
 * What a puzzle view does when touched: its gesture type, the action it fires, and the values that
 * match a dragged item with its target. TouchManager reads the fields; the fragments set them.
 */
public class TouchItem {

    /** The action fired when the item completes its gesture. */
    public enum Action { ACTION_NONE, ACTION_CONTINUE, ACTION_FAIL, ACTION_UPDATE }

    /** The gesture. DEFAULT is a tap that fires on touch-down, TOUCHUPINSIDE one that fires on touch-up. */
    public enum Type { DEFAULT, DRAG, DRAG_TARGET, HOLD, HOLD_TARGET, SWIPE, TOUCHUPINSIDE, SCRATCH, SCRATCH_TARGET }

    /** Swipe axis. */
    public enum Axis { HORIZONTAL, VERTICAL }

    Action action = Action.ACTION_NONE;
    Type type = Type.DEFAULT;
    Axis axis = Axis.HORIZONTAL;
    /** A DRAG item matches the DRAG_TARGET with the same value. */
    int dragId;
    int dragOrder;
    /** On a target: items must arrive in dragOrder 1, 2, 3... */
    boolean sequenced;
    TouchInputReaction reaction;
    int image;
    int secondaryImage;
    int inputId;
    int holdTime;
    int holdGraceTime;
    int[] holdFrames;
    /** Holding past holdTime + holdGraceTime fails. */
    boolean holdCanFail;
    boolean bringToFront = true;
    boolean horizontalOnly;
    boolean verticalOnly;
    boolean selected;
    int scratchWidth;
    int scratchHeight;

    public void setAction(Action action) { this.action = action; }

    public void setType(Type type) { this.type = type; }

    public void setAxis(Axis axis) { this.axis = axis; }

    public void setDragId(int dragId) { this.dragId = dragId; }

    public int getDragId() { return dragId; }

    public void setDragOrder(int dragOrder) { this.dragOrder = dragOrder; }

    public void setSequenced(boolean sequenced) { this.sequenced = sequenced; }

    public void setReaction(TouchInputReaction reaction) { this.reaction = reaction; }

    public void setImageResource(int image) { this.image = image; }

    public int getImageResource() { return image; }

    public void setSecondaryImageResource(int secondaryImage) { this.secondaryImage = secondaryImage; }

    public void setInputId(int inputId) { this.inputId = inputId; }

    public int getInputId() { return inputId; }

    public void setHoldTime(int holdTime) { this.holdTime = holdTime; }

    public void setHoldGraceTime(int holdGraceTime) { this.holdGraceTime = holdGraceTime; }

    public void setHoldFrames(int[] holdFrames) { this.holdFrames = holdFrames; }

    public void setHoldCanFail(boolean holdCanFail) { this.holdCanFail = holdCanFail; }

    public void setBringToFront(boolean bringToFront) { this.bringToFront = bringToFront; }

    public void setHorizontalOnly(boolean horizontalOnly) { this.horizontalOnly = horizontalOnly; }

    public void setVerticalOnly(boolean verticalOnly) { this.verticalOnly = verticalOnly; }

    public void setSelected(boolean selected) { this.selected = selected; }

    public boolean getState() { return selected; }

    public void setScratchWidth(int scratchWidth) { this.scratchWidth = scratchWidth; }

    public void setScratchHeight(int scratchHeight) { this.scratchHeight = scratchHeight; }
}
