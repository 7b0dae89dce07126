/*
 * Models one element of a game screen: geometry, click action and type, touch ordering,
 * localization keys and an optional list of overrides, all filled from an item XML tag. load reads
 * the tag's attributes, and loadOverrides then consumes the following override child tags up to
 * the item end tag, so load must come first. Size, position and padding getters return values
 * passed through GameScreenUIScaleHelper and UIScaler, and the hit tests compare a touch point
 * with the padded rectangle they form. When an override flag is set, position or click action come
 * from the first override instead of the item's own fields.
 */
package com.alrizo.tmtlite.engine;

import android.content.res.XmlResourceParser;

import androidx.annotation.Nullable;

import com.alrizo.tmtlite.enums.ScaleType;
import com.alrizo.tmtlite.enums.TouchInputReaction;
import com.alrizo.tmtlite.helper.ClickHelper;
import com.alrizo.tmtlite.helper.TMTXMLConverter;
import com.alrizo.tmtlite.helper.UIScaler;
import com.alrizo.tmtlite.helper.localizationhelper.GameScreenUIScaleHelper;
import com.alrizo.tmtlite.interfaces.PositioningInterface;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class Item implements PositioningInterface {
    /**
     * Sentinel for ids not yet set; Checkpoint uses it for sectionID.
     */
    public static final int UNASSIGNED_VALUE = -1;
    public ItemType type;
    public int width;
    public int height;
    public int id;
    public ClickAction onClick;
    public ClickType clickType;
    /**
     * Raw layout coordinates from the XML; the position getters scale them on read, and
     * repositionItem can change them.
     */
    public int posX;
    public int posY;
    /**
     * Snapshot of posX and posY taken during load and restored by resetOriginalXY.
     */
    public int originalX;
    public int originalY;
    public int rotation;
    public int pressDuration;
    /**
     * Unscaled touch padding as chosen by setPadding; getPadding scales it.
     */
    public float padding;
    public String sound;
    public String xOffset;
    public boolean hide;
    public String localizationID;
    public String localizationRef;
    public String localizationRefAlignment;
    public boolean bringToFront;
    public int inputID;
    public int dragID;
    public int itemUIReferenceIndex;
    public int inputOrder;
    public int dragOrder;
    public int touchOrder;
    public TouchInputReaction touchInputReaction;
    /**
     * Null until the first override tag is read; entries keep XML order, and index 0 is the one
     * the flags below redirect to.
     */
    public ArrayList<Override> overrides;
    /**
     * When either flag is set, overrides must hold at least one entry, because getOnClick and the
     * position getters read overrides.get(0) without a size check.
     */
    public boolean usingOverride;
    public boolean usingShakeOverride;
    public boolean sequenced;

    /**
     * Hit-tests the point against the scaled rectangle grown by the padding on every side, with
     * inclusive edges. Example: posX 100, width 50 and an X padding of 5 accept x from 95 to 155.
     */
    public boolean doClick(float x, float y) {
        float xf = x * 1.0f;
        float yf = y * 1.0f;
        float xPadding = getScaleAdjustedPadding(ScaleType.SCALE_X);
        float yPadding = getScaleAdjustedPadding(ScaleType.SCALE_Y);

        float leftX = getPosX() - xPadding;
        float rightX = getPosX() + getWidth() + xPadding;
        float topY = getPosY() - yPadding;
        float bottomY = getPosY() + getHeight() + yPadding;
        if (xf < leftX || xf > rightX || yf < topY || yf > bottomY) {
            return false;
        }
        return true;
    }

    public boolean getBringToFront() {
        return this.bringToFront;
    }

    public ClickType getClickType() {
        return this.clickType;
    }

    public int getDragID() {
        return this.dragID;
    }

    public int getDragOrder() {
        return this.dragOrder;
    }

    public int getHeight() {
        return GameScreenUIScaleHelper.getAdjustedDimension(this.height);
    }

    public int getId() {
        return this.id;
    }

    public int getInputID() {
        return this.inputID;
    }

    public int getInputOrder() {
        return this.inputOrder;
    }

    public int getItemUIReferenceIndex() {
        return this.itemUIReferenceIndex;
    }

    public String getLocalizationID() {
        return this.localizationID;
    }

    public String getLocalizationRef() {
        return this.localizationRef;
    }

    public ClickAction getOnClick() {
        // Either override flag makes the first override's action win over the item's own onClick.
        if (isUsingShakeOverride() || isUsingOverride()) {
            return overrides.get(0).getOnClick();
        } else {
            return this.onClick;
        }
    }

    public int getOriginalX() {
        return this.originalX;
    }

    public int getOriginalY() {
        return this.originalY;
    }

    public Override getOverride(int index) {
        // Only a missing list yields null; an out-of-range index on an existing list still throws
        // from ArrayList.
        if (this.overrides == null) {
            return null;
        } else {
            return this.overrides.get(index);
        }
    }

    @Nullable
    public Override getOverrideOfType(Override.OverrideType overrideType) {
        // Returns the first override of the type in XML order. processClickForOverride calls
        // hasOverrideOfType first, which handles a null list.
        for (Override override : getOverrides()) {
            if (overrideType == override.getType()) {
                return override;
            }
        }
        return null;
    }

    public ArrayList<Override> getOverrides() {
        return this.overrides;
    }

    public float getPadding() {
        // The stored padding is scaled by UIScaler first and then adjusted by the game-screen
        // helper.
        return GameScreenUIScaleHelper.getAdjustedDimension(UIScaler.getScaledSize(this.padding));
    }

    public int getPosX() {
        if (isUsingShakeOverride()) {
            // A zero X in the first override means no X was given, so posX is used instead; either
            // value is then scaled along the X axis.
            if (this.overrides.get(0).getPosX() == 0) {
                return GameScreenUIScaleHelper.getAdjustedDimension(this.posX, ScaleType.SCALE_X);
            } else {
                return GameScreenUIScaleHelper.getAdjustedDimension(this.overrides.get(0).getPosX(), ScaleType.SCALE_X);
            }
        } else {
            return GameScreenUIScaleHelper.getAdjustedDimension(this.posX, ScaleType.SCALE_X);
        }
    }

    public int getPosY() {
        if (isUsingShakeOverride()) {
            // Same rule as getPosX: a zero override Y falls back to posY before scaling along the
            // Y axis.
            if (this.overrides.get(0).getPosY() == 0) {
                return GameScreenUIScaleHelper.getAdjustedDimension(this.posY, ScaleType.SCALE_Y);
            } else {
                return GameScreenUIScaleHelper.getAdjustedDimension(this.overrides.get(0).getPosY(), ScaleType.SCALE_Y);
            }
        } else {
            return GameScreenUIScaleHelper.getAdjustedDimension(this.posY, ScaleType.SCALE_Y);
        }
    }

    public int getPressDuration() {
        return this.pressDuration;
    }

    public int getRotation() {
        return this.rotation;
    }

    public String getSound() {
        // Only the exact value click is replaced with the shared sound from ClickHelper; null and
        // any other name pass through unchanged.
        if (this.sound == null || !this.sound.equals("click")) {
            return this.sound;
        }
        return ClickHelper.getClickSound();
    }

    public TouchInputReaction getTouchInputReaction() {
        return this.touchInputReaction;
    }

    public int getTouchOrder() {
        return this.touchOrder;
    }

    public ItemType getType() {
        return this.type;
    }

    public int getWidth() {
        return GameScreenUIScaleHelper.getAdjustedDimension(this.width);
    }

    public String getXOffset() {
        return this.xOffset;
    }

    public String getlocalizationRefAlignment() {
        return this.localizationRefAlignment;
    }

    public boolean hasLocalizationRes() {
        // An empty string means no reference. The setter turns a missing attribute into an empty
        // string, so after load the field is not null.
        if (this.localizationRef.equals("")) {
            return false;
        }
        return true;
    }

    public boolean hasOrientationOverride() {
        if (this.overrides == null) {
            return false;
        }
        // Only the first override is checked here, unlike hasOverrideOfType, which scans the whole
        // list.
        if (this.overrides.get(0).getType() == Override.OverrideType.OVERRIDE_ORIENTATION) {
            return true;
        }
        return false;
    }

    public boolean hasOverrideOfType(Override.OverrideType overrideType) {
        if (this.overrides == null) {
            return false;
        }
        for (Override override : getOverrides()) {
            if (overrideType == override.getType()) {
                return true;
            }
        }
        return false;
    }

    public boolean hasOverrides() {
        return this.overrides != null;
    }

    public boolean hasShookOverride() {
        if (this.overrides == null) {
            return false;
        }
        // As with the orientation check, only index 0 is compared.
        if (this.overrides.get(0).getType() == Override.OverrideType.OVERRIDE_SHOOK) {
            return true;
        }
        return false;
    }

    public boolean hide() {
        return this.hide;
    }

    public boolean isLocalizable() {
        // Relies on setLocalizationID having replaced a missing attribute with an empty string.
        return !this.localizationID.equals("");
    }

    public boolean isSequenced() {
        return this.sequenced;
    }

    public boolean isUsingOverride() {
        return this.usingOverride;
    }

    public boolean isUsingShakeOverride() {
        return this.usingShakeOverride;
    }

    public void load(XmlResourceParser parser) {
        // Runs while the parser sits on the item start tag; each attribute missing from the tag
        // takes the default given in its call.
        this.hide = false;
        setHeight(parser.getAttributeIntValue(null, "height", 0));
        // The click action must be set before setPadding, which reads getOnClick to choose the
        // default padding.
        setOnClick(parseClickAction(parser.getAttributeValue(null, "onclick")));
        setPosX(parser.getAttributeIntValue(null, "x", 0));
        // The loaded position is copied so resetOriginalXY can undo later repositionItem calls.
        this.originalX = this.posX;
        setPosY(parser.getAttributeIntValue(null, "y", 0));
        this.originalY = this.posY;
        setXOffset(parser.getAttributeValue(null, "xOffset"));
        // A default of -1 means no padding attribute, which setPadding turns into 5 or 0 depending
        // on the click action.
        setPadding(parser.getAttributeIntValue(null, "padding", -1));
        setSound(parser.getAttributeValue(null, "sound"));
        setType(parseItemType(parser.getAttributeValue(null, "type")));
        setWidth(parser.getAttributeIntValue(null, "width", 0));
        this.clickType = parseClickType(parser.getAttributeValue(null, "clicktype"));
        setLocalizationID(parser.getAttributeValue(null, "localizationID"));
        setLocalizationRef(parser.getAttributeValue(null, "localizationRef"));
        setLocalizationRefAlignment(parser.getAttributeValue(null, "localizationRefAlignment"));
        setBringToFront(parser.getAttributeValue(null, "bringToFront"));
        // Read as an int, 0 when absent, and mapped to the enum by
        // TouchInputReaction.getEnumWithValue.
        int touchInputReactionInt = parser.getAttributeIntValue(null, "touchInputReaction", 0);
        setRotation(parser.getAttributeIntValue(null, "rotation", 0));
        setTouchInputReaction(TouchInputReaction.getEnumWithValue(touchInputReactionInt));
        // Drag and input ids default to 1, while the order fields below default to -1.
        setDragID(parser.getAttributeIntValue(null, "dragId", 1));
        setDragOrder(parser.getAttributeIntValue(null, "dragOrder", -1));
        setInputID(parser.getAttributeIntValue(null, "inputId", 1));
        setInputOrder(parser.getAttributeIntValue(null, "inputOrder", -1));
        // The item is sequenced only when the attribute is exactly 1; any other number, or no
        // attribute, gives false.
        setIsSequenced(1 == parser.getAttributeIntValue(null, "isSequenced", 0));
        setTouchOrder(parser.getAttributeIntValue(null, "touchOrder", -1));
        setPressDuration(parser.getAttributeIntValue(null, "pressDuration", -1));
    }

    /**
     * Same steps as the XmlResourceParser variant, but XmlPullParser has no typed attribute
     * getter, so integer attributes go through TMTXMLConverter.
     */
    public void load(XmlPullParser parser) {
        this.hide = false;
        setHeight(TMTXMLConverter.getAttributeIntValue(parser, "height", 0));
        setOnClick(parseClickAction(parser.getAttributeValue(null, "onclick")));
        setPosX(TMTXMLConverter.getAttributeIntValue(parser, "x", 0));
        this.originalX = this.posX;
        setPosY(TMTXMLConverter.getAttributeIntValue(parser, "y", 0));
        this.originalY = this.posY;
        setXOffset(parser.getAttributeValue(null, "xOffset"));
        setPadding(TMTXMLConverter.getAttributeIntValue(parser, "padding", -1));
        setSound(parser.getAttributeValue(null, "sound"));
        setType(parseItemType(parser.getAttributeValue(null, "type")));
        setWidth(TMTXMLConverter.getAttributeIntValue(parser, "width", 0));
        this.clickType = parseClickType(parser.getAttributeValue(null, "clicktype"));
        setLocalizationID(parser.getAttributeValue(null, "localizationID"));
        setLocalizationRef(parser.getAttributeValue(null, "localizationRef"));
        setLocalizationRefAlignment(parser.getAttributeValue(null, "localizationRefAlignment"));
        setBringToFront(parser.getAttributeValue(null, "bringToFront"));
        int touchInputReactionInt = TMTXMLConverter.getAttributeIntValue(parser, "touchInputReaction", 0);
        setRotation(TMTXMLConverter.getAttributeIntValue(parser, "rotation", 0));
        setTouchInputReaction(TouchInputReaction.getEnumWithValue(touchInputReactionInt));
        setDragID(TMTXMLConverter.getAttributeIntValue(parser, "dragId", 1));
        setDragOrder(TMTXMLConverter.getAttributeIntValue(parser, "dragOrder", -1));
        setInputID(TMTXMLConverter.getAttributeIntValue(parser, "inputId", 1));
        setInputOrder(TMTXMLConverter.getAttributeIntValue(parser, "inputOrder", -1));
        setIsSequenced(1 == TMTXMLConverter.getAttributeIntValue(parser, "isSequenced", 0));
        setTouchOrder(TMTXMLConverter.getAttributeIntValue(parser, "touchOrder", -1));
        setPressDuration(TMTXMLConverter.getAttributeIntValue(parser, "pressDuration", -1));
    }

    public void loadOverrides(XmlResourceParser parser) {
        try {
            // Advances from the item start tag through its children and stops once the current tag
            // name is item, normally its end tag. A parse or I/O error ends the loop quietly and
            // keeps the overrides already added.
            do {
                parser.next();
                if (parser.getEventType() == XmlPullParser.START_TAG && parser.getName().equals("override")) {
                    // Each override starts with this item's current scaled size and position, so
                    // values missing from the override tag inherit them before override.load
                    // applies its own.
                    Override override = new Override();
                    override.setHeight(getHeight());
                    override.setWidth(getWidth());
                    override.setPosX(getPosX());
                    override.setPosY(getPosY());
                    override.load(parser);
                    if (this.overrides == null) {
                        this.overrides = new ArrayList<>();
                    }
                    this.overrides.add(override);
                }
            } while (!parser.getName().equals("item"));
        } catch (XmlPullParserException e) {
        } catch (IOException e2) {
        }
    }

    public void loadOverrides(XmlPullParser parser) {
        try {
            // Unlike the XmlResourceParser variant, this loop tolerates events with no name, such
            // as text, before it reaches the item tag.
            do {
                parser.next();
                if (parser.getEventType() == XmlPullParser.START_TAG && parser.getName().equals("override")) {
                    Override override = new Override();
                    override.setHeight(getHeight());
                    override.setWidth(getWidth());
                    override.setPosX(getPosX());
                    override.setPosY(getPosY());
                    override.load(parser);
                    if (this.overrides == null) {
                        this.overrides = new ArrayList<>();
                    }
                    this.overrides.add(override);
                }
            } while (parser.getName() == null || !parser.getName().equals("item"));
        } catch (XmlPullParserException e) {

        } catch (IOException e2) {
        }
    }

    public boolean processClickForOverride(float clickXCoord, float clickYCoord, Override.OverrideType theOverrideType) {
        // With a matching override, the touch is tested against that override's rectangle using
        // the item's own padding; otherwise the item's normal hit test applies.
        if (hasOverrideOfType(theOverrideType)) {
            Override theOverride = getOverrideOfType(theOverrideType);
            float xPadding = getScaleAdjustedPadding(ScaleType.SCALE_X);
            float yPadding = getScaleAdjustedPadding(ScaleType.SCALE_Y);
            float leftX = theOverride.getPosX() - xPadding;
            float rightX = (theOverride.getPosX() + theOverride.getWidth()) + xPadding;
            float topY = theOverride.getPosY() - yPadding;
            float bottomY = (theOverride.getPosY() + theOverride.getHeight()) + yPadding;
            if (clickXCoord < leftX || clickXCoord > rightX || clickYCoord < topY || clickYCoord > bottomY) {
                return false;
            }
            return true;
        }
        return doClick(clickXCoord, clickYCoord);
    }

    public void repositionItem(int newXPosition, int newYPosition) {
        // Only the current position changes; originalX and originalY keep the loaded values.
        this.posX = newXPosition;
        this.posY = newYPosition;
    }

    public void resetOriginalXY() {
        this.posX = this.originalX;
        this.posY = this.originalY;
    }

    public void setBringToFront(String bringToFront) {
        // Only the exact, case-sensitive text true turns bringing to front on.
        if (bringToFront == null || !bringToFront.equals("true")) {
            this.bringToFront = false;
        } else {
            this.bringToFront = true;
        }
    }

    public void setDragID(int dragID) {
        this.dragID = dragID;
    }

    public void setDragOrder(int dragOrder) {
        this.dragOrder = dragOrder;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setHide(boolean hide) {
        this.hide = hide;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInputID(int inputID) {
        this.inputID = inputID;
    }

    public void setInputOrder(int inputOrder) {
        this.inputOrder = inputOrder;
    }

    public void setIsSequenced(boolean isSequenced) {
        this.sequenced = isSequenced;
    }

    public void setItemUIReferenceIndex(int nextItemUIReferenceIndex) {
        this.itemUIReferenceIndex = nextItemUIReferenceIndex;
    }

    public void setLocalizationID(String localizationID) {
        if (localizationID == null) {
            this.localizationID = "";
        } else {
            this.localizationID = localizationID;
        }
    }

    public void setLocalizationRef(String localizationRef) {
        if (localizationRef == null) {
            this.localizationRef = "";
        } else {
            this.localizationRef = localizationRef;
        }
    }

    public void setLocalizationRefAlignment(String alignment) {
        if (alignment == null) {
            // A missing alignment defaults to left.
            this.localizationRefAlignment = "left";
        } else {
            this.localizationRefAlignment = alignment;
        }
    }

    public void setOnClick(ClickAction action) {
        this.onClick = action;
    }

    public void setOverride(ArrayList<Override> overrides) {
        this.overrides = overrides;
    }

    public void setPadding(int padding) {
        // Fail, retry and getanswer actions, or any non-negative value, store the padding with
        // negatives clamped to 0. Other actions with a negative value get 5. Example: a missing
        // attribute gives -1, so a continue or no-action item gets 5, a retry item gets 0, and
        // padding 8 stays 8 for any action.
        if (getOnClick() == ClickAction.ACTION_FAIL || getOnClick() == ClickAction.RETRY || getOnClick() == ClickAction.GETANSWER || padding >= 0) {
            if (padding <= 0) {
                padding = 0;
            }
            this.padding = padding;
            return;
        }
        this.padding = 5.0f;
    }

    public void setPosX(int x) {
        this.posX = x;
    }

    public void setPosY(int y) {
        this.posY = y;
    }

    public void setPressDuration(int pressDuration) {
        this.pressDuration = pressDuration;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public void setTouchInputReaction(TouchInputReaction touchInputReaction) {
        this.touchInputReaction = touchInputReaction;
    }

    public void setTouchOrder(int touchOrder) {
        this.touchOrder = touchOrder;
    }

    public void setType(ItemType type) {
        this.type = type;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setXOffset(String xOffset) {
        this.xOffset = xOffset;
    }

    public void usingOverride(boolean usingOverride) {
        this.usingOverride = usingOverride;
    }

    public void usingShakeOverride(boolean usingShakeOverride) {
        this.usingShakeOverride = usingShakeOverride;
    }

    public final ClickType parseClickType(String clickTypeText) {
        // Matching is exact and case-sensitive; null or an unknown value yields DEFAULT.
        if (clickTypeText != null) {
            if (clickTypeText.equals("touchupinside")) {
                return ClickType.TOUCHUPINSIDE;
            }
            if (clickTypeText.equals("pinchin")) {
                return ClickType.PINCH_IN;
            }
            if (clickTypeText.equals("dragtarget")) {
                return ClickType.DRAG_TARGET;
            }
            if (clickTypeText.equals("pinchout")) {
                return ClickType.PINCH_OUT;
            }
            if (clickTypeText.equals("drag")) {
                return ClickType.DRAG;
            }
            if (clickTypeText.equals("longpress")) {
                return ClickType.LONG_PRESS;
            }
            if (clickTypeText.equals("multitouch")) {
                return ClickType.MULTI_TOUCH;
            }
            if (clickTypeText.equals("multitap")) {
                return ClickType.MULTI_TAP;
            }
        }
        return ClickType.DEFAULT;
    }

    public final ClickAction parseClickAction(String clickActionText) {
        // Matching is exact and case-sensitive; null or an unknown value yields ACTION_NONE.
        if (clickActionText != null) {
            if (clickActionText.equals("fail")) {
                return ClickAction.ACTION_FAIL;
            }
            if (clickActionText.equals("continue")) {
                return ClickAction.ACTION_CONTINUE;
            }
            if (clickActionText.equals("startover")) {
                return ClickAction.ACTION_STARTOVER;
            }
            if (clickActionText.equals("checkpoint")) {
                return ClickAction.ACTION_CHECKPOINT;
            }
            if (clickActionText.equals("mainmenu")) {
                return ClickAction.ACTION_MAINMENU;
            }
            if (clickActionText.equals("pretest")) {
                return ClickAction.ACTION_PRETEST;
            }
            if (clickActionText.equals("store")) {
                return ClickAction.STORE;
            }
            if (clickActionText.equals("retry")) {
                return ClickAction.RETRY;
            }
            if (clickActionText.equals("getanswer")) {
                return ClickAction.GETANSWER;
            }
            if (clickActionText.equals("share")) {
                return ClickAction.ACTION_SHARE;
            }
        }
        return ClickAction.ACTION_NONE;
    }

    public final ItemType parseItemType(String type) {
        // Only button and label are recognised; null or anything else yields ITEM_UNKNOWN.
        if (type != null) {
            if (type.equals("button")) {
                return ItemType.ITEM_BUTTON;
            }
            if (type.equals("label")) {
                return ItemType.ITEM_LABEL;
            }
        }
        return ItemType.ITEM_UNKNOWN;
    }

    /* Continue buttons get their padding enlarged so the touch area meets a minimum size */
    public final float getScaleAdjustedPadding(ScaleType scaleType) {
        // It reads the onClick field directly, so an override's action never selects this path.
        // For continue, posX cancels out and the span is width plus twice the padding: width 100
        // and padding 5 give 110. The span and the padding then go to the helper, which decides
        // the padding to return.
        float deltaSize = 0.0f;
        if (onClick == ClickAction.ACTION_CONTINUE) {
            switch (scaleType) {
                case SCALE_X:
                    deltaSize = (this.getPosX() + this.getWidth() + this.getPadding()) - (this.getPosX() - this.getPadding());
                    break;
                case SCALE_Y:
                    deltaSize = (this.getPosY() + this.getHeight() + this.getPadding()) - (this.getPosY() - this.getPadding());
                    break;
            }
            return GameScreenUIScaleHelper.getIncreasedPaddingForMinimumSizeDimension(getPadding(), deltaSize, scaleType);
        }
        return getPadding();
    }

    public enum ItemType {
        ITEM_UNKNOWN, ITEM_BUTTON, ITEM_LABEL;

        /**
         * Builds a new array on each call, in declaration order.
         */
        public static ItemType[] getAll() {
            return new ItemType[]{ITEM_UNKNOWN, ITEM_BUTTON, ITEM_LABEL};
        }
    }

    public enum ClickAction {
        ACTION_NONE, ACTION_CONTINUE, ACTION_FAIL, ACTION_STARTOVER, ACTION_CHECKPOINT, ACTION_MAINMENU, ACTION_PRETEST, STORE, RETRY, GETANSWER, ACTION_SHARE;

        /**
         * Builds a new array on each call, in declaration order.
         */
        public static ClickAction[] getAll() {
            return new ClickAction[]{ACTION_NONE, ACTION_CONTINUE, ACTION_FAIL, ACTION_STARTOVER, ACTION_CHECKPOINT, ACTION_MAINMENU, ACTION_PRETEST, STORE, RETRY, GETANSWER, ACTION_SHARE};
        }
    }

    public enum ClickType {
        TOUCHUPINSIDE, DEFAULT, DRAG, DRAG_TARGET, MULTI_TOUCH, PINCH_IN, PINCH_OUT, LONG_PRESS, MULTI_TAP;

        /**
         * Builds a new array on each call, in declaration order.
         */
        public static ClickType[] getAll() {
            return new ClickType[]{TOUCHUPINSIDE, DEFAULT, DRAG, DRAG_TARGET, MULTI_TOUCH, PINCH_IN, PINCH_OUT, LONG_PRESS, MULTI_TAP};
        }
    }
}
