package com.Velnenor.plugins.resource;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;

/**
 * Entry to the resource managers: the audio manager, and the texture reload after the app
 * returns from the background.
 */
public class ResourceManager {

	private static ResourceManager _mInstance;
	private static AudioManager _mAudioM;

	public static ResourceManager getInstance() {
		if (_mInstance == null) {
			_mInstance = new ResourceManager();
		}
		return _mInstance;
	}

	public static AudioManager getAudioM() {
		if (_mAudioM == null) {
			_mAudioM = new AudioManager();
		}
		return _mAudioM;
	}

	/**
	 * Uploads every texture loaded from a file (TextureManager's, the fonts') to GL again, as
	 * needed after the GL context was lost while the app was paused.
	 */
	public void reloadTexture() {
		Texture.invalidateAllTextures(Gdx.app);
	}
}
