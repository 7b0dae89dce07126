/*
 * Plays the app's background music and short sound effects, gated by the user's sound setting held
 * in UserManager. The constructor publishes the object as the static instance. initialize() must
 * then run to read the sound setting and volume, create the SoundManager, the name-to-id map and
 * the two music players. Until then the playback, pause and loading methods do nothing.
 * addSoundFile registers effects by raw resource name, playSoundEffect plays them at volumeScale,
 * and removeSoundFiles unloads them. The soundEnabled field is the shared switch read before music
 * starts or an effect plays.
 */
package com.alrizo.tmtlite.application;

import android.app.Application;
import android.content.Context;

import androidx.annotation.Nullable;

import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.helper.MediaPlayerHelper;
import com.alrizo.tmtlite.managers.usermanager.UserManager;
import com.alvolor.sharedlibs.android.lib.soundmanager.Sound;
import com.alvolor.sharedlibs.android.lib.soundmanager.SoundManager;
import com.alvolor.sharedlibs.utils.Log;

import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.Map;

public class TMTSoundManager {

	/**
	 * Set by the constructor, so getInstance() returns the most recently constructed manager, or
	 * null before any.
	 */
	public static TMTSoundManager instance;
	@Nullable
	public SoundManager soundManager;
	public Context context;
	public Application application;
	/**
	 * Maps a raw resource name to its resource id written as a decimal string; playSoundEffect
	 * uses that string as the key into the SoundManager's sounds map.
	 */
	public HashMap<String, String> soundIds;

	/**
	 * Effect playback volume set by updateVolume, from 0 at setting 0 up to 1 at setting 100.
	 */
	public float volumeScale;
	public int soundVolume;
	public boolean soundEnabled;

	public MediaPlayerHelper menuMusicPlayer, ingameMusicPlayer;

	public static final int MENU_BG_MUSIC = 0;
	public static final int INGAME_BG_MUSIC = 1;

	public TMTSoundManager(Application application) {
		this.application = application;
		instance = this;
	}

	public static synchronized TMTSoundManager getInstance(){
		return instance;
	}

	public void addSoundFile(String name, Context context)
	{
		try {
			if (context == null || name == null) {
				return;
			}

			// A name already in the map is skipped, so each raw resource is loaded at most once; a
			// null map means initialize() has not completed.
			if (soundIds == null || soundIds.containsKey(name)) {
				return;
			}

			String packageName = "com.alrizo.tmtlite";
			// getIdentifier returns 0 when no raw resource has this name, and such names are
			// neither recorded nor loaded.
			int resId = context.getResources()
					               .getIdentifier(name, "raw", packageName);

			if (resId != 0 && soundIds != null && soundManager != null) {
				soundIds.put(name, Integer.toString(resId));
				soundManager.loadSound(resId, 1);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public boolean getSoundStatus() {
		try {
			// Refreshes the cached flag from the user's stored setting each time it is asked.
			soundEnabled = UserManager.sharedInstance().isSoundEnabled();
		} catch (NullPointerException e){
			// in case UserManager not available
			soundEnabled = false;
		}

		return soundEnabled;
	}

	public void updateVolume () {
		soundVolume = UserManager.sharedInstance().getSoundVolume();
		float base = 100.0f;

		// Logarithmic curve: setting 90 gives percentage 10 and scale 1 - log(10)/log(100) = 0.5;
		// setting 50 gives about 0.15; setting 0 gives 0.
		float percentage = 100 - soundVolume;
		volumeScale = 1.0f - ((float)Math.log(percentage)/ (float)Math.log(base));

		// At setting 100 the percentage is 0, log(0) is negative infinity and the scale becomes
		// positive infinity, so it is clamped to 1.
		if(Float.isInfinite(volumeScale)){
			volumeScale = 1;
		}
	}

	public void initialize()
	{
		try {
			// The setting and volume are read first; because every step shares one try block, an
			// exception here, such as one from updateVolume, leaves the SoundManager, map and
			// players null.
			soundEnabled = getSoundStatus();
			updateVolume();
			context = application;
			soundManager = new SoundManager((Application) context, 5);
			soundIds = new HashMap<String, String>();
			menuMusicPlayer = new MediaPlayerHelper(context, R.raw.menutheme, true, "menu");
			ingameMusicPlayer = new MediaPlayerHelper(context, R.raw.ingametheme, true, "ingame");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void pauseMusic() {
		pauseMusic(MENU_BG_MUSIC);
	}

	public void pauseMusic(int type){
		try {
			switch (type) {
				case MENU_BG_MUSIC:
					if (menuMusicPlayer != null) {
						menuMusicPlayer.pause();
					}
					break;

				case INGAME_BG_MUSIC:
					if (ingameMusicPlayer != null) {
						ingameMusicPlayer.pause();
					}
					break;
			}
		} catch (Exception ex) {
				ex.printStackTrace();
				Log.d("TMTSoundManager", "pauseMusic " + ex);
		}
	}

	public void playMusic(Context context) {
		playMusic(context, MENU_BG_MUSIC);
	}

	public void playMusic(Context context, int type){
		try {
			// Music only starts while sounds are enabled; pauseMusic has no such check, so a
			// playing track can still be paused after sound is turned off.
			if (!soundEnabled) {
				return;
			}

			switch (type) {
				case MENU_BG_MUSIC:
					if (menuMusicPlayer != null) {
						menuMusicPlayer.play();
					}
					break;

				case INGAME_BG_MUSIC:
					if (ingameMusicPlayer != null) {
						ingameMusicPlayer.play();
					}
					break;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			Log.d("TMTSoundManager", "playMusic " + ex);
		}
	}

	public void playSoundEffect(String name)
	{
		try {
			if (name == null) {
				return;
			}

			if (!soundEnabled) {
				return;
			}

			if (soundIds == null) {
				return;
			}

			if (soundManager == null) {
				return;
			}

			// Two-step lookup: name to id string through soundIds, then id string to Sound through
			// the manager's map; a missing link at either step plays nothing.
			HashMap<String, Sound> data = soundManager.getSounds();
			if (data == null) {
				return;
			}

			String id = soundIds.get(name);
			if (id == null) {
				return;
			}

			Sound sound = data.get(id);
			if (sound != null) {
				soundManager.play(sound, volumeScale);
			}
		} catch (Exception ex) {
			Log.e("TMTSoundManager", "resume " + Log.getStackTraceString(ex));
		}
	}

	public void removeSoundFiles()
	{
		try {
			if (soundManager == null) {
				return;
			}
			HashMap<String, Sound> data = soundManager.getSounds();
			if (data == null) {
				return;
			}

			// Every loaded sound is unloaded before both maps are cleared; if a
			// ConcurrentModificationException escapes the loop it is caught and the maps are left
			// uncleared.
			for (Map.Entry<String, Sound> entry : data.entrySet()) {
				Sound sound = entry.getValue();
				soundManager.unloadSound(sound);
			}
			soundIds.clear();
			data.clear();
		} catch (ConcurrentModificationException ex) {
			ex.printStackTrace();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void resumeMusic() {
		resumeMusic(MENU_BG_MUSIC);
	}

	public void resumeMusic(int type){
		try {
			if (!soundEnabled) {
				return;
			}

			switch(type) {
				case MENU_BG_MUSIC:
					if (menuMusicPlayer != null) {
						menuMusicPlayer.play();
					}
					break;
				case INGAME_BG_MUSIC:
					if (ingameMusicPlayer != null) {
						ingameMusicPlayer.play();
					}
					break;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			Log.d("TMTSoundManager", "resumeMusic " + ex);
		}
	}

	public void setSoundStatus(Boolean soundEnabled)
	{
		UserManager.sharedInstance().setSoundEnabled(soundEnabled);
		this.soundEnabled = soundEnabled;

		// Enabling only reapplies the menu player's volume without starting it, and disabling
		// pauses only the menu player, leaving the in-game player as it was.
		if(this.soundEnabled){
			if(menuMusicPlayer != null) {
				menuMusicPlayer.setVolume();
			}
		} else {
			if(menuMusicPlayer != null) {
				menuMusicPlayer.pause();
			}
		}
	}
}
