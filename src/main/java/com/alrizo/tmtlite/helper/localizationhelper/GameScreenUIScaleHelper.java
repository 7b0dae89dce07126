/*
 * Works out sizes and image scaling for the game screen. A lazily filled list of background image
 * names marks the images that shouldAdjustImage leaves unscaled. The two dimension methods pick a
 * base value from the ScaleType: SCALE_X uses width-like numbers, SCALE_Y height-like ones, and
 * SCALE_NORMAL adds nothing. getAdjustedDimension returns its input unchanged in timed mode.
 */
package com.alrizo.tmtlite.helper.localizationhelper;

import com.alrizo.tmtlite.enums.ScaleType;
import com.alrizo.tmtlite.managers.TimeModeManager;

import java.util.ArrayList;

public class GameScreenUIScaleHelper
{
    public static ArrayList<String> exemptImageNames = new ArrayList<>();
    /**
     * Fills the list only while it is empty, so repeated calls do not add duplicates.
     */
    public static void initExemptImageNames()
    {
        if(exemptImageNames.isEmpty())
        {
            exemptImageNames.add("black50.png");
            exemptImageNames.add("black.png");
            exemptImageNames.add("GreyBG.png");
            exemptImageNames.add("BlackLightBG.png");
            exemptImageNames.add("notecard_element.png");
            exemptImageNames.add("library_notecard_element.png");
            exemptImageNames.add("White.png");
        }
    }

    /**
     * With SCALE_NORMAL the minimum is returned unchanged. Otherwise the threshold is 20% of the
     * base: SCALE_X gives 480 × 0.2 = 96. A required size of 90 then returns the minimum × 5, and
     * a required size of 100 returns the minimum.
     */
    public static float getIncreasedPaddingForMinimumSizeDimension(float minimumTextDimension, float requiredTextDimension, ScaleType scaleType)
    {
        int minimumDimension = 0;
        switch (scaleType)
        {
            case SCALE_NORMAL:
            {
                break;
            }
            case SCALE_X:
            {
                minimumDimension = 480;
                break;
            }
            case SCALE_Y:
            {
                minimumDimension = 320;
                break;
            }
        }

        if(minimumDimension == 0)
        {
            return minimumTextDimension;
        }

        float minimumDimensionForMinimumTextDimension = ((float)minimumDimension) * 0.20f;

        if(minimumDimensionForMinimumTextDimension >= requiredTextDimension)
        {
            return minimumTextDimension * 5.0f;
        }

        return minimumTextDimension;
    }

    /**
     * Outside timed mode, the hidden part (60%) plus half the remainder (20%) is 80% of the input,
     * plus the base. For example, 100 with SCALE_X gives 60 + 20 + 48 = 128. The cast to int drops
     * any fraction.
     */
    public static int getAdjustedDimension(int textDimension, ScaleType scaleType)
    {
        if(TimeModeManager.sharedInstance().isTimedMode())
        {
            return textDimension;
        }
        else
        {
            float textDimensionFloat = (float)textDimension;

            float hiddenTextDiv = textDimensionFloat * 0.60f;
            float paddingDiv = (textDimensionFloat - hiddenTextDiv) / 2.0f;

            int baseDiv = 0;

            switch (scaleType)
            {
                case SCALE_NORMAL:
                    break;
                case SCALE_X:
                    baseDiv = 48;
                    break;
                case SCALE_Y:
                    baseDiv = 32;
                    break;
            }

            return (int) (paddingDiv + hiddenTextDiv + baseDiv);
        }
    }

    public static int getAdjustedDimension(int textDimension)
    {
        return getAdjustedDimension(textDimension, ScaleType.SCALE_NORMAL);
    }

    /**
     * Matching is a whole-string, case-insensitive comparison against bare file names, so a value
     * that includes a folder never matches. A null path is treated as not to be adjusted.
     */
    public static boolean shouldAdjustImage(String imagePath)
    {
        if(imagePath == null)
        {
            return false;
        }
        else
        {
            initExemptImageNames();
            for (String exemptImagePath: exemptImageNames)
            {
                if(exemptImagePath.equalsIgnoreCase(imagePath))
                {
                    return false;
                }
            }
        }

        return true;
    }
}
