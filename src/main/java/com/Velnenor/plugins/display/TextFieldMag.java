package com.Velnenor.plugins.display;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.utils.IntIntMap;
import com.badlogic.gdx.utils.IntMap;

/**
 * The bitmap fonts of TextField_M by id, each with the size it was made for.
 */
public class TextFieldMag {

	private static TextFieldMag _mInstance;

	private final IntMap<BitmapFont> _mFonts = new IntMap<BitmapFont>();
	private final IntIntMap _mSizes = new IntIntMap();

	public static TextFieldMag getInstance() {
		if (_mInstance == null) {
			_mInstance = new TextFieldMag();
		}
		return _mInstance;
	}

	/** Loads the font fnt/png (paths relative to assets/) as font id, drawn at size px by default. */
	public void init(String fnt, String png, int size, int id) {
		_mFonts.put(id, new BitmapFont(Gdx.files.internal(fnt), Gdx.files.internal(png), false));
		_mSizes.put(id, size);
	}

	BitmapFont getFont(int id) { return _mFonts.get(id); }

	int getFontSize(int id) { return _mSizes.get(id, 0); }
}
