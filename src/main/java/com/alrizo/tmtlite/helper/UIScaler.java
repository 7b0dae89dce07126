/*
 * Holds global factors for sizing UI: scale is the display density, and ratio is the device's
 * shorter side in dp divided by a reference width in dp. Both are static and shared by all
 * callers.
 */
package com.alrizo.tmtlite.helper;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public class UIScaler {

    public static void setScale(float scale){
        UIScaler.scale = scale;
    }

    public static float scale = 1.0f, ratio = 1.0f;

    public static boolean initialized = false;

    public static void setRatio(int appwidthdp, int realwidthdp){
        // Float division keeps the fraction. A realWidthDp of 0 gives Infinity, or NaN when both
        // arguments are 0.
        UIScaler.ratio = (float) appwidthdp / realwidthdp;
    }

    /**
     * Unlike setup, this ignores and leaves unchanged the initialized flag and uses the width and
     * height passed in rather than the display metrics.
     */
    public static void forceSetup(Resources res, int width, int height, int realWidthDp) {
        DisplayMetrics dm = res.getDisplayMetrics();
        setScale(dm.density);
        if(width > height){
            setRatio((int)(height/dm.density), realWidthDp);
        }else{
            setRatio((int)(width/dm.density), realWidthDp);
        }


    }

    public static int getScaledSize(float size){
        // For example, density 2 and a 720 px short side give 360 dp; with realWidthDp 320 the
        // ratio is 1.125, so size 10 becomes 10*2*1.125=22.5, truncated to 22.
        return (int)(size * scale * ratio);
    }

    public static void setup(Resources res, int realWidthDp){
        if(initialized){
            return;
        }

        initialized = true;

        DisplayMetrics dm = res.getDisplayMetrics();
        setScale(dm.density);
        if(dm.widthPixels > dm.heightPixels ){
            setRatio((int)(dm.heightPixels/dm.density), realWidthDp);
        }else{
            setRatio((int)(dm.widthPixels/dm.density), realWidthDp);
        }
    }
}
