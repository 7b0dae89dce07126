/*
 * Handles the write-storage permission and the app's settings screen. checkPermission decides
 * between the system permission dialog and an in-app alert that leads to settings. A stored
 * "storagePermissionFirstAsk" flag makes sure the dialog is requested directly only once when no
 * rationale is offered. showPermissionsShareEnabled works out a feature-and-API-level check once
 * and caches it in two static fields. Activities are started through startActivityWithLog, which
 * logs before each launch.
 */
package com.alrizo.tmtlite.helper.localizationhelper;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.managers.FeatureManager;
import com.alrizo.tmtlite.managers.GameHandler;
import com.alrizo.tmtlite.presentation.TMTAlertView;
import com.alvolor.sharedlibs.core.UserDefaults;
import com.safedk.android.utils.Logger;

public class StoragePermissionHelper
{
    /* Request code for the WRITE_EXTERNAL_STORAGE permission request */
    public static final int REQUEST_WRITE_STORAGE = 112;

    /**
     * Once permissionsShareChecked is true, permissionsShareEnabled holds the cached answer and is
     * never worked out again.
     */
    public static boolean permissionsShareEnabled = false;
    public static boolean permissionsShareChecked = false;

    public static boolean isStoragePermissionAllowed(Context context)
    {
        return
                (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
    }

    public static void openAppSettings(Context context)
    {
        startAppDetailsSettings(context);
    }

    /**
     * The result comes back to the activity's onRequestPermissionsResult with request code 112.
     */
    public static void requestStoragePermission(Activity activity)
    {
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                REQUEST_WRITE_STORAGE);
    }

    /**
     * Opens this app's details page. If no activity handles that intent, it opens the general list
     * of installed apps instead.
     */
    public static void startAppDetailsSettings(Context context)
    {
        if (context == null)
        {
            return;
        }

        try
        {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + context.getPackageName()));
            startActivityWithLog(context, intent);
        }
        catch (ActivityNotFoundException e)
        {
            Intent i = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
            startActivityWithLog(context, i);
        }
    }

    /**
     * Does nothing if the permission is already granted. If the system offers a rationale, or this
     * is the first ask, it requests the permission directly. Otherwise it queues an alert whose
     * accept button opens app settings.
     */
    public static void checkPermission(Activity activity)
    {
        if(ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
        {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE))
            {
                requestStoragePermission(activity);
                // Clearing the flag means a later call with no rationale shows the alert instead
                // of requesting again.
                UserDefaults.putBoolean("storagePermissionFirstAsk", false);
                UserDefaults.synchronize();
            }
            else
            {
                // The flag defaults to true, so the first call with no stored value requests the
                // permission.
                if(UserDefaults.getBoolean("storagePermissionFirstAsk", true))
                {
                    requestStoragePermission(activity);
                    UserDefaults.putBoolean("storagePermissionFirstAsk", false);
                    UserDefaults.synchronize();
                }
                else
                {
                    final TMTAlertView alertView = new TMTAlertView(activity);
                    alertView.setTitle(R.string.hc_permission_notification_title);
                    alertView.setMessage(R.string.hc_permission_notification_message);

                    alertView.setAcceptButtonTitle(R.string.hc_permission_notification_button_accept,
                            new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    openAppSettings(activity);
                                    alertView.dismiss();
                                }
                            });

                    alertView.setCancelButtonTitle(R.string.hc_permission_notification_button_cancel, null);
                    // Sent through the popup queue, so the alert waits its turn with other popups.
                    GameHandler.sharedInstance().getPopupQueuer().addPopupAndStartQueue(alertView);
                }
            }
        }
    }

    /**
     * Synchronized, so concurrent first calls cannot both compute and write the cache. True only
     * when the feature is on and the device runs API level 31 or lower.
     */
    public static synchronized boolean showPermissionsShareEnabled()
    {
        boolean isPermissionsShareEnabled = false;

        if(permissionsShareChecked)
        {
            return permissionsShareEnabled;
        }

        if(FeatureManager.isFeatureEnabled("showPermissionsShare") && Build.VERSION.SDK_INT <= 31)
        {
            isPermissionsShareEnabled = true;
        }

        permissionsShareEnabled = isPermissionsShareEnabled;
        permissionsShareChecked = true;
        return isPermissionsShareEnabled;
    }

    // Logs the call, then starts the activity if an intent is given
    public static void startActivityWithLog(Context context, Intent intent)
    {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // The log line is written before the null check, so it appears even when nothing is
        // started.
        if (intent == null)
        {
            return;
        }
        context.startActivity(intent);
    }
}
