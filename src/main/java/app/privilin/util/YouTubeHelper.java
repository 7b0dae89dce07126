/*
 * Recognizes YouTube and video-file links and derives a video id from a link, which the embed URL
 * and thumbnail lookup are built on. fetchThumbnail asks YouTube's oEmbed endpoint through
 * ServerApiHelper and hands the parsed thumbnail address, or failure, to the caller's callback.
 * isYoutubeLink and isVideoFile are plain substring and extension checks used by
 * Utilities.toLinkedHtml.
 */
package app.privilin.util;

import android.content.Context;

import com.alvolor.privilin.ServerApiHelper;

import callback.ThumbnailCallback;

import org.json.JSONObject;

public class YouTubeHelper
{
    public static YouTubeHelper instance;

    public static YouTubeHelper getInstance()
    {
        if (instance == null)
            instance = new YouTubeHelper();
        return instance;
    }

    public YouTubeHelper()
    {
    }

    public void initialize(Context context)
    {
    }

    /**
     * @return youtube embed link. Return the url if can't do it.
     */
    public String getEmbedUrl(String url)
    {
        // An unrecognized link is returned unchanged; otherwise the id is placed in an embed URL
        // that autoplays.
        String retStr = extractVideoId(url);
        if (!retStr.isEmpty())
            retStr = "http://www.youtube.com/embed/" +retStr + "?autoplay=1&vq=auto";
        else
            return url;
        return retStr;
    }

    /**
     * @param url youtube link.
     * @return empty string if not support or can't do it
     */
    public String extractVideoId(String url)
    {
        // The first matching shape wins, checked in the order watch, /embed/, youtu.be/; the id
        // starts right after the marker.
        int startIndex = -1;
        if(url.contains("watch?") && url.contains("v="))
        {
            //https://www.youtube.com/watch?v=VIDEO_ID
            startIndex = url.indexOf("v=") + "v=".length();
        }
        else if(url.contains("/embed/"))
        {
            //https://www.youtube-nocookie.com/embed/VIDEO_ID
            //https://www.youtube.com/embed/VIDEO_ID?rel=0
            startIndex = url.indexOf("/embed/") + "/embed/".length();
        }
        else if (url.contains("youtu.be/"))
        {
            //https://youtu.be/VIDEO_ID
            startIndex = url.indexOf("youtu.be/") + "youtu.be/".length();
        }

        if (startIndex != -1)
        {
            try
            {
                // The id ends at the first & after it, else the first #, else the end of the url:
                // watch?v=abc&t=5 gives abc, youtu.be/abc#t gives abc.
                int endIndex = url.indexOf("&", startIndex);
                if (endIndex == -1)
                {
                    endIndex = url.indexOf("#", startIndex);

                    if (endIndex == -1)
                        endIndex = url.length();
                }
                String videoId = url.substring(startIndex, endIndex);
                return videoId;
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        return "";
    }

    public void fetchThumbnail(String url, ThumbnailCallback callback)
    {
        String videoId = extractVideoId(url);
        // Links with no id report (false, empty) at once without a request.
        if(videoId.isEmpty())
        {
            callback.onResult(false, "");
        }
        else
        {
            String requestUrl = "https://www.youtube.com/oembed?url=www.youtube.com/watch?v="+videoId+"&format=json";
            ServerApiHelper.getInstance().httpGet(requestUrl, null, (success, result) -> parseThumbnailResponse(callback, success, result));
        }
    }

    public static void parseThumbnailResponse(ThumbnailCallback callback, boolean success, String result)
    {
        if (success)
        {
            try
            {
                JSONObject json = new JSONObject(result);
                // A missing thumbnail_url still reports success with an empty string; an
                // unparsable body falls through to (false, empty).
                String thumbnail_url = json.optString("thumbnail_url", "");
                callback.onResult(true, thumbnail_url);
                return;
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        callback.onResult(false, "");
    }

    public boolean isYoutubeLink(String url)
    {
        // Each check matches the marker anywhere in the string, with or without a scheme.
        if (url.contains("youtube.com/watch?"))
            return true;
        if (url.contains("youtube.com/embed/"))
            return true;
        if (url.contains("youtu.be/"))
            return true;
        if (url.contains("youtube-nocookie.com/embed/"))
            return true;
        return false;
    }

    public boolean isVideoFile(String url)
    {
        String trimUrl = url.split("[?#]", -1)[0];
        if (trimUrl.split("\\.").length <= 1)
            return false;

        // The lowercased text after the last dot, ignoring any query or fragment, is the type. So "clip.MP4" counts, and a URL with
        // no dot does not.
        String type = trimUrl.split("\\.")[trimUrl.split("\\.").length - 1].toLowerCase();
        boolean isYes = false;
        if(type.equals("mp4") || type.equals("3gp") || type.equals("ogg") || type.equals("webm")|| type.equals("mkv"))
        {
            isYes = true;
        }
        return isYes;
    }
}
