/*
 * Caches the display width and height once in a lazily created static instance and classifies the
 * screen as long or not. setup() must run before the getters give real values; until then they
 * return -1 and false. After a successful setup, later calls return at once. A null context leaves
 * the instance uninitialized, so a later call can still fill it.
 */
package com.alrizo.tmtlite.helper;

import android.content.Context;
import android.util.DisplayMetrics;

import com.alvolor.sharedlibs.utils.Log;

import javax.annotation.Nonnull;

public class ScreenSizeHelper {

    public static ScreenSizeHelper instance;

    public int width;
    public int height;

    public boolean longDevice;

    public boolean initialized;

    public static void setup(@Nonnull Context context) {
        if (null == instance) {
            instance = new ScreenSizeHelper();
        }

        if (instance.initialized) {
            return;
        }

        if (context != null) {
            try {
                DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

                instance.width = displayMetrics.widthPixels;
                instance.height = displayMetrics.heightPixels;

                instance.initialized = true;

                // A device counts as long when 3/5 of its long side reaches its short side (1px tolerance).
                int shortSide, longSide;
                if (instance.width > instance.height) {
                    shortSide = instance.height;
                    longSide = instance.width;
                } else {
                    shortSide = instance.width;
                    longSide = instance.height;
                }

                int expected = longSide * 3 / 5;
                int tolerance = 1;

                // A screen is long when 3/5 of its long side is at least the short side minus 1.
                // 1080x1920 gives 1152 >= 1079, so it is long; 1536x2048 gives 1228 < 1535, so it
                // is not.
                instance.longDevice = !(expected < (shortSide - tolerance));

                Log.e("ScreenSizeHelper", "Long device? " + instance.longDevice);

            } catch (Exception e) {
                Log.e("ScreenSizeHelper", Log.getStackTraceString(e));
            }
        }
    }

    public static int getWidth() {
        if (null != instance && instance.initialized) {
            return instance.width;
        }

        return -1;
    }

    public static int getHeight() {
        if (null != instance && instance.initialized) {
            return instance.height;
        }

        return -1;
    }

    public static boolean isLongDevice() {
        if (null != instance && instance.initialized) {
            return instance.longDevice;
        }

        return false;
    }

}
