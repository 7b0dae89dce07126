// Stand-in for Play Games Services v1 (not served by any registry): the loaded achievements, released by close().
package com.google.android.gms.games.achievement;

public interface AchievementBuffer extends Iterable<Achievement> {
    void close();
}
