/*
 * Holds one image or video that is validated and then uploaded in 4096-byte chunks. An attachment
 * comes from a factory and is then filled in one of two ways: from a content URI, or directly from
 * a bitmap or a message's data URI. From a content URI, readMetadata supplies the name, size and
 * memory estimate, then loadBitmap loads an image or openStream opens a video. validate checks the
 * type and size recorded earlier. readChunk is then called repeatedly, advancing m_chunkStart,
 * m_bytesSent, m_progress and m_state until the last byte, when the source or stream is dropped.
 * release frees whichever backing object is still held.
 */
package com.alvolor.privilin;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.InputStream;
import java.util.Arrays;

import media.MediaSource;
import app.privilin.util.ImageLoader;
import app.privilin.util.Utilities;

public class Attachment
{
    /**
     * Backing stream for video uploads, opened by openStream and closed by readChunk on completion
     * or by release.
     */
    public InputStream m_stream;
    /**
     * Backing source for image uploads; readChunk reads byte ranges from it.
     */
    public MediaSource m_source;

    /**
     * Upload state set by resolveState: 1 after the first chunk, 2 for later chunks, 3 once
     * m_bytesSent equals m_size.
     */
    public int m_state;
    /**
     * Fraction of m_size sent so far, from 0 to 1 when m_size matches the real content length.
     */
    public float m_progress;
    /**
     * Size in bytes; images take it from their source, videos only from readMetadata, and validate
     * rejects 0.
     */
    public long m_size;
    /**
     * Bytes expected in memory while handling the attachment, set by readMetadata including a 50%
     * margin.
     */
    public long m_memoryEstimate;
    public boolean m_isImage;
    public boolean m_isVideo;

    public String m_extension = ""; // file extension without the dot
    public int m_chunkStart;
    public int m_bytesSent;

    /**
     * Only sets the type flag; readMetadata and loadBitmap must follow to fill in extension, size
     * and source.
     */
    public static Attachment forImage()
    {
        Attachment attachment = new Attachment();
        attachment.m_isImage = true;
        return attachment;
    }

    /**
     * Only sets the type flag; readMetadata supplies extension and size, and openStream the
     * stream.
     */
    public static Attachment forVideo()
    {
        Attachment attachment = new Attachment();
        attachment.m_isVideo = true;
        return attachment;
    }

    /**
     * Builds a ready-to-upload PNG image from an in-memory bitmap, taking the size from the
     * encoded source.
     */
    public static Attachment fromBitmap(Bitmap bitmap)
    {
        Attachment attachment = new Attachment();

        attachment.m_isImage = true;
        attachment.m_extension = "png";
        attachment.m_source = new MediaSource(bitmap, Bitmap.CompressFormat.PNG);
        attachment.m_size = attachment.m_source.getSize();
        attachment.m_chunkStart = -1; // m_chunkStart stores the position of the first byte to upload
        attachment.m_bytesSent = 0; // m_bytesSent stores the number of bytes sent
        attachment.m_progress = 0;

        return attachment;
    }

    /**
     * Opens the image content through MediaSource using the current m_extension, so readMetadata
     * should run first. Returns true even when the source comes back null, in which case m_size
     * keeps its earlier value; only an exception gives false.
     */
    public boolean loadBitmap(Uri uri, ContentResolver resolver)
    {
        try
        {
            m_source = MediaSource.fromUri(uri, resolver, m_extension);
            if (m_source != null)
            {
                m_size = m_source.getSize();
            }
            m_chunkStart = -1; // m_chunkStart stores the position of the first byte to upload
            m_bytesSent = 0; // m_bytesSent stores the number of bytes sent
            m_progress = 0;

            return true;
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * Opens the video content as a stream without touching m_size, so progress and completion rely
     * on the size read by readMetadata.
     */
    public boolean openStream(Uri fileUri, ContentResolver resolver)
    {
        try
        {
            m_stream = resolver.openInputStream(fileUri);
            m_chunkStart = -1; // m_chunkStart stores the position of the first byte to upload
            m_bytesSent = 0; // m_bytesSent stores the number of bytes sent
            m_progress = 0;

            return true;
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * Rebuilds an image attachment from a message whose image URL is a data URI. Splitting on
     * colon, slash or semicolon turns "data:image/png;base64,..." into ["data", "image", "png",
     * "base64,..."], so parts[2] is the extension "png".
     */
    public static Attachment fromMessage(ChatMessage message)
    {
        String imageUrl = message.getImageUrl();

        Attachment attachment = new Attachment();
        attachment.m_isImage = true;
        String[] parts = imageUrl.split(":|/|;");
        attachment.m_extension = parts[2];
        attachment.m_source = MediaSource.fromDataUri(imageUrl, attachment.m_extension);
        if (attachment.m_source != null)
        {
            attachment.m_size = attachment.m_source.getSize();
        }
        attachment.m_chunkStart = -1; // m_chunkStart stores the position of the first byte to upload
        attachment.m_bytesSent = 0; // m_bytesSent stores the number of bytes sent
        attachment.m_progress = 0;

        return attachment;
    }

    public void release()
    {
        try
        {
            if (m_source != null)	// only for image attachments
            {
                m_source.release();
                m_source = null;
            }
            if (m_stream != null)	// only for video attachments
            {
                m_stream.close();
                m_stream = null;
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Shows an alert and returns false on the first failed check. The type check runs before the
     * size limit, so an empty or unknown file gets the wrong-type message. Limits are 5 * 1024 *
     * 1024 = 5,242,880 bytes for images and 52,428,800 for videos; an attachment flagged as
     * neither passes.
     */
    public boolean validate(Context context)
    {
        if (m_isImage)
        {
            if (m_extension.isEmpty() || m_size == 0 || !hasImageExtension())
            {
                Utilities.getInstance().showAlert(
                        context,
                        R.string.hc_photo_size_alert_title,
                        R.string.hc_photo_type_wrong_message);
                return false;
            }
            else if (m_size > 5 * 1024 * 1024)
            {
                Utilities.getInstance().showAlert(
                        context,
                        R.string.hc_photo_size_alert_title,
                        R.string.hc_photo_size_alert_message);
                return false;
            }
        }
        else if (m_isVideo)
        {
            if (m_extension.isEmpty() || m_size == 0 || !hasVideoExtension())
            {
                Utilities.getInstance().showAlert(
                        context,
                        R.string.hc_video_size_alert_title,
                        R.string.hc_video_type_wrong_message);
                return false;
            }
            else if (m_size > 50 * 1024 * 1024)
            {
                Utilities.getInstance().showAlert(
                        context,
                        R.string.hc_video_size_alert_title,
                        R.string.hc_video_size_alert_message);
                return false;
            }
        }
        return true;
    }

    /**
     * Reads display name and size from the content provider's first row. The extension is the text
     * after the last dot, lowercased, so "Clip.MP4" gives "mp4", and a name without a dot yields
     * the whole name. Any exception, for example a null name, returns false while the cursor is
     * still closed in finally.
     */
    @SuppressLint("Range")
    public boolean readMetadata(Uri uri, ContentResolver resolver)
    {
        Cursor cursor = resolver.query(uri, null, null, null, null);
        try
        {
            if (cursor != null && cursor.moveToFirst())
            {
                int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
                cursor.moveToFirst();

                String name = cursor.getString(nameIndex);
                m_extension = name.substring(name.lastIndexOf(".") + 1).toLowerCase();
                // Leaves m_size unchanged when the provider reports no size.
                if (!cursor.isNull(sizeIndex))
                {
                    m_size = cursor.getLong(sizeIndex);
                }
            }

            // For a 10 MB video the estimate is 4 * 10 = 40 MB, and the margin below raises it to
            // 60 MB; an attachment that is neither image nor video ends at 0.
            m_memoryEstimate = 0;
            if (m_isImage)
            {
                m_memoryEstimate = ImageLoader.getInstance().estimateMemory(uri, resolver);
            }
            else if (m_isVideo)
            {
                // maximum video size is 50 MB
                m_memoryEstimate = 4 * m_size;
            }

            // consider a 50% margin
            m_memoryEstimate += m_memoryEstimate / 2;

            return true;
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return false;
        }
        finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
        }
    }


    // m_chunkStart stores the position of the next chunk to upload
    // m_bytesSent stores the number of bytes already sent
    public String getMimeType()
    {
        if (m_isImage && m_source != null)
        {
            return m_source.getMimeType();
        }
        return "";
    }

    /**
     * Returns the next chunk of at most 4096 bytes, or null when nothing is left to read. Images
     * are read by range: for m_size 10000 the calls return bytes 0-4096 (state 1), 4096-8192
     * (state 2) and 8192-10000 (state 3, source dropped), after which the call returns null.
     */
    public byte[] readChunk()
    {
        boolean isFirstChunk = m_chunkStart == -1;

        if (m_isImage && m_source != null)
        {
            // m_bytesSent is the end offset of the previous chunk, so the next chunk starts there.
            m_chunkStart = isFirstChunk ? 0 : m_bytesSent;
            m_bytesSent = m_chunkStart + 4096;
            // Clamps the last chunk to the end. When the whole image fits in the first chunk, the
            // state stays 1; the next call reads an empty range and reports 3.
            if (m_bytesSent >= m_size)
            {
                m_bytesSent = (int)m_size;
            }

            byte[] data = m_source.readRange(m_chunkStart, m_bytesSent);

            m_progress = (float)m_bytesSent / (float)m_size;

            m_state = resolveState(isFirstChunk);

            if (m_state == 3) // done
            {
                m_source = null;
            }

            return data;
        }
        else if (m_isVideo && m_stream != null)
        {
            try
            {
                // Video chunks come from sequential reads, and a read may return fewer than 4096
                // bytes before the end.
                byte[] buffer = new byte[4096];

                int count = m_stream.read(buffer);

                // At end of stream (-1) nothing is updated and null is returned; the state reaches
                // 3 only when the counted bytes equal m_size exactly.
                if (count != -1)
                {
                    m_chunkStart = isFirstChunk ? 0 : m_bytesSent;
                    m_bytesSent += count;

                    m_progress = (float)m_bytesSent / (float)m_size;
                    m_state = resolveState(isFirstChunk);
                    if (m_state == 3) // done
                    {
                        m_stream.close();
                        m_stream = null;
                    }

                    // Trims a short read so the caller receives exactly count bytes.
                    return count == buffer.length ? buffer : Arrays.copyOf(buffer, count);
                }

            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                // The stream is closed and dropped, so every later call returns null.
                release();
                m_stream = null;
            }
        }
        return null;
    }

    /**
     * The first chunk always gives state 1, even when it already covers the whole file.
     */
    public final int resolveState(boolean isFirstChunk)
    {
        if (isFirstChunk)
        {
            return 1; // init
        }
        else
        {
            if (m_bytesSent ==  m_size)
            {
                return 3; // done
            }
            else
            {
                return 2; // ready
            }
        }
    }

    /**
     * Matches exactly, so readMetadata's lowercasing is what lets a name ending in ".JPG" pass.
     */
    public final boolean hasImageExtension()
    {
        return m_extension.equals("jpg") ||
                m_extension.equals("jpeg") ||
                m_extension.equals("gif") ||
                m_extension.equals("png") ||
                m_extension.equals("bmp") ||
                m_extension.equals("webp");
    }

    public final boolean hasVideoExtension()
    {
        return m_extension.equals("mp4") ||
                m_extension.equals("3gp") ||
                m_extension.equals("ogg") ||
                m_extension.equals("webm") ||
                m_extension.equals("mkv");
    }
}
