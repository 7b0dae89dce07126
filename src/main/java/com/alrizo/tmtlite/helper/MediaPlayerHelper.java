/*
 * Wraps one MediaPlayer and fades its volume in or out one step per timer tick, up to the sound
 * volume stored in UserManager. play() and pause() set the playing and paused flags, then start a
 * daemon Timer whose task moves the level through applyVolume until it reaches its target or the
 * other call flips the flags. Timer threads and callers share the level and the flags, hence the
 * volatile fields and the synchronized applyVolume.
 */
package com.alrizo.tmtlite.helper;

import android.content.Context;
import android.media.MediaPlayer;

import com.alrizo.tmtlite.managers.usermanager.UserManager;

import java.util.Timer;
import java.util.TimerTask;

public class MediaPlayerHelper {

    public MediaPlayer mediaPlayer;

    public volatile boolean playing;
    public volatile boolean paused;

    public volatile int currentVolume;

    public String soundName;

    public MediaPlayerHelper(Context context, int resId, boolean looping, String soundName) {

        mediaPlayer = MediaPlayer.create(context, resId);
        mediaPlayer.setLooping(looping);

        currentVolume = 0;

        this.soundName = soundName;

    }

    /**
     * Adds amount, clamps the level to the range from 0 to the sound volume (0 while sound is off)
     * and maps it to 1 - ln(100 - level)/ln(100). Level 0 gives 0.0, level 50 about 0.15 and level
     * 90 exactly 0.5. Level 100 takes ln(0) as negative infinity, so the result is positive
     * infinity and the clamp below turns it into 1.
     */
    public final synchronized void applyVolume(int amount, MediaPlayer mediaPlayer){
        currentVolume += amount;

        if( !UserManager.sharedInstance().isSoundEnabled())
            currentVolume = 0;


        if (currentVolume < 0)
            currentVolume = 0;
        else if (currentVolume > getSoundVolume())
            currentVolume = getSoundVolume();

        //volume increases exponentially
        int intendedVolume = 100 - currentVolume;
        float logVolume = (float) Math.log(intendedVolume) / (float) Math.log(100);
        float finalVolume = 1- logVolume;

        if (finalVolume < 0)
            finalVolume = 0;
        else if (finalVolume > 1)
            finalVolume = 1;

        mediaPlayer.setVolume(finalVolume, finalVolume);
    }

    /**
     * Lowers the level one step per tick and pauses the player at 0. A play() call in the meantime
     * sets playing, which ends this fade and leaves the player running. A sound volume of 0 or
     * less pauses at once.
     */
    public void pause() {

        applyVolume(0, mediaPlayer);

        paused = true;
        playing = false;

        if(getSoundVolume() <= 0) {
            if (mediaPlayer.isPlaying())
                mediaPlayer.pause();
        } else {

            final Timer timer = new Timer(true);
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    MediaPlayerHelper helper = MediaPlayerHelper.this;
                    adjustVolume(helper, -1, getMediaPlayer(helper));

                    if (getCurrentVolume(helper) == 0 || getPlaying(helper)) {
                        if (getMediaPlayer(helper).isPlaying() && !getPlaying(helper))
                            getMediaPlayer(helper).pause();
                        timer.cancel();
                        timer.purge();
                    }
                }
            };
            // A full fade takes about a second: volume 100 gives 10 ms per step over 100 steps.
            // Above 1000 the integer division yields 0, which Timer.schedule rejects as a period,
            // hence the bump to 1.
            int delay = 1000 / getSoundVolume();
            if (delay == 0)
                delay = 1;

            timer.schedule(task, delay, delay);
        }
    }

    public void play() {
        playing = true;
        paused =  false;

        if (!mediaPlayer.isPlaying()) {
            // Re-clamps the stored level to the current settings before the sound starts.
            applyVolume(0, mediaPlayer);
            mediaPlayer.start();
        } else
            applyVolume(0, mediaPlayer);

        if(getSoundVolume() <= 0) {
            if (mediaPlayer.isPlaying())
                mediaPlayer.pause();
        } else {

            final Timer timer = new Timer(true);
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    MediaPlayerHelper helper = MediaPlayerHelper.this;
                    adjustVolume(helper, 1, getMediaPlayer(helper));

                    // Stops at the user's volume (0 while sound is disabled), or when pause() has run
                    // since this fade began.
                    if (getCurrentVolume(helper) == getMaxVolume(helper) || getPaused(helper)) {
                        timer.cancel();
                        timer.purge();
                    }
                }
            };
            int delay = 1000 / getSoundVolume();
            if (delay == 0)
                delay = 1;

            timer.schedule(task, delay, delay);
        }
    }

    /**
     * Starts playback and jumps straight to full volume. applyVolume adds the sound volume again,
     * e.g. 40 + 40 = 80, and the clamp brings the level back to 40.
     */
    public void setVolume(){
        if (!mediaPlayer.isPlaying()){
            mediaPlayer.start();
        }

        currentVolume = getSoundVolume();
        applyVolume(currentVolume, mediaPlayer);
    }

    public static void adjustVolume(MediaPlayerHelper mediaPlayerHelper, int amount, MediaPlayer mediaPlayer) {
        mediaPlayerHelper.applyVolume(amount, mediaPlayer);
    }

    public static MediaPlayer getMediaPlayer(MediaPlayerHelper mediaPlayerHelper){
        return mediaPlayerHelper.mediaPlayer;
    }

    public static int getCurrentVolume(MediaPlayerHelper mediaPlayerHelper){
        return mediaPlayerHelper.currentVolume;
    }

    public static int getMaxVolume(MediaPlayerHelper mediaPlayerHelper){
        return UserManager.sharedInstance().isSoundEnabled() ? mediaPlayerHelper.getSoundVolume() : 0;
    }

    public static boolean getPaused(MediaPlayerHelper mediaPlayerHelper){
        return mediaPlayerHelper.paused;
    }

    public static boolean setPaused(MediaPlayerHelper mediaPlayerHelper, boolean state){
        mediaPlayerHelper.paused = state;
        return mediaPlayerHelper.paused;
    }

    public static boolean getPlaying(MediaPlayerHelper mediaPlayerHelper){
        return mediaPlayerHelper.playing;
    }

    public static boolean setPlaying(MediaPlayerHelper mediaPlayerHelper, boolean state){
        mediaPlayerHelper.playing = state;
        return mediaPlayerHelper.playing;
    }

    public final int getSoundVolume() {

        return UserManager.sharedInstance().getSoundVolume();
    }

}
