package unnamed;

import android.graphics.Bitmap;

/**
 * What to share on Facebook: a photo, or a link post with a title and message.
 */
public class qt0 {

    public enum a {
        ShareTypeImage,
        ShareTypeImageWithText
    }

    public Bitmap bitmap;
    public String appName;
    public String message;
    public String url;
    public String title;
    public String imageUrl;
    public a type;

    public void d(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void e(String appName) {
        this.appName = appName;
    }

    public void f(String message) {
        this.message = message;
    }

    public void g(String url) {
        this.url = url;
    }

    public void h(String title) {
        this.title = title;
    }

    public void i(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void j(a type) {
        this.type = type;
    }
}
