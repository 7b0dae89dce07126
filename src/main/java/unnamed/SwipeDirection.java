package unnamed;

/**
 * Direction of a completed swipe.
 */
public enum SwipeDirection { SWIPE_LEFT, SWIPE_RIGHT, SWIPE_UP, SWIPE_DOWN }
