/*
 * Describes a clickable image element that adds an image source to the generic item loading. The
 * source resolves to a resource id, and a formatted name of returntocheckpoint sets the checkpoint
 * flag. Size and position fall back to the raw, unscaled fields whenever
 * GameScreenUIScaleHelper.shouldAdjustImage rejects the image name; otherwise the parent's scaled
 * values are used.
 */
package com.alrizo.tmtlite.engine;

import android.content.res.XmlResourceParser;

import com.alrizo.tmtlite.application.Util;
import com.alrizo.tmtlite.helper.localizationhelper.GameScreenUIScaleHelper;

import org.xmlpull.v1.XmlPullParser;

public class Button extends Item {
    public String imageName;
    public int resourceId;

    /*
     * Used to flag that this button will return the user back
     * to the checkpoint screen instead of the mainmenu screen
     */
    public boolean checkpoint;


    @java.lang.Override
    public int getHeight() {
        return !GameScreenUIScaleHelper.shouldAdjustImage(imageName) ? height : super.getHeight();
    }


    @java.lang.Override
    public int getPosX() {
        if (!GameScreenUIScaleHelper.shouldAdjustImage(imageName)) {
            // With a shake override active, the first override's X replaces posX, and a zero X
            // there counts as unset. Neither value is scaled on this path.
            if (isUsingShakeOverride()) {
                if (overrides.get(0).getPosX() == 0) {
                    return posX;
                } else {
                    return overrides.get(0).getPosX();
                }
            } else {
                return posX;
            }
        } else {
            return super.getPosX();
        }
    }


    @java.lang.Override
    public int getPosY() {
        if (!GameScreenUIScaleHelper.shouldAdjustImage(imageName)) {
            if (isUsingShakeOverride()) {
                if (overrides.get(0).getPosY() == 0) {
                    return posY;
                } else {
                    return overrides.get(0).getPosY();
                }
            } else {
                return posY;
            }
        } else {
            return super.getPosY();
        }
    }

    public String getName() {
        return this.imageName;
    }

    public int getResource() {
        return this.resourceId;
    }

    @java.lang.Override
    public int getWidth() {
        return !GameScreenUIScaleHelper.shouldAdjustImage(imageName) ? width : super.getWidth();
    }

    /*
     * Function that checks whether or not clicking this button should take the user
     * back to a checkpoint screen or just the mainmenu screen
     */
    public boolean isCheckpoint() {
        return this.checkpoint;
    }

    @java.lang.Override
    public void load(XmlResourceParser parser) {
        super.load(parser);

        imageName = parser.getAttributeValue(null, "src");
        setImage(imageName);
        // Overrides are seeded from the size and position getters, which depend on imageName, so
        // src must be read first. loadOverrides moves the parser past the item, so it comes last.
        super.loadOverrides(parser);
    }

    public void setImage(String image) {
        // The local name shadows the field, so imageName keeps the raw src text while the
        // formatted name drives the flag and the resource lookup.
        String imageName = Util.formatImgName(image);
        if (imageName.equals("returntocheckpoint")) {
            this.checkpoint = true;
        } else {
            this.checkpoint = false;
        }
        this.resourceId = Util.getId(imageName);
    }

    @java.lang.Override
    public void load(XmlPullParser parser) {
        super.load(parser);

        imageName = parser.getAttributeValue(null, "src");
        setImage(imageName);
        super.loadOverrides(parser);
    }
}
