package com.alrizo.tmtlite.helper;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.alvolor.sharedlibs.utils.Log;

public class HTMLHelper {

    /**
     * Opens the page in the browser; without one nothing opens and the failure is logged.
     */
    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e("HTMLHelper", "No browser for " + url);
        }
    }
}
