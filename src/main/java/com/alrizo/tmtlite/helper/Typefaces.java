/*
 * Caches typefaces loaded from asset paths so that each font file is created once per path and
 * then shared by all callers.
 */
package com.alrizo.tmtlite.helper;

import android.content.Context;
import android.graphics.Typeface;

import com.alvolor.sharedlibs.utils.Log;

import java.util.Hashtable;

public class Typefaces {

	public static final Hashtable<String, Typeface> cache = new Hashtable<String, Typeface>();
	 
	public static Typeface get(Context c, String assetPath) {
	    // Holding the cache lock across the check and the creation stops two threads from both
	    // creating the same font.
	    synchronized (cache) {
	        if (!cache.containsKey(assetPath)) {
	            try {
	                Typeface t = Typeface.createFromAsset(c.getAssets(),
	                        assetPath);
	                cache.put(assetPath, t);
	            } catch (Exception e) {
	                Log.e("Typefaces","Could not get typeface '"+assetPath
	                        +"' because "+e.getMessage());
	                // A failed load is logged and returns null without caching anything, so the
	                // next call for that path tries again.
	                return null;
	            }
	        }
	        return cache.get(assetPath);
	    }
	}
	
}
