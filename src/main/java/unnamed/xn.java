package unnamed;

/**
 * Called when an animation has finished.
 */
public interface xn {

    void a();
}
