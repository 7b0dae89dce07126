package com.alvolor.sharedlibs.sound;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

import androidx.annotation.Nullable;

/**
 * The shared sound pool of the app. pause() holds every stream it plays, as while an ad shows,
 * and resume() lets them go on.
 */
public final class SoundPlayer {

    @Nullable
    public static SoundPool soundPool;

    public static void init(Context context) {
        if (soundPool == null) {
            soundPool = new SoundPool.Builder()
                    .setMaxStreams(4)
                    .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build())
                    .build();
        }
    }

    public static void pause() {
        if (soundPool != null) {
            soundPool.autoPause();
        }
    }

    public static void resume() {
        if (soundPool != null) {
            soundPool.autoResume();
        }
    }
}
