/*
 * Looks up drawable resource ids by name in the app's package through Resources.getIdentifier,
 * which returns 0 when no drawable has that name.
 */
package com.alrizo.tmtlite.helper;

import android.content.Context;

public class ResourceHelper {

    public static int getDrawableId(Context context, String imageName) {

        // Remove the extension of the image
        imageName = removeFilenameExtension(imageName);
        int drawableResourceId = context.getResources().getIdentifier(imageName, "drawable", context.getPackageName());
        return drawableResourceId;
    }

    public static int getDrawableIdWithoutExtension(Context context, String imageName) {
        int drawableResourceId = context.getResources().getIdentifier(imageName, "drawable", context.getPackageName());
        return drawableResourceId;
    }

    /**
     * Removes every occurrence of the text from the last dot onward, so "icon.png" becomes "icon".
     * A name without a dot makes substring(-1) throw.
     */
    public static String removeFilenameExtension(String fileName) {
        return fileName.replace(fileName.substring(fileName.lastIndexOf('.')), "");
    }

}
