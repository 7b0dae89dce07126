package media;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Arrays;

/**
 * The encoded bytes of an image to upload, read chunk by chunk.
 */
public class MediaSource
{
    private byte[] data;
    private final String extension;

    public MediaSource(Bitmap bitmap, Bitmap.CompressFormat format)
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(format, 100, out);
        data = out.toByteArray();
        extension = format == Bitmap.CompressFormat.JPEG ? "jpeg" : format.name().toLowerCase();
    }

    private MediaSource(byte[] data, String extension)
    {
        this.data = data;
        this.extension = extension;
    }

    /**
     * The file's bytes as stored, or null when it cannot be read.
     */
    public static MediaSource fromUri(Uri uri, ContentResolver resolver, String extension)
    {
        try (InputStream in = resolver.openInputStream(uri))
        {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1)
            {
                out.write(buffer, 0, count);
            }
            return new MediaSource(out.toByteArray(), extension);
        }
        catch (Exception e)
        {
            return null;
        }
    }

    /**
     * Decodes the Base64 text after the comma of "data:image/...;base64,...", or returns null.
     */
    public static MediaSource fromDataUri(String dataUri, String extension)
    {
        try
        {
            return new MediaSource(Base64.decode(dataUri.substring(dataUri.indexOf(',') + 1), Base64.DEFAULT), extension);
        }
        catch (IllegalArgumentException e)
        {
            return null;
        }
    }

    public long getSize()
    {
        return data.length;
    }

    /**
     * The image as a data URI ("data:image/png;base64,..."), the form a message keeps as its image
     * and fromDataUri reads back.
     */
    public String getMimeType()
    {
        return "data:image/" + extension + ";base64," + Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public byte[] readRange(int start, int end)
    {
        return Arrays.copyOfRange(data, start, end);
    }

    public void release()
    {
        data = new byte[0];
    }
}
