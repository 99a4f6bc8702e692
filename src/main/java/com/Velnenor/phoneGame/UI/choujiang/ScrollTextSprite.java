package com.Velnenor.phoneGame.UI.choujiang;

import com.Velnenor.phoneGame.GameUtils;
import com.Velnenor.plugins.display.DisplayObjectContainer;
import com.Velnenor.plugins.display.SeriesSprite;
import com.Velnenor.plugins.display.Sprite_m;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * ScrollTextSpriteMgr's floating message: up to three text images and an optional number in one
 * row, which rises, fades and then goes back to the manager's pool.
 */
public class ScrollTextSprite extends DisplayObjectContainer {
	private Sprite_m[] _mTexts = new Sprite_m[3];
	private SeriesSprite _mNum;

	public ScrollTextSprite() {
		setTouchable(Touchable.disabled);
	}

	/**
	 * Lays out parth1 to parth3 ("" = unused) and, when isShowNb, the number num in style numType,
	 * left to right, so the width is their total.
	 */
	public void setTexture(String parth1, String parth2, String parth3, boolean isShowNb, int numType, int num) {
		String[] parths = { parth1, parth2, parth3 };
		float x = 0;
		for (int i = 0; i < parths.length; i++) {
			if (parths[i].equals("")) {
				continue;
			}
			if (_mTexts[i] == null) {
				_mTexts[i] = Sprite_m.getSprite_m();
			}
			_mTexts[i].setTexture(parths[i]);
			_mTexts[i].setPosition(x, 0);
			addActor(_mTexts[i]);
			x += _mTexts[i].getWidth();
		}
		if (isShowNb) {
			if (_mNum == null) {
				_mNum = SeriesSprite.getObj();
			}
			_mNum.setDisplay(GameUtils.getAssetUrl(numType, num));
			_mNum.setPosition(x, 0);
			addActor(_mNum);
		}
	}

	/** Rises 100 px, then rises on while fading out, then hands itself back to the manager. */
	public void addActions1() {
		addAction(Actions.sequence(Actions.moveBy(0, 100, 0.8f),
				Actions.parallel(Actions.moveBy(0, 50, 0.5f), Actions.fadeOut(0.5f)),
				Actions.run(new Runnable() {
					@Override
					public void run() {
						ScrollTextSpriteMgr.getInstance().delecteScrollText(ScrollTextSprite.this);
					}
				})));
	}

	/** Leaves its layer and drops its images, actions and fade, ready for the next message. */
	public void objClean() {
		remove();
		clearActions();
		clearChildren();
		getColor().a = 1;
	}
}
