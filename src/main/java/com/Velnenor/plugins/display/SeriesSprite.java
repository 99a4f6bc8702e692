/*
 * Splits the url at its last '/', asks TextureManager for each character's image and sums widths
 * and gaps into the actor's size; onDraw walks the same cached textures left to right.
 */
package com.Velnenor.plugins.display;

import com.Velnenor.plugins.resource.TextureManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Array;

/**
 * A number (or any text) drawn from one image per character: setDisplay("number/7/305", gap)
 * draws number/7/3.png, number/7/0.png, number/7/5.png left to right, gap px apart. Its size is
 * known right after setDisplay.
 */
public class SeriesSprite extends DisplayObject {

	private final Array<Texture> _mChars = new Array<Texture>();
	private int _mGap;

	private SeriesSprite() {
	}

	public static SeriesSprite getObj() {
		return new SeriesSprite();
	}

	public static SeriesSprite getObj(String url, int gap) {
		SeriesSprite ss = new SeriesSprite();
		ss.setDisplay(url, gap);
		return ss;
	}

	public void setDisplay(String url) {
		setDisplay(url, 0);
	}

	public void setDisplay(String url, int gap) {
		_mGap = gap;
		_mChars.clear();
		// With no '/', cut is -1, so dir is "" and the whole url is read as characters.
		int cut = url.lastIndexOf('/');
		String dir = url.substring(0, cut + 1);
		float w = 0, h = 0;
		for (char c : url.substring(cut + 1).toCharArray()) {
			Texture tex = TextureManager.getInstance().getTexture(dir + c + ".png");
			// A character with no texture is dropped and adds no gap.
			if (tex == null) {
				continue;
			}
			// The gap goes only between images: three 10 px digits with gap 2 give 10+2+10+2+10 =
			// 34.
			w += (_mChars.size > 0 ? gap : 0) + tex.getWidth();
			h = Math.max(h, tex.getHeight());
			_mChars.add(tex);
		}
		setSize(w, h);
	}

	@Override
	protected void onDraw(Batch batch, float parentAlpha) {
		float offset = 0;
		for (Texture tex : _mChars) {
			// Shifting the origin back by offset makes every character rotate and scale about the
			// number's shared origin.
			batch.draw(tex, getX() + offset, getY(), getOriginX() - offset, getOriginY(), tex.getWidth(), tex.getHeight(), getScaleX(),
					getScaleY(), getRotation(), 0, 0, tex.getWidth(), tex.getHeight(), false, false);
			offset += tex.getWidth() + _mGap;
		}
	}
}
