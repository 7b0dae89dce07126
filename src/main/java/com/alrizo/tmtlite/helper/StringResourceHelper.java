package com.alrizo.tmtlite.helper;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.alrizo.tmtlite.engine.MoronEngine;
import com.alrizo.tmtlite.helper.localizationhelper.LocaleHelper;

/**
 * Helper class to get String resource with the correct Locale
 */
public class StringResourceHelper {
    /**
     * Resources built for the device locale. This is null until initResources succeeds, and again
     * after resetLocalizedResources.
     */
    public static Resources resources = null;
    
    /**
     * Returns false and leaves resources unchanged when no WindowManager is available. Assets
     * always come from the engine's application, not from the given context.
     */
    public static boolean initResources(@NonNull Context context) {
        // Creates a context configuration instance holding data related to the current device configuration
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        
        // Get the current's device locale
        configuration.locale = LocaleHelper.getDeviceLocale();
    
        // Get the display device metrics of the current device
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager wm = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
        if (wm == null) {
            // WindowManager not found, can not determine the display device metrics
            return false;
        } else {
            wm.getDefaultDisplay().getMetrics(displayMetrics);
        }
    
        // Create a resource object with the device configuration and device metrics
        resources = new Resources(MoronEngine.getInstance().getApplication().getAssets(), displayMetrics, configuration);

        return true;
    }

    @NonNull
    public static String getString(@StringRes int id) {
        // Returns "" when the engine is not initialised, has no application, or the lookup throws,
        // for example on an unknown id.
        String strValue = "";
        // Only allow if the MoronEngine instance and Application instance is not null
        if (MoronEngine.getInitState() && MoronEngine.getInstance().getApplication() != null) {

            // Check if 'resources' variable is null. If yes, re-init.
            if (resources == null && !initResources(MoronEngine.getInstance().getApplication()))
                // Resource object init failed, fallback to returning the default device locale resources
                strValue = MoronEngine.getInstance().getResources().getString(id);
            else {
                try {
                    strValue = resources.getString(id);
                } catch (Exception ignored) {}
            }
        }
        return strValue;
    }

    @SuppressWarnings("unused")
    public static void resetLocalizedResources() {
        resources = null;
    }

    @SuppressWarnings("unused")
    @NonNull
    public static String getString(@StringRes int id, @NonNull Context context) {
        String strValue;
        // Check if 'resources' variable is null. If yes, re-init.
        if (resources == null && !initResources(context)) {
            // Resource object init failed, fallback to returning the default device locale resources
            strValue = context.getResources().getString(id);
        } else {
            // Unlike the single-argument overload, a failed lookup here throws to the caller.
            strValue = resources.getString(id);
        }
        return strValue;
    }
}
