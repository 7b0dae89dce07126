/*
 * Represents one chat message passing between client, server and local storage. Incoming messages
 * are built from JSON in one of two forms: server form with source names, or index form with
 * source ordinals. toJson writes the server form back so fromJson can read it. Image content is
 * resolved later by loadImageAsync, which turns a remote link into a data URI stored in imageUrl;
 * video presence comes from videoUrl or from the first URL in the text. The flags field packs
 * survey flags with a survey-shown bit that freezes them.
 */
package com.alvolor.privilin;

import android.graphics.Bitmap;
import android.webkit.URLUtil;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import callback.ActionCallback;
import data.UserId;
import app.privilin.util.ImageLoader;
import app.privilin.util.Utilities;
import app.privilin.util.YouTubeHelper;

public class ChatMessage
{
    /**
     * Ordinals matter: index JSON stores the source as 0 or 1 and maps it back through values().
     */
    public enum Sender
    {
        Client,  // 0
        Server   // 1
    }

    /**
     * Server identifier; createOutgoing uses the creation time as a temporary value.
     */
    public long serverId;
    public String text;
    public UserId sender;
    /**
     * Zero marks a message still queued, as checked by isPending and getTimeLabel.
     */
    public long timestamp;
    public Sender source;
    public Attachment attachment;

    // if imageUrl starts with "data:image", the image is loaded directly from the Base 64 string
    // else if imageUrl starts with "http", the image is loaded directly remotely
    public String imageUrl = "";
    public String videoUrl = "";

    /**
     * Stays -1 until setStatusCode records a result.
     */
    public int statusCode = -1;
    public boolean local;
    public int rating = 0;
    /**
     * Survey flags; bit 0x10 records that the survey was shown.
     */
    public int flags = 0;
    /**
     * Shown next to pending messages by getTimeLabel.
     */
    public String queueLabel = "0%";

    ///////////////////////////////////////////////////////////////////////////
    //region Creation

    public ChatMessage()
    {

    }

    /**
     * Uses the attachment's MIME type as the initial imageUrl. hasImage is therefore true only for
     * an image attachment whose source is still loaded; other attachments leave it empty.
     */
    public ChatMessage(
            long serverId,
            String text,
            UserId sender,
            long timestamp,
            Sender source,
            Attachment attachment,
            int rating,
            int flags
    )
    {
        this.serverId = serverId;
        this.text = text;
        this.sender = sender;
        this.timestamp = timestamp;
        this.source = source;
        String mimeType = attachment != null ? attachment.getMimeType() : "";
        this.imageUrl = mimeType;
        this.attachment = attachment;
        this.rating = rating;
        this.flags = flags;
    }

    /**
     * The creation time serves as both serverId and timestamp, so the message is not pending.
     */
    public static ChatMessage createOutgoing(
            String text,
            String userId,
            Sender source
    ) // client creates outgoing message
    {
        long now = System.currentTimeMillis();
        ChatMessage message = new ChatMessage();
        message.serverId = now;
        message.text = text;
        message.sender = new UserId(userId);
        message.timestamp = now;
        message.source = source;
        message.imageUrl = "";
        message.videoUrl = "";
        message.rating = 0;
        message.flags = 0;
        return message;
    }

    /**
     * Marks a locally generated message that has only a timestamp set.
     */
    public static ChatMessage createLocal(long timestamp)
    {
        ChatMessage message = new ChatMessage();
        message.timestamp = timestamp;
        message.local = true;
        return message;
    }


    /**
     * On a JSONException, fields read before the failing key keep their values and the rest stay
     * at defaults. Keys are read in the order sid, message, sender, timestamp, source, so a
     * missing required key leaves source null. With fromIndex the source is an ordinal such as 1
     * for Server; otherwise it is a name such as "Server".
     */
    public ChatMessage(JSONObject obj, boolean fromIndex) // creates incoming message
    {
        try
        {
            serverId = obj.getLong("sid");
            text = obj.getString("message");
            sender = new UserId(obj.getString("sender"));

            // Accepts either timestamp key; if neither is present the timestamp stays 0 and the
            // message counts as pending.
            if (obj.has("timestamp"))
            {
                timestamp = obj.getLong("timestamp");
            }
            else if (obj.has("createdAt"))
            {
                timestamp = obj.getLong("createdAt");
            }

            if (fromIndex)
            {
                source = Sender.values()[obj.getInt("source")];
            }
            else
            {
                source = Sender.valueOf(obj.getString("source"));
            }

            // Optional keys fall back to an empty string or zero.
            imageUrl = obj.optString("image", "");
            videoUrl = obj.optString("video", "");
            rating = obj.optInt("askRating", 0);
            flags = obj.optInt("chatSurvey", 0);
        }
        catch (JSONException ex)
        {
            Privilin.getInstance().logError("Create Message failed. obj=" + obj + ",error=" + ex);
        }

    }

    /**
     * Returns null for invalid JSON, an unknown source name, or a missing required key.
     */
    public static ChatMessage fromJson(String json)
    {
        ChatMessage message = null;
        try
        {
            JSONObject obj = new JSONObject(json);
            message = new ChatMessage(obj, false);
            // A missing required key leaves source unset; treat that as a failure.
            if (message.source == null)
            {
                message = null;
            }
        }
        catch (Exception e)
        {
            message = null;
            Privilin.getInstance().logError("Message.fromJsonString: jsonString=" + json + ",error=" + e);
        }
        return message;
    }

    /**
     * Writes the timestamp as "createdAt" and the source by name, the form the non-index
     * constructor reads. Optional keys are included only when set, and a JSONException leaves
     * whatever keys were already added.
     */
    public String toJson()
    {
        JSONObject jObject = new JSONObject();
        try
        {
            jObject.put("sid", serverId);
            jObject.put("message", text);
            jObject.put("sender", sender.getValue());
            jObject.put("createdAt", timestamp);
            jObject.put("source", source.name());
            if (hasImage())
            {
                jObject.put("image", imageUrl);
            }
            // hasVideo can be true from a URL in the text while videoUrl is empty, in which case
            // an empty "video" value is written.
            if (hasVideo())
            {
                jObject.put("video", videoUrl);
            }
            if (hasRating())
            {
                jObject.put("askRating", rating);
            }
            if (hasChatSurvey())
            {
                jObject.put("chatSurvey", flags);
            }
        }
        catch (JSONException ex)
        {
            Privilin.getInstance().logError("Message.toJsonString: error=" + ex);
        }

        return jObject.toString();
    }

    //endregion

    ///////////////////////////////////////////////////////////////////////////
    //region Getters and Setters

    public long getServerId()
    {
        return serverId;
    }

    public String getText()
    {
        return text;
    }

    public UserId getSender()
    {
        return sender;
    }

    public long getTimestampValue()
    {
        return timestamp;
    }

    public String getImageUrl()
    {
        return imageUrl;
    }

    public Sender getSource()
    {
        return source;
    }

    public Attachment getAttachment()
    {
        return attachment;
    }

    public int getStatusCode()
    {
        return statusCode;
    }

    public int getRating()
    {
        return rating;
    }

    public void setRating(int value)
    {
        rating = value;
    }

    /**
     * Get chat survey flags including the survey-shown bit (0x10)
     */
    public int getSurveyFlags()
    {
        return flags;
    }

    /**
     * Get chat survey flags without the survey-shown bit (0x10)
     */
    public int getChatSurvey()
    {
        // For flags 0x13 this returns 0x03.
        return (flags & ~0x10);
    }

    /**
     * Once the shown bit is set, later survey updates are ignored.
     */
    public void setChatSurvey(int chatSurveyFlags)
    {
        if (!isSurveyShown())
        {
            flags = chatSurveyFlags;
        }
    }

    public void markSurveyShown()
    {
        flags = flags | 0x10;
    }

    public boolean hasRating()
    {
        return rating != 0;
    }

    public boolean hasChatSurvey()
    {
        // Counts the shown bit too, so flags of only 0x10 still report a survey.
        return flags != 0;
    }

    public boolean isSurveyShown()
    {
        return (flags & 0x10) == 0x10;
    }

    public void setStatusCode(int value)
    {
        statusCode = value;
    }

    public boolean isLocal()
    {
        return local;
    }

    public void clearAttachment()
    {
        attachment = null;
    }

    public void setTimestamp(long value)
    {
        timestamp = value;
    }

    public void setVideoUrl(String value)
    {
        videoUrl = value;
    }

    public String getVideoUrl()
    {
        // Without an explicit URL, the first URL in the text is returned whether or not it points
        // to a video.
        if (!videoUrl.isEmpty())
        {
            // video URL is specified => use it
            return videoUrl;
        }
        else
        {
            // scan message text for videos
            List<String> urls = Utilities.getInstance().extractUrls(text);
            if (urls.size() > 0)
            {
                return urls.get(0); // return first URL in message text
            }

            // video not found
            return "";
        }
    }

    public boolean hasVideo()
    {
        if (!videoUrl.isEmpty())
        {
            // video URL is specified
            return true;
        }
        else
        {
            // scan message text for videos
            List<String> urls = Utilities.getInstance().extractUrls(text);
            if (urls.size() > 0)
            {
                // It counts only when it is a YouTube link or a video file URL.
                String url = urls.get(0);// only first URL!
                return YouTubeHelper.getInstance().isYoutubeLink(url) || YouTubeHelper.getInstance().isVideoFile(url);
            }

            // video not found
            return false;
        }
    }

    public boolean hasImage()
    {
        return !imageUrl.isEmpty();
    }

    public boolean hasVideoAttachment()
    {
        return attachment != null && attachment.m_isVideo;
    }

    public boolean isPending()
    {
        return timestamp == 0;
    }

    public boolean isPendingVideoUpload()
    {
        // A queued client message with the "(video)" placeholder text, no uploaded URL yet, and a
        // video attachment still present.
        return source == Sender.Client && timestamp == 0 && text.equals("(video)") && videoUrl.isEmpty() && hasVideoAttachment();
    }

    public boolean isVideoFlagged()
    {
        return YouTubeHelper.getInstance().isYoutubeLink(getVideoUrl());
    }

    public String getTimeLabel()
    {
        // Pending messages show the queue label, such as the default "0%"; others show the
        // formatted time.
        if (timestamp == 0)
        {
            return "\u2196 " + queueLabel;
        }
        else
        {
            return Utilities.getInstance().formatTime(timestamp);
        }
    }

    public void setQueueLabel(String value)
    {
        queueLabel = value;
    }

    // loads image directly from the http request and saves it as Base64 data
    public void loadImageAsync(final ActionCallback callback)
    {
        // The download runs on a new thread, and the callback is invoked from that thread after a
        // malformed URL, an I/O error, or completion. An invalid URL completes at once on the
        // caller's thread without changing imageUrl.
        if (URLUtil.isValidUrl(imageUrl))
        {
            final ChatMessage message = this;
            Thread thread = new Thread()
            {
                @Override
                public void run()
                {
                    URL url = null;
                    try
                    {
                        url = new URL(imageUrl);
                    }
                    catch (MalformedURLException e)
                    {
                        e.printStackTrace();
                        callback.onComplete();
                        return;
                    }
                    HttpURLConnection urlConnection = null;
                    try
                    {
                        // Wrapped for performance monitoring, with a 20 s read timeout and a 30 s
                        // connect timeout.
                        urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                        urlConnection.setReadTimeout(20000);
                        urlConnection.setConnectTimeout(30000);
                        urlConnection.setRequestMethod("GET");
                        urlConnection.setDoInput(true);

                        urlConnection.connect();

                        // A .txt link holds the image reference as text, and its trimmed body
                        // replaces imageUrl.
                        if (imageUrl.startsWith("http") && (imageUrl.endsWith(".txt")))
                        {
                            // handle image links
                            message.imageUrl = readBody(urlConnection);
                        }
                        else if (urlConnection.getContentLength() > 0)
                        {
                            // handle provided image data

                            // by default it is PNG
                            Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
                            String mime = "data:image/png;base64,";

                            // The extension picks the data URI prefix. JPEG links also switch the
                            // format to JPEG, while GIF changes only the prefix and the format
                            // stays PNG.
                            if (message.imageUrl.endsWith(".jpg") || message.imageUrl.endsWith(".jpeg"))
                            {
                                format = Bitmap.CompressFormat.JPEG;
                                mime = "data:image/jpeg;base64,";
                            }
                            else if (message.imageUrl.endsWith(".gif"))
                            {
                                mime = "data:image/gif;base64,";
                            }

                            String content = ImageLoader.getInstance().downloadAsDataUri(urlConnection, format, mime);
                            message.imageUrl = content;
                        }
                        // When the server reports no content length, imageUrl is left as it was.
                        callback.onComplete();
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                        callback.onComplete();
                    }
                    finally
                    {
                        if (urlConnection != null)
                        {
                            // Disconnect runs after the callback has already been invoked.
                            urlConnection.disconnect();
                        }
                    }
                }
            };

            thread.start();
        }
        else
        {
            callback.onComplete();
        }
    }

    /**
     * Joins lines with no separator and trims, so a body split over several lines becomes one
     * string.
     */
    private static String readBody(HttpURLConnection connection) throws IOException
    {
        BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
        try
        {
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null)
            {
                builder.append(line);
            }
            return builder.toString().trim();
        }
        finally
        {
            reader.close();
        }
    }

    //endregion
}
