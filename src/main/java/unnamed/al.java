package unnamed;

import com.alrizo.tmtlite.enums.TouchInputReaction;

/**
 * What a puzzle view does when touched: its gesture type, the action it fires, and the values that
 * match a dragged item with its target. fp reads the fields; the fragments set them.
 */
public class al {

    /** The action fired when the item completes its gesture. */
    public enum a { ACTION_NONE, ACTION_CONTINUE, ACTION_FAIL, ACTION_UPDATE }

    /** The gesture. DEFAULT is a tap that fires on touch-down, TOUCHUPINSIDE one that fires on touch-up. */
    public enum b { DEFAULT, DRAG, DRAG_TARGET, HOLD, HOLD_TARGET, SWIPE, TOUCHUPINSIDE, SCRATCH, SCRATCH_TARGET }

    /** Swipe axis. */
    public enum c { HORIZONTAL, VERTICAL }

    a action = a.ACTION_NONE;
    b type = b.DEFAULT;
    c axis = c.HORIZONTAL;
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

    public void J(a action) { this.action = action; }

    public void x(b type) { this.type = type; }

    public void P(c axis) { this.axis = axis; }

    public void B(int dragId) { this.dragId = dragId; }

    public int e() { return dragId; }

    public void C(int dragOrder) { this.dragOrder = dragOrder; }

    public void H(boolean sequenced) { this.sequenced = sequenced; }

    public void Q(TouchInputReaction reaction) { this.reaction = reaction; }

    public void G(int image) { this.image = image; }

    public int g() { return image; }

    public void E(int secondaryImage) { this.secondaryImage = secondaryImage; }

    public void I(int inputId) { this.inputId = inputId; }

    public int i() { return inputId; }

    public void K(int holdTime) { this.holdTime = holdTime; }

    public void L(int holdGraceTime) { this.holdGraceTime = holdGraceTime; }

    public void y(int[] holdFrames) { this.holdFrames = holdFrames; }

    public void z(boolean holdCanFail) { this.holdCanFail = holdCanFail; }

    public void w(boolean bringToFront) { this.bringToFront = bringToFront; }

    public void R(boolean horizontalOnly) { this.horizontalOnly = horizontalOnly; }

    public void A(boolean verticalOnly) { this.verticalOnly = verticalOnly; }

    public void setSelected(boolean selected) { this.selected = selected; }

    public boolean getState() { return selected; }

    public void setScratchWidth(int scratchWidth) { this.scratchWidth = scratchWidth; }

    public void setScratchHeight(int scratchHeight) { this.scratchHeight = scratchHeight; }
}
