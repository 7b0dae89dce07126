package com.alvolor.sharedlibs.utils;

import android.content.Context;

import androidx.annotation.Nullable;

/**
 * Stores objects under a file name and reads them back.
 */
public interface ObjectSerializer {

    void serialize(Context context, String filename, Object object);

    @Nullable
    Object deserialize(Context context, String filename);
}
