package com.Velnenor.plugins.display;

import com.Velnenor.plugins.resource.TextureManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;

/**
 * An image from one texture file (path relative to assets/); its size is the texture's as soon as
 * the texture is set, and "" means no image.
 */
public class Sprite_m extends DisplayObject {

	private String _mTextureFilePath;
	private Texture _mTexture;

	protected Sprite_m() {
	}

	public static Sprite_m getSprite_m() {
		return new Sprite_m();
	}

	public static Sprite_m getSprite_m(String path) {
		Sprite_m sp = new Sprite_m();
		sp.setTexture(path);
		return sp;
	}

	public void setTexture(String path) {
		_mTextureFilePath = path;
		_mTexture = path == null || path.isEmpty() ? null : TextureManager.getInstance().getTexture(path);
		if (_mTexture != null) {
			setSize(_mTexture.getWidth(), _mTexture.getHeight());
		} else {
			setSize(0, 0);
		}
	}

	/** @return the very String given to setTexture, null before any */
	public String getTextureFilePath() {
		return _mTextureFilePath;
	}

	@Override
	protected void onDraw(Batch batch, float parentAlpha) {
		if (_mTexture != null) {
			batch.draw(_mTexture, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(),
					getRotation(), 0, 0, _mTexture.getWidth(), _mTexture.getHeight(), false, false);
		}
	}

	@Override
	public void objClean() {
		super.objClean();
		_mTextureFilePath = null;
		_mTexture = null;
	}
}
