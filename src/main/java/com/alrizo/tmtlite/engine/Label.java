/*
 * Label is an Item that holds text and its styling, read from XML attributes and handed out
 * through getters that convert some stored values. Each load overload sets the alignment first,
 * then runs Item's load, then resolves the text (localized when a localization ID is present),
 * then reads font, shadow and text-image attributes, and calls loadOverrides last. The two
 * overloads differ only in parser type, and the XmlPullParser one reads integers through
 * TMTXMLConverter. Stored values are kept close to their raw XML form, and the getters apply the
 * alpha prefix, the size scaling and the gravity mapping.
 */
package com.alrizo.tmtlite.engine;

import android.content.res.XmlResourceParser;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.Gravity;

import com.alrizo.tmtlite.application.Util;
import com.alrizo.tmtlite.helper.TMTXMLConverter;
import com.alrizo.tmtlite.helper.localizationhelper.GameScreenUIScaleHelper;
import com.alrizo.tmtlite.helper.localizationhelper.LocaleHelper;
import com.alrizo.tmtlite.helper.localizationhelper.LocalizationStringsListHelper;

import org.xmlpull.v1.XmlPullParser;

public class Label extends Item {

    public static final String BLACK_TEXT_COLOR_STRING = "#FF000000";
    /**
     * Returned by getFontColor when no fontcolor attribute was given; Override.getFontColor uses
     * it the same way.
     */
    public static final String DEFAULT_TEXT_COLOR_STRING = "#FFFFFFFF";

    public String text;
    public String textType;
    /**
     * Holds 0 to 3 as set by setFontStyle: 0 plain, 1 bold, 2 italic, 3 bold_italic, the same
     * numbers as Android's Typeface style constants.
     */
    public int fontStyle;
    /**
     * Raw size from the XML; getFontSize scales it, while getTextImageFontSize falls back to this
     * unscaled value.
     */
    public float fontSize;
    public float shadowRadius;
    public float shadowDx;
    public float shadowDy;
    public Paint.Align align;
    /**
     * Stored as given, without an alpha part; getFontColor adds it.
     */
    public String fontColor;
    public String shadowColor;
    public boolean allCaps;
    public boolean htmlFormat;
    public String imageReplacementString;
    public int textImageFontSize;
    public String fontName;
    /**
     * Resource id of the text image; stays at its previous value, 0 on a fresh Label, when the
     * attribute is absent.
     */
    public int textImage;

    public void draw(Canvas canvas) {
    }

    public String getText() {
        return text;
    }

    public String getTextType() {
        return textType;
    }

    public int getFontStyle() {
        return fontStyle;
    }

    public String getFontColor() {
        // With fontcolor "00FF00" this returns "#FF00FF00", an opaque color string.
        if (fontColor != null) {
            return "#FF" + fontColor;
        }
        return Label.DEFAULT_TEXT_COLOR_STRING;
    }

    public float getFontSize() {
        // The size is multiplied by 1.4 and truncated before scaling: 15 gives 21, 13 gives 18.2
        // and so 18, which is then passed to the screen scale helper.
        return GameScreenUIScaleHelper.getAdjustedDimension((int) (fontSize * 1.4f));
    }

    /**
     * Tells the gravity of the horizontal text
     * 
     * @return Int representing a combination of Gravity constants
     */
    public int getGravity() {
        // Switching on a null align throws NullPointerException; both load methods always set a
        // non-null value through parseAlign.
        switch (align) {
            case LEFT:
                return Gravity.LEFT|Gravity.CENTER_VERTICAL;
            case CENTER:
                return Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL;
            case RIGHT:
                return Gravity.RIGHT|Gravity.CENTER_VERTICAL;
        }
        // Reached only if align matches none of the cases; unlike them it adds no vertical
        // centering.
        return Gravity.LEFT;
    }

    public Paint.Align getAlign() {
        return align;
    }

    public String getShadowColor() {
        return shadowColor;
    }

    public boolean getAllCaps() {
        return allCaps;
    }

    @java.lang.Override
    public void load(XmlResourceParser parser) {
        // parseAlign never returns null, so getGravity always has a value to switch on after a
        // load.
        setAlign(parseAlign(parser.getAttributeValue(null, "align")));
        
        super.load(parser);

        try {
            String lText = parser.getAttributeValue(null, "text");
            // getLocalizationID must already be set by super.load; if it is null the call throws
            // and the catch below falls back to the raw text.
            if (LocaleHelper.isLocalized() && (!getLocalizationID().isEmpty() || !getLocalizationID().equals(""))) {
                // The raw text attribute is passed along with the ID to the localized string
                // lookup.
                String localeText = LocalizationStringsListHelper.getStringForLocalizableStringWithResourceName(lText, this.getLocalizationID());
                setText(localeText);
            } else {
                setText(lText);
            }
        } catch (Exception e) {
            // Any failure in the localized lookup leaves the label showing the unlocalized text
            // attribute.
            setText(parser.getAttributeValue(null, "text"));
        }
        setTextType(parser.getAttributeValue(null, "textType"));
        // A missing fontsize gives 0, which getFontSize still passes through the scale helper.
        setFontSize(parser.getAttributeIntValue(null, "fontsize", 0));
        setFontColor(parser.getAttributeValue(null, "fontcolor"));
        // A missing or unrecognised font name resolves to the DM Sans regular font.
        setFontName(resolveFontName(parser.getAttributeValue(null, "fontname")));
        setFontStyle(parser.getAttributeValue(null, "fontstyle"));
        setRotation(parser.getAttributeIntValue(null, "rotation", 0));
        setAllCaps(parser.getAttributeValue(null, "allCaps"));
        setHTMLFormat(parser.getAttributeValue(null, "htmlFormat"));
        setShadowRadius(parser.getAttributeIntValue(null, "shadowRadius", 0));
        setShadowDx(parser.getAttributeIntValue(null, "shadowDx", 0));
        setShadowDy(parser.getAttributeIntValue(null, "shadowDy", 0));
        setShadowColor(parser.getAttributeValue(null, "shadowColor"));
        setTextImage(parser.getAttributeValue(null, "textImage"));
        setImageReplacementString(parser.getAttributeValue(null, "imageReplacementString"));
        setTextImageFontSize(parser.getAttributeIntValue(null, "textImageFontSize", 0));

        // Runs after every Label attribute is set, so its work follows the values loaded above.
        super.loadOverrides(parser);
    }

    @java.lang.Override
    public void load(XmlPullParser parser) {
        // Same order and defaults as the XmlResourceParser overload; XmlPullParser has no
        // getAttributeIntValue, so integers go through TMTXMLConverter.
        setAlign(parseAlign(parser.getAttributeValue(null, "align")));
        
        super.load(parser);

        try {
            String lText = parser.getAttributeValue(null, "text");
            if (LocaleHelper.isLocalized() && (!getLocalizationID().isEmpty() || !getLocalizationID().equals(""))) {
                String localeText = LocalizationStringsListHelper.getStringForLocalizableStringWithResourceName(lText, this.getLocalizationID());
                setText(localeText);
            } else {
                setText(lText);
            }
        } catch (Exception e) {
            setText(parser.getAttributeValue(null, "text"));
        }
        setTextType(parser.getAttributeValue(null, "textType"));
        setFontSize(TMTXMLConverter.getAttributeIntValue(parser, "fontsize", 0));
        setFontColor(parser.getAttributeValue(null, "fontcolor"));
        setFontName(resolveFontName(parser.getAttributeValue(null, "fontname")));
        setFontStyle(parser.getAttributeValue(null, "fontstyle"));
        setRotation(TMTXMLConverter.getAttributeIntValue(parser, "rotation", 0));
        setAllCaps(parser.getAttributeValue(null, "allCaps"));
        setHTMLFormat(parser.getAttributeValue(null, "htmlFormat"));
        setShadowRadius(TMTXMLConverter.getAttributeIntValue(parser, "shadowRadius", 0));
        setShadowDx(TMTXMLConverter.getAttributeIntValue(parser, "shadowDx", 0));
        setShadowDy(TMTXMLConverter.getAttributeIntValue(parser, "shadowDy", 0));
        setShadowColor(parser.getAttributeValue(null, "shadowColor"));
        setTextImage(parser.getAttributeValue(null, "textImage"));
        setImageReplacementString(parser.getAttributeValue(null, "imageReplacementString"));
        setTextImageFontSize(TMTXMLConverter.getAttributeIntValue(parser, "textImageFontSize", 0));

        super.loadOverrides(parser);
    }

    /**
     * Matching is exact and case-sensitive: "Right" or null both give LEFT.
     */
    public final Paint.Align parseAlign(String str) {
        if (str != null) {
            if (str.equals("left")) {
                return Paint.Align.LEFT;
            }
            if (str.equals("center")) {
                return Paint.Align.CENTER;
            }
            if (str.equals("right")) {
                return Paint.Align.RIGHT;
            }
        }
        return Paint.Align.LEFT;
    }

    /**
     * Case-sensitive lookup of XML font names to Util font constants; "dmsansbold" matches nothing
     * and returns DMSANS_REGULAR.
     */
    public final String resolveFontName(String str) {
        if (str != null) {
            if (str.equals("Toonish")) {
                return Util.TOONISH;
            }
            if (str.equals("AsapMedium")) {
                return Util.ASAP_MEDIUM;
            }
            if(str.equals("Marker")) {
            	return Util.MARKERFONT;
            }
            if(str.equals("SchoolBell")) {
            	return Util.SCHOOLBELLFONT;
            }
            if(str.equals("PatricksHand")) {
            	return Util.PATRICKFONT;
            }
            if(str.equals("DMSansRegular")) {
            	return Util.DMSANS_REGULAR;
            }
            if(str.equals("DMSansMedium")) {
            	return Util.DMSANS_MEDIUM;
            }
            if(str.equals("DMSansMediumItalic")) {
            	return Util.DMSANS_MEDIUM_ITALIC;
            }
            if(str.equals("DMSansBold")) {
            	return Util.DMSANS_BOLD;
            }
            if(str.equals("DMSansBoldItalic")) {
            	return Util.DMSANS_BOLD_ITALIC;
            }
            if(str.equals("DMSansItalic")) {
            	return Util.DMSANS_ITALIC;
            }
        }

        return Util.DMSANS_REGULAR;
    }

    public String getFontName() {
        return fontName;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextType(String textType) {
        this.textType = textType;
    }

    /**
     * Unrecognised or null style strings reset the style to 0 rather than keeping the previous
     * value.
     */
    public void setFontStyle(String fontStyle) {
        if (fontStyle != null) {
            if (fontStyle.equals("bold")) {
                this.fontStyle = 1;
            } else if (fontStyle.equals("italic")) {
                this.fontStyle = 2;
            } else if (fontStyle.equals("bold_italic")) {
                this.fontStyle = 3;
            } else {
                this.fontStyle = 0;
            }
        } else {
            this.fontStyle = 0;
        }
    }

    public void setFontSize(float fontSize) {
        this.fontSize = fontSize;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public void setAlign(Paint.Align align) {
        this.align = align;
    }

    public void setHTMLFormat(String htmlFormat) {
        // Only the exact lowercase string "true" enables HTML formatting; "TRUE" or "1" leave it
        // off.
        if (htmlFormat != null && htmlFormat.equals("true")) {
            this.htmlFormat = true;
        } else {
            this.htmlFormat = false;
        }
    }

    public boolean isHTMLFormat() {
        return htmlFormat;
    }

    public void setAllCaps(String allCaps) {
        // Same rule as htmlFormat: only an exact "true" turns on all caps.
        if (allCaps != null && allCaps.equals("true")) {
            this.allCaps = true;
        } else {
            this.allCaps = false;
        }
    }

    public void setShadowDx(float shadowDx) {
        this.shadowDx = shadowDx;
    }

    public float getShadowDx() {
        return shadowDx;
    }

    public void setShadowDy(float shadowDy) {
        this.shadowDy = shadowDy;
    }

    public float getShadowDy() {
        return shadowDy;
    }

    /**
     * The int argument is widened into the float field, so the radius is always a whole number
     * when set here.
     */
    public void setShadowRadius(int shadowRadius) {
        this.shadowRadius = shadowRadius;
    }

    public float getShadowRadius() {
        return shadowRadius;
    }

    public void setShadowColor(String shadowColor) {
        this.shadowColor = shadowColor;
    }

    public void setTextImage(String textImage) {
        // A null attribute returns early and keeps the previous resource id.
        if (textImage == null) {
            return;
        }

        // The XML name is normalised by Util.formatImgName before being turned into a resource id.
        textImage = Util.formatImgName(textImage);
        this.textImage = Util.getId(textImage);
    }

    public int getTextImage() {
        return textImage;
    }

    public String getImageReplacementString() {
        return imageReplacementString;
    }

    public void setImageReplacementString(String imageReplacementString) {
        this.imageReplacementString = imageReplacementString;
    }

    public int getTextImageFontSize() {
        // A positive textImageFontSize wins; otherwise the raw fontSize is truncated, so 0 and
        // 18.7 give 18, with no 1.4 factor or screen scaling.
        return textImageFontSize > 0 ? textImageFontSize : (int) fontSize;
    }

    public void setTextImageFontSize(int textImageFontSize) {
        this.textImageFontSize = textImageFontSize;
    }

    public boolean hasReplacementString() {
        // A "|" anywhere in the text marks it as having a replacement; null text counts as none.
        return text == null ? false : text.contains("|");
    }
}
