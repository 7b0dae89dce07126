/*
 * Shows a chat image full screen from the static photoData message and lets the user save it to
 * the device gallery. onCreate hides the system bars and wires the close and save buttons.
 * loadPhoto then decodes the base64 data URL into the bitmap field and records its extension, and
 * saveImage later reads that same bitmap, extension and photoData. Tapping the photo toggles the
 * buttons, and the save button is shown only while Privilin allows saving. Closing clears
 * photoData and finishes, and onDestroy recycles the bitmap.
 */
package com.alvolor.privilin;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.github.chrisbanes.photoview.PhotoView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PhotoViewActivity extends Activity {

    /**
     * Static message whose image URL is shown; loadPhoto does nothing while it is null, and
     * onCloseClick resets it to null.
     */
    public static ChatMessage photoData;
    public ImageButton closeButton;
    public ImageButton saveButton;
    /**
     * Starts false, so both buttons begin hidden until the first tap on the photo.
     */
    public boolean controlsVisible = false;
    public Bitmap bitmap;
    /**
     * Image subtype taken from the data URL, such as png; it stays empty when no photo was loaded,
     * which makes saveImage return without saving.
     */
    public String fileExtension = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideSystemUi();
        setContentView(R.layout.activity_photo_view);
        setupCloseButton();
        setupSaveButton();
        loadPhoto();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the decoded pixels from loadPhoto; bitmap stays null if decoding failed or no
        // photo was given.
        if (bitmap != null)
            bitmap.recycle();
    }

    public final void setupCloseButton() {
        closeButton = findViewById(R.id.photo_view_close_botton);
        closeButton.setOnClickListener(this::onCloseClick);
        closeButton.setVisibility(controlsVisible ? View.VISIBLE : View.GONE);
    }

    public final void setupSaveButton() {
        saveButton = findViewById(R.id.photo_view_save_botton);
        // While this returns false the button gets no click listener and stays hidden;
        // toggleControls asks again on every tap.
        boolean canSavePhoto = Privilin.getInstance().canSavePhoto();
        if (canSavePhoto) {
            saveButton.setOnClickListener(this::onSaveClick);
        }
        saveButton.setVisibility(canSavePhoto && controlsVisible ? View.VISIBLE : View.GONE);
    }

    public final void loadPhoto() {
        if (photoData != null) {
            String photoDataUrl = photoData.getImageUrl();
            // Splitting a data URL on colon, slash and semicolon puts the subtype third:
            // data:image/png;base64,... gives data, image, png, base64,... so index 2 is png.
            fileExtension = photoDataUrl.split(":|/|;")[2];
            PhotoView photoView = findViewById(R.id.photo_view_image);
            photoView.setMaximumScale(6.0f);
            photoView.setMinimumScale(0.1f);
            // Keeps only what follows the first comma, the base64 payload, before decoding.
            photoDataUrl = photoDataUrl.substring(photoDataUrl.indexOf(",") + 1);
            byte[] decodedString = Base64.decode(photoDataUrl, Base64.DEFAULT);
            // decodeByteArray returns null for bytes it cannot decode; the view then stays empty,
            // but the tap listener is still set.
            bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            if (bitmap != null)
                photoView.setImageBitmap(bitmap);
            photoView.setOnViewTapListener(this::onPhotoTap);
        }
    }

    public final void hideSystemUi() {
        View decorView = getWindow().getDecorView();
        if (decorView != null) {
            // Lays content out under the status bar and hides it; toggleControls calls this again
            // so each tap reapplies the flags.
            decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
        if (getActionBar() != null)
            getActionBar().hide();
    }

    public final void onCloseClick(View view) {
        // Cleared before finishing, so a later instance shows nothing until photoData is set
        // again.
        photoData = null;
        finish();
    }

    public final void onPhotoTap(View view, float x, float y) {
        toggleControls();
    }

    public final void toggleControls() {
        controlsVisible = !controlsVisible;
        closeButton.setVisibility(controlsVisible ? View.VISIBLE : View.GONE);
        saveButton.setVisibility(Privilin.getInstance().canSavePhoto() && controlsVisible ? View.VISIBLE : View.GONE);
        hideSystemUi();
    }

    public final void onSaveClick(View view) {
        // Without write permission a request goes out through StoragePermissions, and
        // onRequestPermissionsResult handles its answer under code 112; with permission the save
        // runs only while external storage is mounted.
        if (StoragePermissions.hasPermission(Privilin.getContext(), StoragePermissions.PermissionType.WRITE))
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
                saveImage();
            else
                StoragePermissions.showNoStorageDialog();
        else
            StoragePermissions.requestIfNeeded(this, StoragePermissions.PermissionType.WRITE);
    }

    public final void saveImage() {
        boolean saved;
        // Needs a message, a decoded bitmap and a known extension; if any is missing it returns
        // with no toast.
        if (photoData == null || bitmap == null || fileExtension.isEmpty())
            return;
        // From Android Q on, the image goes through MediaStore; before Q, the file is written
        // straight into the public DCIM folder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The message's server id names the file with no extension here; the MIME type below
            // carries the format.
            String fileName = String.valueOf(photoData.getServerId());
            ContentResolver resolver = getContentResolver();
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/" + fileExtension);
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM);
            // Pending stays set while the compressed bytes are written, which is why the update
            // below resets only this one value.
            values.put(MediaStore.Images.Media.IS_PENDING, 1);

            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                // When the insert yields no URI, insertImage is tried instead and counts as saved
                // if it returns a non-empty string.
                String rs = MediaStore.Images.Media.insertImage(resolver, bitmap, fileName, "Privilin Image");
                saved = rs != null && !rs.isEmpty();
            } else {
                try (FileOutputStream out = (FileOutputStream) resolver.openOutputStream(uri)) {
                    if (out != null) {
                        // jpg and jpeg are written as JPEG, and every other extension as PNG, at
                        // quality 100.
                        if (fileExtension.equals("jpg") || fileExtension.equals("jpeg"))
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        else
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                        out.close();
                        // Publish the finished image so other apps can see it
                        values.clear();
                        values.put(MediaStore.Images.Media.IS_PENDING, 0);
                        resolver.update(uri, values, null, null);
                    }
                    saved = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    saved = false;
                }
            }
            Toast.makeText(this, saved ? R.string.hc_save_success : R.string.hc_save_failed, Toast.LENGTH_LONG).show();
        } else {
            String directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + File.separatorChar;
            File path = new File(directory);
            if (!path.exists()) {
                // mkdir creates only the last folder; on failure it logs, shows the failure toast
                // and returns.
                if (!path.mkdir()) {
                    Privilin.getInstance().logError("PhotoViewActivity.onClickSaveButton: Error! Can't create directory: " + directory);
                    Toast.makeText(this, R.string.hc_save_failed, Toast.LENGTH_LONG).show();
                    return;
                }
            }
            // For server id 42 and extension png this is the DCIM path followed by 42.png.
            String fileFull = directory + photoData.getServerId() + "." + fileExtension;
            try (FileOutputStream out = new FileOutputStream(fileFull)) {
                if (fileExtension.equals("jpg") || fileExtension.equals("jpeg"))
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                else
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.close();
                // Scanning adds the new file to the media store so galleries list it.
                scanMediaFile(fileFull);
                Toast.makeText(this, R.string.hc_save_success, Toast.LENGTH_LONG).show();
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, R.string.hc_save_failed, Toast.LENGTH_LONG).show();
            }
        }
    }

    public final void scanMediaFile(String path) {
        MediaScannerConnection.scanFile(this, new String[]{path}, null, null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 112:
                // Request code 112 runs the save again once the permission is granted. From Q on
                // the MediaStore save needs no write permission (it is always denied from API 33),
                // so the save runs whatever the answer.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                        || (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    // As in onSaveClick, storage must be mounted before saving; otherwise the
                    // no-storage dialog is shown.
                    if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
                        saveImage();
                    else
                        StoragePermissions.showNoStorageDialog();
                }
                break;
        }
    }
}
