package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.graphics.Point;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alrizo.tmtlite.customviews.AnimatedCoinView;
import com.alrizo.tmtlite.managers.ViewAnimationManager;

/**
 * Flies coins across a screen, one after another, e.g. from a reward to the coin counter.
 */
public final class CoinAnimator {

    private static final int FLIGHT_DURATION = 800;
    private static final int COIN_INTERVAL = 100;

    private CoinAnimator() {
    }

    /**
     * Flies count coins of the given size from the top-left corner fromScreen (on screen) to be
     * centred on the point to (on screen), over root; done runs when the last one has landed.
     */
    public static void flyCoins(int iconWidth, int iconHeight, Activity activity, ConstraintLayout root, int count,
                         Point fromScreen, Point to, AnimationFinishedListener done) {
        if (count <= 0) {
            done.onAnimationFinished();
            return;
        }
        int[] rootOnScreen = new int[2];
        root.getLocationOnScreen(rootOnScreen);
        // The coins travel by their top-left corner, in the coordinates of root.
        Point start = new Point(fromScreen.x - rootOnScreen[0], fromScreen.y - rootOnScreen[1]);
        Point end = new Point(to.x - rootOnScreen[0] - iconWidth / 2, to.y - rootOnScreen[1] - iconHeight / 2);
        int[] flying = {count};
        for (int i = 0; i < count; i++) {
            AnimatedCoinView coin = new AnimatedCoinView(activity);
            root.postDelayed(() -> {
                root.addView(coin, new ConstraintLayout.LayoutParams(iconWidth, iconHeight));
                Animator flight = ViewAnimationManager.animateViewWithCurveMotion(coin, start, end, FLIGHT_DURATION);
                flight.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        root.removeView(coin);
                        if (--flying[0] == 0) {
                            done.onAnimationFinished();
                        }
                    }
                });
            }, (long) i * COIN_INTERVAL);
        }
    }
}
