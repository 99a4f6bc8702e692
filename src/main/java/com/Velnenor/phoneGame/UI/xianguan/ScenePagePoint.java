package com.Velnenor.phoneGame.UI.xianguan;

import com.Velnenor.plugins.display.DisplayObjectContainer;
import com.Velnenor.plugins.display.Sprite_m;

import java.util.ArrayList;

/**
 * The level select's page dots, one per page in a row, the current page's dot lit. Its width,
 * known once built, lets SceneChangeWnd centre it.
 */
public class ScenePagePoint extends DisplayObjectContainer {
	private ArrayList<Sprite_m> _mPoints = new ArrayList<Sprite_m>();

	public ScenePagePoint(int pageCount) {
		for (int i = 0; i < pageCount; i++) {
			Sprite_m point = Sprite_m.getSprite_m("pagePointh.png");
			point.setPosition(i * (point.getWidth() + 10), 0);
			addActor(point);
			_mPoints.add(point);
		}
	}

	/** Lights the dot of page index (0-based) and dims the others. */
	public void updatePage(int index) {
		for (int i = 0; i < _mPoints.size(); i++) {
			_mPoints.get(i).setTexture(i == index ? "pagePoint.png" : "pagePointh.png");
		}
	}
}
