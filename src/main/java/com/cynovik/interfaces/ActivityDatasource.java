package com.cynovik.interfaces;

import android.app.Activity;

import javax.annotation.Nullable;

/**
 * Supplies the activity in the foreground, for the display measurements in DeviceInfo.
 */
public interface ActivityDatasource {
    @Nullable
    Activity getActiveActivity();
}
