/*
 * Robolectric tests that host each puzzle fragment in a bare FragmentActivity and play it with
 * real touch events sent to the window's decor view, so a touch lands on whatever view lies under
 * its point. The completion count comes from a listener that host installs; the other listener
 * callbacks do nothing. Every test calls host first, because the touch helpers need the window it
 * records. After each gesture the main looper is idled, or advanced by a set time, so posted and
 * delayed work has run before the asserts. Timer-driven puzzles also need real waiting, because
 * their timers run on their own threads.
 */
package com.alrizo.tmtlite.puzzlefragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.alrizo.tmtlite.GamePlay;
import com.alrizo.tmtlite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Puzzle fragments hosted in a plain activity, played with touches sent through the window.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PuzzleFragmentsTest {

    /**
     * Counts onPuzzleComplete calls; JUnit makes a new instance for each test, so each test starts
     * at 0.
     */
    private int mCompletions;
    /**
     * Decor view of the activity made by the last host call; every touch is dispatched here.
     */
    private View mWindow;

    /**
     * Sets the listener, adds the fragment with commitNow so its view exists at once, then idles
     * the main looper so posted layout work has run before any view position is read. Returns the
     * same fragment so tests can reach its binding.
     */
    private <T extends PuzzleFragment> T host(T fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        mWindow = activity.getWindow().getDecorView();
        fragment.setPuzzleFragmentListener(new PuzzleFragment.PuzzleFragmentListener() {
            @Override public void onPuzzleComplete() { mCompletions++; }
            @Override public void updatePuzzleProgress(int percentage, boolean useAnimation) { }
            @Override public void updatePuzzleProgressWithDuration(int duration, int percentage) { }
            @Override public void updateInstructionTextWithString(String field) { }
            @Override public void cancelPuzzleProgressAnimation(int percentage) { }
            @Override public void updateCheatPuzzleStepText(int stepNum) { }
        });
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    /** The view's centre on screen, moved by the given fractions of its size. */
    private static float[] point(View view, float dx, float dy) {
        // Screen position of the view's top-left corner; fractions of 0 give the centre. For
        // example, a 100 px wide view at x = 20 with dx = 0.45 gives 20 + 100 × 0.95 = 115.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return new float[]{location[0] + view.getWidth() * (0.5f + dx), location[1] + view.getHeight() * (0.5f + dy)};
    }

    private void touch(int action, float[] at) {
        // Down time 0 and meta state 0; the event is taken from the pool, so it is recycled once
        // it has been dispatched.
        MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, at[0], at[1], 0);
        mWindow.dispatchTouchEvent(event);
        event.recycle();
    }

    private void touch(int action, View at) {
        touch(action, point(at, 0, 0));
    }

    /**
     * Presses the item's centre, makes one move straight to the target, and advances the looper's
     * clock by the hold time plus 100 ms so delayed callbacks set up during the hold fire before
     * the finger lifts. With a hold of 0 the clock still moves 100 ms.
     */
    private void drag(View item, float[] to, long holdMillis) {
        touch(MotionEvent.ACTION_DOWN, item);
        touch(MotionEvent.ACTION_MOVE, to);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMillis + 100));
        touch(MotionEvent.ACTION_UP, to);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void drag(View item, View onto, long holdMillis) {
        drag(item, point(onto, 0, 0), holdMillis);
    }

    /**
     * Down and up at the same point with no clock advance between them, then idles so click
     * handlers run.
     */
    private void tap(View view) {
        touch(MotionEvent.ACTION_DOWN, view);
        touch(MotionEvent.ACTION_UP, view);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void dragPuzzleCompletesWhenBothItemsLandOnTheirOutlines() {
        Pack1Puzzle1Fragment puzzle = host(new Pack1Puzzle1Fragment());
        // Only one of the two items is placed here, so no completion yet.
        drag(puzzle.mBinding.draggableItem2, puzzle.mBinding.phoneOutline, 0);
        assertEquals(0, mCompletions);
        drag(puzzle.mBinding.draggableItem3, puzzle.mBinding.laptopOutline, 0);
        assertEquals(1, mCompletions);
    }

    @Test
    public void wrongDropIsRejectedAndDoesNotComplete() {
        Pack1Puzzle1Fragment puzzle = host(new Pack1Puzzle1Fragment());
        // Item 2 goes onto the laptop outline, which is the wrong target; then item 3 takes that
        // outline.
        drag(puzzle.mBinding.draggableItem2, puzzle.mBinding.laptopOutline, 0);
        drag(puzzle.mBinding.draggableItem3, puzzle.mBinding.laptopOutline, 0);
        // The rejected item is still enabled after the drop.
        assertTrue(puzzle.mBinding.draggableItem2.isEnabled());
        assertEquals(0, mCompletions);
    }

    @Test
    public void theCookieGivenFirstStillCountsAfterALowChairDrop() throws InterruptedException {
        Pack1Puzzle19Fragment puzzle = host(new Pack1Puzzle19Fragment());
        // The first half of the progress comes from the cookie reaching the coworker.
        drag(puzzle.mBinding.cookieImage, puzzle.mBinding.coworkerImage, 0);
        assertEquals(50, puzzle.mCurrentPuzzleProgress);
        View chair = puzzle.mBinding.chairImage;
        // A drop 5% of the chair's height lower leaves progress unchanged.
        drag(chair, point(chair, 0, 0.05f), 0);
        assertEquals(50, puzzle.mCurrentPuzzleProgress);
        // Raised until its bottom is above the desk's.
        View desk = puzzle.mBinding.deskImage;
        // Fraction of the chair's height that puts the chair's bottom 2 px above the desk's
        // bottom. For example, desk y 100 and height 200 (bottom 300), chair y 250 and height 100
        // (bottom 350): (300 − 350 − 2) / 100 = −0.52, so the drop point is 52 px higher and the
        // bottom ends at 298.
        float up = (desk.getY() + desk.getHeight() - chair.getY() - chair.getHeight() - 2) / chair.getHeight();
        drag(chair, point(chair, 0, up), 0);
        assertEquals(100, puzzle.mCurrentPuzzleProgress);

        // The runner, who starts on a Timer 1 s after the view, passes the chair and the coworker.
        GamePlay.waitUntil(() -> mCompletions == 1);
    }

    @Test
    public void jackTogglesOnATimerThatEndsWithThePuzzlesView() throws InterruptedException {
        Pack1Puzzle10Fragment puzzle = new Pack1Puzzle10Fragment();
        // Keeps the Timer the field holds before the fragment is hosted.
        Timer unused = puzzle.timer;
        host(puzzle);
        // Records the first visibility so the wait can detect the first toggle.
        int working = puzzle.mBinding.jackWorking.getVisibility();
        GamePlay.waitUntil(() -> puzzle.mBinding.jackWorking.getVisibility() != working);

        puzzle.getParentFragmentManager().beginTransaction().remove(puzzle).commitNow();
        // Neither the toggle's Timer nor the one the field starts with runs on.
        for (Timer timer : new Timer[]{unused, puzzle.timer}) {
            // java.util.Timer.schedule throws IllegalStateException once the timer is cancelled,
            // so this proves the fragment's removal stopped each timer.
            assertThrows(IllegalStateException.class, () -> timer.schedule(new TimerTask() {
                @Override
                public void run() {
                }
            }, 0));
        }
    }

    @Test
    public void tapPuzzleCompletesAfterTheStopperAndTwoTaps() {
        Pack2Puzzle1Fragment puzzle = host(new Pack2Puzzle1Fragment());
        // Past the door: further right, where no other registered view lies.
        drag(puzzle.mBinding.doorStopper, point(puzzle.mBinding.doorStopper, 0.45f, 0), 0);
        // Tapping the opened door alone does not finish the puzzle.
        tap(puzzle.mBinding.openDoor);
        assertEquals(0, mCompletions);
        tap(puzzle.mBinding.buddyCage);
        assertEquals(1, mCompletions);
    }

    @Test
    public void holdPuzzleCompletesWhenEveryBalloonIsHeldOverTheWater() {
        // Reaches views by id from the fragment's root instead of through a binding.
        View puzzle = host(new Pack1Puzzle11Fragment()).requireView();
        View water = puzzle.findViewById(R.id.water_hitbox);
        // Each balloon is held 1100 ms, and drag advances the clock a further 100 ms.
        drag(puzzle.findViewById(R.id.balloon1), water, 1100);
        drag(puzzle.findViewById(R.id.balloon2), water, 1100);
        assertEquals(0, mCompletions);
        drag(puzzle.findViewById(R.id.balloon3), water, 1100);
        assertEquals(1, mCompletions);
    }

    @Test
    public void tappingEllaShowsTheBubbleThenHidesItAndFlipsBuddy() throws InterruptedException {
        Pack2Puzzle4Fragment puzzle = host(new Pack2Puzzle4Fragment());
        tap(puzzle.mBinding.ella);
        assertEquals(View.VISIBLE, puzzle.mBinding.speechBubbleGroup.getVisibility());
        // The bubble's timer runs on real time, on its own thread, and hands the view changes to
        // the main thread.
        Thread.sleep(1200);
        // The change has been posted but not yet run, because Robolectric runs main-looper tasks
        // only when the looper is idled.
        assertEquals(View.VISIBLE, puzzle.mBinding.speechBubbleGroup.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, puzzle.mBinding.speechBubbleGroup.getVisibility());
        // A scale of −1 mirrors the buddy horizontally.
        assertEquals(-1f, puzzle.mBinding.buddy.getScaleX(), 0f);
    }
}
