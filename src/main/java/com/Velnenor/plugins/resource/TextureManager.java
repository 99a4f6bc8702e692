package com.Velnenor.plugins.resource;

import java.util.HashMap;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;

/**
 * Loads textures from asset paths ("jn-2.png", "flash/flashRes_C.png") and keeps one Texture per
 * path. isDecode stays as phoneGame sets it: the assets are plain images and nothing decodes them.
 */
public class TextureManager {

	public static boolean isDecode = false;

	private static TextureManager _mInstance;

	private final HashMap<String, Texture> _mTextures = new HashMap<String, Texture>();

	public static TextureManager getInstance() {
		if (_mInstance == null) {
			_mInstance = new TextureManager();
		}
		return _mInstance;
	}

	/**
	 * @param path asset path relative to assets/
	 * @return the cached Texture of this path, or null when no such file exists ("" included)
	 */
	public Texture getTexture(String path) {
		Texture tex = _mTextures.get(path);
		if (tex == null) {
			FileHandle file = Gdx.files.internal(path);
			if (path.isEmpty() || !file.exists()) {
				Gdx.app.error("TextureManager", "no texture file: \"" + path + "\"");
				return null;
			}
			tex = new Texture(file);
			tex.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			_mTextures.put(path, tex);
		}
		return tex;
	}
}
