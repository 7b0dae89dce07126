package session;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

/**
 * Tracks the open chat screen and the video thumbnails loaded while it is open, keyed by video
 * URL. Thumbnail tasks run on worker threads, so every member is synchronized.
 */
public class SessionTracker2
{
    private static SessionTracker2 instance;

    private final Map<String, Bitmap> bitmaps = new HashMap<>();
    private boolean started;

    public static synchronized SessionTracker2 getInstance()
    {
        if (instance == null)
        {
            instance = new SessionTracker2();
        }
        return instance;
    }

    public synchronized void start()
    {
        started = true;
    }

    /**
     * Drops the thumbnails; a task that finishes after this keeps its bitmap to itself.
     */
    public synchronized void stop()
    {
        started = false;
        bitmaps.clear();
    }

    public synchronized Bitmap getBitmap(String url)
    {
        return bitmaps.get(url);
    }

    public synchronized void putBitmap(String url, Bitmap bitmap)
    {
        if (started && bitmap != null)
        {
            bitmaps.put(url, bitmap);
        }
    }
}
