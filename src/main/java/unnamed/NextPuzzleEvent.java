package unnamed;

import androidx.annotation.NonNull;

import com.alrizo.tmtlite.R;
import com.alvolor.sharedlibs.event.Event;

/**
 * Asks the host of the puzzles to open the next one.
 */
public class NextPuzzleEvent extends Event<String, String> {

    public NextPuzzleEvent() {
        super();
    }

    @Override
    @NonNull
    public int getId() {
        // The event id is the string resource id, not the resource text.
        return R.string.event_next_puzzle;
    }
}
