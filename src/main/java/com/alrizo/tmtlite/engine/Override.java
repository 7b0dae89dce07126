package com.alrizo.tmtlite.engine;

import android.content.res.XmlResourceParser;

import com.alrizo.tmtlite.application.Util;
import com.alrizo.tmtlite.helper.TMTXMLConverter;
import com.alrizo.tmtlite.helper.localizationhelper.LocaleHelper;
import com.alrizo.tmtlite.helper.localizationhelper.LocalizationStringsListHelper;
import com.alrizo.tmtlite.interfaces.PositioningInterface;

import org.xmlpull.v1.XmlPullParser;

/**
 * Holds the attributes read from an override element: image, text, colour, position, size, sound,
 * click action, type and hidden flag. The class name shadows java.lang.Override, so annotations in
 * this package write java.lang.Override in full.
 */
public class Override implements PositioningInterface {

    // Enum
    public enum OverrideType {
        /**
         * parseOverrideType returns this for a missing or unrecognised type attribute.
         */
        OVERRIDE_NONE,
        OVERRIDE_SHOOK,
        OVERRIDE_ORIENTATION,
        OVERRIDE_NEW_BEST_SCORE,
        COIN_REWARD,
        RETRY_COST,
        ANSWER_COST,
        HAS_NEXT_LEVEL,
        HAS_NO_ADS,
        OVERRIDE_LOCALIZATION,
        OVERRIDE_TIME_MODE,
        OVERRIDE_TAP,
        RANDOM_PUZZLE
    }
    
    public String localizationID;
    public OverrideType type;
    public Item.ClickAction onClick;
    public int resource;
    public String text;
    public int value;
    public String fontColor;
    public String sound;
    public int posX;
    public int posY;
    public int width;
    public int height;
    public boolean hidden;

    /* --- Getters --- */

    /**
     * Gives the image resource for the override
     * 
     * @return An int representing the image src
     */
    public int getResource() {
        return resource;
    }
    
    /**
     * Gives the text of the override
     * 
     * @return A String representation of the text
     */
    public String getText() {
        return text;
    }
    
    /**
     * Gives the font color of the override
     * 
     * @return A String representing the hex color of the font
     */
    public String getFontColor() {
        if (fontColor != null) {
            // Same rule as Label: the stored colour has no alpha, so "00FF00" becomes "#FF00FF00".
            // With no fontcolor attribute the text is opaque white.
            return "#FF" + fontColor;
        }
        return Label.DEFAULT_TEXT_COLOR_STRING;
    }
    
    /**
     * Gives the horizontal position of the override on the screen
     * 
     * @return An int representing the pixel x position on the screen
     */
    @SuppressWarnings("UnusedDeclaration")
    @java.lang.Override
    public int getPosX() {
        return posX;
    }
    
    /**
     * Gives the vertical position of the override on the screen
     * 
     * @return An int representing the pixel y position on the screen
     */
    @SuppressWarnings("UnusedDeclaration")
    @java.lang.Override
    public int getPosY() {
        return posY;
    }

    /**
     * Gives the width of the override image
     * 
     * @return An int representing the pixel width of the image
     */
    @java.lang.Override
    public int getWidth() {
        return width;
    }
    
    /**
     * Gives the height of the override image
     * 
     * @return An int representing the pixel height of the image
     */
    @java.lang.Override
    public int getHeight() {
        return height;
    }
    
    /**
     * Gives the overrides's sound
     * 
     * @return The sound string
     */
    public String getSound() {
        return sound;
    }
    
    /**
     * Gives the value for this override
     * 
     * @return An int representing the intended value of the override
     */
    public int getValue() {
        return value;
    }
    
    /**
     * Gives the overrides's hidden value
     * 
     * @return A boolean denoting hidingness
     */
    public boolean getHidden() {
        return hidden;
    }
    
    /**
     * Gives the overrides's click action
     * 
     * @return A Clickaction for the event when the user taps the override
     */
    public Item.ClickAction getOnClick() {
        return onClick;
    }

    /**
     * Gives the overrides's type
     * 
     * @return An OverrideType corresponding to enum types
     */
    public OverrideType getType() {
        return type;
    }

    public String getLocalizationID() {
        return localizationID;
    }
    
    /* --- Setters --- */

    /**
     * Sets the overrides src.
     * The image source is stored as a resource id.
     * 
     * @param image An XML string for the image
     */
    public void setImage(String image) {
        if (image == null) {
            return;
        }
        
        // The name is normalised by formatImgName before the id lookup. A missing src keeps the
        // earlier resource id (0 on a new instance).
        this.resource = Util.getId(Util.formatImgName(image));
    }

    public void setLocalizationID(String localizationID) {
        // Null is stored as "", so getLocalizationID never returns null and the isEmpty check in
        // load cannot throw.
        if (localizationID == null) {
            this.localizationID = "";
            return;
        }
        this.localizationID = localizationID;
    }
    
    /**
     * Sets the overrides text
     * 
     * @param text An XML string representing the text
     */
    public void setText(String text) {
        this.text = text;
    }
    
    /**
     * Sets the font color for the text
     * 
     * @param fontColor An XML string representation of the font color
     */
    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }
    
    /**
     * Sets the override's type.
     * 
     * @param type The OverrideType enum
     */
    public void setType(OverrideType type) {
        this.type = type;
    }
    
    /**
     * Sets the overrides's click action
     * 
     * @param onClick The ClickAction enum
     */
    public void setOnClick(Item.ClickAction onClick) {
        this.onClick = onClick;
    }
    
    /**
     * Sets the x position of the override
     * 
     * @param posX An int representation of the x position on the screen
     */
    public void setPosX(int posX) {
        this.posX = posX;
    }

    /**
     * Sets the y position of the override
     * 
     * @param posY An int representation of the y position on the screen
     */
    public void setPosY(int posY) {
        this.posY = posY;
    }
    
    /**
     * sets the width of the image
     * 
     * @param width An int representation of the pixel width of the image
     */
    public void setWidth(int width) {
        this.width = width;
    }
    
    /**
     * Sets the height of the image
     * 
     * @param height An int representation of the pixel height of the image
     */
    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Sets the override's value
     * 
     * @param value An int value of the override
     */
    public void setValue(int value) {
        this.value = value;
    }
    
    /**
     * Sets the override's sound
     * 
     * @param sound An XML representation of the sound
     */
    public void setSound(String sound) {
        this.sound = sound;
    }
    
    /**
     * Sets the override's hidden value
     * 
     * @param hidden A boolean denoting hiddeness
     */
    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    /* --- Loading --- */

    /**
     * Loads the override using the passed in XML parser
     * 
     * @param parser XMLResourceParser containing override information
     */
    public void load(XmlResourceParser parser) {
        setImage(parser.getAttributeValue(null, "src"));
        // This must be set before the text lookup below, which reads the localization ID.
        setLocalizationID(parser.getAttributeValue(null, "localizationID"));
        setOnClick(parseClickAction(parser.getAttributeValue(null, "onclick")));
        setType(parseOverrideType(parser.getAttributeValue(null, "type")));
        setValue(parser.getAttributeIntValue(null, "value", 0));
        setPosX(parser.getAttributeIntValue(null, "x", 0));
        setPosY(parser.getAttributeIntValue(null, "y", 0));
        // Width and height are applied only when non-zero, so a missing or 0 attribute keeps the
        // current value. The variable w is reused for the height.
        int w = parser.getAttributeIntValue(null, "width", 0);
        
        if (w != 0) {
            setWidth(w);
        }
        
        w = parser.getAttributeIntValue(null, "height", 0);
        
        if (w != 0) {
            setHeight(w);
        }
        
        setSound(parser.getAttributeValue(null, "sound"));
        setFontColor(parser.getAttributeValue(null, "fontcolor"));

        String lOverrideText = parser.getAttributeValue(null, "text");
        
        // Localized text requires both LocaleHelper reporting localization and a non-empty
        // localization ID. Unlike in Label there is no try/catch, so an exception from the lookup
        // reaches the caller.
        if (LocaleHelper.isLocalized() && (!getLocalizationID().isEmpty() || !getLocalizationID().equals(""))) {
            String localeText = LocalizationStringsListHelper.getStringForLocalizableStringWithResourceName(lOverrideText, this.getLocalizationID());
            setText(localeText);
        } else {
            setText(lOverrideText);
        }
        
        String lHidden = parser.getAttributeValue(null, "hidden");
        // Only the exact string "true" hides the override; any other value or a missing attribute
        // shows it.
        setHidden(lHidden != null && lHidden.equals("true"));
    }

    /**
     *
     * loads the overrides from XMLPullParser.
     *
     * @param parser The parser used to parse the XML
     */
    public void load(XmlPullParser parser) {
        // This variant reads no width or height attributes, so both keep their current values (0
        // on a new instance).
        setImage(parser.getAttributeValue(null, "src"));
        setLocalizationID(parser.getAttributeValue(null, "localizationID"));
        setOnClick(parseClickAction(parser.getAttributeValue(null, "onclick")));
        setType(parseOverrideType(parser.getAttributeValue(null, "type")));
        // XmlPullParser has no typed int accessor, so integers go through TMTXMLConverter with a
        // default of 0.
        setValue(TMTXMLConverter.getAttributeIntValue(parser, "value", 0));
        setPosX(TMTXMLConverter.getAttributeIntValue(parser, "x", 0));
        setPosY(TMTXMLConverter.getAttributeIntValue(parser, "y", 0));
        setSound(parser.getAttributeValue(null, "sound"));
        setFontColor(parser.getAttributeValue(null, "fontcolor"));
        String lText = parser.getAttributeValue(null, "text");
        if (LocaleHelper.isLocalized() && (!getLocalizationID().isEmpty() || !getLocalizationID().equals(""))) {
            String localeText = LocalizationStringsListHelper.getStringForLocalizableStringWithResourceName(lText, this.getLocalizationID());
            setText(localeText);
        } else {
            setText(lText);
        }
        String lHidden = parser.getAttributeValue(null, "hidden");
        setHidden(lHidden != null && lHidden.equals("true"));
    }

    /**
     * Parses the string passed in for the overrides's ClickAction
     * 
     * @param str The string to parse
     * @return A ClickAction Object
     */
    private Item.ClickAction parseClickAction(String str) {
        // Only "continue" and "fail" are recognised, case-sensitively. Anything else, including
        // null, gives ACTION_NONE.
        if (str != null) {
            if (str.equals("continue")) {
                return Item.ClickAction.ACTION_CONTINUE;
            }
            if (str.equals("fail")) {
                return Item.ClickAction.ACTION_FAIL;
            }
        }
        return Item.ClickAction.ACTION_NONE;
    }

    /**
     * Parses the string passed in for the overrides's OverrideType
     * 
     * @param str The string to parse
     * @return An OverrideType Object
     */
    public final OverrideType parseOverrideType(String str) {
        // The XML names differ from the enum names; for example, "was_shook" maps to
        // OVERRIDE_SHOOK and "for_random_puzzle" to RANDOM_PUZZLE. Matching is case-sensitive, and
        // null or an unknown name gives OVERRIDE_NONE.
        if (str != null) {
            if (str.equals("orientation")) {
                return OverrideType.OVERRIDE_ORIENTATION;
            }
            if (str.equals("was_shook")) {
                return OverrideType.OVERRIDE_SHOOK;
            }
            if (str.equals("new_best_score")) {
                return OverrideType.OVERRIDE_NEW_BEST_SCORE;
            }
            if (str.equals("coin_reward")) {
                return OverrideType.COIN_REWARD;
            }
            if (str.equals("answer_cost")) {
                return OverrideType.ANSWER_COST;
            }
            if (str.equals("retry_cost")) {
                return OverrideType.RETRY_COST;
            }
            if (str.equals("has_next_level")) {
                return OverrideType.HAS_NEXT_LEVEL;
            }
            if (str.equals("has_no_ads")) {
                return OverrideType.HAS_NO_ADS;
            }
            if (str.equals("for_localization")) {
                return OverrideType.OVERRIDE_LOCALIZATION;
            }
            if (str.equals("for_time_mode")) {
                return OverrideType.OVERRIDE_TIME_MODE;
            }
            if (str.equals("on_tap")) {
                return OverrideType.OVERRIDE_TAP;
            }
            if(str.equals("for_random_puzzle")) {
                return OverrideType.RANDOM_PUZZLE;
            }
        }

        return OverrideType.OVERRIDE_NONE;
    }
}
