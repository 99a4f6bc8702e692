package com.Velnenor.phoneGame.UI;

import com.Velnenor.plugins.display.DisplayObjectContainer;
import com.Velnenor.plugins.display.Sprite_m;

import java.util.ArrayList;

/**
 * A scene's three stars for SceneItem: dim stars behind, the first n of the lit ones shown, as
 * KejiSmallUI lights its own.
 */
public class StarSprite extends DisplayObjectContainer {
	private ArrayList<Sprite_m> _mStars = new ArrayList<Sprite_m>();

	public StarSprite() {
		for (int i = 0; i < 3; i++) {
			Sprite_m bg = Sprite_m.getSprite_m("flash/flashRes_xxh.png");
			Sprite_m star = Sprite_m.getSprite_m("flash/flashRes_xx.png");
			bg.setPosition(i * 40, 0);
			star.setPosition(i * 40, 3);
			addActor(bg);
			addActor(star);
			_mStars.add(star);
		}
	}

	/** Lights the first num stars; 0 lights none. */
	public void setStar(int num) {
		for (int i = 0; i < _mStars.size(); i++) {
			_mStars.get(i).setVisible(i < num);
		}
	}
}
