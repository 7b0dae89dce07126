// Stand-in for the Kik API (not served by any registry): sends a photo to the Kik app with a share
// intent; without Kik installed, startActivity throws ActivityNotFoundException.
package com.kik.kikapi;

import android.app.Activity;
import android.content.Intent;

public class KikClient {
    private static final KikClient instance = new KikClient();

    public static KikClient getInstance() {
        return instance;
    }

    public void sendKikMessage(Activity activity, KikPhotoMessage message) {
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setPackage("kik.android")
                .setType("image/png")
                .putExtra(Intent.EXTRA_STREAM, message.uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }
}
