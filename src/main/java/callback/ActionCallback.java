package callback;

/**
 * A step to run when work ends. Callers implement run; onComplete and onAction are the names the
 * loaders and the dialogs call it by.
 */
public interface ActionCallback
{
    void run();

    default void onComplete()
    {
        run();
    }

    default void onAction()
    {
        run();
    }
}
