package com.Velnenor.phoneGame.UI.fufeiUi;

import com.Velnenor.phoneGame.GameUtils;
import com.Velnenor.plugins.display.DisplayObjectContainer;
import com.Velnenor.plugins.display.SeriesSprite;
import com.Velnenor.plugins.display.Sprite_m;

/**
 * A gift window's reward: its icon with "+count" under it, as AwardItem shows a draw's award.
 */
public class Item extends DisplayObjectContainer {
	private Sprite_m _mIcon = Sprite_m.getSprite_m();
	private SeriesSprite _mNum = SeriesSprite.getObj();
	private Sprite_m _mPlus = Sprite_m.getSprite_m("plus.png");

	public Item() {
		addActor(_mIcon);
		addActor(_mNum);
		addActor(_mPlus);
	}

	/** Shows the icon at parth and the count num; a count of 1 or less shows the icon alone. */
	public void show(String parth, int num) {
		_mIcon.setTexture(parth);
		_mNum.setDisplay(GameUtils.getAssetUrl(7, num), 0);
		_mNum.setVisible(num > 1);
		_mPlus.setVisible(num > 1);
		_mNum.setPosition((_mIcon.getWidth() - _mNum.getWidth()) / 2 + 5, -1);
		_mPlus.setPosition(_mNum.getX() - _mPlus.getWidth(), 1);
	}
}
