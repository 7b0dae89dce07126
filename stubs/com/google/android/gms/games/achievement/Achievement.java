// Stand-in for Play Games Services v1 (not served by any registry): one achievement of the player.
package com.google.android.gms.games.achievement;

public interface Achievement {
    int STATE_UNLOCKED = 0;

    int getState();

    String getAchievementId();
}
