package unnamed;

/**
 * Called before a channel is created. The framework needs no set-up, so it does nothing.
 */
public class NotificationChannelHelper {

    public static void prepare() {
    }
}
