// Stand-in for Play Games Services v1 (not served by any registry): signed out, so loads and the
// achievements screen fail and unlocks are dropped.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.tasks.Task;

public class AchievementsClient {
    public Task<AnnotatedData<AchievementBuffer>> load(boolean forceReload) {
        return Games.signedOut();
    }

    public void unlockImmediate(String id) {
    }

    public Task<Intent> getAchievementsIntent() {
        return Games.signedOut();
    }
}
