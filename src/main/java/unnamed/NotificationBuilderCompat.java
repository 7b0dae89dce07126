/*
 * Creates a fresh framework Notification.Builder bound to a channel id on each call; create only
 * delegates to newBuilder, and both need API 26 or later.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;

/**
 * The framework notification builder posting to a channel (Oreo and later).
 */
@RequiresApi(api = Build.VERSION_CODES.O)
public class NotificationBuilderCompat {

    public static Notification.Builder newBuilder(Context context, String channelId) {
        return new Notification.Builder(context, channelId);
    }

    public static Notification.Builder create(Context context, String channelId) {
        return newBuilder(context, channelId);
    }
}
