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
import com.alrizo.tmtlite.managers.SectionManager;
import com.alrizo.tmtlite.managers.usermanager.UserManager;
import com.alvolor.sharedlibs.core.EagerServerTimeHandler;
import com.alvolor.sharedlibs.core.ServerTimeHandler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
public class RankLeaderboardActivityTest {

    @After
    public void forgetServerTime() {
        EagerServerTimeHandler.serverTimeHandler = new ServerTimeHandler();
    }

    private static String firstName(Activity board) {
        RecyclerView list = board.findViewById(R.id.leaderboardListView);
        return ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.leaderboardProfileNameTextView)).getText().toString();
    }

    @Test
    public void withoutAnAccountTheBoardShowsSampleRanksAndTheProfileIsEditedWithWordsMasked() throws Exception {
        StartApp.startApp();
        // The level selection's leaderboard button opens the board so for the section of order 1; no account, so sample ranks.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RankLeaderboardActivity.class)
                .putExtra("selectedTestID", SectionManager.getInstance().getSectionIdByOrder(1)).putExtra("selectedOrder", 0);
        EagerServerTimeHandler.forceToUseDeviceTime(true);
        Activity board = Robolectric.buildActivity(RankLeaderboardActivity.class, intent).setup().get();
        GamePlay.idle();
        assertEquals(5, ((RecyclerView) board.findViewById(R.id.leaderboardListView)).getAdapter().getItemCount());
        assertEquals("iceCold", firstName(board));
        board.findViewById(R.id.section2ImageView).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertEquals("king", firstName(board));

        // The first visit asks for a name and a picture.
        EditProfileDialog edit = GamePlay.fragment(board, EditProfileDialog.class);
        EditText name = edit.getDialog().findViewById(R.id.nameEditText);
        assertEquals("Player", name.getText().toString());
        name.setText("fuck you Bob");
        edit.getDialog().findViewById(R.id.closeButton).performClick();
        GamePlay.idle();
        assertEquals("**** you Bob", UserManager.sharedInstance().getPlayerProfileName());
    }
}
