package callback;

/**
 * Result of a thumbnail look-up: whether it succeeded, and the thumbnail's URL.
 */
public interface ThumbnailCallback
{
    void onResult(boolean success, String url);
}
