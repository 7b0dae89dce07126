/*
 * Fetches one string resource in a given language without changing the app's locale. It copies the
 * current configuration, sets the locale on the copy, and reads the string through a context built
 * from that copy. getStringByLocal simply passes its arguments through.
 */
package com.alrizo.tmtlite.helper.localizationhelper;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import androidx.annotation.NonNull;

import java.util.Locale;

public class LocalizationStringHelper
{
    @NonNull
    public static String getStringByLocal(Context context, int id, String locale)
    {
        String appLanguage = locale;
        return getLocalizedString(context, id, appLanguage);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @NonNull
    public static String getLocalizedString(Context context, int resourceId, String language)
    {
        // The copy keeps the caller's context configuration unchanged; only the new context sees
        // the overridden locale.
        Configuration conf = new Configuration(context.getResources().getConfiguration());
        conf.setLocale(new Locale(language));
        Context localizedContext = context.createConfigurationContext(conf);
        return localizedContext.getResources().getString(resourceId);
    }
}
