/*
 * Holds what one share carries, set through public fields or setters.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * What to share on Facebook: a photo, or a link post with a title and message.
 */
public class FacebookShareContent {

    public enum ShareType {
        ShareTypeImage,
        ShareTypeImageWithText
    }

    public Bitmap bitmap;
    public String appName;
    public String message;
    /**
     * The url plays two parts: FacebookPhotoSharer streams it as the photo and returns early when
     * it is null, while FacebookSession.shareLink sends it as the text, after the message and a
     * space when a message is set.
     */
    public String url;
    public String title;
    public String imageUrl;
    public ShareType type;

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setType(ShareType type) {
        this.type = type;
    }
}
