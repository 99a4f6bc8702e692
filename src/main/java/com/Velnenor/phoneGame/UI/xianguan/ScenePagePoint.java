package com.Velnenor.phoneGame.UI.xianguan;

import com.Velnenor.plugins.display.DisplayObjectContainer;
import com.Velnenor.plugins.display.Sprite_m;

import java.util.ArrayList;

/**
 * The level select's page dots, one per page in a row, the current page's dot lit. Its width is
 * set at construction so SceneChangeWnd can centre it.
 */
public class ScenePagePoint extends DisplayObjectContainer {
	private ArrayList<Sprite_m> _mPoints = new ArrayList<Sprite_m>();

	public ScenePagePoint(int pageCount) {
		float x = 0, h = 0;
		for (int i = 0; i < pageCount; i++) {
			Sprite_m point = Sprite_m.getSprite_m("pagePointh.png");
			point.setPosition(x, 0);
			addActor(point);
			_mPoints.add(point);
			x += point.getWidth() + 10;
			h = point.getHeight();
		}
		setSize(Math.max(0, x - 10), h);
	}

	/** Lights the dot of page index (0-based) and dims the others. */
	public void updatePage(int index) {
		for (int i = 0; i < _mPoints.size(); i++) {
			_mPoints.get(i).setTexture(i == index ? "pagePoint.png" : "pagePointh.png");
		}
	}
}
