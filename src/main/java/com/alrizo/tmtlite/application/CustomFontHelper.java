/*
 * Loads Typefaces from the app's assets by file name and caches them in a static Hashtable, so
 * each font file is read once per process. setCustomFont applies a font to a TextView and leaves
 * the current typeface unchanged when the name is null or loading fails.
 */
package com.alrizo.tmtlite.application;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import java.util.Hashtable;

public class CustomFontHelper
{
    public static Hashtable<String, Typeface> fontCache = new Hashtable<String, Typeface>();

    public static Typeface get(
            String name, Context context )
    {
        Typeface tf = fontCache.get( name );
        if ( tf == null )
        {
            try
            {
                tf = Typeface.createFromAsset( context.getAssets(), name );
            }
            catch ( Exception e )
            {
                // Failures are not cached, so the next call for the same name tries the asset
                // again. Returning before put also keeps a null out of the Hashtable, which
                // rejects null values.
                return null;
            }
            fontCache.put( name, tf );
        }
        return tf;
    }

    public static void setCustomFont(
            TextView textView, String iFontFileName, Context context )
    {
        if ( iFontFileName == null )
        {
            return;
        }

        Typeface tf = get( iFontFileName, context );
        if ( tf != null )
        {
            textView.setTypeface( tf );
        }
    }
}
