/*
 * All lookups go through a context cached in appContext. It is set by setup or taken from the
 * engine's application on first use. Resource names are found at runtime with getIdentifier, so
 * the strings must exist in the app's string resources under the exact concatenated name.
 */
package com.alrizo.tmtlite.helper.localizationhelper;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alrizo.tmtlite.engine.MoronEngine;
import com.alrizo.tmtlite.helper.StringResourceHelper;
import com.alvolor.sharedlibs.kaErrorLog.KaErrorLog;

/**
 * Looks up string resources by name, optionally prefixed with a selection id,
 * and falls back to a default string when the UI is not localized or nothing is found.
 */
public class LocalizationStringsListHelper
{
    /**
     * Cached application context. Lookups return 0 or an empty string while it is null and the
     * engine has no application.
     */
    public static Context appContext;

    public static void setup(@NonNull Context context)
    {
        appContext = context;
    }
    //======================================================================
    // String Getter
    //======================================================================

    public static int getResourceIdWithId(String id)
    {
        Context appContext = getAppContext();
        if(appContext == null)
        {
            return 0;
        }
        int resourceId = appContext.getResources().getIdentifier(id, "string", appContext.getPackageName());
        return resourceId;
    }

    /**
     * The prefix and key are joined with no separator, so "abc_" and "7" look up "abc_7".
     */
    public static int getResourceIdForPrefixedKey(String selectId, String key)
    {
        String finalKey = selectId + key;
        int resourceId = getResourceIdWithId(finalKey);
        return resourceId;
    }

    /**
     * Any exception from the resource read, such as a missing id of 0, is logged and turns into an
     * empty string instead of being thrown.
     */
    @NonNull
    public static String getStringFromResources(@NonNull String selectedId, @NonNull String key)
    {
        int resourceId = getResourceIdForPrefixedKey(selectedId, key);
        String logoString = "";

        try
        {
            logoString = StringResourceHelper.getString(resourceId);
        }
        catch (Exception e)
        {
            KaErrorLog.getSharedInstance().logExceptionStack("LocalizationStringsListHelper", "Exception", e);
        }

        return logoString;
    }

    /**
     * Same as getStringFromResources, but passes an explicit context to StringResourceHelper.
     */
    @NonNull
    public static String getStringFromResourcesWithContext(@NonNull String selectedId, @NonNull String key, @NonNull Context context)
    {
        int resourceId = getResourceIdForPrefixedKey(selectedId, key);
        String logoString = "";

        try
        {
            logoString = StringResourceHelper.getString(resourceId, context);
        }
        catch (Exception e)
        {
            KaErrorLog.getSharedInstance().logExceptionStack("LocalizationStringsListHelper", "Exception", e);
        }

        return logoString;
    }

    /**
     * Get the string of the selected language based on a key
     *
     * @param selectedId The selectId of the language
     * @param key The key of the string
     * @return The string needed as a String
     */
    @NonNull
    public static String getStringForLocalizableStringWithId(@NonNull String defaultString, @NonNull String selectedId, @NonNull String key)
    {
        // Check if the UI is localized
        if(!LocaleHelper.isLocalized())
        {
            return defaultString;
        }

        String logoString = getStringFromResources(selectedId, key);
        if(logoString.isEmpty() || logoString.equals(""))
        {
            return defaultString;
        }

        return logoString;
    }

    /**
     * Same as the overload above, reading the string through the given context.
     */
    @NonNull
    public static String getStringForLocalizableStringWithId(@NonNull String defaultString, @NonNull String selectedId, @NonNull String key, @NonNull Context context)
    {
        // Check if the UI is localized
        if(!LocaleHelper.isLocalized())
        {
            return defaultString;
        }

        String logoString = getStringFromResourcesWithContext(selectedId, key, context);
        if(logoString.isEmpty() || logoString.equals(""))
        {
            return defaultString;
        }

        return logoString;
    }

    /**
     * Turns a numeric key into its decimal text before the lookup, so key 7 with prefix "abc_"
     * looks up "abc_7".
     */
    @NonNull
    public static String getStringForLocalizableStringWithId(@NonNull String defaultString, @NonNull String selectedId, int key)
    {
        return getStringForLocalizableStringWithId(defaultString, selectedId, String.valueOf(key));
    }

    @NonNull
    public static String getStringForLocalizableStringWithId(@NonNull String defaultString, @NonNull String selectedId, int key, @NonNull Context context)
    {
        return getStringForLocalizableStringWithId(defaultString, selectedId, String.valueOf(key), context);
    }

    /**
     * Looks up the name as given, with no prefix, and ignores the localized flag. Without a
     * context it returns an empty string rather than the default.
     */
    @NonNull
    public static String getStringForLocalizableStringWithResourceName(@NonNull String defaultString, @NonNull String resourceName)
    {
        Context appContext = getAppContext();
        if(appContext == null)
        {
            return "";
        }

        int resourceId = appContext.getResources().getIdentifier(resourceName, "string", appContext.getPackageName());
        String logoString = "";

        try
        {
            logoString = StringResourceHelper.getString(resourceId);
        }
        catch (Exception e)
        {
            KaErrorLog.getSharedInstance().logExceptionStack("LocalizationStringsListHelper", "Exception", e);
        }

        if(logoString.isEmpty() || logoString.equals(""))
        {
            return defaultString;
        }

        return logoString;
    }

    /**
     * Prefers the cached context. Otherwise it takes the engine's application and caches it for
     * later calls, and returns null when neither is available.
     */
    @Nullable
    public static Context getAppContext()
    {
        Context appContext = LocalizationStringsListHelper.appContext;
        if(appContext != null)
        {
            return appContext;
        }
        else if(MoronEngine.getInstance().getApplication() != null)
        {
            LocalizationStringsListHelper.appContext = MoronEngine.getInstance().getApplication();
            return MoronEngine.getInstance().getApplication();
        }

        return null;
    }
}
