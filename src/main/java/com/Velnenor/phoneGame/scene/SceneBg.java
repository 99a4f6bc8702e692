package com.Velnenor.phoneGame.scene;

import com.Velnenor.phoneGame.data.GuanDataMgr;
import com.Velnenor.plugins.display.DisplayObjectContainer;
import com.Velnenor.plugins.display.Sprite_m;

/**
 * The fight's background layer: one full-screen picture per group of eight levels (world boss
 * scene 100 its own). It takes the touches that aim the player's fort.
 */
public class SceneBg extends DisplayObjectContainer {

	private Sprite_m _mBg = Sprite_m.getSprite_m();

	public SceneBg() {
		addActor(_mBg);
	}

	public void setSceneBg(int id) {
		_mBg.setTexture("bg/scene" + (id == GuanDataMgr.mBaoWeiSceneId ? 100 : (id - 1) / 8 + 1) + ".png");
	}
}
