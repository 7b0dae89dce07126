// Stand-in for Play Games Services v1 (not served by any registry): signed out, there is no current player.
package com.google.android.gms.games;

import com.google.android.gms.tasks.Task;

public class PlayersClient {
    public Task<Player> getCurrentPlayer() {
        return Games.signedOut();
    }
}
