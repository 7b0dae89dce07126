package unnamed;

import android.app.NotificationChannel;
import android.os.Build;

import androidx.annotation.RequiresApi;

/**
 * A channel for the notification manager to create (Oreo and later).
 */
@RequiresApi(api = Build.VERSION_CODES.O)
public class NotificationChannelFactory {

    public static NotificationChannel newChannel(String id, CharSequence name, int importance) {
        return new NotificationChannel(id, name, importance);
    }

    public static NotificationChannel create(String id, CharSequence name, int importance) {
        return newChannel(id, name, importance);
    }
}
