package com.alvolor.sharedlibs.utils;

import androidx.annotation.Nullable;

/**
 * Loads classes that a config names by their simple name inside a known package.
 */
public class ClassLoaderUtil<T> {

    public static final String KA_SOCIAL_NETWORK_PROVIDERS_PACKAGE_NAME = "com.alvolor.sharedlibs.socialnetwork.Providers";
    public static final String ANALYTICS_NETWORKS = "com.alvolor.sharedlibs.kaAnalytics.analyticsNetwork";
    public static final String SOLRINO_VIDEOAD_PROVIDERS_PACKAGENAME = "com.solrino.providers";

    /**
     * Returns the class packageName.className when it exists and is a type, or null.
     */
    @Nullable
    public Class<? extends T> loadClass(String packageName, String className, Class<T> type) {
        try {
            Class<?> loaded = Class.forName(packageName + "." + className);
            return type.isAssignableFrom(loaded) ? loaded.asSubclass(type) : null;
        } catch (ClassNotFoundException | LinkageError e) {
            Log.e("ClassLoaderUtil", "No class " + packageName + "." + className, e);
            return null;
        }
    }

    /**
     * Returns a new instance made with the no-argument constructor, or null.
     */
    @Nullable
    public T loadInstance(String packageName, String className, Class<T> type) {
        Class<? extends T> loaded = loadClass(packageName, className, type);
        if (loaded == null) {
            return null;
        }
        try {
            return loaded.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            Log.e("ClassLoaderUtil", "Cannot create " + loaded.getName(), e);
            return null;
        }
    }
}
