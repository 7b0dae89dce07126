// Stand-in for the Kik API (not served by any registry): the photo is saved as a PNG in the cache's
// images folder and shared through the app's FileProvider.
package com.kik.kikapi;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class KikPhotoMessage {
    final Uri uri;

    public KikPhotoMessage(Context context, Bitmap bitmap) throws IOException {
        File folder = new File(context.getCacheDir(), "images");
        folder.mkdirs();
        File file = new File(folder, "kik_photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
    }
}
