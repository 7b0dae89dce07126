package unnamed;

/**
 * Called when an animation has finished.
 */
public interface AnimationFinishedListener {

    void onAnimationFinished();
}
