package com.Velnenor.phoneGame.scene;

import com.Velnenor.phoneGame.GameUtils;
import com.Velnenor.plugins.display.DisplayObjectContainer;
import com.Velnenor.plugins.display.SeriesSprite;

/**
 * The wave prompt: the wave's name in stage digits (number type 3), as wide as its digits.
 */
public class WavePromptUI extends DisplayObjectContainer {

	private SeriesSprite _mNum = SeriesSprite.getObj();

	public WavePromptUI() {
		addActor(_mNum);
	}

	public void setWave(String str) {
		_mNum.setDisplay(GameUtils.getAssetUrl(3, str));
		setSize(_mNum.getWidth(), _mNum.getHeight());
	}
}
