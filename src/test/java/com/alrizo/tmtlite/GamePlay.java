package com.alrizo.tmtlite;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.alrizo.tmtlite.engine.Item;
import com.alrizo.tmtlite.engine.MoronEngine;
import com.alrizo.tmtlite.engine.Screen;
import com.alrizo.tmtlite.managers.SectionManager;
import com.alrizo.tmtlite.models.SectionItemData;
import com.alrizo.tmtlite.presentation.GameActivity;
import com.alrizo.tmtlite.presentation.dialogs.DailyBonusDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * A player's hands for the tests: taps on the menus and on the game field, as the running app
 * lays them out.
 */
public class GamePlay {

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the label under root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The player leaves the game (home button): the process lifecycle goes to the background. */
    public static void leave() {
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        process.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        idle();
    }

    public static void comeBack() {
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        process.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        idle();
    }

    /** Runs the main looper while the app hears from its servers, until the condition holds. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 15000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("the app never got there");
        }
    }

    /** Collects the daily bonus that the main menu offers once the game server has told the day. */
    public static void collectDailyBonus(Activity menu) {
        fragment(menu, DailyBonusDialog.class).getDialog().findViewById(R.id.dailyBonusCollectButton).performClick();
        idle();
    }

    /** The main menu's tile for the section. */
    public static View tileOf(Activity menu, int sectionId) {
        RecyclerView grid = menu.findViewById(R.id.sectionListView);
        List<SectionItemData> items = SectionManager.getInstance().getMainMenuSections(true, false);
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getTag() == sectionId && !items.get(i).isIsInviteFriends()) {
                return grid.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        throw new AssertionError("no tile for section " + sectionId);
    }

    /** Taps a level of the level selection grid and returns the screen it opens. */
    public static Activity tapLevel(Activity levelSelection, int index) throws Exception {
        RecyclerView grid = levelSelection.findViewById(R.id.levelSelectionListView);
        idle();
        grid.findViewHolderForAdapterPosition(index).itemView.findViewById(R.id.levelIconImageView).performClick();
        return StartApp.next(levelSelection);
    }

    /** Answers screen after screen until the game starts another screen, and returns its intent. */
    public static Intent playUntilLeaving(GameActivity game) {
        for (int i = 0; i < 50; i++) {
            Intent started = shadowOf(game).peekNextStartedActivity();
            if (started != null) {
                return started;
            }
            answer(game, MoronEngine.getInstance().getCurrentScreen());
        }
        throw new AssertionError("the game never left screen " + MoronEngine.getInstance().getCurrentScreenIndex());
    }

    /** Gives the right answer: the continue items in their input order, or a tap anywhere. */
    public static void answer(GameActivity activity, Screen screen) {
        List<Item> continues = new ArrayList<>();
        for (Item item : screen.getItems()) {
            if (item.getOnClick() == Item.ClickAction.ACTION_CONTINUE) continues.add(item);
        }
        if (continues.isEmpty()) {
            tap(activity, 2, 318); // the screen itself asks for a tap anywhere
            return;
        }
        continues.sort(Comparator.comparingInt(Item::getInputOrder));
        for (Item item : continues) {
            tap(activity, item.getPosX() + item.getWidth() / 2f, item.getPosY() + item.getHeight() / 2f);
            if (item.getClickType() != Item.ClickType.MULTI_TAP) return;
        }
    }

    /** Answers until a screen offers a wrong answer, then taps it. */
    public static void answerWrong(GameActivity activity) {
        for (int i = 0; i < 20; i++) {
            for (Item item : MoronEngine.getInstance().getCurrentScreen().getItems()) {
                if (item.getOnClick() == Item.ClickAction.ACTION_FAIL) {
                    tap(activity, item.getPosX() + item.getWidth() / 2f, item.getPosY() + item.getHeight() / 2f);
                    return;
                }
            }
            answer(activity, MoronEngine.getInstance().getCurrentScreen());
        }
        throw new AssertionError("no wrong answer to give");
    }

    /** A finger down and up at a point of the 480x320 game field, on the screen as the game lays it out. */
    public static void tap(GameActivity activity, float x, float y) {
        MoronEngine engine = MoronEngine.getInstance();
        float rawX = x * engine.getLocalScale() + engine.getWidthOffset();
        float rawY = y * engine.getLocalScale() + engine.getHeightOffset();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            activity.onTouchEvent(MotionEvent.obtain(0, 0, action, rawX, rawY, 0));
            idle();
        }
    }

    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T fragment(Activity activity, Class<T> type) {
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return (T) fragment;
        }
        return null;
    }
}
