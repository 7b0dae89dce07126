package app.privilin.util;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.widget.ImageButton;

import com.alvolor.privilin.ChatMessage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * Decodes, encodes and captures the chat's images. Message images are kept as data URIs.
 */
public class ImageLoader
{
    public static ImageLoader instance;

    public static ImageLoader getInstance()
    {
        if (instance == null)
        {
            instance = new ImageLoader();
        }
        return instance;
    }

    /**
     * Bytes the decoded image takes (4 per pixel), read from its header only; 0 if unreadable.
     */
    public long estimateMemory(Uri uri, ContentResolver resolver)
    {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = resolver.openInputStream(uri))
        {
            BitmapFactory.decodeStream(in, null, options);
        }
        catch (Exception e)
        {
            return 0;
        }
        return 4L * Math.max(options.outWidth, 0) * Math.max(options.outHeight, 0);
    }

    /**
     * Draws the view as it is laid out in the current orientation; null before it has a size.
     */
    public Bitmap captureScreen(View view, int orientation)
    {
        if (view.getWidth() <= 0 || view.getHeight() <= 0)
        {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Reads the connection's image and returns it re-encoded in format, as mime (a data URI head
     * such as "data:image/png;base64,") followed by the Base64 bytes.
     */
    public String downloadAsDataUri(HttpURLConnection connection, Bitmap.CompressFormat format, String mime) throws IOException
    {
        Bitmap bitmap;
        try (InputStream in = connection.getInputStream())
        {
            bitmap = BitmapFactory.decodeStream(in);
        }
        if (bitmap == null)
        {
            throw new IOException("not an image: " + connection.getURL());
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(format, 100, out);
        bitmap.recycle();
        return mime + Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Shows the message's image on the button, decoded at 1/sampleSize of its size and 220 dp
     * wide. An image still being downloaded shows the sync icon.
     */
    public void loadImage(Context context, ChatMessage message, ImageButton button, int sampleSize)
    {
        String imageUrl = message.getImageUrl();
        Bitmap bitmap = null;
        if (imageUrl.startsWith("data:image"))
        {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            byte[] bytes = Base64.decode(imageUrl.substring(imageUrl.indexOf(',') + 1), Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        }
        if (bitmap == null)
        {
            button.setImageResource(android.R.drawable.ic_popup_sync);
            return;
        }
        int width = Math.round(220 * context.getResources().getDisplayMetrics().density);
        int height = Math.max(1, Math.round(width * (float) bitmap.getHeight() / bitmap.getWidth()));
        button.setImageBitmap(Bitmap.createScaledBitmap(bitmap, width, height, true));
    }
}
