// Stand-in for the Facebook Messenger share parameters under the name the code imports (no artifact
// has it): b.a(uri, mimeType) starts the parameters and a() finishes them.
package com.facebook.messenger;

import android.net.Uri;

public class b {
    final Uri uri;
    final String mimeType;

    private b(Uri uri, String mimeType) {
        this.uri = uri;
        this.mimeType = mimeType;
    }

    public static b a(Uri uri, String mimeType) {
        return new b(uri, mimeType);
    }

    public b a() {
        return this;
    }
}
