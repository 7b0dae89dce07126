/*
 * Turns a view or a drawable into an image file for sharing. The bitmap is written into a folder
 * on external storage or an "images" folder in the cache. A FileProvider content URI is then made
 * for that file and returned with the name and bitmap in a Screenshot. The takeScreenshotAndSave
 * variants instead insert the bitmap into MediaStore and return its URL string.
 */
package com.alrizo.tmtlite.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;

import com.alrizo.tmtlite.models.Screenshot;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Calendar;

import javax.annotation.Nullable;

public class ScreenshotHelper {

    /**
     * Returns null when the view has no size yet, or when writing the JPEG fails or throws.
     */
    @Nullable
    public static Screenshot getScreenshot(Activity activity, View v, boolean useExternalStorage) {

        ScreenshotHelper screenshotHelper = new ScreenshotHelper();
        Bitmap bitmap = null;

        if (v.getWidth() > 0 && v.getHeight() > 0) {
            bitmap = screenshotHelper.takeScreenshot(v);
        }

        if(bitmap == null) {
            return null;
        }

        File folder = null;
        if (useExternalStorage) {
            folder = new File(Environment.getExternalStorageDirectory(), "Pictures/TheMoronTest");
        } else {
            folder = new File(activity.getCacheDir(), "images");
        }

        // Clear previously saved screenshots
        if(folder.isDirectory()) {
            // Only the file written below remains, so the folder holds one screenshot at a time.
            // Each new name carries the current time in milliseconds.
            String[] children = folder.list();
            for (int i = 0; i < children.length; i++) {
                new File(folder, children[i]).delete();
            }
        }
        // Created after the clean-up, so the first run, when the folder does not exist yet, still
        // has a place to write.
        folder.mkdirs();

        Calendar date = Calendar.getInstance();
        long timeInMillis = date.getTimeInMillis();
        String currentImageName = "TheMoronTestSharePuzzleImage_@.jpg".replace("@", "" + timeInMillis);

        OutputStream outputStream = null;
        try {
            // When the file cannot be written, no URI is returned.
            outputStream = new FileOutputStream(folder + "/" + currentImageName);
            boolean written = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.close();
            if (!written) {
                return null;
            }
        } catch (Exception ex) {
            return null;
        }

        // The same folder as above, rebuilt for the URI. These branches must stay in step with the
        // ones used for writing, or the URI points at a missing file.
        File imagePath = null;
        if (useExternalStorage) {
            imagePath = new File(Environment.getExternalStorageDirectory(), "Pictures/TheMoronTest");
        } else {
            imagePath = new File(activity.getCacheDir(), "images");
        }

        // Authority of the FileProvider declared in the manifest
        Uri uri = FileProvider.getUriForFile(activity, "com.alrizo.tmtlite" + ".provider", new File(imagePath, currentImageName));

        Screenshot screenshot = new Screenshot(currentImageName, bitmap, uri.toString());

        return screenshot;
    }

    /**
     * Follows the same flow as getScreenshot for a drawable resource; an id of 0 or less returns
     * null. The drawable must be a BitmapDrawable, or the cast throws. The fixed PNG name makes
     * each call overwrite the previous banner, and the folder is not cleared.
     */
    @Nullable
    public static Screenshot getDrawableBanner(Activity activity, int drawable, boolean useExternalStorage) {

        // Generate the share image
        Bitmap bitmap = null;
        if(drawable > 0) {
            BitmapDrawable bannerDrawable = (BitmapDrawable) activity.getResources().getDrawable(drawable);
            bitmap = bannerDrawable.getBitmap();

            // Marks the bitmap as possibly transparent, so alpha is kept in the PNG written below.
            bitmap.setHasAlpha(true);
        }


        if(bitmap == null) {
            return null;
        }

        File folder = null;
        if (useExternalStorage) {
            folder = new File(Environment.getExternalStorageDirectory(), "Pictures/TheMoronTest");
        } else {
            folder = new File(activity.getCacheDir(), "images");
        }

        folder.mkdirs();

        String currentImageName = "TheMoronTestShareImageBanner.png";

        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(folder + "/" + currentImageName);
            boolean written = bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
            if (!written) {
                return null;
            }
        } catch (Exception ex) {
            return null;
        }

        File imagePath = null;
        if (useExternalStorage) {
            imagePath = new File(Environment.getExternalStorageDirectory(), "Pictures/TheMoronTest");
        } else {
            imagePath = new File(activity.getCacheDir(), "images");
        }

        // Authority of the FileProvider declared in the manifest
        Uri uri = FileProvider.getUriForFile(activity, "com.alrizo.tmtlite" + ".provider", new File(imagePath, currentImageName));
        Screenshot screenshot = new Screenshot(currentImageName, bitmap, uri.toString());

        return screenshot;
    }


    /**
     * Draws the view into a new ARGB_8888 bitmap of the view's current size. A zero-sized view
     * makes createBitmap throw.
     */
    public static Bitmap takeScreenshot(View v) {
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        return bitmap;
    }

    public static String takeScreenshotAndSave(Context context, View v, String name) {
        Bitmap bitmap = takeScreenshot(v);

        // insertImage returns the content URL string, or null when the insert fails.
        String url = MediaStore.Images.Media.insertImage(
                context.getContentResolver(),
                bitmap,
                name,
                null
        );

        return url;
    }

    public static String takeScreenshotAndSave(Activity activity, String name) {

        Bitmap bitmap = takeScreenshot(activity);

        String url = MediaStore.Images.Media.insertImage(
                activity.getContentResolver(),
                bitmap,
                name,
                null
        );

        return url;
    }

    /**
     * Captures the whole window by drawing the root view above the activity's content view.
     */
    public static Bitmap takeScreenshot(Activity activity) {
        View v = activity.findViewById(android.R.id.content).getRootView();
        return takeScreenshot(v);
    }
}
