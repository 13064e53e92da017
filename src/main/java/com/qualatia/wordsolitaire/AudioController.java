/*
 * Plays short effects through one shared SoundPool and a single music track through MediaPlayer,
 * all held in static fields so any code can call the static methods. The constructor must run
 * first because it makes the pool that loadSounds and playSound use. loadSounds maps caller keys
 * to pool sample ids, and playSound plays a key only when sound is unmuted and the key loaded.
 * playMusic replaces any running track, and muteMusic stops it or replays the last path.
 * setMusicVolume converts a 0..10 slider value and applies it to a running track at once.
 */
package com.qualatia.wordsolitaire;

import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.Log;
import android.util.SparseIntArray;

import com.telrora.rokon.Rokon;

import java.io.IOException;

/**
 * Sound effects through one SoundPool, keyed as loadSounds gives them, and one music track through
 * MediaPlayer, both read from the assets. The music volume is kept as a fraction 0..1.
 */
public class AudioController {
	/**
	 * Made by the constructor, so every new instance replaces it; up to 8 streams can play at
	 * once.
	 */
	private static SoundPool mSoundPool;
	/**
	 * Holds caller key to sample id from SoundPool.load; a key whose asset failed to open is
	 * absent, so playSound skips it.
	 */
	private static final SparseIntArray mSounds = new SparseIntArray();
	static MediaPlayer mMusic;
	/**
	 * Kept after stopMusic so that unmuting can start the same asset again.
	 */
	private static String mMusicPath;
	private static boolean mMuteMusic, mMuteSound;
	private static float mMusicVolume = 0.5f;

	public AudioController() {
		mSoundPool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
	}

	/**
	 * keys[i] names the effect in sound/paths[i].
	 */
	public void loadSounds(int[] keys, String[] paths) {
		for (int i = 0; i < keys.length; i++) {
			try {
				AssetFileDescriptor fd = Rokon.currentActivity.getAssets().openFd("sound/" + paths[i]);
				// The descriptor is closed only after load has been given it; an IOException skips
				// this key and the loop goes on.
				mSounds.put(keys[i], mSoundPool.load(fd, 1));
				fd.close();
			} catch (IOException e) {
				Log.e("AudioController", "no sound " + paths[i], e);
			}
		}
	}

	public static void playSound(int key, boolean loop) {
		if (!mMuteSound && mSounds.indexOfKey(key) >= 0) {
			// A loop count of -1 makes SoundPool repeat until stopped and 0 plays once, at full
			// volume on both channels and normal rate.
			mSoundPool.play(mSounds.get(key), 1.0f, 1.0f, 1, loop ? -1 : 0, 1.0f);
		}
	}

	public static void playMusic(String assetPath, boolean loop) {
		// Only one MediaPlayer exists at a time, because the old one is stopped and released
		// before a new one is made.
		stopMusic();
		// Stored before the open, so a failing asset is still the one that unmuting retries.
		mMusicPath = assetPath;
		try {
			AssetFileDescriptor fd = Rokon.currentActivity.getAssets().openFd(assetPath);
			mMusic = new MediaPlayer();
			mMusic.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
			fd.close();
			mMusic.setLooping(loop);
			mMusic.setVolume(mMusicVolume, mMusicVolume);
			mMusic.prepare();
			mMusic.start();
		} catch (IOException e) {
			Log.e("AudioController", "no music " + assetPath, e);
		}
	}

	public static void stopMusic() {
		if (mMusic != null) {
			mMusic.stop();
			// The null marks that no track runs, so setMusicVolume and a later stopMusic skip it.
			mMusic.release();
			mMusic = null;
		}
	}

	public static boolean isMuteMusic() {
		return mMuteMusic;
	}

	public static boolean isMuteSound() {
		return mMuteSound;
	}

	/**
	 * Muting stops the music; unmuting starts the last music again.
	 */
	public static void muteMusic(boolean mute) {
		mMuteMusic = mute;
		if (mute) {
			stopMusic();
		} else if (mMusicPath != null) {
			// The restart always loops, whatever loop flag the earlier playMusic had.
			playMusic(mMusicPath, true);
		}
	}

	public static void muteSound(boolean mute) {
		mMuteSound = mute;
	}

	public static float getMusicVolume() {
		return mMusicVolume;
	}

	/**
	 * volume is on the settings slider's scale, 0..10.
	 */
	public static void setMusicVolume(float volume) {
		// Slider 5 gives 0.5 and slider 10 gives 1.0; without a running track the value waits for
		// the next playMusic.
		mMusicVolume = volume / 10;
		if (mMusic != null) {
			mMusic.setVolume(mMusicVolume, mMusicVolume);
		}
	}
}
