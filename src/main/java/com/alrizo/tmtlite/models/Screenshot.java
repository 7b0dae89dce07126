/*
 * Bundles a named Bitmap with an optional location string; name and bitmap are annotated as
 * required, while location may be null and getScreenshotLocation returns that null unchanged.
 */
package com.alrizo.tmtlite.models;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class Screenshot
{
    @NonNull public String screenshotName;
    @NonNull public Bitmap bitmap;
    @Nullable public String location;

    public Screenshot(@NonNull String screenshotName, @NonNull Bitmap bitmap, @Nullable String location)
    {
        this.screenshotName = screenshotName;
        this.bitmap = bitmap;
        this.location = location;
    }

    public Bitmap getBitmapScreenshot()
    {
        return bitmap;
    }

    public String getName()
    {
        return screenshotName;
    }

    public String getScreenshotLocation()
    {
        return location;
    }
}
