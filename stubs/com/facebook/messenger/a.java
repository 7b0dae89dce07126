// Stand-in for the Facebook Messenger share helper under the name the code imports (no artifact has
// it): d() sends the content to the Messenger app with a plain share intent.
package com.facebook.messenger;

import android.app.Activity;
import android.content.Intent;

public class a {
    public static void d(Activity activity, int requestCode, b params) {
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setPackage("com.facebook.orca")
                .setType(params.mimeType)
                .putExtra(Intent.EXTRA_STREAM, params.uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }
}
