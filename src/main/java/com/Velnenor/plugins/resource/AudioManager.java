package com.Velnenor.plugins.resource;

import java.util.HashMap;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

/**
 * Sounds and music from asset paths ("audio/main.1.mp3"), one instance per path, so that a later
 * fetch of the same path reaches the track that is playing (AudioPlayer's stop calls).
 */
public class AudioManager {

	private final HashMap<String, Sound> _mSounds = new HashMap<String, Sound>();
	private final HashMap<String, Music> _mMusics = new HashMap<String, Music>();

	public Sound getSoundFromAssets(String path) {
		Sound sound = _mSounds.get(path);
		if (sound == null) {
			sound = Gdx.audio.newSound(Gdx.files.internal(path));
			_mSounds.put(path, sound);
		}
		return sound;
	}

	public Music getMusicFromAssets(String path) {
		Music music = _mMusics.get(path);
		if (music == null) {
			music = Gdx.audio.newMusic(Gdx.files.internal(path));
			_mMusics.put(path, music);
		}
		return music;
	}
}
