/*
 * Drives the rank leaderboard screen in Robolectric: the app is started, the daily bonus
 * collected, and the board opened by an intent carrying the section id of order 1 and a selected
 * order of 0. With no account the list holds five sample entries, and clicking the second
 * section's image swaps them once the looper has run for 800 ms. The first visit's edit-profile
 * dialog masks a word in the entered name before storing it. Once a local player id is set, best
 * times sent through LeaderboardManager come back ranked by ascending time when the board is
 * rebuilt from the same intent.
 */
package com.alrizo.tmtlite.presentation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrizo.tmtlite.GamePlay;
import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.StartApp;
import com.alrizo.tmtlite.managers.LeaderboardManager;
import com.alrizo.tmtlite.managers.SectionManager;
import com.alrizo.tmtlite.managers.usermanager.UserManager;
import com.alrizo.tmtlite.models.RankProfile;
import com.alvolor.sharedlibs.cloudtest.kaPlatformUser.KaPlatformUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
public class RankLeaderboardActivityTest {

    /**
     * Reads the profile name in the row at adapter position 0. findViewHolderForAdapterPosition
     * gives null for a row that is not laid out, so callers idle the looper after each change
     * before calling this.
     */
    private static String firstName(Activity board) {
        RecyclerView list = board.findViewById(R.id.leaderboardListView);
        return ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.leaderboardProfileNameTextView)).getText().toString();
    }

    @Test
    public void theBoardShowsSampleRanksWithoutAnAccountAndTheGameServersRanksWithOne() throws Exception {
        Activity menu = StartApp.startApp();
        GamePlay.collectDailyBonus(menu);
        // The level selection's leaderboard button opens the board so for the section of order 1; no account, so sample ranks.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RankLeaderboardActivity.class)
                .putExtra("selectedTestID", SectionManager.getInstance().getSectionIdByOrder(1)).putExtra("selectedOrder", 0);
        // setup() takes the activity through create, start and resume. The idle that follows lets
        // posted work fill the list before its count is checked.
        Activity board = Robolectric.buildActivity(RankLeaderboardActivity.class, intent).setup().get();
        GamePlay.idle();
        assertEquals(5, ((RecyclerView) board.findViewById(R.id.leaderboardListView)).getAdapter().getItemCount());
        assertEquals("iceCold", firstName(board));
        board.findViewById(R.id.section2ImageView).performClick();
        // Advancing the main looper by 800 ms runs the section switch's delayed work before the
        // first row is read again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertEquals("king", firstName(board));

        // The first visit asks for a name and a picture.
        EditProfileDialog edit = GamePlay.fragment(board, EditProfileDialog.class);
        EditText name = edit.getDialog().findViewById(R.id.nameEditText);
        assertEquals("Player", name.getText().toString());
        // The masked word becomes asterisks of the same length, which gives the stored name
        // asserted below.
        name.setText("fuck you Bob");
        edit.getDialog().findViewById(R.id.closeButton).performClick();
        GamePlay.idle();
        assertEquals("**** you Bob", UserManager.sharedInstance().getPlayerProfileName());

        // With an account (sign-in itself is a stand-in, README) the board shows the scores that
        // the game server keeps for the section, best time first.
        int section = SectionManager.getInstance().getSectionIdByOrder(1);
        // The System.nanoTime suffix gives a fresh id on each run, so the three records below are
        // new ones and not updates to earlier ones.
        KaPlatformUser.getLocalPlayer().kaUserId = "player-" + System.nanoTime();
        UserManager.sharedInstance().setLeaderboardBestTime(section, 42.5f);
        LeaderboardManager leaderboard = LeaderboardManager.sharedInstance();
        // There are two other players. At 20 seconds Rival ranks ahead of this player's 42.5, and
        // at 900 seconds Slow ranks behind, so the expected order is Rival, this player, Slow.
        leaderboard.sendBestTimeWithId("rival-" + System.nanoTime(), 20f, "Rival", "tmtppi_2", true, new Date(), section);
        leaderboard.sendBestTimeWithId("slow-" + System.nanoTime(), 900f, "Slow", "tmtppi_2", true, new Date(), section);
        leaderboard.sendUserBestTime(section, 42.5f, true);
        // Nothing here waits for the sends to finish, so a second's pause gives them time to land
        // before the board asks for the ranking.
        Thread.sleep(1000);

        // A new activity is built so the board queries again now that an account id is set.
        // waitUntil polls until at least three rows have arrived.
        board = Robolectric.buildActivity(RankLeaderboardActivity.class, intent).setup().get();
        RecyclerView list = board.findViewById(R.id.leaderboardListView);
        GamePlay.waitUntil(() -> list.getAdapter().getItemCount() >= 3);
        // The cached profiles are checked directly: ranks run 1, 2, 3 in list order, and the time
        // 42.5f comes out as the text 42.5.
        List<RankProfile> ranked = leaderboard.getCachedRankProfiles();
        assertEquals(3, ranked.size());
        assertEquals("Rival", firstName(board));
        assertEquals(1, ranked.get(0).rank);
        assertEquals("**** you Bob", ranked.get(1).name);
        assertEquals(2, ranked.get(1).rank);
        assertEquals("42.5", ranked.get(1).bestTimeInString);
        // A time of 15 minutes is still a time, ranked last.
        assertEquals(3, ranked.get(2).rank);
    }
}
