package com.Velnenor.phoneGame.UI;

import com.Velnenor.phoneGame.GameUtils;
import com.Velnenor.plugins.display.DisplayObjectContainer;
import com.Velnenor.plugins.display.SeriesSprite;
import com.Velnenor.plugins.display.Sprite_m;

/**
 * The result windows' numbers: HP left in percent, and the fight's gold with the level's bonus
 * (shown only when there is one).
 */
public class JiesuanHpGold extends DisplayObjectContainer {

	private SeriesSprite _mHp = SeriesSprite.getObj();
	private Sprite_m _mPercent = Sprite_m.getSprite_m("%.png");
	private SeriesSprite _mGold = SeriesSprite.getObj();
	private Sprite_m _mPlus = Sprite_m.getSprite_m("plus.png");
	private SeriesSprite _mBonus = SeriesSprite.getObj();

	/**
	 * Drawn by the result clip in place of its "mcHpGold" slot, outside the stage's tree: without a
	 * transform of its own it draws in the clip's coordinates.
	 */
	public JiesuanHpGold() {
		setTransform(false);
		addActor(_mHp);
		addActor(_mPercent);
		addActor(_mGold);
		addActor(_mPlus);
		addActor(_mBonus);
	}

	public void setHpGoldNum(int hp, int gold, int bonus) {
		_mHp.setDisplay(GameUtils.getAssetUrl(7, hp), 0);
		_mHp.setPosition(0, 40);
		_mPercent.setPosition(_mHp.getWidth() + 2, 40);

		_mGold.setDisplay(GameUtils.getAssetUrl(1, gold), 0);
		_mPlus.setPosition(_mGold.getWidth() + 8, 0);
		_mBonus.setDisplay(GameUtils.getAssetUrl(7, bonus), 0);
		_mBonus.setPosition(_mPlus.getX() + _mPlus.getWidth() + 2, 0);
		_mPlus.setVisible(bonus > 0);
		_mBonus.setVisible(bonus > 0);
	}
}
