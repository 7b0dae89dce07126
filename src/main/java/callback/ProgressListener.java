package callback;

/**
 * Upload progress of an attachment: the percentage text, and whether the last chunk is sent.
 */
public interface ProgressListener
{
    void onProgress(String progressText, boolean finished);
}
