package com.alvolor.sharedlibs.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.safedk.android.utils.Logger;

import java.util.List;

public class PlayStoreUtil {

    /**
     * Launches the playstore with a specific app URL. If no Android store app
     * can handle it, a web URL is opened instead.
     * @param activity
     * @param playStoreQuery : String. Store URI (Ex. market://details?id=com.package.name)
     * @param fallbackWebURL : String. Web URL opened if no PlayStore App is found.
     */
    public static void launchPlayStore(Activity activity, String playStoreQuery, String fallbackWebURL) {
        if (activity == null) return;

        Intent mainIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(playStoreQuery));
        PackageManager pm = activity.getPackageManager();
        List<ResolveInfo> list = pm.queryIntentActivities(mainIntent, 0);

        // find the android specific component in the list
        ComponentName pair = null;
        for (ResolveInfo info : list) {

            ActivityInfo activityInfo = info.activityInfo;
            String packageName = activityInfo.applicationInfo.packageName;

            // find the android specific component and use it to launch the playstore app
            if (packageName.contains("android")) {
                pair = new ComponentName(packageName, activityInfo.name);
                break;
            }
        }

        // launch the offline app store if one was found
        if (pair != null) {
            Intent launchPlayStore = new Intent();
            launchPlayStore.setComponent(pair);
            launchPlayStore.setData(Uri.parse(playStoreQuery));
            launchPlayStore.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivitySafely(activity, launchPlayStore);
        }

        // otherwise, use the online app store
        else {
            Intent launchWebPlayStore = new Intent(Intent.ACTION_VIEW);
            launchWebPlayStore.setData(Uri.parse(fallbackWebURL));
            launchWebPlayStore.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivitySafely(activity, launchWebPlayStore);
        }
    }

    /**
     * Opens the store page of the application with a given package name.
     * @param activity
     * @param packageName
     */
    public static void launchPlayStore(Activity activity, String packageName) {
        String playStoreQuery = "market://details?id=" + packageName;
        String fallbackWebURL = "https://play.google.com/store/apps/details?id=" + packageName;

        launchPlayStore(activity,playStoreQuery,fallbackWebURL);
    }

    public static void startActivitySafely(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
