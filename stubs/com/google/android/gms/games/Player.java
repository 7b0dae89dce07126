// Stand-in for Play Games Services v1 (not served by any registry): a signed-in player.
package com.google.android.gms.games;

public interface Player {
    String getPlayerId();

    String getDisplayName();
}
