/*
 * Loads a preview bitmap for a chat message on a background thread and paints it onto an image
 * button. The constructor shows a placeholder at once. doInBackground first checks the session
 * tracker's bitmap cache. For a flagged message it asks a helper for a thumbnail URL and polls
 * until the onUrlResolved callback answers; for any other message it grabs a frame of the video
 * itself. loadState and imageUrl are volatile because that callback may write them from another
 * thread while the background loop reads them. onPostExecute scales the result to a 220 dp wide
 * drawable that keeps the bitmap's aspect ratio.
 */
package com.alvolor.privilin;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.widget.ImageButton;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;

import session.SessionTracker2;
import app.privilin.util.YouTubeHelper;

public class BitmapLoadTask extends AsyncTask<ChatMessage, Void, Bitmap>
{
    /**
     * Weak references keep the task from holding the screen's context or button alive;
     * onPostExecute drops a result whose context or button has been collected.
     */
    public final WeakReference<Context> contextRef;
    public WeakReference<ImageButton> buttonRef;
    public volatile int loadState = -1; // -1 pending, 0 OK, 1 error
    public volatile String imageUrl = "";

    public BitmapLoadTask(Context context, ImageButton imageButton){
        contextRef = new WeakReference<>(context);
        buttonRef = new WeakReference<>(imageButton);
        // The placeholder stays in place if no bitmap arrives, because onPostExecute returns early
        // on null.
        imageButton.setBackgroundColor(context.getResources().getColor(android.R.color.background_dark));
        imageButton.setImageResource(android.R.drawable.ic_popup_sync); // builtin
    }

    @Override
    public Bitmap doInBackground(ChatMessage... params)
    {
        Bitmap bitmap = null;
        try {
            ChatMessage msg = params[0];
            String originalUrl = msg.getVideoUrl();

            SessionTracker2 st = SessionTracker2.getInstance();
            bitmap = st.getBitmap(originalUrl);
            // if not null already cached
            if (bitmap != null) {
                return bitmap;
            }

            imageUrl = "";
            if (msg.isVideoFlagged()) {
                // The callback may run on another thread. The loop below only watches loadState,
                // which the callback sets.
                YouTubeHelper.getInstance().fetchThumbnail(originalUrl, this::onUrlResolved);
                // wait up to 20 seconds for the thumbnail url
                int numLoops = 20;
                try {
                    // Polls once per second up to 20 times. The wait ends after about 20 s at
                    // most, or as soon as the callback moves loadState away from -1.
                    while (   numLoops > 0
                           && loadState == -1) {
                        Thread.sleep(1000);
                        numLoops -= 1;
                    }
                } catch (InterruptedException e) {
                    // Restores the interrupt flag. The checks below then decide from whatever
                    // state the callback had reached.
                    Thread.currentThread().interrupt();
                }
                // A cancelled task keeps imageUrl empty because onUrlResolved skips the write. A
                // timeout, a failed lookup and cancellation therefore all end with no bitmap.
                if (   loadState == 1
                    || imageUrl.isEmpty()
                    || isCancelled()) {
                    return null;
                }
                // Checks the cache again because it may have been filled for this URL during the
                // wait.
                bitmap = st.getBitmap(originalUrl);
                // if not null already cached
                if (bitmap != null) {
                    return bitmap;
                }

                URL url = new URL(imageUrl);
                HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                connection.setReadTimeout(20000);
                connection.setConnectTimeout(30000);
                connection.setRequestMethod("GET");
                connection.setDoInput(true);
                connection.connect();
                try {
                    // A response without a positive Content-Length, such as one reporting -1 when
                    // the length is unknown, yields no bitmap.
                    if (connection.getContentLength() > 0) {
                        InputStream inputStream = connection.getInputStream();
                        try {
                            bitmap = BitmapFactory.decodeStream(inputStream);
                        } finally {
                            inputStream.close();
                        }
                    }
                } finally {
                    connection.disconnect();
                }
            }
            else {
                imageUrl = originalUrl;
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(imageUrl, new HashMap<>());
                    // Takes the sync frame closest to time 0 as the preview.
                    bitmap = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                } finally {
                    retriever.release();
                }
                // Only this branch stores its result in the session tracker's cache, keyed by the
                // message's video URL.
                st.putBitmap(originalUrl, bitmap);
            }
        } catch (Exception ex) {
            // Any failure is logged, and the method returns whatever bitmap was set by then, often
            // null.
            ex.printStackTrace();
        }
        return bitmap;
    }

    public final void onUrlResolved(boolean success, String url) {
        if (!isCancelled()) {
            imageUrl = url;
        }
        // Written after imageUrl, so once the polling loop sees a state other than -1 it also sees
        // the resolved URL.
        loadState = success ? 0: 1;
    }

    @Override
    public void onPostExecute(Bitmap bitmap)
    {
        super.onPostExecute(bitmap);
        if (bitmap == null) return;

        Context context = contextRef.get();
        ImageButton button = buttonRef.get();
        if (context == null || button == null) return;

        // Target width is 220 dp converted to pixels. On a density-2.0 screen that is 440 px, and
        // a 640x360 bitmap gives ratio 0.5625 and height floor(440 * 0.5625) = 247.
        int width = Math.round(220 * context.getResources().getDisplayMetrics().density);
        float ratio = (float)bitmap.getHeight() / (float)bitmap.getWidth();
        int height = (int) Math.floor(width * ratio);
        Bitmap resizedBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        button.setBackground(new BitmapDrawable(context.getResources(), resizedBitmap));
        // Replaces the sync placeholder icon that the constructor set.
        button.setImageResource(android.R.drawable.ic_menu_slideshow);
        // For the 0.5625 ratio this is floor(0.5625 * 220) = 123.
        button.setMinimumHeight((int) Math.floor(ratio * 220));
    }

}
