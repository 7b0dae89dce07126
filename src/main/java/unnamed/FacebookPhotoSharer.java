/*
 * Sends the share's url as an image stream through FacebookSession.share, which pins the intent to
 * the Facebook app; getInstance creates one instance lazily on first call and returns it
 * afterwards.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Shares a photo file through the Facebook app.
 */
public class FacebookPhotoSharer {
    public static FacebookPhotoSharer instance;

    public static FacebookPhotoSharer getInstance() {
        if (instance == null) {
            instance = new FacebookPhotoSharer();
        }
        return instance;
    }

    /**
     * The photo is the file at the share's url.
     */
    public void sharePhoto(Activity activity, FacebookShareContent share) {
        // With no url there is no file to stream, so nothing is shared.
        if (share.url == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(share.url));
        intent.putExtra(Intent.EXTRA_TITLE, share.title);
        // Lets the receiving app read the url when it is a content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        FacebookSession.share(activity, intent);
    }
}
